/*
 * Shows a centered invite-progress dialog with a bar at inviteCount out of maxInvite, a label
 * naming maxInvite, and one button. That button's text and action depend on whether the target has
 * been reached. The close icon notifies the listener and then dismisses. The invite button either
 * forwards to onConfirm or opens InviteAtivityTwo, but only when a listener was given.
 */
package com.eric.shopmall.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eric.shopmall.R;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.ui.activity.InviteAtivityTwo;
import com.eric.shopmall.utils.CommonUtils;

public class InviteDialog extends Dialog {
    private Context context;
    private final DialogListener listener;
    private final int inviteCount;
    private final int maxInvite;

    public InviteDialog(@NonNull Context context,int inviteCount,int maxInvite, DialogListener listener){
        super(context, R.style.CommonDialog);
        this.context = context;
        this.inviteCount = inviteCount;
        this.maxInvite = maxInvite;
        this.listener = listener;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_vip_super);
        // Applies the DialogBottom style as the window animation.
        getWindow().setWindowAnimations(R.style.DialogBottom);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // Width is the screen width minus 50dp converted to pixels.
        params.width = (int)(CommonUtils.getScreenWidth(context)-CommonUtils.dip2px(50));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        TextView btnInvite = (TextView)findViewById(R.id.btn_invite);
        TextView tvLimited = (TextView)findViewById(R.id.tv_limited);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_member);
        // Max is set before progress because ProgressBar clamps progress to the current max; for
        // example, 3 invites out of 5 fills 60% of the bar.
        progressBar.setMax(maxInvite);
        progressBar.setProgress(inviteCount);
        tvLimited.setText("您邀请了"+maxInvite+"位好友注册淘咖");
        // Reaching or passing the target (5 of 5, or 6 of 5) shows the apply label; anything below
        // it, such as 4 of 5, shows the invite label.
        if (inviteCount >= maxInvite){
            btnInvite.setText("立即申请");
        }else{
            btnInvite.setText("邀请好友");
        }
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if (listener != null) listener.onCancel(InviteDialog.this);
                dismiss();
            }
        });

        findViewById(R.id.btn_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the button does nothing in either state, including the one that
                // would open the invite screen.
                if (listener != null){
                    // Uses the same comparison as the label, so the text and the action always
                    // match; on confirm the dialog stays open for the listener to close.
                    if (inviteCount >= maxInvite){
                        listener.onConfirm(InviteDialog.this);
                    }else{
                        context.startActivity(new Intent(context,InviteAtivityTwo.class));
                        dismiss();
                    }
                }
            }
        });
    }
}
