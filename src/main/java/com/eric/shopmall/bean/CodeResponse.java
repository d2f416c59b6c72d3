/*
 * The reply to a code request. Its only data is how long the code stays valid.
 */
package com.eric.shopmall.bean;

import com.eric.shopmall.base.BaseResponse;

/**
 * The SMS code reply; effectTime is in seconds.
 */
public class CodeResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * 0 when the reply carries no data value. A countdown started from it ends at once.
         */
        private int effectTime;

        public int getEffectTime() {
            return effectTime;
        }

        public void setEffectTime(int effectTime) {
            this.effectTime = effectTime;
        }
    }
}
