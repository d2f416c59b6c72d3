/*
 * The full detail of one goods item inside the reply envelope. Its DataBean carries prices, coupon
 * data, media text, shop data and scores, and is Serializable so it can be handed between screens
 * in one piece.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;
import java.io.Serializable;

/**
 * The goods detail; mediaList and smallImgs hold JSON arrays as text, the coupon times epoch ms.
 */
public class GoodsdetialResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String auctionId;
        private String title;
        /**
         * Both prices are doubles, so arithmetic on them can show binary rounding.
         */
        private double zkFinalPrice;
        private double couponAmount;
        /**
         * The same int field that GoodsInfoBean documents.
         */
        private int userType;
        /**
         * The coupon link, held as a String.
         */
        private String couponClickUrl;
        /**
         * Text, not a list. It must be parsed as JSON before use, and it may be null or empty.
         */
        private String mediaList;
        private String smallImgs;
        /**
         * Boxed Long, so an absent time stays null. Unboxing a null into a long throws
         * NullPointerException.
         */
        private Long couponStartTime;
        private Long couponEndTime;
        /**
         * A count kept as an int.
         */
        private int volume;
        private String shopImg;
        private String shopNick;
        /**
         * The three scores are Strings. They must be parsed before being compared or averaged, and
         * parsing fails on null or non-numeric text.
         */
        private String itemAvgScore;
        private String serviceAvgScore;
        private String deliveryAvgScore;
        /**
         * Named commFee here, while the list beans call the same kind of value tkCommFee.
         */
        private double commFee;
        /**
         * A String id, not parsed in this class.
         */
        private String categoryId;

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

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getCouponClickUrl() {
            return couponClickUrl;
        }

        public void setCouponClickUrl(String couponClickUrl) {
            this.couponClickUrl = couponClickUrl;
        }

        public String getMediaList() {
            return mediaList;
        }

        public void setMediaList(String mediaList) {
            this.mediaList = mediaList;
        }

        public String getSmallImgs() {
            return smallImgs;
        }

        public void setSmallImgs(String smallImgs) {
            this.smallImgs = smallImgs;
        }

        /**
         * It may return null, so check before comparing or unboxing it.
         */
        public Long getCouponStartTime() {
            return couponStartTime;
        }

        public void setCouponStartTime(Long couponStartTime) {
            this.couponStartTime = couponStartTime;
        }

        /**
         * Like the start time, it may be null, and comparing it to the current time needs a null
         * check first.
         */
        public Long getCouponEndTime() {
            return couponEndTime;
        }

        public void setCouponEndTime(Long couponEndTime) {
            this.couponEndTime = couponEndTime;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public String getShopImg() {
            return shopImg;
        }

        public void setShopImg(String shopImg) {
            this.shopImg = shopImg;
        }

        public String getShopNick() {
            return shopNick;
        }

        public void setShopNick(String shopNick) {
            this.shopNick = shopNick;
        }

        public String getItemAvgScore() {
            return itemAvgScore;
        }

        public void setItemAvgScore(String itemAvgScore) {
            this.itemAvgScore = itemAvgScore;
        }

        public String getServiceAvgScore() {
            return serviceAvgScore;
        }

        public void setServiceAvgScore(String serviceAvgScore) {
            this.serviceAvgScore = serviceAvgScore;
        }

        public String getDeliveryAvgScore() {
            return deliveryAvgScore;
        }

        public void setDeliveryAvgScore(String deliveryAvgScore) {
            this.deliveryAvgScore = deliveryAvgScore;
        }

        public double getCommFee() {
            return commFee;
        }

        public void setCommFee(double commFee) {
            this.commFee = commFee;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }
    }
}
