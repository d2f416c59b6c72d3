/*
 * Connects GetMoneyActivity to its layout. The constructor finds the title, record-list text,
 * amount field, error text, balance label and confirm button by id and stores them in the
 * activity's fields. It routes clicks on the record-list text, confirm button, back arrow,
 * withdraw-all and to_shenhe views to onViewClicked. unbind clears all of these and throws if
 * called a second time.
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

public class GetMoneyActivity_ViewBinding implements Unbinder {
    private GetMoneyActivity target;

    /**
     * Each clickable view is held here so unbind can remove its listener.
     */
    private View viewSure;
    private View viewTixianAll;
    private View viewToShenhe;
    private View viewHomeRight;
    private View viewBack;

    @UiThread
    public GetMoneyActivity_ViewBinding(GetMoneyActivity target) {
        // Looks views up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetMoneyActivity_ViewBinding(final GetMoneyActivity target, View source) {
        this.target = target;

        View view;
        target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
        // One required lookup supplies both the tvHomeRight field and the click target. castView
        // checks the type, so a view of another class fails with an exception naming the field.
        view = Utils.findRequiredView(source, R.id.tv_home_right, "field 'tvHomeRight' and method 'onViewClicked'");
        target.tvHomeRight = Utils.castView(view, R.id.tv_home_right, "field 'tvHomeRight'", TextView.class);
        viewHomeRight = view;
        // DebouncingOnClickListener ignores a click that comes right after another handled one, on
        // top of the resumed gate inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType throws if the id is missing from the layout, so these three views
        // must exist.
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.tvLimitePoint = Utils.findRequiredViewAsType(source, R.id.tv_limite_point, "field 'tvLimitePoint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tixian_all, "method 'onViewClicked'");
        viewTixianAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // to_shenhe is only a click target; no field holds it.
        view = Utils.findRequiredView(source, R.id.to_shenhe, "method 'onViewClicked'");
        viewToShenhe = view;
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
        GetMoneyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second call fail at once.
        this.target = null;

        target.tvHomeTitle = null;
        target.tvHomeRight = null;
        target.etMoney = null;
        target.tvError = null;
        target.tvLimitePoint = null;
        target.tvSure = null;

        // Removing the listeners drops the views' references back to the activity.
        viewHomeRight.setOnClickListener(null);
        viewHomeRight = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTixianAll.setOnClickListener(null);
        viewTixianAll = null;
        viewToShenhe.setOnClickListener(null);
        viewToShenhe = null;
    }
}
