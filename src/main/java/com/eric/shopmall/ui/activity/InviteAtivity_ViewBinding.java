/*
 * Connects the invite screen's fields and click handling to views in its layout, and removes that
 * connection on unbind. The constructor looks up the title, small-poster scroll view and row,
 * share button, default background and pager by id and stores them into the target. The share
 * button and back view get a debouncing click listener that forwards to onViewClicked, and the
 * binding keeps both views so unbind can detach those listeners.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class InviteAtivity_ViewBinding implements Unbinder {
    private InviteAtivity target;
    private View viewBack;
    private View viewSharePoster;

    @UiThread
    public InviteAtivity_ViewBinding(InviteAtivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteAtivity_ViewBinding(final InviteAtivity target, View source) {
        this.target = target;

        View view;
        target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
        target.scPosterSmall = Utils.findRequiredViewAsType(source, R.id.sc_poster_small, "field 'scPosterSmall'", HorizontalScrollView.class);
        // One lookup gives both the tvSharePoster field and the view whose clicks are forwarded.
        view = Utils.findRequiredView(source, R.id.tv_share_poster, "field 'tvSharePoster' and method 'onViewClicked'");
        target.tvSharePoster = Utils.castView(view, R.id.tv_share_poster, "field 'tvSharePoster'", TextView.class);
        this.viewSharePoster = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPosterSmall = Utils.findRequiredViewAsType(source, R.id.ll_poster_small, "field 'llPosterSmall'", LinearLayout.class);
        target.ivMorenBg = Utils.findRequiredViewAsType(source, R.id.iv_moren_bg, "field 'ivMorenBg'", ImageView.class);
        target.vpPoster = Utils.findRequiredViewAsType(source, R.id.vp_poster, "field 'vpPoster'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    @CallSuper
    public void unbind() {
        InviteAtivity inviteAtivity2 = this.target;
        if (inviteAtivity2 == null) {
            // A second unbind throws, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clears each bound field on the target and detaches both click listeners, releasing
            // the views from the activity.
            this.target = null;
            inviteAtivity2.tvHomeTitlel = null;
            inviteAtivity2.scPosterSmall = null;
            inviteAtivity2.tvSharePoster = null;
            inviteAtivity2.llPosterSmall = null;
            inviteAtivity2.ivMorenBg = null;
            inviteAtivity2.vpPoster = null;
            this.viewSharePoster.setOnClickListener(null);
            this.viewSharePoster = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
        }
    }

}
