/*
 * Maps a reply with one status per asked goods, matched to the request by list index. Nothing here
 * checks that the list is as long as the request.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;
import java.util.List;

/**
 * The status of each asked goods, in the asked order; 1 is invalid.
 */
public class LikeGoodsResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A primitive int, so a missing status reads as 0, not as the invalid value 1.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
