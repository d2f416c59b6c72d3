package com.eric.shopmall.callback;

import okhttp3.Request;

/**
 * The outcome of one server call, always on the main thread: exactly one of the three is called.
 */
public interface JsonResponseCallback {
    /** the server answered with success; body is the whole reply {code, msg, data} */
    void onSuccess(String body);

    /** the request failed: no connection, an HTTP error or an unreadable reply */
    void onRequestError(Request request, Exception e);

    /** the server answered with another code, for example a bad token or signature */
    void onApiError(int code, String msg);
}
