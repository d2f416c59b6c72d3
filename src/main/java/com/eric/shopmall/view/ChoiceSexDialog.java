/*
 * A dialog anchored to the bottom of the screen with two choices. A tap on tv_man dismisses it and
 * calls the listener's onConfirm, and a tap on tv_woman dismisses it and calls onCancel. Each
 * callback is made only when a listener was given.
 */
package com.eric.shopmall.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eric.shopmall.R;
import com.eric.shopmall.listener.DialogListener;

public class ChoiceSexDialog extends Dialog {

    private final Context context;
    private final DialogListener listener;

    public ChoiceSexDialog(@NonNull Context ctx, DialogListener listener) {
        super(ctx, R.style.CommonDialog);
        this.context = ctx;
        this.listener = listener;
        setupView();
    }

    private void setupView() {
        // ButterKnife.bind must come after setContentView, because the binding looks up both text
        // views in the window's decor view and fails if either is missing.
        setContentView(R.layout.dialog_choice_sex);
        ButterKnife.bind(this);

        Window window = getWindow();
        // Bottom gravity and the DialogBottom window animations place the dialog at the lower edge
        // and animate it in and out from there.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogBottom);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
    }

    @OnClick({R.id.tv_man, R.id.tv_woman})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The dialog is dismissed before the callback runs, so a listener that opens another
            // dialog does not stack it on top of this one.
            case R.id.tv_man:
                dismiss();
                if (listener != null){
                    listener.onConfirm(this);
                }
                break;
            case R.id.tv_woman:
                dismiss();
                if (listener != null){
                    listener.onCancel(this);
                }
                break;
        }
    }
}
