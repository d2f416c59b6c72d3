/*
 * Connects HistoryGoodsActivity to its layout. The constructor looks up each required view inside
 * source and stores it in the activity's fields. Clicks on tv_home_right, iv_back, tv_delete_all
 * and ll_select_all all go to the activity's single onViewClicked(View), which tells them apart by
 * view id. unbind may run only once; it nulls every field it set and detaches the four listeners.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;
import com.eric.shopmall.view.SwipeItemLayout.SwipeListView;
import com.eric.shopmall.view.loadingviewlib.view.LVBlock;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryGoodsActivity_ViewBinding implements Unbinder {
  private HistoryGoodsActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the other three view fields below
   * serve the same purpose.
   */
  private View viewTvHomeRight;

  private View viewIvBack;

  private View viewTvDeleteAll;

  private View viewLlSelectAll;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * required lookups throw because the ids are not found.
   */
  @UiThread
  public HistoryGoodsActivity_ViewBinding(HistoryGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryGoodsActivity_ViewBinding(final HistoryGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
    target.lvGoodsHistory = Utils.findRequiredViewAsType(source, R.id.lv_goods_history, "field 'lvGoodsHistory'", SwipeListView.class);
    // tv_home_right is both a field and a click target, so it is looked up once as a plain View,
    // then cast to TextView, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_home_right, "field 'tvHomeRight' and method 'onViewClicked'");
    target.tvHomeRight = Utils.castView(view, R.id.tv_home_right, "field 'tvHomeRight'", TextView.class);
    viewTvHomeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvHasChoiceNum = Utils.findRequiredViewAsType(source, R.id.tv_has_choice_num, "field 'tvHasChoiceNum'", TextView.class);
    // The field ivSelectAll is bound to the view with id rbtn. Clicks for select-all go to the
    // ll_select_all container bound further down.
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.rbtn, "field 'ivSelectAll'", ImageView.class);
    // layoutNull is taken as a plain View with no type cast.
    target.layoutNull = Utils.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.nullIcon = Utils.findRequiredViewAsType(source, R.id.iv_null_icon, "field 'nullIcon'", ImageView.class);
    target.tvNullTitle = Utils.findRequiredViewAsType(source, R.id.tv_null_title, "field 'tvNullTitle'", TextView.class);
    target.tvNullContent = Utils.findRequiredViewAsType(source, R.id.tv_null_content, "field 'tvNullContent'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.loadingview = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingview'", LVBlock.class);
    // iv_back, tv_delete_all and ll_select_all have no activity field and are bound only for
    // clicks. Each listener passes the clicked view on, so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_all, "method 'onViewClicked'");
    viewTvDeleteAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onViewClicked'");
    viewLlSelectAll = view;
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
    // target is read and nulled first, so a second call throws instead of clearing fields that are
    // already null.
    HistoryGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeTitlel = null;
    target.lvGoodsHistory = null;
    target.tvHomeRight = null;
    target.rlBottom = null;
    target.refreshLayout = null;
    target.tvHasChoiceNum = null;
    target.ivSelectAll = null;
    target.layoutNull = null;
    target.nullIcon = null;
    target.tvNullTitle = null;
    target.tvNullContent = null;
    target.loadingLayout = null;
    target.loadingview = null;

    // The anonymous listeners capture target, so they are removed from the views before the view
    // references are dropped.
    viewTvHomeRight.setOnClickListener(null);
    viewTvHomeRight = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDeleteAll.setOnClickListener(null);
    viewTvDeleteAll = null;
    viewLlSelectAll.setOnClickListener(null);
    viewLlSelectAll = null;
  }
}
