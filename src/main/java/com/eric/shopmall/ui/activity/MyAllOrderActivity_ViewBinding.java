/*
 * Binds the views of the MyAllOrderActivity layout to the activity's fields and sends clicks on
 * the back button and the four tab containers to its onViewClicked. The constructor looks up each
 * required view in the source tree and assigns it to the target. It also keeps the clickable views
 * in its own fields so that unbind can detach their listeners later. unbind may run once: it
 * clears every target field and listener, and a second call throws.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class MyAllOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private MyAllOrderActivity target;
    /**
     * Clickable views are held only so unbind can remove their listeners; of these, only the first
     * tab also has an activity field.
     */
    private View viewBack;
    private View viewTab1;
    private View viewTab2;
    private View viewTab3;
    private View viewTab4;

    @UiThread
    public MyAllOrderActivity_ViewBinding(MyAllOrderActivity target) {
        // The window's decor view is the lookup root, so the whole activity content is searched
        // and must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAllOrderActivity_ViewBinding(final MyAllOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field, if the id is missing or has
        // another type, so a layout mismatch fails here at bind time.
        target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
        target.tabUnderline1 = Utils.findRequiredView(source, R.id.view_1, "field 'tabUnderline1'");
        // The first tab both fills llTab1 and takes a click listener, so it is found once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.ll_tab_1, "field 'llTab1' and method 'onViewClicked'");
        target.llTab1 = Utils.castView(view, R.id.ll_tab_1, "field 'llTab1'", LinearLayout.class);
        viewTab1 = view;
        // Every clickable view here shares the single onViewClicked handler, which has to tell
        // them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTabName2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_name_2, "field 'tvTabName2'", TextView.class);
        target.tvTabName1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_name_1, "field 'tvTabName1'", TextView.class);
        target.tabUnderline2 = Utils.findRequiredView(source, R.id.view_2, "field 'tabUnderline2'");
        target.tvTabName3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_name_3, "field 'tvTabName3'", TextView.class);
        target.tabUnderline3 = Utils.findRequiredView(source, R.id.view_3, "field 'tabUnderline3'");
        target.tvTabName4 = Utils.findRequiredViewAsType(source, R.id.tv_tab_name_4, "field 'tvTabName4'", TextView.class);
        target.tabUnderline4 = Utils.findRequiredView(source, R.id.view_4, "field 'tabUnderline4'");
        target.vpOrders = Utils.findRequiredViewAsType(source, R.id.vp_orders, "field 'vpOrders'", ViewPager.class);
        // The back button and tabs 2 to 4 have no activity field; they are looked up only to
        // attach the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab_2, "method 'onViewClicked'");
        viewTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab_3, "method 'onViewClicked'");
        viewTab3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab_4, "method 'onViewClicked'");
        viewTab4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAllOrderActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHomeTitlel = null;
        target.tabUnderline1 = null;
        target.llTab1 = null;
        target.tvTabName2 = null;
        target.tvTabName1 = null;
        target.tabUnderline2 = null;
        target.tvTabName3 = null;
        target.tabUnderline3 = null;
        target.tvTabName4 = null;
        target.tabUnderline4 = null;
        target.vpOrders = null;

        // Listeners are removed from the stored views so that they no longer hold listeners that
        // reference the activity.
        viewTab1.setOnClickListener(null);
        viewTab1 = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTab2.setOnClickListener(null);
        viewTab2 = null;
        viewTab3.setOnClickListener(null);
        viewTab3 = null;
        viewTab4.setOnClickListener(null);
        viewTab4 = null;
    }
}
