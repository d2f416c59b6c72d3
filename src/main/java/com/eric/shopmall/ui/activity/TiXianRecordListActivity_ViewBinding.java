/*
 * Wires TiXianRecordListActivity's annotated fields and back-button click to views in a given view
 * tree, and unbind undoes it. The one-argument constructor searches the activity's decor view, so
 * the layout must be set first. Each required lookup fails when its id is missing or its view has
 * the wrong type. unbind nulls each field, removes the click listener and drops the target, so a
 * second call throws.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;
import com.eric.shopmall.view.loadingviewlib.view.LVBlock;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TiXianRecordListActivity_ViewBinding implements Unbinder {
  private TiXianRecordListActivity target;

  /**
   * Keeps the back button so unbind can detach its click listener.
   */
  private View view2131558579;

  @UiThread
  public TiXianRecordListActivity_ViewBinding(TiXianRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianRecordListActivity_ViewBinding(final TiXianRecordListActivity target, View source) {
    this.target = target;

    View view;
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.lvTixianRecord = Utils.findRequiredViewAsType(source, R.id.lv_tixian_record, "field 'lvTixianRecord'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // layoutNull is a plain View field, so its lookup needs no type check.
    target.layoutNull = Utils.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.nullIcon = Utils.findRequiredViewAsType(source, R.id.iv_null_icon, "field 'nullIcon'", ImageView.class);
    target.tvNullTitle = Utils.findRequiredViewAsType(source, R.id.tv_null_title, "field 'tvNullTitle'", TextView.class);
    target.tvNullContent = Utils.findRequiredViewAsType(source, R.id.tv_null_content, "field 'tvNullContent'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.loadingview = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingview'", LVBlock.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131558579 = view;
    // The debounced listener hands the clicked view to onViewClicked, which switches on that
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianRecordListActivity target = this.target;
    // A null target means unbind already ran, because it is nulled only in this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeTitle = null;
    target.lvTixianRecord = null;
    target.refreshLayout = null;
    target.layoutNull = null;
    target.nullIcon = null;
    target.tvNullTitle = null;
    target.tvNullContent = null;
    target.loadingLayout = null;
    target.loadingview = null;

    view2131558579.setOnClickListener(null);
    view2131558579 = null;
  }
}
