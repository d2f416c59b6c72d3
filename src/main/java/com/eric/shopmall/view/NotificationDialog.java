/*
 * A dialog with a confirm entry, a refuse entry and a check box. tv_sure and tv_no call the
 * listener's onConfirm or onCancel and leave closing the dialog to it. Tapping iv_check toggles a
 * tick icon and stores the new state under isShowTip through UserInfoPrefs.
 */
package com.eric.shopmall.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eric.shopmall.R;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.utils.UserInfoPrefs;

public class NotificationDialog extends Dialog {
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    private DialogListener listener;
    private boolean checked = false;
    private UserInfoPrefs preferences;

    public NotificationDialog(@NonNull Context ctx, DialogListener listener) {
        super(ctx, R.style.CommonDialog);
        this.listener = listener;
        preferences = new UserInfoPrefs(ctx);
        setupView();
    }

    private void setupView() {
        setContentView(R.layout.dialog_notification_open);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_sure, R.id.tv_no, R.id.iv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Neither button dismisses the dialog here; the listener receives the dialog and
            // decides.
            case R.id.tv_sure:
                if (listener != null) {
                    listener.onConfirm(this);
                }
                break;
            case R.id.tv_no:
                if (listener != null) {
                    listener.onCancel(this);
                }
                break;
            case R.id.iv_check:
                // checked starts false for every new dialog. The first tap therefore shows
                // icon_select and stores true, and the next tap shows icon_no_select and stores
                // false.
                checked = !checked;
                ivCheck.setImageResource(checked ? R.mipmap.icon_select : R.mipmap.icon_no_select);
                //将用户的选择写入sp
                preferences.putBoolean("isShowTip", checked);
                break;
        }
    }
}
