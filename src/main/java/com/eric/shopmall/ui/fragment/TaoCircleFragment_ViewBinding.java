/*
 * Fills the fragment's three bound view fields by id from the inflated root, failing with an
 * exception if a view is missing or of the wrong type; unbind sets them back to null.
 */
package com.eric.shopmall.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eric.shopmall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaoCircleFragment_ViewBinding implements Unbinder {
  private TaoCircleFragment target;

  @UiThread
  public TaoCircleFragment_ViewBinding(TaoCircleFragment target, View source) {
    this.target = target;

    target.lvCircleGoods = Utils.findRequiredViewAsType(source, R.id.lv_circle_goods, "field 'lvCircleGoods'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaoCircleFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCircleGoods = null;
    target.refreshLayout = null;
    target.ivNull = null;
  }
}
