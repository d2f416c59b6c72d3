/*
 * Test helpers that give each Robolectric test a fresh app and drive it the way a user would.
 * start() resets the process-wide state earlier tests may leave behind (ButterKnife's tap gate,
 * the default EventBus, the goods database, Glide) and starts one ApiServer for the whole run.
 * launch() builds on start(), running SplashActivity and then MainActivity from the intent the
 * splash fires. Gesture helpers lay views out by hand, and every wait goes through idleUntil,
 * which keeps running the main looper because the app's callbacks and replies are posted there.
 */
package com.eric.shopmall;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.eric.shopmall.ui.activity.LoginStep1Activity;
import com.eric.shopmall.ui.activity.LoginStep2Activity;
import com.eric.shopmall.ui.activity.MainActivity;
import com.eric.shopmall.ui.activity.SplashActivity;
import com.eric.shopmall.utils.db.GoodsDbManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.ApiServer;

/** Starts the API stand-in once per test run, at the address the app's setting names. */
public final class ApiStandIn {
    /**
     * Created once and reused by every test; start() only resets its down flag.
     */
    private static ApiServer server;
    /**
     * The last active network info seen, kept so that online(true) can restore it after
     * online(false) cleared it.
     */
    private static android.net.NetworkInfo network;
    /**
     * A login callback whose results are dropped.
     */
    private static final AlibcLoginCallback IGNORED = new AlibcLoginCallback() {
        @Override
        public void onSuccess(int code) {
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    };

    private ApiStandIn() {
    }

    public static synchronized ApiServer start() throws Exception {
        reopenTaps();   // each test is a fresh app; a tap's re-enable left queued by an earlier test never ran
        Field bus = EventBus.class.getDeclaredField("defaultInstance");   // and has its own event bus
        bus.setAccessible(true);
        // Clearing the singleton field makes the next EventBus.getDefault() build a new bus,
        // dropping subscribers that earlier tests' activities registered.
        bus.set(null, null);
        GoodsDbManager.getInstance(RuntimeEnvironment.getApplication()).close();   // and its own local store
        // Glide's tearDown, reached by reflection, drops the shared Glide instance so that the
        // next use builds a new one.
        java.lang.reflect.Method images = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        images.setAccessible(true);
        images.invoke(null);   // and its own image loader: a load left by an earlier test never delivers
        if (server == null) {
            server = new ApiServer(ApiServer.DEFAULT_PORT, ApiServer.defaultDataDir());
            server.start();
        }
        // A server left down by serverDown(true) in an earlier test comes back up.
        server.setDown(false);
        return server;
    }

    /** lets the next tap through at once, as ButterKnife's queued re-enable would */
    public static void reopenTaps() throws Exception {
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The null target shows the field is static, so this reopens taps for every debounced
        // listener at once.
        debounce.setBoolean(null, true);
    }

    /** takes the device off the network, or puts it back on */
    public static void online(boolean on) {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The network is only remembered while one is active, so calling online(false) twice in a
        // row still lets online(true) restore the first one.
        if (connectivity.getActiveNetworkInfo() != null) network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
    }

    /** empties the image loader's disk cache, so the next picture is fetched from the server */
    public static void forgetImages() throws Exception {
        // Glide does not allow clearDiskCache on the main thread, so a worker thread runs it and
        // join waits until it has finished.
        Thread clear = new Thread(() -> com.bumptech.glide.Glide.get(RuntimeEnvironment.getApplication()).clearDiskCache());
        clear.start();
        clear.join();
    }

    /** takes the server out of reach, or brings it back */
    public static void serverDown(boolean down) {
        server.setDown(down);
    }

    /** starts the app as its launcher does, against the stand-in, and returns the main screen */
    public static MainActivity startApp() throws Exception {
        return launch().get();
    }

    /** the same, keeping hold of the main screen's lifecycle */
    public static ActivityController<MainActivity> launch() throws Exception {
        start();
        // The logout result is dropped; the call only makes sure that no earlier session carries
        // over.
        AlibcLogin.getInstance().logout(IGNORED);   // the app starts with no Taobao session logged in
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the looper until the splash has queued its next activity. peek leaves that intent
        // in place for the next line to take.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built from that same intent, so it gets the extras the splash set;
        // setup() takes it through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** scrolls the layout's list to its top and pulls it down from there, as a finger does */
    public static void pullDown(View layout) {
        scrollToEnd(layout, -1);
        // The drag runs from 10px below the top to 400px down.
        drag(layout, 10, 400);
    }

    /** scrolls the layout's list to its end and pulls it up from there */
    public static void pullUp(View layout) {
        scrollToEnd(layout, 1);
        // The mirror of pullDown: from 10px above the bottom, up by 400px.
        drag(layout, layout.getHeight() - 10, layout.getHeight() - 410);
        // back to the top, so that a screen's own scroll to the top has no way to go (Robolectric
        // lays a list out only between frames, and a smooth scroll across it would never arrive)
        View content = content(layout);
        // setSelection jumps to the first row at once, with no animation.
        if (content instanceof AbsListView) ((AbsListView) content).setSelection(0);
    }

    /** a call the same account makes from another device, waited for until the server took it */
    public static void postElsewhere(android.content.Context context, String path, java.util.Map<String, String> params) throws Exception {
        // A one-element array, so that the callback can change a value the lambda captured. It is
        // only set on success, so an error leaves it false and idleUntil ends with its timeout.
        final boolean[] done = {false};
        // The call carries the token stored in UserInfoPrefs, the one the app itself uses, so the
        // server sees the same account.
        com.eric.shopmall.net.ApiUrls.postWithToken(context, new com.eric.shopmall.utils.UserInfoPrefs(context), path, params,
                new com.eric.shopmall.callback.JsonResponseCallback() {
                    @Override
                    public void onSuccess(String body) {
                        done[0] = true;
                    }

                    @Override
                    public void onRequestError(okhttp3.Request request, Exception e) {
                    }

                    @Override
                    public void onApiError(int code, String msg) {
                    }
                });
        idleUntil(() -> done[0]);
    }

    /** authorises Taobao through the Baichuan stand-in, as the app's Taobao login does */
    public static void taobaoLogin() {
        // The login result is dropped; callers check its effect themselves.
        AlibcLogin.getInstance().showLogin(IGNORED);
    }

    /** takes a screen through a pause and back, as when the user returns to it */
    public static void resume(android.app.Activity activity) {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        // Runs whatever the pause and resume posted to the main looper.
        idle();
    }

    /** lays the screen out again, as its next frame would */
    public static void layOut(android.app.Activity activity) {
        layOut(activity.getWindow().getDecorView());
    }

    private static void layOut(View any) {
        View root = any.getRootView();
        // Measures the whole window at exactly its current size and lays it out there, the work a
        // frame would do.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }

    private static void scrollToEnd(View layout, int direction) {
        layOut(layout);
        View content = content(layout);
        if (!(content instanceof AbsListView)) return;
        AbsListView list = (AbsListView) content;
        // At most 100 page-sized scrolls, so a list that never ends cannot hang the test.
        // direction -1 goes up and 1 goes down.
        for (int i = 0; i < 100 && list.canScrollVertically(direction); i++) {
            list.scrollListBy(direction * list.getHeight());
            // The layout is measured and laid out again after each scroll, so that
            // canScrollVertically sees the rows now showing.
            layout.measure(View.MeasureSpec.makeMeasureSpec(layout.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(layout.getHeight(), View.MeasureSpec.EXACTLY));
            layout.layout(layout.getLeft(), layout.getTop(), layout.getRight(), layout.getBottom());
        }
    }

    /** the refresh layout's list: its last child, after the header */
    private static View content(View layout) {
        ViewGroup group = (ViewGroup) layout;
        // Takes the layout to be a ViewGroup. If its last child is not an AbsListView, scrollToEnd
        // does nothing.
        return group.getChildAt(group.getChildCount() - 1);
    }

    private static void drag(View layout, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        // All events share one down time and stay at x = 50.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int step = 1; step <= 4; step++) {
            // Four equal steps, 20ms apart. For example, going from 10 to 400 gives 107.5, 205,
            // 302.5 and 400.
            float y = fromY + (toY - fromY) * step / 4;
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        // The UP event comes at 100ms on toY. idle then runs whatever the release posted.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, toY, 0));
        idle();
    }

    /** logs in through the two login screens, as a gated entry opens them, with the code the stand-in sent */
    public static void login(String phone) throws Exception {
        LoginStep1Activity step1 = Robolectric.buildActivity(LoginStep1Activity.class).setup().get();
        ((EditText) step1.findViewById(R.id.et_login_phone)).setText(phone);
        // Step 1 starts step 2; the next line builds step 2 from the intent step 1 recorded.
        click(step1.findViewById(R.id.tv_into_login_step2));
        final LoginStep2Activity step2 = Robolectric.buildActivity(LoginStep2Activity.class, shadowOf(step1).getNextStartedActivity()).setup().get();
        // Waits until the server has stored a code for this phone, then types that code in.
        idleUntil(() -> server.store().codeFor(phone) != null);
        ((EditText) step2.findViewById(R.id.et_login_message_code)).setText(server.store().codeFor(phone));
        click(step2.findViewById(R.id.tv_login_in));
        // Login counts as done once step 2 finishes itself.
        idleUntil(step2::isFinishing);
    }

    /** taps a view and lets the tap's follow-ups run, as ButterKnife re-enables taps on the main looper */
    public static void click(View view) {
        // performClick skips touch dispatch. idle runs what the click posted, including the
        // re-enable of debounced taps.
        view.performClick();
        idle();
    }

    /** runs what is due on the main looper */
    public static void idle() {
        // Runs only the tasks already due; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** runs the main looper until the condition holds, as the app's replies arrive there */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // A 10-second wall-clock limit, because replies arrive from network threads and real time
        // must pass for them. Each turn sleeps 10ms, then runs what arrived.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            Thread.sleep(10);
            idle();
        }
    }
}
