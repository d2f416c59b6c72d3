package com.eric.shopmall;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.eric.shopmall.ui.activity.MainActivity;
import com.eric.shopmall.ui.activity.SplashActivity;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import stubserver.ApiServer;

/** Starts the API stand-in once per test run, at the address the app's setting names. */
public final class ApiStandIn {
    private static ApiServer server;

    private ApiStandIn() {
    }

    public static synchronized ApiServer start() throws Exception {
        if (server == null) {
            server = new ApiServer(ApiServer.DEFAULT_PORT, ApiServer.defaultDataDir());
            server.start();
        }
        return server;
    }

    /** starts the app as its launcher does, against the stand-in, and returns the main screen */
    public static MainActivity startApp() throws Exception {
        start();
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** runs the main looper until the condition holds, as the app's replies arrive there */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
