/*
 * Maps one page of income records, with data holding a list of records and a hasMore flag for
 * paging. Each record is a point amount and a creation time. Nothing is converted here, so the
 * values keep the server's units.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;
import java.util.List;

public class IncomeDetailResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RecordListBean> recordList;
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

        public static class RecordListBean {
            /**
             * A primitive int, so a record without point reads as 0.
             */
            private int point;
            /**
             * Held as a long, so values beyond the int range, such as epoch milliseconds, are not
             * cut; it is never turned into a date here.
             */
            private long createTime;

            public int getPoint() {
                return point;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
