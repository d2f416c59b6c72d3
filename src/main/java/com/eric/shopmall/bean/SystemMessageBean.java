/*
 * One page of system messages wrapped in the reply envelope. It has the same recordList plus
 * hasMore shape as the circle and fans replies.
 */
package com.eric.shopmall.bean;

import com.eric.shopmall.base.BaseResponse;
import java.util.List;

public class SystemMessageBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page: the records on it and whether another page exists.
     */
    public static class DataBean {
        /**
         * May be null or empty on the last or an empty page, so check before adding it to an
         * adapter.
         */
        private List<RecordListBean> recordList;
        /**
         * An int rather than a boolean. Callers compare it against a value themselves.
         */
        private int hasMore;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        public int getHasMore() {
            return hasMore;
        }

        public void setHasMore(int hasMore) {
            this.hasMore = hasMore;
        }

        /**
         * One message: text, icon, action label and link, plus two type ints.
         */
        public static class RecordListBean {
            /**
             * An int with no values defined in this class.
             */
            private int messageType;
            private String title;
            private String descript;
            /**
             * A long time value with no unit stated in this class.
             */
            private long createTime;
            /**
             * The label for a message's action, if any. It may be null.
             */
            private String clickText;
            private String icon;
            /**
             * An int with no values defined in this class, kept separate from messageType.
             */
            private int contentType;
            /**
             * The message's link, held as a String.
             */
            private String url;

            public int getMessageType() {
                return messageType;
            }

            public void setMessageType(int messageType) {
                this.messageType = messageType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getClickText() {
                return clickText;
            }

            public void setClickText(String clickText) {
                this.clickText = clickText;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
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
