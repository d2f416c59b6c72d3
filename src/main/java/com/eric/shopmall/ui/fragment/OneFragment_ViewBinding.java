/*
 * Assigns each view field of OneFragment from the view with the matching id in the given layout,
 * and clears those fields again on unbind. The constructor uses ButterKnife's required lookups,
 * which fail when an id is absent or its view has the wrong type. unbind may run once per binding;
 * a second call throws.
 */
package com.eric.shopmall.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eric.shopmall.R;
import com.eric.shopmall.view.loadingviewlib.view.LVBlock;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OneFragment_ViewBinding implements Unbinder {
    private OneFragment target;

    @UiThread
    public OneFragment_ViewBinding(OneFragment target, View source) {
        this.target = target;
        // layoutNull is a plain View, so only its presence is checked and no type cast is made,
        // unlike the other fields.
        target.layoutNull = Utils.findRequiredView(source, R.id.layout_null, "field 'layoutNull'");
        target.ivNullIcon = Utils.findRequiredViewAsType(source, R.id.iv_null_icon, "field 'ivNullIcon'", ImageView.class);
        target.tvNullTitle = Utils.findRequiredViewAsType(source, R.id.tv_null_title, "field 'tvNullTitle'", TextView.class);
        target.tvNullContent = Utils.findRequiredViewAsType(source, R.id.tv_null_content, "field 'tvNullContent'", TextView.class);
        target.lvFansDetail = Utils.findRequiredViewAsType(source, R.id.lv_fans_detail, "field 'lvFansDetail'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.loadingview = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingview'", LVBlock.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment is read into a local before this.target is nulled, so its fields can still
        // be cleared below.
        OneFragment target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference stops this binding from keeping the fragment reachable.
        this.target = null;
        target.layoutNull = null;
        target.ivNullIcon = null;
        target.tvNullTitle = null;
        target.tvNullContent = null;
        target.lvFansDetail = null;
        target.refreshLayout = null;
        target.loadingLayout = null;
        target.loadingview = null;
    }
}
