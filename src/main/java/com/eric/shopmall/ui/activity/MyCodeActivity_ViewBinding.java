/*
 * Binds MyCodeActivity's header, avatar, QR image, name and code-section views to its fields, and
 * sends clicks on the right header text and the back button to onViewClicked. Both clickable views
 * are also kept here so that unbind can remove their listeners. unbind clears the target fields
 * and throws if called again.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class MyCodeActivity_ViewBinding implements Unbinder {
    private MyCodeActivity target;
    private View viewBack;
    private View viewHomeRight;

    @UiThread
    public MyCodeActivity_ViewBinding(MyCodeActivity target) {
        // The decor view is the lookup root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCodeActivity_ViewBinding(final MyCodeActivity target, View source) {
        this.target = target;

        View view;
        target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.civ_account_icon, "field 'ivIcon'", ImageView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQrCode'", ImageView.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        // tv_home_right is both a field and a click source, so it is found once, cast for the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_home_right, "field 'tvHomeRight' and method 'onViewClicked'");
        target.tvHomeRight = Utils.castView(view, R.id.tv_home_right, "field 'tvHomeRight'", TextView.class);
        viewHomeRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_code_layout, "field 'llCodeLayout'", LinearLayout.class);
        // The back button is not stored on the activity; only its listener is attached.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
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
        MyCodeActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHomeTitlel = null;
        target.ivIcon = null;
        target.ivQrCode = null;
        target.tvAccountName = null;
        target.tvHomeRight = null;
        target.llCodeLayout = null;

        // Detaches the listeners so the kept views no longer reference the activity through them.
        viewHomeRight.setOnClickListener(null);
        viewHomeRight = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
