/*
 * ButterKnife view binding for InviteFansActivity. The constructor looks up three text views by id
 * and stores them in the activity's fields. It also attaches debounced click listeners to the back
 * icon and the invite button, and both listeners forward to the activity's onViewClicked. unbind
 * reverses all of this, so it must come after construction and may run only once.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class InviteFansActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InviteFansActivity target;

  private View viewBack;

  private View viewInviteFans;

  @UiThread
  public InviteFansActivity_ViewBinding(InviteFansActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFansActivity_ViewBinding(final InviteFansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or the view has the wrong type.
    target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
    target.tvInviteFansNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_fans_num, "field 'tvInviteFansNum'", TextView.class);
    target.tvTotalInviteIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_invite_income, "field 'tvTotalInviteIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lijiyaoqing, "method 'onViewClicked'");
    viewInviteFans = view;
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
    InviteFansActivity target = this.target;
    // A second call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeTitlel = null;
    target.tvInviteFansNum = null;
    target.tvTotalInviteIncome = null;

    // Listeners are detached so the views no longer hold the activity through the anonymous
    // classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewInviteFans.setOnClickListener(null);
    viewInviteFans = null;
  }
}
