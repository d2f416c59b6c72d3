/*
 * One goods row with its id, title, picture, sales volume, type and three money values. It is
 * Serializable so it can travel in an Intent extra or a Bundle.
 */
package com.eric.shopmall.bean;

import java.io.Serializable;

/**
 * A goods row; userType 1 is Tmall, 0 Taobao.
 */
public class GoodsInfoBean implements Serializable {
    private String auctionId;
    private String title;
    private String pictUrl;
    /**
     * A count kept as an int.
     */
    private int volume;
    private int userType;
    /**
     * Both prices are doubles, so sums of them can show binary rounding; any formatting is left to
     * the screen.
     */
    private double zkFinalPrice;
    /**
     * The coupon's value as a double, with no unit stated in this class.
     */
    private double couponAmount;
    /**
     * A fee per goods row. The same name appears in CircleGoodsBean.GoodsCircleInfosBean, while
     * GoodsdetialResponse uses commFee.
     */
    private double tkCommFee;

    public String getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public double getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(double zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public double getTkCommFee() {
        return tkCommFee;
    }

    public void setTkCommFee(double tkCommFee) {
        this.tkCommFee = tkCommFee;
    }
}
