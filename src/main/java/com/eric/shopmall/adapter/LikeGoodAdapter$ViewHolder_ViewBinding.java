/*
 * Connects the nine views of one liked-goods row to a LikeGoodAdapter.ViewHolder and clears all of
 * them on unbind. These include the swipe container, the choice CheckBox and the delete action.
 * Every id must exist in the row with the expected type, and unbind may be called at most once.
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
import com.eric.shopmall.view.SwipeItemLayout.SwipeItemLayout;

public class LikeGoodAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LikeGoodAdapter.ViewHolder target;

    @UiThread
    public LikeGoodAdapter$ViewHolder_ViewBinding(LikeGoodAdapter.ViewHolder target, View source) {
        this.target = target;

        target.viGoodsIcon = Utils.findRequiredViewAsType(source, R.id.vi_goods_icon, "field 'viGoodsIcon'", ImageView.class);
        target.tvMallGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_mall_good_title, "field 'tvMallGoodTitle'", TextView.class);
        target.tvGoodRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_real_price, "field 'tvGoodRealPrice'", TextView.class);
        target.tvJuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_juan_price, "field 'tvJuanPrice'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        // The layout id is tv_yishixiao, spelled differently from the field; the id is what has to
        // match the row layout.
        target.tvYishiXiao = Utils.findRequiredViewAsType(source, R.id.tv_yishixiao, "field 'tvYishiXiao'", TextView.class);
        // The id rbtn has to refer to a CheckBox or a subclass of it, or this cast lookup throws.
        target.rbChoice = Utils.findRequiredViewAsType(source, R.id.rbtn, "field 'rbChoice'", CheckBox.class);
        target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
        // The swipe container is cast to the app's own SwipeItemLayout class, so the row layout
        // must use that type at this id.
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeItemLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LikeGoodAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a second call fail at the check above.
        this.target = null;

        target.viGoodsIcon = null;
        target.tvMallGoodTitle = null;
        target.tvGoodRealPrice = null;
        target.tvJuanPrice = null;
        target.tvDelete = null;
        target.tvYishiXiao = null;
        target.rbChoice = null;
        target.rlLeft = null;
        target.mSwipeLayout = null;
    }
}
