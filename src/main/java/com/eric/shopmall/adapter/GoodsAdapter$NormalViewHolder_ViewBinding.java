/*
 * Connects a GoodsAdapter.NormalViewHolder to the views of one inflated customer row. The
 * constructor finds each view by id and stores it in the holder's fields, and unbind later clears
 * those fields. The two calls form a pair: one bind per instance, followed by at most one unbind.
 */
package com.eric.shopmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class GoodsAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the constructor is the only place that sets it.
   */
  private GoodsAdapter.NormalViewHolder target;

  /**
   * Each lookup requires the id to exist in source with the stated view type; the quoted field
   * name only labels the failure message.
   */
  @UiThread
  public GoodsAdapter$NormalViewHolder_ViewBinding(GoodsAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodSealNum = Utils.findRequiredViewAsType(source, R.id.tv_good_seal_num, "field 'tvGoodSealNum'", TextView.class);
    target.tvMallGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_mall_good_title, "field 'tvMallGoodTitle'", TextView.class);
    target.tvGoodTaobaoPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_taobao_price, "field 'tvGoodTaobaoPrice'", TextView.class);
    target.tvGoodRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_real_price, "field 'tvGoodRealPrice'", TextView.class);
    target.tvJuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_juan_price, "field 'tvJuanPrice'", TextView.class);
    target.tvYiShiXiao = Utils.findRequiredViewAsType(source, R.id.tv_yishixiao, "field 'tvYiShiXiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAdapter.NormalViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImg = null;
    target.tvGoodSealNum = null;
    target.tvMallGoodTitle = null;
    target.tvGoodTaobaoPrice = null;
    target.tvGoodRealPrice = null;
    target.tvJuanPrice = null;
    target.tvYiShiXiao = null;
  }
}
