/*
 * Binds the time and point TextViews of one income row to an IncomeDetailAdapter.ViewHolder, and
 * releases them again on unbind.
 */
package com.eric.shopmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class IncomeDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IncomeDetailAdapter.ViewHolder target;

    @UiThread
    public IncomeDetailAdapter$ViewHolder_ViewBinding(IncomeDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        // Fails with an exception naming tvTime if the row has no TextView with this id.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns any repeated unbind into the exception above.
        this.target = null;

        target.tvTime = null;
        target.tvPoint = null;
    }
}
