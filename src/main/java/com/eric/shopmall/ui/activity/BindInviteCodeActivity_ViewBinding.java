/*
 * Connects BindInviteCodeActivity to its layout. The constructor finds the title, the right-hand
 * text and the invite-code field by id, casts them and stores them in the activity's fields. It
 * also routes back-arrow clicks to onViewClicked. unbind reverses all of this and may run only
 * once.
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

public class BindInviteCodeActivity_ViewBinding implements Unbinder {
    private BindInviteCodeActivity target;

    private View viewBack;

    @UiThread
    public BindInviteCodeActivity_ViewBinding(BindInviteCodeActivity target) {
        // Without an explicit root, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindInviteCodeActivity_ViewBinding(final BindInviteCodeActivity target, View source) {
        this.target = target;

        View view;
        target.tvHomeTitlel = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitlel'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_home_right, "field 'tvRight'", TextView.class);
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // ButterKnife's debouncing listener drops a click that arrives right after another one was
        // handled.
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
        BindInviteCodeActivity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHomeTitlel = null;
        target.tvRight = null;
        target.etInviteCode = null;

        // The listener is detached so the back arrow no longer refers to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
