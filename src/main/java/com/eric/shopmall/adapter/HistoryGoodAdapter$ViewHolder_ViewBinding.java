/*
 * Connects a HistoryGoodAdapter.ViewHolder to the views of one history row, looked up by id in the
 * constructor, and clears every field in unbind. rbChoice is bound from the rbtn id as a CheckBox
 * and rlLeft as a RelativeLayout, so the layout must use those view types.
 */
package com.eric.shopmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class HistoryGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the only link to the holder.
   */
  private HistoryGoodAdapter.ViewHolder target;

  /**
   * Any missing id or wrong view type stops binding with an error that names the quoted field.
   */
  @UiThread
  public HistoryGoodAdapter$ViewHolder_ViewBinding(HistoryGoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.viGoodsIcon = Utils.findRequiredViewAsType(source, R.id.vi_goods_icon, "field 'viGoodsIcon'", ImageView.class);
    target.tvMallGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_mall_good_title, "field 'tvMallGoodTitle'", TextView.class);
    target.tvGoodRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_real_price, "field 'tvGoodRealPrice'", TextView.class);
    target.tvJuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_juan_price, "field 'tvJuanPrice'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvYishiXiao = Utils.findRequiredViewAsType(source, R.id.tv_yishixiao, "field 'tvYishiXiao'", TextView.class);
    target.rbChoice = Utils.findRequiredViewAsType(source, R.id.rbtn, "field 'rbChoice'", CheckBox.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryGoodAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so a second call throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viGoodsIcon = null;
    target.tvMallGoodTitle = null;
    target.tvGoodRealPrice = null;
    target.tvJuanPrice = null;
    target.tvDelete = null;
    target.tvYishiXiao = null;
    target.rbChoice = null;
    target.rlLeft = null;
  }
}
