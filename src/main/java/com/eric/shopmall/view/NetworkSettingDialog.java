/*
 * Shows a centered dialog from dialog_network_set with two actions. set_netWork_cancle dismisses
 * it. set_netWork passes the dialog to the listener's onConfirm without dismissing it, leaving the
 * next step to the listener.
 */
package com.eric.shopmall.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.eric.shopmall.R;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.utils.CommonUtils;

public class NetworkSettingDialog extends Dialog {
    private final Context context;
    private final DialogListener listener;

    public NetworkSettingDialog(@NonNull Context context, DialogListener listener) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the XML root's layout params are not applied; the window
        // width and gravity set below decide the size.
        View view = inflater.inflate(R.layout.dialog_network_set,null);
        setContentView(view);

        findViewById(R.id.set_netWork_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    dismiss();
            }
        });

        findViewById(R.id.set_netWork).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Requires a non-null listener from the constructor; with null, this tap
                    // throws NullPointerException.
                    listener.onConfirm(NetworkSettingDialog.this);
            }
        });

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Width is the screen width minus 70dp in pixels; height wraps the content.
        params.width = (int)(CommonUtils.getScreenWidth(context)-CommonUtils.dip2px(70));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
    }
}
