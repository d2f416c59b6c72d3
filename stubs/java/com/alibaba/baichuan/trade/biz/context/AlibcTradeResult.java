/*
 * Stand-in for Alibaba Baichuan login and trade (com.alibaba.baichuan, com.ali.auth), a sign-in and
 * trade service that is not rebuilt here: a plain stand-in, written for this project, that lets
 * the app run.
 */
package com.alibaba.baichuan.trade.biz.context;

import java.util.ArrayList;
import java.util.List;

/** what a trade page reports: a cart change or a payment with its paid and failed orders */
public class AlibcTradeResult {
    public enum ResultType {TYPECART, TYPEPAY}

    public static class AlibcPayResult {
        public List<String> paySuccessOrders = new ArrayList<>();
        public List<String> payFailedOrders = new ArrayList<>();
    }

    public ResultType resultType;
    public AlibcPayResult payResult = new AlibcPayResult();
}
