/*
 * Wires the views of GoodsTypeDetailActivity's layout into the activity's fields and sends clicks
 * on five views to its single onViewClicked method. A constructor looks each view up by id under a
 * root view, casting it where a type is needed, and keeps the five clickable views so unbind can
 * later detach their listeners. unbind nulls the activity's view fields and those listeners, and a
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

public class GoodsTypeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses a null value here to detect a repeated
   * call.
   */
  private GoodsTypeDetailActivity target;

  /**
   * The five clickable views are held only so unbind can remove the listeners set on them.
   */
  private View viewBack;

  private View viewJuan;

  private View viewPrice;

  private View viewSealCount;

  private View viewShopType;

  @UiThread
  public GoodsTypeDetailActivity_ViewBinding(GoodsTypeDetailActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsTypeDetailActivity_ViewBinding(final GoodsTypeDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup, then stored in its own field before its listener is
    // attached.
    View view;
    // Each required lookup throws an IllegalStateException if the id is missing or, in the typed
    // form, if the view has another class. The quoted text serves only that error message.
    target.lvSearchData = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'lvSearchData'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvJuan = Utils.findRequiredViewAsType(source, R.id.tv_juan, "field 'tvJuan'", TextView.class);
    target.ivJuanUp = Utils.findRequiredViewAsType(source, R.id.iv_juan_up, "field 'ivJuanUp'", ImageView.class);
    target.ivJuanDown = Utils.findRequiredViewAsType(source, R.id.iv_juan_down, "field 'ivJuanDown'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPriceUp = Utils.findRequiredViewAsType(source, R.id.iv_price_up, "field 'ivPriceUp'", ImageView.class);
    target.ivPriceDown = Utils.findRequiredViewAsType(source, R.id.iv_price_down, "field 'ivPriceDown'", ImageView.class);
    target.tvSealCount = Utils.findRequiredViewAsType(source, R.id.tv_seal_count, "field 'tvSealCount'", TextView.class);
    target.tvTm = Utils.findRequiredViewAsType(source, R.id.tv_tm, "field 'tvTm'", TextView.class);
    target.tvTb = Utils.findRequiredViewAsType(source, R.id.tv_tb, "field 'tvTb'", TextView.class);
    target.llGoodsView = Utils.findRequiredViewAsType(source, R.id.ll_goods_view, "field 'llGoodsView'", LinearLayout.class);
    target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
    // Bound as a plain View, so no cast is made and any view type fits.
    target.layoutNull = Utils.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
    target.nullIcon = Utils.findRequiredViewAsType(source, R.id.iv_null_icon, "field 'nullIcon'", ImageView.class);
    target.tvNullTitle = Utils.findRequiredViewAsType(source, R.id.tv_null_title, "field 'tvNullTitle'", TextView.class);
    target.tvNullContent = Utils.findRequiredViewAsType(source, R.id.tv_null_content, "field 'tvNullContent'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.loadingview = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingview'", LVBlock.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. doClick passes the clicked view on, so the activity can tell the five sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The filter rows share the back button's handler, so the activity must branch on the view id.
    view = Utils.findRequiredView(source, R.id.ll_juan, "method 'onViewClicked'");
    viewJuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_seal_count, "method 'onViewClicked'");
    viewSealCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_type, "method 'onViewClicked'");
    viewShopType = view;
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
    GoodsTypeDetailActivity target = this.target;
    // Checked before anything is cleared, so a second unbind fails at once instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the activity.
    this.target = null;

    target.lvSearchData = null;
    target.refreshLayout = null;
    target.tvJuan = null;
    target.ivJuanUp = null;
    target.ivJuanDown = null;
    target.tvPrice = null;
    target.ivPriceUp = null;
    target.ivPriceDown = null;
    target.tvSealCount = null;
    target.tvTm = null;
    target.tvTb = null;
    target.llGoodsView = null;
    target.tvHomeTitlel = null;
    target.layoutNull = null;
    target.nullIcon = null;
    target.tvNullTitle = null;
    target.tvNullContent = null;
    target.loadingLayout = null;
    target.loadingview = null;

    // Listeners are detached before the references are dropped. The anonymous listeners capture
    // the activity, so a view that is still alive would otherwise keep calling into it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewJuan.setOnClickListener(null);
    viewJuan = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewSealCount.setOnClickListener(null);
    viewSealCount = null;
    viewShopType.setOnClickListener(null);
    viewShopType = null;
  }
}
