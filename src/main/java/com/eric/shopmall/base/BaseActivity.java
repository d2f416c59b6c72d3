/*
 * Sets up what all screens share in onCreate: a translucent status bar, a context, preferences and
 * then the two subclass hooks in a fixed order. It also gives a loading dialog that can be shown
 * and hidden from any thread, and flags resumed on every onResume.
 */
package com.eric.shopmall.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.eric.shopmall.utils.UserInfoPrefs;
import com.eric.shopmall.view.LoadingDialog;

/**
 * Every screen's parent: initData() runs before initViews(), which sets the content view and binds it,
 * unless initData finished the screen.
 * The status bar is translucent; each screen sizes its own title_bar to it.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context context;
    protected UserInfoPrefs helper;
    // one-shot click guard: true again once the screen is back in front
    protected boolean resumed;
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is added before any content view exists, so every screen's layout starts under
        // the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        context = this;
        helper = new UserInfoPrefs(this);
        // initData runs first, so it can read the extras and finish() before any view is built.
        initData();
        // a screen that gave up in initData (bad extras) is closing: it sets up no views
        if (!isFinishing()) initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every return to the front, never cleared here. Subclasses reset it themselves.
        resumed = true;
    }

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Posted to the UI thread so network callbacks can call it. The dialog is built once and
     * reused, and is not shown on a screen that is already closing.
     */
    protected void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) loadingDialog = new LoadingDialog(context, null);
                if (!isFinishing()) loadingDialog.show();
            }
        });
    }

    protected void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Safe to call before any showLoading: a null or already hidden dialog is left
                // alone.
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            }
        });
    }
}
