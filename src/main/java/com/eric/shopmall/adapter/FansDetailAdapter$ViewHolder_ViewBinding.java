/*
 * Looks up the six views of one fans-detail row by id, assigns them to a
 * FansDetailAdapter.ViewHolder, and clears them on unbind. A missing id or a wrong view type makes
 * the constructor fail. unbind clears its target reference before nulling the fields, so a second
 * call throws.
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
import com.eric.shopmall.view.CircleImageView;

public class FansDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the check in unbind depends on that.
   */
  private FansDetailAdapter.ViewHolder target;

  @UiThread
  public FansDetailAdapter$ViewHolder_ViewBinding(FansDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Bound as a CircleImageView to match the declared type of the field.
    target.tvCivIcon = Utils.findRequiredViewAsType(source, R.id.tv_civ_icon, "field 'tvCivIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivSuperIcon = Utils.findRequiredViewAsType(source, R.id.iv_super_icon, "field 'ivSuperIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCivIcon = null;
    target.tvUserName = null;
    target.tvUserType = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.ivSuperIcon = null;
  }
}
