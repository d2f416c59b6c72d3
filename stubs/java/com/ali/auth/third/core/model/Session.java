/*
 * Stand-in for Alibaba Baichuan login and trade (com.alibaba.baichuan, com.ali.auth), a sign-in and
 * trade service that is not rebuilt here: a plain stand-in, written for this project, that lets
 * the app run.
 */
package com.ali.auth.third.core.model;

/** the Taobao account that is logged in */
public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
    public String openSid;
    public String topAccessToken;
    public String topAuthCode;
    public String userid;

    @Override
    public String toString() {
        return "Session{nick=" + nick + ", userid=" + userid + "}";
    }
}
