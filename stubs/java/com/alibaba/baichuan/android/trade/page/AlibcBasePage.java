/*
 * Stand-in for Alibaba Baichuan login and trade (com.alibaba.baichuan, com.ali.auth), a sign-in and
 * trade service that is not rebuilt here: a plain stand-in, written for this project, that lets
 * the app run.
 */
package com.alibaba.baichuan.android.trade.page;

/** a Taobao page, shown by its URL */
public abstract class AlibcBasePage {
    public abstract String getUrl();
}
