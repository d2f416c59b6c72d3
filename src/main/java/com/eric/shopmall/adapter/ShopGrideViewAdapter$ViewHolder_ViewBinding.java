/*
 * Attaches the icon, name and clickable container views of one category cell to a
 * ShopGrideViewAdapter.ViewHolder, and detaches them on unbind.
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

public class ShopGrideViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShopGrideViewAdapter.ViewHolder target;

    @UiThread
    public ShopGrideViewAdapter$ViewHolder_ViewBinding(ShopGrideViewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivSubIcon = Utils.findRequiredViewAsType(source, R.id.iv_sub_icon, "field 'ivSubIcon'", ImageView.class);
        target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'tvSubName'", TextView.class);
        // The id ll_Item must match exactly, including its case, and the view must be a
        // LinearLayout, or binding throws.
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_Item, "field 'llItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopGrideViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, no target is held here and a second unbind throws.
        this.target = null;

        target.ivSubIcon = null;
        target.tvSubName = null;
        target.llItem = null;
    }
}
