/*
 * Connects a GoodsCircleAdapter.ViewHolder to the picture, price and tvYiShiXiao views of one
 * circle row, found by id, and clears those three fields again in unbind.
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

public class GoodsCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsCircleAdapter.ViewHolder target;

  /**
   * Binding fails with an error naming the quoted field if an id is absent or its view has another
   * type.
   */
  @UiThread
  public GoodsCircleAdapter$ViewHolder_ViewBinding(GoodsCircleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCirclePic = Utils.findRequiredViewAsType(source, R.id.iv_circle_pic, "field 'ivCirclePic'", ImageView.class);
    target.tvCirclePrice = Utils.findRequiredViewAsType(source, R.id.tv_circle_price, "field 'tvCirclePrice'", TextView.class);
    target.tvYiShiXiao = Utils.findRequiredViewAsType(source, R.id.tv_yishixiao, "field 'tvYiShiXiao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCircleAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCirclePic = null;
    target.tvCirclePrice = null;
    target.tvYiShiXiao = null;
  }
}
