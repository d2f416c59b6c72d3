/*
 * Butter Knife binding for NotificationDialog. It finds iv_check, tv_no and tv_sure under the
 * given root and stores iv_check in the target's ivCheck field. Clicks on all three go to the
 * target's onViewClicked through debouncing listeners. The three views are kept so unbind can
 * detach those listeners and drop the references; each binding can be unbound once.
 */
package com.eric.shopmall.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class NotificationDialog_ViewBinding implements Unbinder {
  private NotificationDialog target;

  private View checkView;
  private View noView;
  private View sureView;

  @UiThread
  public NotificationDialog_ViewBinding(NotificationDialog target) {
    // With no explicit root, binds against the dialog window's decor view, so the dialog's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDialog_ViewBinding(final NotificationDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field or
    // method that needed it in that error.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    checkView = view;
    // The debouncing listener ignores a second tap that arrives in quick succession, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'onViewClicked'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDialog target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;

    checkView.setOnClickListener(null);
    checkView = null;
    noView.setOnClickListener(null);
    noView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
