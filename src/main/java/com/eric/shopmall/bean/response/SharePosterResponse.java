/*
 * Maps the posters offered for sharing, with data holding a list of placard entries. Each entry
 * has a full image, a smaller image and a url. The list keeps the reply's order and is null when
 * absent.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;
import java.util.List;

public class SharePosterResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<PlacardInfosBean> placardInfos;

        public List<PlacardInfosBean> getPlacardInfos() {
            return placardInfos;
        }

        public void setPlacardInfos(List<PlacardInfosBean> placardInfos) {
            this.placardInfos = placardInfos;
        }

        /**
         * img and smallImg are two separate addresses; nothing here ties them together or falls
         * back from one to the other when one is missing.
         */
        public static class PlacardInfosBean {
            private String img;
            /**
             * The link tied to this poster, stored as received without any check.
             */
            private String url;
            private String smallImg;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSmallImg() {
                return smallImg;
            }

            public void setSmallImg(String smallImg) {
                this.smallImg = smallImg;
            }
        }
    }
}
