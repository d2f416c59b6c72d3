/*
 * Connects the invite-poster screen's fields and click handling to the views in its layout, and
 * removes that connection on unbind. The constructor looks up each required view by id, stores the
 * title, share button, default background and pager into the target, and gives the back,
 * poster-share and text-share views a debouncing click listener that forwards the click to
 * onViewClicked. It keeps its own reference to each clicked view so that unbind can later detach
 * their listeners.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class InviteAtivityTwo_ViewBinding implements Unbinder {
    private InviteAtivityTwo target;
    private View viewSharePoster;
    private View viewBack;
    private View viewSharePosterText;

    @UiThread
    public InviteAtivityTwo_ViewBinding(InviteAtivityTwo target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteAtivityTwo_ViewBinding(final InviteAtivityTwo target, View source) {
        this.target = target;

        View view;
        target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
        // The share button is looked up once and serves both as a bound field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.tv_share_poster, "field 'tvSharePoster' and method 'onViewClicked'");
        target.tvSharePoster = Utils.castView(view, R.id.tv_share_poster, "field 'tvSharePoster'", TextView.class);
        this.viewSharePoster = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMorenBg = Utils.findRequiredViewAsType(source, R.id.iv_moren_bg, "field 'ivMorenBg'", ImageView.class);
        target.vpPoster = Utils.findRequiredViewAsType(source, R.id.vp_poster, "field 'vpPoster'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_poster_text, "method 'onViewClicked'");
        this.viewSharePosterText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


    }


    @CallSuper
    public void unbind() {
        InviteAtivityTwo inviteAtivity2 = this.target;
        if (inviteAtivity2 == null) {
            // Calling unbind a second time throws, since target was set to null on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target's view fields are cleared and the listeners removed so the views no
            // longer reach the activity.
            this.target = null;
            inviteAtivity2.tvHomeTitlel = null;
            inviteAtivity2.tvSharePoster = null;
            inviteAtivity2.ivMorenBg = null;
            inviteAtivity2.vpPoster = null;
            this.viewSharePoster.setOnClickListener(null);
            this.viewSharePoster = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewSharePosterText.setOnClickListener(null);
            this.viewSharePosterText = null;

        }
    }

}
