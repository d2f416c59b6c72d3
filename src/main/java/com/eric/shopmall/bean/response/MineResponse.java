/*
 * Models a profile-page response: one data object added to BaseResponse, split into an income part
 * with two int point totals and a settings part with text fields and one int status. Callers reach
 * values through getData() and then getUserIncomeInitInfo() or getUserInitDataInfo(). Each level
 * is null when never set, and every accessor simply stores or returns its field.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;

public class MineResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both parts are independent references, so either can be null while the other is present.
     */
    public static class DataBean {

        private UserIncomeInitInfoBean userIncomeInitInfo;
        private UserInitDataInfoBean userInitDataInfo;

        public UserIncomeInitInfoBean getUserIncomeInitInfo() {
            return userIncomeInitInfo;
        }

        public void setUserIncomeInitInfo(UserIncomeInitInfoBean userIncomeInitInfo) {
            this.userIncomeInitInfo = userIncomeInitInfo;
        }

        public UserInitDataInfoBean getUserInitDataInfo() {
            return userInitDataInfo;
        }

        public void setUserInitDataInfo(UserInitDataInfoBean userInitDataInfo) {
            this.userInitDataInfo = userInitDataInfo;
        }

        /**
         * Both points are int, so a fractional amount cannot be held and totals are limited to the
         * int range; an unset value reads as zero.
         */
        public static class UserIncomeInitInfoBean {

            private int mayPoint;
            private int totalPoint;

            public int getMayPoint() {
                return mayPoint;
            }

            public void setMayPoint(int mayPoint) {
                this.mayPoint = mayPoint;
            }

            public int getTotalPoint() {
                return totalPoint;
            }

            public void setTotalPoint(int totalPoint) {
                this.totalPoint = totalPoint;
            }
        }

        /**
         * Four strings and one int code. customerStatus is the only non-text field and defaults to
         * zero when never set, while the strings stay null.
         */
        public static class UserInitDataInfoBean {

            private String descript;
            private String customerService;
            private int customerStatus;
            private String qrCode;
            private String groupChat;

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public String getQrCode() {
                return qrCode;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }

            public String getCustomerService() {
                return customerService;
            }

            public void setCustomerService(String customerService) {
                this.customerService = customerService;
            }

            public int getCustomerStatus() {
                return customerStatus;
            }

            public void setCustomerStatus(int customerStatus) {
                this.customerStatus = customerStatus;
            }

            public String getGroupChat() {
                return groupChat;
            }

            public void setGroupChat(String groupChat) {
                this.groupChat = groupChat;
            }
        }
    }
}
