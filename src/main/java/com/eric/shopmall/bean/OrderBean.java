/*
 * Holds one order as twelve independent fields, each with a plain getter and setter. No method
 * checks, converts or relates values, so figures such as estimateFee, tkRate and totalAlipayFee
 * are never derived from each other here.
 */
package com.eric.shopmall.bean;

public class OrderBean {

    /**
     * Like the other int fields, this starts at zero when never set, so an unset grade cannot be
     * told apart from a real zero.
     */
    private int grade;
    /**
     * Stored as float, unlike tkRate and totalAlipayFee which are double, so it keeps only about
     * seven significant digits.
     */
    private float estimateFee;
    private int userType;
    /**
     * Kept as text rather than a number, so leading zeros or values past the long range survive
     * exactly as given.
     */
    private String auctionId;
    /**
     * A long, so it can hold values beyond the int range; the class attaches no unit to it.
     */
    private long createTime;
    private int memberType;
    private int payStatus;
    private String pictUrl;
    private String taobaoTradeParentId;
    private String title;
    private double tkRate;
    private double totalAlipayFee;

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public float getEstimateFee() {
        return estimateFee;
    }

    public void setEstimateFee(float estimateFee) {
        this.estimateFee = estimateFee;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public String getTaobaoTradeParentId() {
        return taobaoTradeParentId;
    }

    public void setTaobaoTradeParentId(String taobaoTradeParentId) {
        this.taobaoTradeParentId = taobaoTradeParentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getTkRate() {
        return tkRate;
    }

    public void setTkRate(double tkRate) {
        this.tkRate = tkRate;
    }

    public double getTotalAlipayFee() {
        return totalAlipayFee;
    }

    public void setTotalAlipayFee(double totalAlipayFee) {
        this.totalAlipayFee = totalAlipayFee;
    }

}
