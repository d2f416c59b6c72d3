/*
 * Connects a HasJieSuanOrderFragment's view fields to the views in its inflated layout, and later
 * clears them. The constructor looks up each id in the source view and assigns it to the matching
 * field. unbind nulls the same fields and drops the fragment reference, so each binding can be
 * released only once.
 */
package com.eric.shopmall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eric.shopmall.R;
import com.eric.shopmall.view.loadingviewlib.view.LVBlock;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HasJieSuanOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  private HasJieSuanOrderFragment target;

  @UiThread
  public HasJieSuanOrderFragment_ViewBinding(HasJieSuanOrderFragment target, View source) {
    this.target = target;

    // layoutNull is a plain View, so its lookup has no type check; each other field is checked
    // against its declared class, and a missing id throws.
    target.layoutNull = Utils.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.nullIcon = Utils.findRequiredViewAsType(source, R.id.iv_null_icon, "field 'nullIcon'", ImageView.class);
    target.tvNullTitle = Utils.findRequiredViewAsType(source, R.id.tv_null_title, "field 'tvNullTitle'", TextView.class);
    target.tvNullContent = Utils.findRequiredViewAsType(source, R.id.tv_null_content, "field 'tvNullContent'", TextView.class);
    target.lvHuiyuanOrders = Utils.findRequiredViewAsType(source, R.id.lv_huiyuan_orders_all, "field 'lvHuiyuanOrders'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.loadingview = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingview'", LVBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HasJieSuanOrderFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNull = null;
    target.nullIcon = null;
    target.tvNullTitle = null;
    target.tvNullContent = null;
    target.lvHuiyuanOrders = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.loadingview = null;
  }
}
