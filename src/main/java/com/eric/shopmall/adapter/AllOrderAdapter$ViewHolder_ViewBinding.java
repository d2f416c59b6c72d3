/*
 * Connects an AllOrderAdapter.ViewHolder to the child views of one order row, and later
 * disconnects it. The constructor looks up nine ids in the source view and stores each result,
 * cast to the field's type, in the matching holder field. unbind sets all nine fields back to
 * null, so the holder no longer references the row's views.
 */
package com.eric.shopmall.adapter;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class AllOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private AllOrderAdapter.ViewHolder target;

  @UiThread
  public AllOrderAdapter$ViewHolder_ViewBinding(AllOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field for the lookup's error message.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.ivGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_goods_icon, "field 'ivGoodsIcon'", ImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", ImageView.class);
    target.tvCommissionRate = Utils.findRequiredViewAsType(source, R.id.tv_Commission_rate, "field 'tvCommissionRate'", TextView.class);
    target.tvFansLeve = Utils.findRequiredViewAsType(source, R.id.tv_fans_leve, "field 'tvFansLeve'", TextView.class);
    target.tvOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tvOrderTotalMoney'", TextView.class);
    target.tvOrderMayIncome = Utils.findRequiredViewAsType(source, R.id.tv_order_may_income, "field 'tvOrderMayIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.ivGoodsIcon = null;
    target.tvGoodsTitle = null;
    target.ivOrderStatus = null;
    target.tvCommissionRate = null;
    target.tvFansLeve = null;
    target.tvOrderTotalMoney = null;
    target.tvOrderMayIncome = null;
  }
}
