/*
 * Connects SharePosterActivity to its layout: the constructor finds four required views and stores
 * them in the activity's fields, and routes taps on the back, share picture and copy message views
 * to onViewClicked through debouncing listeners. unbind clears those fields and listeners, and may
 * be called only once.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class SharePosterActivity_ViewBinding implements Unbinder {
    private SharePosterActivity target;
    private View backView;
    private View sharePicView;
    private View copyShortMessageView;

    @UiThread
    public SharePosterActivity_ViewBinding(SharePosterActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SharePosterActivity_ViewBinding(final SharePosterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
        target.hscPoster = Utils.findRequiredViewAsType(source, R.id.hsc_poster, "field 'hscPoster'", HorizontalScrollView.class);
        target.etShortMessage = Utils.findRequiredViewAsType(source, R.id.tv_short_message, "field 'etShortMessage'", EditText.class);
        target.llPics = Utils.findRequiredViewAsType(source, R.id.ll_pics, "field 'llPics'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
        // runs its queued re-enable, which limits rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_pic, "method 'onViewClicked'");
        sharePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy_short_message, "method 'onViewClicked'");
        copyShortMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SharePosterActivity target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHomeTitlel = null;
        target.hscPoster = null;
        target.etShortMessage = null;
        target.llPics = null;
        // Removing the listeners means the views no longer point back at the activity through
        // their click handlers.
        backView.setOnClickListener(null);
        backView = null;
        sharePicView.setOnClickListener(null);
        sharePicView = null;
        copyShortMessageView.setOnClickListener(null);
        copyShortMessageView = null;
    }
}
