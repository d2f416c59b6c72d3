/*
 * Shows a centered dialog whose text is a share message built from goods data and two price
 * strings. The message has a short title, a separator line, a description, two labelled prices and
 * the model string. The sure button forwards to onConfirm without dismissing. The cancel button
 * dismisses first and then calls onCancel, and a tap outside also closes the dialog.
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
import com.eric.shopmall.bean.response.GoodsShareInfoResponse;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.utils.CommonUtils;

public class ShortMessageShareDialog extends Dialog{
    private final Context context;
    private DialogListener listener;
    private final String defaultText;
    private final String taobaoPrice;
    private final String couponPrice;
    private final GoodsShareInfoResponse.DataBean goodsInfo;

    /**
     * goodsInfo must be non-null and both prices must be parseable numbers, because initView uses
     * them directly while the dialog is being constructed.
     */
    public ShortMessageShareDialog(@NonNull Context context, GoodsShareInfoResponse.DataBean goodsInfo, String defaultText, String taobaoPrice,String couponPrice,  DialogListener listener) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.listener = listener;
        this.defaultText = defaultText;
        this.taobaoPrice = taobaoPrice;
        this.couponPrice = couponPrice;
        this.goodsInfo = goodsInfo;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_share_short_message);
        getWindow().setWindowAnimations(R.style.DialogBottom);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = (int)(CommonUtils.getScreenWidth(context)-CommonUtils.dip2px(50));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        TextView tvShortMessage = (TextView)findViewById(R.id.tv_short_message);
        StringBuffer stringBuffer = new StringBuffer();
        // An empty short title or description falls back to defaultText; if both are empty,
        // defaultText appears above and below the separator.
        if (TextUtils.isEmpty(goodsInfo.getShortTitle())){
            stringBuffer.append(defaultText );
        }else{
            stringBuffer.append(goodsInfo.getShortTitle());
        }
        stringBuffer.append("\n------------------\n");
        if (TextUtils.isEmpty(goodsInfo.getDescript())){
            stringBuffer.append(defaultText);
        }else{
            stringBuffer.append(goodsInfo.getDescript());
        }
        stringBuffer.append("\n");
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null, so a bad price stops the dialog from being built. A valid
        // value such as "19.9" is passed through formatPrice and shown after the label and
        // currency sign.
        stringBuffer.append("淘宝价："+"￥"+CommonUtils.formatPrice(Double.parseDouble(taobaoPrice)));
        stringBuffer.append("\n");
        stringBuffer.append("劵后价："+"￥"+CommonUtils.formatPrice(Double.parseDouble(couponPrice)));
        stringBuffer.append("\n");
        // The model value is appended as is; a null value appears as the text null.
        stringBuffer.append("淘口令："+goodsInfo.getModel());
        tvShortMessage.setText(stringBuffer.toString());

        setCanceledOnTouchOutside(true);


        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onConfirm(ShortMessageShareDialog.this);
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so onCancel receives a dialog that is already
                // closed.
                dismiss();
                if (listener != null) listener.onCancel(ShortMessageShareDialog.this);
            }
        });
    }
}
