/*
 * Sends form POSTs to the server. The two public entry points copy the caller's parameters, and
 * postWithToken also adds the stored token. post then adds timestamp, nonce and sign before
 * building the form. OkHttp runs the call on its own thread, and the reply is checked for HTTP
 * success and parsed with fastjson. Every outcome is handed to the callback through a main-looper
 * Handler.
 */
package com.eric.shopmall.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eric.shopmall.R;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.utils.UserInfoPrefs;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts to the app's server at the base URL of R.string.api_base_url. Every call is signed;
 * token/ calls also carry the logged-in user's token. The reply comes back on the main thread.
 */
public class ApiUrls {
    public static final int CODE_SUCCESS = 200;
    public static String signKey = "shopmall_2018_sign";

    /**
     * One static client for all calls, so its connection pool and threads are shared rather than
     * made per request.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private ApiUrls() {
    }

    /** an untoken/ call */
    public static void postSigned(Context context, UserInfoPrefs helper, String path, Map<String, String> params, JsonResponseCallback callback) {
        // Copied so the added timestamp, nonce and sign never reach the caller's map, and so an
        // unmodifiable map can be passed.
        post(context, helper, path, new HashMap<>(params), callback);
    }

    /** a token/ call, made as the user logged in on this device */
    public static void postWithToken(Context context, UserInfoPrefs helper, String path, Map<String, String> params, JsonResponseCallback callback) {
        Map<String, String> all = new HashMap<>(params);
        // Put before post signs, so the token is part of the signed text; a null token is left out
        // of both the sign and the form.
        all.put("token", helper.getToken());
        post(context, helper, path, all, callback);
    }

    private static void post(Context context, UserInfoPrefs helper, String path, Map<String, String> params, final JsonResponseCallback callback) {
        // Timestamp and nonce go in before signing so signParams covers them; sign goes in last,
        // and signParams skips that key anyway.
        params.put("timestamp", String.valueOf(SignUtils.getServerTime(helper)));
        params.put("nonceStr", SignUtils.generateNonce());
        params.put("sign", SignUtils.signParams(params, signKey));
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values stay out of the form, as they stay out of the sign; empty strings are
            // still sent even though the sign skips them.
            if (entry.getValue() != null) body.add(entry.getKey(), entry.getValue());
        }
        // The path is joined to the base string with no separator added, so the slash must come
        // from one of them.
        final Request request = new Request.Builder().url(context.getString(R.string.api_base_url) + path).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls this on its own thread for connection failures, timeouts and
                // cancels; fail moves the report to the main thread.
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException, so it reaches onRequestError
                    // through the catch, not onApiError.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // Read here, off the main thread; a body can be read only once, so the text is
                    // kept for onSuccess.
                    final String text = response.body().string();
                    final JSONObject reply = JSON.parseObject(text);
                    // parseObject gives null for an empty body and throws for text that isn't
                    // JSON; both end in the catch.
                    if (reply == null) throw new IOException("empty reply");
                    onMain(new Runnable() {
                        @Override
                        public void run() {
                            // A reply without code reads as 0 and so counts as an API error; a
                            // reply with code 401 calls onApiError(401, msg).
                            if (reply.getIntValue("code") == CODE_SUCCESS) {
                                // The whole raw text is passed, not just data, so each caller
                                // parses it into its own response class.
                                callback.onSuccess(text);
                            } else {
                                callback.onApiError(reply.getIntValue("code"), reply.getString("msg"));
                            }
                        }
                    });
                } catch (Exception e) {
                    fail(e);
                } finally {
                    // Runs on every path, the failing ones included, so the connection is
                    // released; the text was already read.
                    response.close();
                }
            }

            // Shared by network failures and bad replies, so a caller tells them apart only by the
            // exception.
            private void fail(final Exception e) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestError(request, e);
                    }
                });
            }
        });
    }

    private static void onMain(Runnable runnable) {
        // A new Handler bound to the main looper, so callbacks may touch views; they run after the
        // current main-thread work.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
