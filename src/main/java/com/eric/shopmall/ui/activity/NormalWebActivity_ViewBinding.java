/*
 * Binds NormalWebActivity's title, message text and WebView fields and connects the back button to
 * its no-argument onViewClicked. The back view is kept so that unbind can detach its listener.
 * unbind nulls the fields and throws if the bindings were already cleared.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class NormalWebActivity_ViewBinding implements Unbinder {
    private NormalWebActivity target;
    private View viewBack;

    @UiThread
    public NormalWebActivity_ViewBinding(NormalWebActivity target) {
        // Looks views up from the decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NormalWebActivity_ViewBinding(final NormalWebActivity target, View source) {
        this.target = target;

        View view;
        target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
        target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
        target.webViewNormal = Utils.findRequiredViewAsType(source, R.id.webview_normal, "field 'webViewNormal'", WebView.class);
        // The back button is held only here, not on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The handler takes no arguments, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NormalWebActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHomeTitle = null;
        target.tvMessageContent = null;
        target.webViewNormal = null;

        // Removing the listener drops the stored view's link to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
