/*
 * Builds a centered confirmation dialog from the dialog_tip layout and can replace its title, body
 * and two button labels. Button taps go to a DialogListener, with the dialog itself as the
 * argument. Both constructors store their arguments before calling initView, because initView
 * reads those fields. The button handlers never dismiss the dialog, so closing it is up to the
 * listener.
 */
package com.eric.shopmall.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.eric.shopmall.R;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.utils.CommonUtils;

public class ConfirmDialog extends Dialog {
    private DialogListener listener;
    private Context context;

    private String content;
    private String sureText;
    private String title;
    private String cancelText;

	/**
	 * Leaves title, content and both button texts null, so the layout's own default texts stay on
	 * screen.
	 */
	public ConfirmDialog(@NonNull Context context,DialogListener listener){
        super(context, R.style.CommonDialog);
        this.listener = listener;
        this.context = context;
        initView();
	}
	
	public ConfirmDialog(@NonNull Context context,String title, String content, String sureText, String cancelText,DialogListener listener){
        super(context, R.style.CommonDialog);
        this.listener = listener;
        this.context = context;
        this.title = title;
        this.content = content;
        this.sureText = sureText;
        this.cancelText = cancelText;
        initView();
	}

    private void initView(){
        setContentView(R.layout.dialog_tip);
        TextView tvContent = (TextView)findViewById(R.id.tv_content);
        TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        TextView tvSure = (TextView)findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView)findViewById(R.id.tv_no);

        // Null or empty strings are skipped rather than set; for example, passing "" as cancelText
        // keeps the layout's default cancel label.
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        if (!TextUtils.isEmpty(content)) tvContent.setText(content);
        if (!TextUtils.isEmpty(sureText)) tvSure.setText(sureText);
        if (!TextUtils.isEmpty(cancelText)) tvCancel.setText(cancelText);

        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onConfirm(ConfirmDialog.this);
            }
        });

        findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancel(ConfirmDialog.this);
            }
        });

        // Width is the screen width minus 20dp in pixels; if dip2px(20) returns 60 on a
        // 1080px-wide screen, the dialog is 1020px wide.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = (int)(CommonUtils.getScreenWidth(context)- CommonUtils.dip2px(20));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        // A tap outside the dialog does not close it, so the buttons' listener decides when it
        // goes away.
        setCanceledOnTouchOutside(false);
    }
    
}
