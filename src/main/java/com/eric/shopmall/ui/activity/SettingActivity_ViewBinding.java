/*
 * Connects the settings layout to SettingActivity's fields and its onViewClicked handler. The
 * constructor fills eight view fields and puts a debouncing listener on eight clickable views,
 * keeping those views so unbind can detach the listeners. unbind must be called at most once and
 * clears everything the constructor set.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds null and throws.
   */
  private SettingActivity target;

  private View viewPushOpen;

  private View viewLoginOut;

  private View viewBack;

  private View viewInviteCode;

  private View viewRlClearCache;

  private View viewCheckUpdate;

  private View viewAboutUs;

  private View viewLlClearCache;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window through the decor view, so the layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class throws here, with the field named in the message.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    // iv_push_open is both a field and a click target, so it is looked up once, cast to ImageView
    // for the field, and kept for unbinding; tv_login_out below works the same way.
    view = Utils.findRequiredView(source, R.id.iv_push_open, "field 'ivPushOpen' and method 'onViewClicked'");
    target.ivPushOpen = Utils.castView(view, R.id.iv_push_open, "field 'ivPushOpen'", ImageView.class);
    viewPushOpen = view;
    // Every listener forwards to the same onViewClicked, which branches on the view id;
    // ButterKnife's debouncing shares one flag across all its listeners, so a second click on any
    // bound view is dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivToRight = Utils.findRequiredViewAsType(source, R.id.iv_to_right, "field 'ivToRight'", ImageView.class);
    target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_setting_version_name, "field 'mTvVersionName'", TextView.class);
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    // These six views are click targets only, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_code, "method 'onViewClicked'");
    viewInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    viewRlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onViewClicked'");
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onViewClicked'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
    viewLlClearCache = view;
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
    SettingActivity target = this.target;
    // Failing here keeps a second unbind from calling methods on the already nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity keeps no view references, and detaching the listeners below releases
    // their hold on the activity.
    target.tvInviteCode = null;
    target.ivPushOpen = null;
    target.ivToRight = null;
    target.tvHomeTitlel = null;
    target.tvCacheSize = null;
    target.tvLoginOut = null;
    target.mTvVersionName = null;
    target.llInvite = null;

    viewPushOpen.setOnClickListener(null);
    viewPushOpen = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInviteCode.setOnClickListener(null);
    viewInviteCode = null;
    viewRlClearCache.setOnClickListener(null);
    viewRlClearCache = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewLlClearCache.setOnClickListener(null);
    viewLlClearCache = null;
  }
}
