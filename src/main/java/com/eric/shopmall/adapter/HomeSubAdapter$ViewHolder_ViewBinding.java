/*
 * Wires the icon and name views of one row into a HomeSubAdapter.ViewHolder, and can detach them
 * again, once.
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

public class HomeSubAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeSubAdapter.ViewHolder target;

    @UiThread
    public HomeSubAdapter$ViewHolder_ViewBinding(HomeSubAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the row has no view with this id or the view is another type; the quoted name
        // only shapes that error message.
        target.ivSubIcon = Utils.findRequiredViewAsType(source, R.id.iv_sub_icon, "field 'ivSubIcon'", ImageView.class);
        target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'tvSubName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSubAdapter.ViewHolder target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSubIcon = null;
        target.tvSubName = null;
    }
}
