/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: written for this
 * project on okhttp3.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/** turns a response into T off the main thread, then reports on the main thread */
public abstract class Callback<T> {
    /**
     * Unlike okhttputils' Callback, this one has no onBefore, onAfter or inProgress hooks to
     * override.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
