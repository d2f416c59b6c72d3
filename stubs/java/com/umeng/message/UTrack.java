/*
 * Stand-in for the Umeng push SDK (com.umeng.message), a push service that is not rebuilt here:
 * a plain stand-in, written for this project, that lets the app run.
 */
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
