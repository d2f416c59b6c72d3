/*
 * One page of circle posts, each a CircleGoodsBean, plus whether more pages follow.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;
import com.eric.shopmall.bean.CircleGoodsBean;
import java.util.List;

public class CircleDataResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Each entry pairs a post header with its goods. The list may be null.
         */
        private List<CircleGoodsBean> recordList;
        /**
         * An int flag, not a boolean, as in the other paged replies.
         */
        private int hasMore;

        public List<CircleGoodsBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<CircleGoodsBean> recordList) {
            this.recordList = recordList;
        }

        public int getHasMore() {
            return hasMore;
        }

        public void setHasMore(int hasMore) {
            this.hasMore = hasMore;
        }
    }
}
