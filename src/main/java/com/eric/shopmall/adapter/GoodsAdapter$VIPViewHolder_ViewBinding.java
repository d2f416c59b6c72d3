/*
 * Connects a GoodsAdapter.VIPViewHolder to the views of one inflated member row, storing each view
 * found by id in the holder and clearing them all in unbind. It covers the same views as the
 * customer binding, plus the share-money text and the share container that carries the click
 * listener.
 */
package com.eric.shopmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class GoodsAdapter$VIPViewHolder_ViewBinding implements Unbinder {
  private GoodsAdapter.VIPViewHolder target;

  /**
   * The constructor assumes source is the member layout; a missing id or a view of another type
   * stops binding with an error that names the quoted field.
   */
  @UiThread
  public GoodsAdapter$VIPViewHolder_ViewBinding(GoodsAdapter.VIPViewHolder target, View source) {
    this.target = target;

    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodSealNum = Utils.findRequiredViewAsType(source, R.id.tv_good_seal_num, "field 'tvGoodSealNum'", TextView.class);
    target.tvMallGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_mall_good_title, "field 'tvMallGoodTitle'", TextView.class);
    target.tvGoodTaobaoPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_taobao_price, "field 'tvGoodTaobaoPrice'", TextView.class);
    target.tvGoodRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_real_price, "field 'tvGoodRealPrice'", TextView.class);
    target.tvJuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_juan_price, "field 'tvJuanPrice'", TextView.class);
    target.tvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
    target.tvYiShiXiao = Utils.findRequiredViewAsType(source, R.id.tv_yishixiao, "field 'tvYiShiXiao'", TextView.class);
    target.llGoodsShare = Utils.findRequiredViewAsType(source, R.id.ll_goods_share, "field 'llGoodsShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAdapter.VIPViewHolder target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.tvGoodSealNum = null;
    target.tvMallGoodTitle = null;
    target.tvGoodTaobaoPrice = null;
    target.tvGoodRealPrice = null;
    target.tvJuanPrice = null;
    target.tvShareMoney = null;
    target.tvYiShiXiao = null;
    target.llGoodsShare = null;
  }
}
