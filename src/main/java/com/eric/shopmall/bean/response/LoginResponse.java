/*
 * Models the login result as a nested tree. The outer class adds one data object to BaseResponse,
 * and that object groups a token with its expiry, a type code, payout account details, rate
 * figures, a rate key and the user profile. Every nested class is a static holder of private
 * fields with matching getters and setters, so callers walk down through getData() and the nested
 * getters to reach any value. No method validates or derives anything, and a branch that is never
 * set stays null.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;

public class LoginResponse extends BaseResponse {
    /**
     * Null until set, so a caller must check getData() before calling any nested getter or it will
     * hit a NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the payload of a login. Its five reference fields start as null and its int type
     * starts as zero, so an absent part reads the same as one explicitly set to null or zero.
     */
    public static class DataBean {

        private TokenInfoBean tokenInfo;
        /**
         * An int code that this class gives no meaning; zero is both the default and a possible
         * real value.
         */
        private int type;
        private UserAlipayInfo userAlipayInfo;
        private UserRateInfoBean userRateInfo;
        private UserInfoTwoBean userInfoTwo;
        /**
         * Kept beside userRateInfo as its own string; nothing here links the two, so updating one
         * leaves the other unchanged.
         */
        private String userRateKey;

        public String getUserRateKey() {
            return userRateKey;
        }

        public void setUserRateKey(String userRateKey) {
            this.userRateKey = userRateKey;
        }

        public UserRateInfoBean getUserRateInfo() {
            return userRateInfo;
        }

        public void setUserRateInfo(UserRateInfoBean userRateInfo) {
            this.userRateInfo = userRateInfo;
        }

        public TokenInfoBean getTokenInfo() {
            return tokenInfo;
        }

        public void setTokenInfo(TokenInfoBean tokenInfo) {
            this.tokenInfo = tokenInfo;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public UserAlipayInfo getUserAlipayInfo() {
            return userAlipayInfo;
        }

        public void setUserAlipayInfo(UserAlipayInfo userAlipayInfo) {
            this.userAlipayInfo = userAlipayInfo;
        }


        public UserInfoTwoBean getUserInfoTwo() {
            return userInfoTwo;
        }

        public void setUserInfoTwo(UserInfoTwoBean userInfoTwo) {
            this.userInfoTwo = userInfoTwo;
        }

        /**
         * Pairs the token string with an int expire value. The class records no unit or start
         * point for expire, so any expiry check must supply both.
         */
        public static class TokenInfoBean {

            private int expire;
            private String token;

            public int getExpire() {
                return expire;
            }

            public void setExpire(int expire) {
                this.expire = expire;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }
        }

        /**
         * Holds seven float rates: one base rate plus a normal and a super figure for each of
         * three levels. Floats keep about seven significant digits, so a value such as 0.1 is
         * stored only approximately, and an unset rate reads as zero.
         */
        public static class UserRateInfoBean {

            private float oneLevelNormalRate;
            private float oneLevelSuperRate;
            private float rate;
            private float threeLevelNormalRate;
            private float threeLevelSuperRate;
            private float twoLevelNormalRate;
            private float twoLevelSuperRate;

            public float getOneLevelNormalRate() {
                return oneLevelNormalRate;
            }

            public void setOneLevelNormalRate(float oneLevelNormalRate) {
                this.oneLevelNormalRate = oneLevelNormalRate;
            }

            public float getOneLevelSuperRate() {
                return oneLevelSuperRate;
            }

            public void setOneLevelSuperRate(float oneLevelSuperRate) {
                this.oneLevelSuperRate = oneLevelSuperRate;
            }

            public float getRate() {
                return rate;
            }

            public void setRate(float rate) {
                this.rate = rate;
            }

            public float getThreeLevelNormalRate() {
                return threeLevelNormalRate;
            }

            public void setThreeLevelNormalRate(float threeLevelNormalRate) {
                this.threeLevelNormalRate = threeLevelNormalRate;
            }

            public float getThreeLevelSuperRate() {
                return threeLevelSuperRate;
            }

            public void setThreeLevelSuperRate(float threeLevelSuperRate) {
                this.threeLevelSuperRate = threeLevelSuperRate;
            }

            public float getTwoLevelNormalRate() {
                return twoLevelNormalRate;
            }

            public void setTwoLevelNormalRate(float twoLevelNormalRate) {
                this.twoLevelNormalRate = twoLevelNormalRate;
            }

            public float getTwoLevelSuperRate() {
                return twoLevelSuperRate;
            }

            public void setTwoLevelSuperRate(float twoLevelSuperRate) {
                this.twoLevelSuperRate = twoLevelSuperRate;
            }
        }

        /**
         * Profile data for the user. The status flags, sex and grade are plain int codes that
         * default to zero; birth, inviteId and pid are strings, so their format is whatever was
         * set.
         */
        public static class UserInfoTwoBean {

            private int alipayStatus;
            private String birth;
            private int grade;
            private String headimg;
            private String inviteId;
            private String nickname;
            private int sex;
            private int taobaoStatus;
            /**
             * An int, so ids above 2,147,483,647 cannot be represented here.
             */
            private int userId;
            private int weixinStatus;
            private String pid;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public int getAlipayStatus() {
                return alipayStatus;
            }

            public void setAlipayStatus(int alipayStatus) {
                this.alipayStatus = alipayStatus;
            }

            public String getBirth() {
                return birth;
            }

            public void setBirth(String birth) {
                this.birth = birth;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getInviteId() {
                return inviteId;
            }

            public void setInviteId(String inviteId) {
                this.inviteId = inviteId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getTaobaoStatus() {
                return taobaoStatus;
            }

            public void setTaobaoStatus(int taobaoStatus) {
                this.taobaoStatus = taobaoStatus;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getWeixinStatus() {
                return weixinStatus;
            }

            public void setWeixinStatus(int weixinStatus) {
                this.weixinStatus = weixinStatus;
            }
        }

        /**
         * Holds the account and the name as two strings, with no format check on either.
         */
        public static class UserAlipayInfo {

            private String alipayAccount;
            private String alipayName;

            public String getAlipayAccount() {
                return alipayAccount;
            }

            public void setAlipayAccount(String alipayAccount) {
                this.alipayAccount = alipayAccount;
            }

            public String getAlipayName() {
                return alipayName;
            }

            public void setAlipayName(String alipayName) {
                this.alipayName = alipayName;
            }
        }
    }
}
