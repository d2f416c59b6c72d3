/*
 * Maps one page of orders as OrderBean records plus a hasMore flag, the same paging shape as the
 * income and withdrawal replies. The list is null when the reply omits it.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;
import com.eric.shopmall.bean.OrderBean;
import java.util.List;

public class OrderListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<OrderBean> recordList;
        /**
         * Kept as the server's int; it reads as 0 when absent.
         */
        private int hasMore;

        public List<OrderBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<OrderBean> recordList) {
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
