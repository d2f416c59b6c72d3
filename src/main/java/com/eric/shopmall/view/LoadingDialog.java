/*
 * Shows a centered loading dialog with a caller-supplied message beside an image whose background
 * frame animation starts once the image is attached. A tap outside does not close it, so the
 * caller must dismiss it when loading ends.
 */
package com.eric.shopmall.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eric.shopmall.R;

public class LoadingDialog extends Dialog {
    private Context context;
   private final String content;
    public LoadingDialog(@NonNull Context context, String content){
        super(context, R.style.CommonDialog);
        this.context = context;
        this.content = content;
        initView();
    }

    private void initView(){
        setContentView(R.layout.dialog_loading);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        // The iv_loading background must be an AnimationDrawable, or the cast below throws
        // ClassCastException.
        final  ImageView imageView = (ImageView) findViewById(R.id.iv_loading);
        TextView tvLoadingContent = (TextView) findViewById(R.id.tv_loading_content);
        // The text is shown as given; null shows empty text.
        tvLoadingContent.setText(content);
        final AnimationDrawable animationDrawable = (AnimationDrawable)imageView.getBackground();
        // Starting is posted to the view's queue because an AnimationDrawable started before its
        // view is attached to a window may not run.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                animationDrawable.start();
            }
        });
    }
}
