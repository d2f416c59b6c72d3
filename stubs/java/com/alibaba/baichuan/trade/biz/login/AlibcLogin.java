/*
 * Stand-in for Alibaba Baichuan login and trade (com.alibaba.baichuan, com.ali.auth), a sign-in and
 * trade service that is not rebuilt here: a plain stand-in, written for this project, that lets
 * the app run.
 */
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

import java.util.UUID;

/** showLogin hands back a stand-in Taobao session at once; logout clears it */
public class AlibcLogin {
    private static final AlibcLogin instance = new AlibcLogin();
    private Session session;

    public static AlibcLogin getInstance() {
        return instance;
    }

    public void showLogin(AlibcLoginCallback callback) {
        Session newSession = new Session();
        String id = UUID.randomUUID().toString().replace("-", "");
        newSession.nick = "淘宝用户";
        newSession.avatarUrl = "";
        newSession.openId = "open-" + id;
        newSession.openSid = "sid-" + id;
        newSession.topAccessToken = "token-" + id;
        newSession.topAuthCode = "code-" + id;
        newSession.userid = String.valueOf(Math.abs(id.hashCode()));
        session = newSession;
        // No Taobao sign-in page is shown and onFailure is never called; the Baichuan SDK opens
        // one and reports only after the user acts.
        callback.onSuccess(0);
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
        callback.onSuccess(0);
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }
}
