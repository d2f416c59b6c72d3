/*
 * Connects MyAllFansActivity's annotated fields to views found under a root view and routes clicks
 * on the three level labels and the back icon to its onViewClicked. Each required lookup throws if
 * its id is absent, so binding must happen after the content view is set. unbind undoes the
 * binding exactly once: it nulls the activity's fields and detaches the four click listeners whose
 * views it kept.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class MyAllFansActivity_ViewBinding implements Unbinder {
  private MyAllFansActivity target;

  /**
   * Kept only so unbind can detach the listeners set on these views.
   */
  private View tvLev1View;
  private View tvLev2View;
  private View tvLev3View;
  private View ivBackView;

  @UiThread
  public MyAllFansActivity_ViewBinding(MyAllFansActivity target) {
    // Binds against the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAllFansActivity_ViewBinding(final MyAllFansActivity target, View source) {
    this.target = target;

    View view;
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.tvTotalFans = Utils.findRequiredViewAsType(source, R.id.tv_total_fans, "field 'tvTotalFans'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
    // The description names both the field and the method; it goes into the error thrown when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.tv_lev_1, "field 'tvLev1' and method 'onViewClicked'");
    target.tvLev1 = Utils.castView(view, R.id.tv_lev_1, "field 'tvLev1'", TextView.class);
    tvLev1View = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before passing one to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lev_2, "field 'tvLev2' and method 'onViewClicked'");
    target.tvLev2 = Utils.castView(view, R.id.tv_lev_2, "field 'tvLev2'", TextView.class);
    tvLev2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lev_3, "field 'tvLev3' and method 'onViewClicked'");
    target.tvLev3 = Utils.castView(view, R.id.tv_lev_3, "field 'tvLev3'", TextView.class);
    tvLev3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFansIncome = Utils.findRequiredViewAsType(source, R.id.tv_fans_income, "field 'tvFansIncome'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fans, "field 'viewPager'", ViewPager.class);
    // The back icon has no field, so only its view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    MyAllFansActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeTitle = null;
    target.tvTotalFans = null;
    target.tvTotalIncome = null;
    target.tvLev1 = null;
    target.tvLev2 = null;
    target.tvLev3 = null;
    target.tvFansNum = null;
    target.tvFansIncome = null;
    target.viewPager = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding on to it.
    tvLev1View.setOnClickListener(null);
    tvLev1View = null;
    tvLev2View.setOnClickListener(null);
    tvLev2View = null;
    tvLev3View.setOnClickListener(null);
    tvLev3View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
