/*
 * Models an income response whose data object carries six int point figures, read through
 * getData() and then the per-figure getters. Nothing is computed here; each accessor stores or
 * returns exactly one field.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;

public class SuperVipIncomeResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All figures are int and default to zero, so an absent figure reads the same as a real zero
     * and fractions cannot be held.
     */
    public static class DataBean {

        private int preBalancePoint;
        private int estimatePoint;
        private int mayPoint;
        private int preEstimatePoint;
        private int todayEstimatePoint;
        private int yesterdayEstimatePoint;

        /**
         * The accessor names drop the pre prefix: getBalancePoint and setBalancePoint read and
         * write the field preBalancePoint.
         */
        public int getBalancePoint() {
            return preBalancePoint;
        }

        public void setBalancePoint(int preBalancePoint) {
            this.preBalancePoint = preBalancePoint;
        }

        public int getEstimatePoint() {
            return estimatePoint;
        }

        public void setEstimatePoint(int estimatePoint) {
            this.estimatePoint = estimatePoint;
        }

        public int getMayPoint() {
            return mayPoint;
        }

        public void setMayPoint(int mayPoint) {
            this.mayPoint = mayPoint;
        }

        public int getPreEstimatePoint() {
            return preEstimatePoint;
        }

        public void setPreEstimatePoint(int preEstimatePoint) {
            this.preEstimatePoint = preEstimatePoint;
        }

        public int getTodayEstimatePoint() {
            return todayEstimatePoint;
        }

        public void setTodayEstimatePoint(int todayEstimatePoint) {
            this.todayEstimatePoint = todayEstimatePoint;
        }

        public int getYesterdayEstimatePoint() {
            return yesterdayEstimatePoint;
        }

        public void setYesterdayEstimatePoint(int yesterdayEstimatePoint) {
            this.yesterdayEstimatePoint = yesterdayEstimatePoint;
        }
    }
}
