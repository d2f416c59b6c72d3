/*
 * Stand-in for the Umeng push SDK (com.umeng.message), a push service that is not rebuilt here:
 * a plain stand-in, written for this project, that lets the app run.
 */
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String code, String msg);
}
