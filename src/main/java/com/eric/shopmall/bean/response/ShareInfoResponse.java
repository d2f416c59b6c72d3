/*
 * Maps the share settings, where data holds one bean per channel: weixin, circle, qqFriend and
 * qqZone. The last three subclass WeixinBean and add nothing, so every channel has the same four
 * fields. Any channel's bean can be passed wherever a WeixinBean is expected. A channel the reply
 * omits stays null, so each has to be checked before use.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;

/**
 * The web-page share of each channel; all four carry url, title, descript and icon.
 */
public class ShareInfoResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private WeixinBean weixin;
        private CircleBean circle;
        private QqFriendBean qqFriend;
        private QqZoneBean qqZone;

        public WeixinBean getWeixin() {
            return weixin;
        }

        public void setWeixin(WeixinBean weixin) {
            this.weixin = weixin;
        }

        public CircleBean getCircle() {
            return circle;
        }

        public void setCircle(CircleBean circle) {
            this.circle = circle;
        }

        public QqFriendBean getQqFriend() {
            return qqFriend;
        }

        public void setQqFriend(QqFriendBean qqFriend) {
            this.qqFriend = qqFriend;
        }

        public QqZoneBean getQqZone() {
            return qqZone;
        }

        public void setQqZone(QqZoneBean qqZone) {
            this.qqZone = qqZone;
        }

        /**
         * The shared shape of all four channels; renaming one of its properties changes how every
         * channel is mapped from the reply.
         */
        public static class WeixinBean {
            private String url;
            private String title;
            private String descript;
            private String icon;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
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

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /**
         * Separate types only so each channel field has its own declared class; a field added to
         * WeixinBean appears in all four.
         */
        public static class CircleBean extends WeixinBean {
        }

        public static class QqFriendBean extends WeixinBean {
        }

        public static class QqZoneBean extends WeixinBean {
        }
    }
}
