/*
 * Builds the update prompt from the given texts and sends each button's tap to the DialogListener,
 * passing the dialog itself so the listener can close it. With coerce 1, the later button is
 * hidden and back is blocked, so confirm is the only way on; any other value keeps both buttons. A
 * touch outside never closes it, in either case.
 */
package com.eric.shopmall.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.eric.shopmall.R;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.utils.CommonUtils;

/**
 * Offers a newer version: its date, name, size and description. A forced update (coerce 1) has no
 * later button and can't be cancelled. Neither button dismisses it; the listener must.
 */
public class UpdateDialog extends Dialog {
    public UpdateDialog(Activity activity, int coerce, String dateText, String versionName, String sizeText, String descript, final DialogListener listener) {
        super(activity, R.style.CommonDialog);
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_update_version)).setText("发现新版本 " + versionName);
        ((TextView) findViewById(R.id.tv_update_date)).setText("发布时间：" + dateText);
        ((TextView) findViewById(R.id.tv_update_size)).setText("安装包大小：" + sizeText);
        ((TextView) findViewById(R.id.tv_update_descript)).setText(descript);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener handles both buttons; if it is null, a tap throws a
                // NullPointerException.
                listener.onConfirm(UpdateDialog.this);
            }
        });
        View later = findViewById(R.id.tv_no);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(UpdateDialog.this);
            }
        });
        if (coerce == 1) {
            // Only the value 1 forces the update; 0 or any other number leaves the dialog
            // optional.
            later.setVisibility(View.GONE);
            setCancelable(false);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The same sizing as the download dialog: the screen width less 50dp, centred.
        params.width = (int) (CommonUtils.getScreenWidth(activity) - CommonUtils.dip2px(50));
        params.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
    }
}
