/*
 * One themed entry. It has the same mould, otherId, title, url and icon fields as HomeBannerBean,
 * plus a type.
 */
package com.eric.shopmall.bean;

public class GoodsThemeInfoBean {
    /**
     * mould and type are plain ints whose meanings are not defined in this class.
     */
    private int mould;
    private int type;
    private String title;
    /**
     * A String id pointing to some other record, used together with mould.
     */
    private String otherId;
    /**
     * Either url or otherId may be empty depending on the entry. Nothing here enforces which.
     */
    private String url;
    private String icon;

    public int getMould() {
        return mould;
    }

    public void setMould(int mould) {
        this.mould = mould;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
