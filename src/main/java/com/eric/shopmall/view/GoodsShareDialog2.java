/*
 * Shows a full-width bottom sheet from dialog_goods_bottom_share with four share rows and a cancel
 * row. Each share row calls the matching ShareListener method with this dialog and leaves it open.
 * The cancel row dismisses the dialog directly. The shareType given at construction decides once,
 * inside initView, whether the ll_circle row is shown.
 */
package com.eric.shopmall.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.eric.shopmall.R;

public class GoodsShareDialog2 extends Dialog{

    private ShareListener listener;
    private final int shareType;
    /**
     * The shareType value that hides ll_circle; any other value shows it.
     */
    private int hideCircleType = 2;

    public GoodsShareDialog2(@NonNull Context context, int shareType, ShareListener listener){
        super(context, R.style.CommonDialog);
        this.listener = listener;
        this.shareType = shareType;
        initView();
    }

    private void initView(){
        setContentView(R.layout.dialog_goods_bottom_share);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;

        // Example: shareType 2 sets ll_circle to GONE, so it takes no space in the sheet;
        // shareType 1 or 0 makes it VISIBLE.
        if (shareType == hideCircleType){
            findViewById(R.id.ll_circle).setVisibility(View.GONE);
        }else{
            findViewById(R.id.ll_circle).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.ll_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onQqShare(GoodsShareDialog2.this);
            }
        });

        findViewById(R.id.ll_qzone_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onQzoneShare(GoodsShareDialog2.this);
            }
        });

        findViewById(R.id.ll_wx_circle_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onWxCircleShare(GoodsShareDialog2.this);
            }
        });

        findViewById(R.id.ll_wx_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onWxShare(GoodsShareDialog2.this);
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                GoodsShareDialog2.this.dismiss();
            }
        });

        // Taps outside the sheet are ignored, so by touch only the cancel row or the listener can
        // close it.
        setCanceledOnTouchOutside(false);
    }
    /**
     * Callbacks for the four share rows; each receives the dialog so the implementer can dismiss
     * it after sharing.
     */
    public interface ShareListener{
        void onWxShare(Dialog dialog);
        void onWxCircleShare(Dialog dialog);
        void onQqShare(Dialog dialog);
        void onQzoneShare(Dialog dialog);
    }

}
