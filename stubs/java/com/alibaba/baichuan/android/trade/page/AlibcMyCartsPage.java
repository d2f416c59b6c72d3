/*
 * Stand-in for Alibaba Baichuan login and trade (com.alibaba.baichuan, com.ali.auth), a sign-in and
 * trade service that is not rebuilt here: a plain stand-in, written for this project, that lets
 * the app run.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {
    @Override
    public String getUrl() {
        return "https://h5.m.taobao.com/mlapp/cart.html";
    }
}
