/*
 * Connects LoginStep1Activity's phone field and next button to their views. It routes clicks on
 * the next button, the terms link and the back button to the same onViewClicked(View), which tells
 * them apart by view id. It keeps each clickable view so that unbind can detach its listener.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class LoginStep1Activity_ViewBinding implements Unbinder {
  private LoginStep1Activity target;

  private View intoLoginStep2View;

  private View backView;

  private View xieyiView;

  @UiThread
  public LoginStep1Activity_ViewBinding(LoginStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginStep1Activity_ViewBinding(final LoginStep1Activity target, View source) {
    this.target = target;

    View view;
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    // This view is both a bound field and a click source, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_into_login_step2, "field 'tvIntoLoginStep2' and method 'onViewClicked'");
    target.tvIntoLoginStep2 = Utils.castView(view, R.id.tv_into_login_step2, "field 'tvIntoLoginStep2'", TextView.class);
    intoLoginStep2View = view;
    // Each listener passes the clicked view, so onViewClicked can switch on its id. Debouncing
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginStep1Activity target = this.target;
    // The target is cleared before anything else, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.tvIntoLoginStep2 = null;

    // Listeners are detached so that the views no longer call into the activity after unbind.
    intoLoginStep2View.setOnClickListener(null);
    intoLoginStep2View = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
