/*
 * Connects LoginStep2Activity's fields to their views: the title, the message tip, the code and
 * invite-code inputs, the resend and login buttons, the invite-code row and its divider. Clicks on
 * resend, login and back all go to onViewClicked(View), which is told which view was clicked. Each
 * clickable view is kept so unbind can detach its listener. Every lookup is required, so the
 * layout must contain every id used here.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class LoginStep2Activity_ViewBinding implements Unbinder {
  private LoginStep2Activity target;

  private View getCodeAgainView;

  private View loginInView;

  private View backView;

  @UiThread
  public LoginStep2Activity_ViewBinding(LoginStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginStep2Activity_ViewBinding(final LoginStep2Activity target, View source) {
    this.target = target;

    View view;
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.tvLoginMessageTip = Utils.findRequiredViewAsType(source, R.id.tv_login_message_tip, "field 'tvLoginMessageTip'", TextView.class);
    target.etLoginMessageCode = Utils.findRequiredViewAsType(source, R.id.et_login_message_code, "field 'etLoginMessageCode'", EditText.class);
    // The resend-code view is both a field and a click source, so it is found once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_code_again, "field 'tvGetCodeAgain' and method 'onViewClicked'");
    target.tvGetCodeAgain = Utils.castView(view, R.id.tv_get_code_again, "field 'tvGetCodeAgain'", TextView.class);
    getCodeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginInviteCode = Utils.findRequiredViewAsType(source, R.id.et_login_invite_code, "field 'etLoginInviteCode'", EditText.class);
    // The login button is wired the same way: one lookup serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_login_in, "field 'tvLoginIn' and method 'onViewClicked'");
    target.tvLoginIn = Utils.castView(view, R.id.tv_login_in, "field 'tvLoginIn'", TextView.class);
    loginInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The invite-code row and the view bound to "line" are only assigned to fields and have no
    // listeners.
    target.rlInviteCode = Utils.findRequiredViewAsType(source, R.id.rl_invite_code, "field 'rlInviteCode'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.rl_invite_line, "field 'line'");
    // Back has no field; the view is kept only so its listener can be removed in unbind.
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
    LoginStep2Activity target = this.target;
    // The target is cleared first, so calling unbind twice throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeTitle = null;
    target.tvLoginMessageTip = null;
    target.etLoginMessageCode = null;
    target.tvGetCodeAgain = null;
    target.etLoginInviteCode = null;
    target.tvLoginIn = null;
    target.rlInviteCode = null;
    target.line = null;

    // Detaching the three listeners keeps the views from calling into the activity after unbind.
    getCodeAgainView.setOnClickListener(null);
    getCodeAgainView = null;
    loginInView.setOnClickListener(null);
    loginInView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
