/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a sign-in and share service that is not
 * rebuilt here: a plain stand-in, written for this project, that lets the app run.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
