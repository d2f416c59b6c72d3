/*
 * Stand-in for Alibaba Baichuan login and trade (com.alibaba.baichuan, com.ali.auth), a sign-in and
 * trade service that is not rebuilt here: a plain stand-in, written for this project, that lets
 * the app run.
 */
package com.alibaba.baichuan.android.trade.page;

/** the user's Taobao orders in one state (0 all, 1 unpaid, 2 to ship, 3 to receive, 4 to rate) */
public class AlibcMyOrdersPage extends AlibcBasePage {
    private final int status;
    private final boolean allOrder;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = status;
        this.allOrder = allOrder;
    }

    @Override
    public String getUrl() {
        return "https://h5.m.taobao.com/mlapp/olist.html?tabCode=" + status + "&allOrder=" + allOrder;
    }
}
