/*
 * Share text and images for one goods item. The DataBean alone is Serializable, so it can be put
 * into a Bundle without the envelope.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;
import java.io.Serializable;

public class GoodsShareInfoResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The outer reply is not Serializable. Only this inner object can travel in an Intent.
     */
    public static class DataBean implements Serializable {
        private String shortTitle;
        private String descript;
        /**
         * A String whose format is not defined in this class.
         */
        private String model;
        /**
         * A single String, the same field name that GoodsdetialResponse says holds a JSON array as
         * text.
         */
        private String smallImgs;

        public String getShortTitle() {
            return shortTitle;
        }

        public void setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getSmallImgs() {
            return smallImgs;
        }

        public void setSmallImgs(String smallImgs) {
            this.smallImgs = smallImgs;
        }
    }
}
