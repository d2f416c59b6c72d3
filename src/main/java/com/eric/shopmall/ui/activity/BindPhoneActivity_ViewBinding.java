/*
 * Connects BindPhoneActivity to its layout. The constructor finds the title, the get-code text,
 * and the phone and code fields by id and stores them in the activity's fields. It routes clicks
 * on the get-code text, back arrow and bind button to onViewClicked through debouncing listeners.
 * unbind clears the fields and listeners, and throws if called twice.
 */
package com.eric.shopmall.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    /**
     * Clickable views are kept so unbind can detach their listeners.
     */
    private View viewGetCode;
    private View viewBindPhone;
    private View viewBack;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // The activity window's decor view serves as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
        // One lookup serves both the tvGetCode field and its click handler; castView then checks
        // that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        // The debouncing listener drops a click that follows another handled click too closely,
        // before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_phone, "method 'onViewClicked'");
        viewBindPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any further unbind call throw.
        this.target = null;

        target.tvHomeTitlel = null;
        target.tvGetCode = null;
        target.etPhone = null;
        target.etCode = null;

        // Listeners are removed so the views no longer refer to the activity.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBindPhone.setOnClickListener(null);
        viewBindPhone = null;
    }
}
