/*
 * Holds one content string for a goods detail picture entry.
 */
package com.eric.shopmall.bean;

public class goodsDetailPicBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
