/*
 * Maps the start-up settings reply, where data holds a version bean, a list of html page entries
 * and a phone pattern string. The beans only carry values. Comparing the version with the
 * installed one, fetching the zips and applying the pattern are left to the readers.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;
import java.util.List;

/**
 * The start-up settings: the newest version, the local html pages (each a zip at url) and the phone number pattern.
 */
public class SystemInitResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private VersionBean version;
        private List<HtmlInfosBean> htmlInfos;
        /**
         * Kept as a plain string and not compiled here, so a malformed pattern only fails where a
         * reader compiles it.
         */
        private String phoneRegular;

        public VersionBean getVersion() {
            return version;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
        }

        public List<HtmlInfosBean> getHtmlInfos() {
            return htmlInfos;
        }

        public void setHtmlInfos(List<HtmlInfosBean> htmlInfos) {
            this.htmlInfos = htmlInfos;
        }

        public String getPhoneRegular() {
            return phoneRegular;
        }

        public void setPhoneRegular(String phoneRegular) {
            this.phoneRegular = phoneRegular;
        }

        public static class VersionBean {
            /**
             * The version number as an int, stored as sent.
             */
            private int code;
            /**
             * An int flag rather than a boolean, as the reply sends it; a missing value reads as
             * 0.
             */
            private int coerce;
            /**
             * A boxed Long, unlike the long times in the other replies, so an absent createTime
             * stays null instead of 0, and unboxing it unchecked throws a NullPointerException.
             */
            private Long createTime;
            private String name;
            /**
             * Text, not a number, so it can be shown as sent but needs parsing before any
             * arithmetic.
             */
            private String size;
            private String descript;
            private String url;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public int getCoerce() {
                return coerce;
            }

            public void setCoerce(int coerce) {
                this.coerce = coerce;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One local page, made up of its name, title and the url of its zip; nothing here checks
         * that names are unique.
         */
        public static class HtmlInfosBean {
            private String name;
            private String title;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
