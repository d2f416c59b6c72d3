/*
 * Pairs one circle post's header with the list of goods shown under it. totaltkCommFee sits
 * alongside as a plain settable number. The two nested classes hold the post data and each goods
 * row.
 */
package com.eric.shopmall.bean;

import java.util.List;

/**
 * A circle post and its goods; totaltkCommFee is worked out by the app, not sent.
 */
public class CircleGoodsBean {
    /**
     * null until set. Callers must check before reading the title or content.
     */
    private CircleDataInfoBean circleDataInfo;
    /**
     * May be null or empty. A post with no goods still carries its header.
     */
    private List<GoodsCircleInfosBean> goodsCircleInfos;
    /**
     * Reads 0.0 until setTotaltkCommFee is called.
     */
    private double totaltkCommFee;

    public CircleDataInfoBean getCircleDataInfo() {
        return circleDataInfo;
    }

    public void setCircleDataInfo(CircleDataInfoBean circleDataInfo) {
        this.circleDataInfo = circleDataInfo;
    }

    public List<GoodsCircleInfosBean> getGoodsCircleInfos() {
        return goodsCircleInfos;
    }

    public void setGoodsCircleInfos(List<GoodsCircleInfosBean> goodsCircleInfos) {
        this.goodsCircleInfos = goodsCircleInfos;
    }

    public double getTotaltkCommFee() {
        return totaltkCommFee;
    }

    public void setTotaltkCommFee(double totaltkCommFee) {
        this.totaltkCommFee = totaltkCommFee;
    }

    /**
     * The post itself: text, icon URL, creation time and a share count.
     */
    public static class CircleDataInfoBean {
        private String id;
        private String title;
        private String icon;
        private String content;
        /**
         * A long number. Nothing here states its unit or time zone.
         */
        private long createTime;
        /**
         * A String rather than a number, so it must be parsed before any arithmetic.
         */
        private String shareCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getShareCount() {
            return shareCount;
        }

        public void setShareCount(String shareCount) {
            this.shareCount = shareCount;
        }
    }

    /**
     * A goods row inside a post. It has the same fields as GoodsInfoBean except that it lacks
     * volume and adds status.
     */
    public static class GoodsCircleInfosBean {
        /**
         * A per-goods fee as a double. totaltkCommFee is a separate field and is not derived from
         * this one in this class.
         */
        private double tkCommFee;
        /**
         * An int whose values have no meaning defined in this class.
         */
        private int status;
        private String pictUrl;
        /**
         * The same int field that GoodsInfoBean also carries.
         */
        private int userType;
        private String title;
        private double couponAmount;
        private double zkFinalPrice;
        /**
         * The goods id, kept as a String and not parsed into a number.
         */
        private String auctionId;

        public double getTkCommFee() {
            return tkCommFee;
        }

        public void setTkCommFee(double tkCommFee) {
            this.tkCommFee = tkCommFee;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPictUrl() {
            return pictUrl;
        }

        public void setPictUrl(String pictUrl) {
            this.pictUrl = pictUrl;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public double getZkFinalPrice() {
            return zkFinalPrice;
        }

        public void setZkFinalPrice(double zkFinalPrice) {
            this.zkFinalPrice = zkFinalPrice;
        }

        public String getAuctionId() {
            return auctionId;
        }

        public void setAuctionId(String auctionId) {
            this.auctionId = auctionId;
        }
    }
}
