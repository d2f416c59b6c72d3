/*
 * Wires the views of one goods-circle row into a CircleFoodsAdapter.ViewHolder and clears them
 * again. The constructor looks up each view by id in the inflated row and casts it to the field's
 * type, failing if any id is missing. unbind drops the holder reference before nulling every view
 * field, so it can succeed only once per binding.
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
import com.eric.shopmall.view.ScrollGridView;

public class CircleFoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, and that null is what marks the
   * binding as already cleared.
   */
  private CircleFoodsAdapter.ViewHolder target;

  @UiThread
  public CircleFoodsAdapter$ViewHolder_ViewBinding(CircleFoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the id is absent or the
    // view has the wrong type.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.ivShareIcon = Utils.findRequiredViewAsType(source, R.id.iv_share_icon, "field 'ivShareIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvGoodCircleDetail = Utils.findRequiredViewAsType(source, R.id.tv_good_circle_detail, "field 'tvGoodCircleDetail'", TextView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.gvCircleGoodImage = Utils.findRequiredViewAsType(source, R.id.gv_circle_good_image, "field 'gvCircleGoodImage'", ScrollGridView.class);
    target.llCircleShareGoods = Utils.findRequiredViewAsType(source, R.id.ll_circle_share_goods, "field 'llCircleShareGoods'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above instead of nulling
    // the fields again.
    this.target = null;

    target.ivUserIcon = null;
    target.ivShareIcon = null;
    target.tvUserName = null;
    target.tvGoodCircleDetail = null;
    target.tvShareCount = null;
    target.tvTime = null;
    target.gvCircleGoodImage = null;
    target.llCircleShareGoods = null;
  }
}
