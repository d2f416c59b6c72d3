/*
 * Models a response whose data object carries a count and a point total for each of three levels.
 * Six int fields with plain getters and setters make up the whole payload; a caller reads
 * getData() and then the per-level accessor it needs.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;

public class MyFansDataResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each level pairs a count with a point figure, for example oneLevelcount with oneLevelpoint.
     * All are int and start at zero, so an unset level reads as zero count and zero points, the
     * same as a real empty level.
     */
    public static class DataBean {

        private int oneLevelcount;
        private int oneLevelpoint;
        private int threeLevelcount;
        private int threeLevelpoint;
        private int twoLevelcount;
        private int twoLevelpoint;

        public int getOneLevelcount() {
            return oneLevelcount;
        }

        public void setOneLevelcount(int oneLevelcount) {
            this.oneLevelcount = oneLevelcount;
        }

        public int getOneLevelpoint() {
            return oneLevelpoint;
        }

        public void setOneLevelpoint(int oneLevelpoint) {
            this.oneLevelpoint = oneLevelpoint;
        }

        public int getThreeLevelcount() {
            return threeLevelcount;
        }

        public void setThreeLevelcount(int threeLevelcount) {
            this.threeLevelcount = threeLevelcount;
        }

        public int getThreeLevelpoint() {
            return threeLevelpoint;
        }

        public void setThreeLevelpoint(int threeLevelpoint) {
            this.threeLevelpoint = threeLevelpoint;
        }

        public int getTwoLevelcount() {
            return twoLevelcount;
        }

        public void setTwoLevelcount(int twoLevelcount) {
            this.twoLevelcount = twoLevelcount;
        }

        public int getTwoLevelpoint() {
            return twoLevelpoint;
        }

        public void setTwoLevelpoint(int twoLevelpoint) {
            this.twoLevelpoint = twoLevelpoint;
        }
    }
}
