/*
 * Carries one goods record between GoodsDbManager and its callers. The stored fields map
 * one-to-one onto the columns of the like and history tables. hidden, checked and selected are
 * never written to or read from the database. saveLike and saveHistory read every stored field
 * through the getters, and queryGoods fills them back through the setters. A field added here
 * therefore needs handling in both places and a column in GoodsDbHelper.
 */
package com.eric.shopmall.utils.db;

public class GoodsItem {

    private String userId;//用户ID
    private String goodsId;//商品Id
    private String goodsTitle;//商品标题
    private String goodsIcon;//商品图标
    private double taobaoPrice;//商品原价
    private double juanPrice;//商品劵后价
    private int shopType;//商城类型
    /**
     * isDeleted treats 1 as deleted.
     */
    private int deleteFlag;//是否删除
    /**
     * The column defaults to -1 only when an insert omits it. saveLike and saveHistory always
     * write this field, so an item whose flag was never set stores 0.
     */
    private int enableFlag;//是否可用
    /**
     * queryGoods orders by this value, newest first.
     */
    private long createTime;//创建时间
    private long deleteTime;//删除时间

    /**
     * These three flags start false and are not persisted, so items built by queryGoods always
     * have them false.
     */
    private boolean hidden = false;//是否隐藏 默认为false
    private boolean checked = false;//是否被勾选 默认为false
    private boolean selected = false;//是否被选中 默认为false

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public double getTaobaoPrice() {
        return taobaoPrice;
    }

    public void setTaobaoPrice(double taobaoPrice) {
        this.taobaoPrice = taobaoPrice;
    }

    public double getJuanPrice() {
        return juanPrice;
    }

    public void setJuanPrice(double juanPrice) {
        this.juanPrice = juanPrice;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(int enableFlag) {
        this.enableFlag = enableFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }
}
