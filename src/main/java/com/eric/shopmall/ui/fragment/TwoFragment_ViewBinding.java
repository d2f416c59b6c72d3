/*
 * Binds TwoFragment's eight view fields to views found by id in its layout, and nulls them on
 * unbind. Once unbind runs, the binding is spent: target is cleared and any further unbind throws
 * instead of touching the fragment.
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

public class TwoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. Its null value marks the bindings as
   * cleared.
   */
  private TwoFragment target;

  @UiThread
  public TwoFragment_ViewBinding(TwoFragment target, View source) {
    this.target = target;

    // Missing ids fail here with an error that quotes the field name. The typed calls also reject
    // a view of the wrong class.
    target.layoutNull = Utils.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.ivNullIcon = Utils.findRequiredViewAsType(source, R.id.iv_null_icon, "field 'ivNullIcon'", ImageView.class);
    target.tvNullTitle = Utils.findRequiredViewAsType(source, R.id.tv_null_title, "field 'tvNullTitle'", TextView.class);
    target.tvNullContent = Utils.findRequiredViewAsType(source, R.id.tv_null_content, "field 'tvNullContent'", TextView.class);
    target.lvFansDetail = Utils.findRequiredViewAsType(source, R.id.lv_fans_detail, "field 'lvFansDetail'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.loadingview = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingview'", LVBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the guard above catch any repeat call.
    this.target = null;

    // Clearing the fields keeps the fragment from holding views after its view is destroyed. Its
    // callbacks check getView() rather than these fields.
    target.layoutNull = null;
    target.ivNullIcon = null;
    target.tvNullTitle = null;
    target.tvNullContent = null;
    target.lvFansDetail = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.loadingview = null;
  }
}
