/*
 * A bottom sheet offering two ways to share a product. One path sends a text message through a
 * ShortMessageShareDialog, which sends the text when confirmed. The other opens
 * SharePosterActivity with the share data and the same text. Both paths build that text from
 * shareData, the title and the two price strings, and this dialog is dismissed before either
 * continues. The cancel entry only dismisses.
 */
package com.eric.shopmall.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eric.shopmall.R;
import com.eric.shopmall.bean.response.GoodsShareInfoResponse;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.ui.activity.SharePosterActivity;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.ShareUtils;

public class GoodsShareDialog extends Dialog {
    private final Context context;
    private final String title;
    private final String taobaoPrice;
    private final String couponPrice;
    private final GoodsShareInfoResponse.DataBean shareData;

    public GoodsShareDialog(@NonNull Context ctx, GoodsShareInfoResponse.DataBean shareData, String title, String taobaoPrice, String couponPrice) {
        super(ctx, R.style.CommonDialog);
        this.context = ctx;
        this.title = title;
        this.taobaoPrice = taobaoPrice;
        this.couponPrice = couponPrice;
        this.shareData = shareData;
        setupView();
    }

    private void setupView() {
        setContentView(R.layout.dialog_good_share);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.DialogBottom);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        // Touches outside the sheet do not close it. The cancel entry does, and because
        // setCancelable is left unchanged the back key still can.
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.ll_share_goods_short_message, R.id.ll_share_goods_img, R.id.tv_how_to_share, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share_goods_short_message:
                //短信分享商品
                dismiss();
                // The follow-up dialog is built on the stored context rather than on this dialog,
                // so it can be shown after this one is dismissed. The text is built only when that
                // dialog confirms, and its cancel does nothing here.
                ShortMessageShareDialog shortMessageShareDialog = new ShortMessageShareDialog(context, shareData, title, taobaoPrice, couponPrice, new DialogListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        StringBuffer sb = new StringBuffer();
                        // Falls back to title when the short title or the description is empty or
                        // null. With both empty and a title of "Mug", the text starts with "Mug",
                        // then a line of dashes, then "Mug" again.
                        if (TextUtils.isEmpty(shareData.getShortTitle())) {
                            sb.append(title);
                        } else {
                            sb.append(shareData.getShortTitle());
                        }
                        sb.append("\n").append("------------------").append("\n");
                        if (TextUtils.isEmpty(shareData.getDescript())) {
                            sb.append(title);
                        } else {
                            sb.append(shareData.getDescript());
                        }
                        sb.append("\n");
                        // append returns the same buffer, so stringBuffer and sb are one object.
                        // Both price strings must parse as doubles: parseDouble throws
                        // NumberFormatException on other text and NullPointerException on null,
                        // and either happens before anything is sent.
                        StringBuffer stringBuffer = sb.append("淘宝价：￥")
                                .append(CommonUtils.formatPrice(Double.parseDouble(taobaoPrice)))
                                .append("\n").append("劵后价：￥")
                                .append(CommonUtils.formatPrice(Double.parseDouble(couponPrice)))
                                .append("\n").append("淘口令：")
                                .append(shareData.getModel());
                        // The finished text reads as short title, dashes, description, the two
                        // price lines, and the shareData model on the last line.
                        ShareUtils.sendShortMessage(context, stringBuffer.toString());
                    }

                    @Override
                    public void onCancel(Dialog dialog) {

                    }
                });
                shortMessageShareDialog.show();

                break;
            case R.id.ll_share_goods_img:
                //商品图片分享
                dismiss();
                // Builds the same text as the message path, but at once, since no confirmation
                // step comes first here.
                StringBuffer sb = new StringBuffer();
                if (TextUtils.isEmpty(shareData.getShortTitle())) {
                    sb.append(title);
                } else {
                    sb.append(shareData.getShortTitle());
                }
                sb.append("\n").append("------------------").append("\n");
                if (TextUtils.isEmpty(shareData.getDescript())) {
                    sb.append(title);
                } else {
                    sb.append(shareData.getDescript());
                }
                sb.append("\n");
                StringBuffer stringBuffer = sb.append("淘宝价：￥")
                        .append(CommonUtils.formatPrice(Double.parseDouble(taobaoPrice)))
                        .append("\n").append("劵后价：￥")
                        .append(CommonUtils.formatPrice(Double.parseDouble(couponPrice)))
                        .append("\n").append("淘口令：")
                        .append(shareData.getModel());
                //打开分享页
                Intent intent = new Intent(context, SharePosterActivity.class);
                // The extras use exactly the keys shareDateBean and shortMessage, and code reading
                // this intent has to use those same spellings.
                intent.putExtra("shareDateBean", shareData);
                intent.putExtra("shortMessage", stringBuffer.toString());
                context.startActivity(intent);
                break;
            case R.id.tv_how_to_share:
                //如何分享
                break;
            case R.id.tv_cancel:
                //取消
                if (isShowing()) {
                    dismiss();
                }
                break;
        }
    }
}
