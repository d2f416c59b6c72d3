/*
 * Checks how ApiUrls reports each kind of outcome to a JsonResponseCallback, using the local
 * ApiServer. A signed search succeeds with results, a token call with a bad token reaches
 * onApiError with 401, and an unreachable host reaches onRequestError. Each test sends its request
 * through call(), which runs the main looper until a callback has fired, and each test checks that
 * the callback ran on the main thread.
 */
package com.eric.shopmall.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.utils.UserInfoPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {
    /** which callback came, with what, and whether on the main thread */
    static class Outcome implements JsonResponseCallback {
        /**
         * Null until a callback fires, which is the condition call() waits for.
         */
        String kind;
        String body;
        int code;
        boolean onMain;

        private void got(String kind) {
            this.kind = kind;
            // Recorded when the callback runs, so the tests can tell whether the reply was handed
            // to the main thread.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onSuccess(String body) {
            this.body = body;
            got("success");
        }

        @Override
        public void onRequestError(Request request, Exception e) {
            got("requestError");
        }

        @Override
        public void onApiError(int code, String msg) {
            this.code = code;
            got("apiError");
        }
    }

    private Context context;
    private UserInfoPrefs helper;

    @Before
    public void setUp() throws Exception {
        // Resets shared app state and makes sure the server is up before each test.
        ApiStandIn.start();
        context = RuntimeEnvironment.getApplication();
        helper = new UserInfoPrefs(context);
    }

    /**
     * token picks postWithToken, otherwise postSigned. Both use the test's helper, so a token set
     * on it applies to the request.
     */
    private Outcome call(Context context, String path, Map<String, String> params, boolean token) throws Exception {
        final Outcome outcome = new Outcome();
        if (token) {
            ApiUrls.postWithToken(context, helper, path, params, outcome);
        } else {
            ApiUrls.postSigned(context, helper, path, params, outcome);
        }
        ApiStandIn.idleUntil(() -> outcome.kind != null);
        return outcome;
    }

    @Test
    public void signedCallIsAnsweredOnTheMainThread() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("word", "口红");
        params.put("sign", "stale");   // callers may have signed already: the sign is made again
        Outcome outcome = call(context, "untoken/goods/search", params, false);
        assertEquals("success", outcome.kind);
        assertTrue(outcome.onMain);
        // The reply must hold a non-empty data.recordList, which shows the search reached real
        // data.
        assertTrue(JSON.parseObject(outcome.body).getJSONObject("data").getJSONArray("recordList").size() > 0);
    }

    @Test
    public void tokenCallWithoutValidTokenReachesApiError() throws Exception {
        // Stores a token that the test expects the server to reject with 401.
        helper.setToken("not-a-token");
        Outcome outcome = call(context, "token/user/init", new HashMap<String, String>(), true);
        assertEquals("apiError", outcome.kind);
        assertEquals(401, outcome.code);
        assertTrue(outcome.onMain);
    }

    @Test
    public void unreachableServerReachesRequestError() throws Exception {
        // Wraps the app context so that only the base url resource changes; every other lookup
        // goes to the real resources.
        Context elsewhere = new ContextWrapper(context) {
            @Override
            public Resources getResources() {
                Resources real = super.getResources();
                return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // The test expects connections to port 9 on this host to fail, so the
                        // request itself fails rather than getting back an API error.
                        return id == R.string.api_base_url ? "http://127.0.0.1:9/" : super.getString(id);
                    }
                };
            }
        };
        Outcome outcome = call(elsewhere, "untoken/home/init", new HashMap<String, String>(), false);
        assertEquals("requestError", outcome.kind);
        assertTrue(outcome.onMain);
    }
}
