/*
 * Shows a full-width bottom sheet from dialog_poster_bottom_share with two share rows and a cancel
 * row. The share rows call the matching PosterShareListener method with this dialog and leave it
 * open. The cancel row dismisses the sheet, and taps outside it are ignored.
 */
package com.eric.shopmall.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.eric.shopmall.R;

public class PosterShareDialog extends Dialog {
    /**
     * May be null, in which case the share rows do nothing.
     */
    private PosterShareListener listener;

    public PosterShareDialog(@NonNull Context context, PosterShareListener listener){
        super(context, R.style.CommonDialog);
        this.listener = listener;
        initView();
    }

    private void initView(){
        setContentView(R.layout.dialog_poster_bottom_share);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;


        findViewById(R.id.ll_wx_circle_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onWxCircleShare(PosterShareDialog.this);
            }
        });

        findViewById(R.id.ll_wx_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onWxShare(PosterShareDialog.this);
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PosterShareDialog.this.dismiss();
            }
        });

        setCanceledOnTouchOutside(false);
    }
    /**
     * Callbacks for the two share rows; each gets the dialog so it can be dismissed after sharing.
     */
    public interface PosterShareListener{
        void onWxShare(Dialog dialog);
        void onWxCircleShare(Dialog dialog);
    }
}
