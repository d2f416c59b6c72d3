/*
 * Binds the views of a goods detail layout to fields of GoodsDetailPageActivity and sends clicks
 * on five of those views to its onViewClicked method. A constructor looks up every id under a root
 * view, and unbind later clears all of it. The five clickable views are also kept in this object
 * so unbind can detach their listeners. unbind works once per instance, because it clears target
 * and then throws on any later call.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eric.shopmall.R;
import com.eric.shopmall.view.loadingviewlib.view.LVBlock;

public class GoodsDetailPageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to mean the bindings were already
   * cleared.
   */
  private GoodsDetailPageActivity target;

  /**
   * This field and the four below hold the clickable views only so unbind can remove their
   * listeners. The views are also never written to the activity.
   */
  private View viewBack;

  private View viewIntoJuan;

  private View viewStar;

  private View viewShareGoods;

  private View viewGoodsBuy;

  @UiThread
  public GoodsDetailPageActivity_ViewBinding(GoodsDetailPageActivity target) {
    // The decor view is the root of the activity window, so every id in the content layout lies
    // under it. The content layout must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailPageActivity_ViewBinding(final GoodsDetailPageActivity target, View source) {
    this.target = target;

    View view;
    // Each call finds the id under source and casts it to the given class. Butterknife throws,
    // using the quoted field text in its message, when the id is absent or the type differs. Some
    // fields use other names than their ids, for example lvHomeGoods is bound to lv_tuijian_goods.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.lvHomeGoods = Utils.findRequiredViewAsType(source, R.id.lv_tuijian_goods, "field 'lvHomeGoods'", ListView.class);
    target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
    target.lvGoodsPic = Utils.findRequiredViewAsType(source, R.id.lv_goods_pic, "field 'lvGoodsPic'", ListView.class);
    target.tvMallGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_mall_good_title, "field 'tvMallGoodsTitle'", TextView.class);
    target.tvTaoBaoPrice = Utils.findRequiredViewAsType(source, R.id.tv_taobao_price, "field 'tvTaoBaoPrice'", TextView.class);
    target.tvSealCount = Utils.findRequiredViewAsType(source, R.id.tv_seal_count, "field 'tvSealCount'", TextView.class);
    target.ivShopIcon = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopIcon'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvgoodScore = Utils.findRequiredViewAsType(source, R.id.tv_good_score, "field 'tvgoodScore'", TextView.class);
    target.tvServerScore = Utils.findRequiredViewAsType(source, R.id.tv_server_score, "field 'tvServerScore'", TextView.class);
    target.tvWuLiuScore = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_score, "field 'tvWuLiuScore'", TextView.class);
    target.tvJuanHouPrice = Utils.findRequiredViewAsType(source, R.id.tv_juanhou_price, "field 'tvJuanHouPrice'", TextView.class);
    target.tvJuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_juan_price, "field 'tvJuanPrice'", TextView.class);
    target.tvJuanEndTime = Utils.findRequiredViewAsType(source, R.id.tv_juan_end_time, "field 'tvJuanEndTime'", TextView.class);
    target.scGoodDetail = Utils.findRequiredViewAsType(source, R.id.sc_good_detail, "field 'scGoodDetail'", ScrollView.class);
    target.llTuPianContainer = Utils.findRequiredViewAsType(source, R.id.ll_tupian_container, "field 'llTuPianContainer'", LinearLayout.class);
    target.llGoodsShareVip = Utils.findRequiredViewAsType(source, R.id.ll_goods_share_vip, "field 'llGoodsShareVip'", LinearLayout.class);
    target.llGoodsShareNormal = Utils.findRequiredViewAsType(source, R.id.ll_share_goods_normal, "field 'llGoodsShareNormal'", LinearLayout.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star_icon, "field 'ivStar'", ImageView.class);
    target.tvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
    target.tvGoodsMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_money, "field 'tvGoodsMoney'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.loadingview = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingview'", LVBlock.class);
    // view is scratch, reused for each clickable id. It is stored in its field before the listener
    // is set, so unbind can reach every view that has a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // Butterknife's debouncing listener ignores further clicks until the main thread has run past
    // the current one. A quick double tap, even across two of these views, calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five views share this one handler, so the activity must tell them apart by
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    // Same pattern as the back view: store the view, then set a debounced listener that calls
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_into_juan, "method 'onViewClicked'");
    viewIntoJuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_star, "method 'onViewClicked'");
    viewStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_goods, "method 'onViewClicked'");
    viewShareGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last of the five clickable views. If any earlier lookup throws, construction
    // stops and no later listener is set.
    view = Utils.findRequiredView(source, R.id.ll_goods_buy, "method 'onViewClicked'");
    viewGoodsBuy = view;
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
    // A local copy is taken so the field can be nulled first. The activity's fields are then
    // cleared through the copy.
    GoodsDetailPageActivity target = this.target;
    // A second unbind on the same instance fails here instead of writing nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views. Any later use of them in
    // the activity throws a NullPointerException instead of touching a detached view.
    target.convenientBanner = null;
    target.lvHomeGoods = null;
    target.tvHomeTitlel = null;
    target.lvGoodsPic = null;
    target.tvMallGoodsTitle = null;
    target.tvTaoBaoPrice = null;
    target.tvSealCount = null;
    target.ivShopIcon = null;
    target.tvShopName = null;
    target.tvgoodScore = null;
    target.tvServerScore = null;
    target.tvWuLiuScore = null;
    target.tvJuanHouPrice = null;
    target.tvJuanPrice = null;
    target.tvJuanEndTime = null;
    target.scGoodDetail = null;
    target.llTuPianContainer = null;
    target.llGoodsShareVip = null;
    target.llGoodsShareNormal = null;
    target.ivStar = null;
    target.tvShareMoney = null;
    target.tvGoodsMoney = null;
    target.loadingLayout = null;
    target.loadingview = null;

    // The constructor set all five fields or threw, so they are non-null here. Removing each
    // listener drops the anonymous objects that capture target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIntoJuan.setOnClickListener(null);
    viewIntoJuan = null;
    viewStar.setOnClickListener(null);
    viewStar = null;
    viewShareGoods.setOnClickListener(null);
    viewShareGoods = null;
    viewGoodsBuy.setOnClickListener(null);
    viewGoodsBuy = null;
  }
}
