/*
 * The reply to a VIP application: a new grade and a pid string.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;

public class ApplyVipResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int, the same type as the grade field in FansBean.
         */
        private int grade;
        /**
         * A String, not parsed in this class.
         */
        private String pid;

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }
}
