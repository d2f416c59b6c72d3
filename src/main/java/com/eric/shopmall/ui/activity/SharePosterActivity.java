/*
 * Lets the user build a share for one product: the intent's extras supply the product fields and a
 * share record, and from these the screen fills an editable share message and a row of tappable
 * thumbnails with a one-based selection. Copying puts the message on the clipboard, adding the
 * share record's model string when the text lacks it. Sharing opens a dialog; the chosen action
 * loads the selected picture with Glide, then on a worker thread fills a poster layout with prices
 * and a QR code, captures it to a bitmap, saves it and passes the file to a share helper. A shared
 * resumed flag makes clicks that arrive while it is false do nothing.
 */
package com.eric.shopmall.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.GoodsInfoBean;
import com.eric.shopmall.bean.response.GoodsShareInfoResponse;
import com.eric.shopmall.bean.response.GoodsdetialResponse;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.QrCodeUtils;
import com.eric.shopmall.utils.ShareUtils;
import com.eric.shopmall.utils.ViewBitmapUtils;
import com.eric.shopmall.view.GoodsShareDialog2;
import com.eric.shopmall.view.LoadingDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SharePosterActivity extends BaseActivity {
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.hsc_poster)
    HorizontalScrollView hscPoster;
    @BindView(R.id.tv_short_message)
    EditText etShortMessage;
    @BindView(R.id.ll_pics)
    LinearLayout llPics;


    /**
     * At most one of these two beans is set, chosen by the runtime type of the "goodsInfoBean"
     * extra; either one feeds the same title, price, coupon, user type and auction id fields
     * below.
     */
    private GoodsInfoBean goodsInfoBean;
    private GoodsdetialResponse.DataBean goodsDetailBean;
    /**
     * One-based index of the selected thumbnail, equal to the view id of that thumbnail's check
     * icon; the share actions read smallImgUrls.get(selectedPicIndex - 1).
     */
    private int selectedPicIndex = 1;
    /**
     * Stays null when there is no share record or its picture list is empty, and the share click
     * then does nothing.
     */
    private List<String> smallImgUrls;
    private GoodsShareInfoResponse.DataBean shareDataBean;
    private String title, auctionId;
    /**
     * The after-coupon price is always computed as zkFinalPrice - couponAmount, both in the
     * message and on the poster.
     */
    private double zkFinalPrice;
    private double couponAmount;
    /**
     * A value of 1 picks the first bottom tip on the WeChat poster; it is also passed to
     * buildTitle for every poster.
     */
    private int userType;
    /**
     * Built once in initViews; sharePosterWithText shares this built text, not whatever the user
     * later types into etShortMessage.
     */
    private StringBuffer shareText;

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Without extras every product field keeps its default (null or 0) and shareDataBean stays
        // null, so initViews builds neither message nor thumbnails.
        if (getIntent().getExtras() != null) {
            Serializable serializable = getIntent().getExtras().getSerializable("goodsInfoBean");
            // If the extra is neither bean type, title and auctionId stay null and both prices
            // stay 0.
            if (serializable instanceof GoodsdetialResponse.DataBean) {
                this.goodsDetailBean = (GoodsdetialResponse.DataBean) serializable;
                title = goodsDetailBean.getTitle();
                zkFinalPrice = goodsDetailBean.getZkFinalPrice();
                couponAmount = goodsDetailBean.getCouponAmount();
                userType = goodsDetailBean.getUserType();
                auctionId = goodsDetailBean.getAuctionId();
            } else if (serializable instanceof GoodsInfoBean) {
                this.goodsInfoBean = (GoodsInfoBean) serializable;
                title = goodsInfoBean.getTitle();
                zkFinalPrice = goodsInfoBean.getZkFinalPrice();
                couponAmount = goodsInfoBean.getCouponAmount();
                userType = goodsInfoBean.getUserType();
                auctionId = goodsInfoBean.getAuctionId();
            }
            // Read separately from the product bean and may be null; initViews skips the message
            // and thumbnails in that case.
            this.shareDataBean = (GoodsShareInfoResponse.DataBean) getIntent().getExtras().getSerializable("shareDateBean");
        }

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_share_poster);
        ButterKnife.bind(this);
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);//状态栏高度
        // Gives the title_bar view the status bar height at full width, so the content below
        // starts beneath the status bar.
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        tvHomeTitlel.setText("创建分享");
        shareText = new StringBuffer();
        if (shareDataBean != null) {
            // The short title is used when present; otherwise the full product title opens the
            // message.
            if (TextUtils.isEmpty(shareDataBean.getShortTitle())) {
                shareText.append(title);
            } else {
                shareText.append(shareDataBean.getShortTitle());
            }
            shareText.append("\n- - - - - - - - - - - - - - - - - -\n");
            if (!TextUtils.isEmpty(shareDataBean.getDescript())) {
                shareText.append(shareDataBean.getDescript()).append("\n");
            }
            // E.g. zkFinalPrice 59.9 and couponAmount 10 give a Taobao price of formatPrice(59.9)
            // and an after-coupon price of formatPrice(49.9).
            shareText.append("【淘宝价】：￥" + CommonUtils.formatPrice(zkFinalPrice) + "\n【劵后价】：￥" + CommonUtils.formatPrice((zkFinalPrice - couponAmount)));
            shareText.append("\n- - - - - - - - - - - - - - - - - -\n");
            // The model string is the part the copy action checks for and adds again if the user
            // deleted it.
            shareText.append("复制这条信息，【淘口令】：" + shareDataBean.getModel() + "\n");
            shareText.append("打开[手机淘宝]即可查看");

            etShortMessage.setText(shareText.toString());
            // Puts the cursor after the last character so editing starts at the end of the
            // message.
            etShortMessage.setSelection(etShortMessage.length());
            // One params object for all tiles: each thumbnail is 100dp square with 5dp margins
            // left and right; the check icon below is 15dp, pinned top-right with 5dp insets.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dip2px(100), CommonUtils.dip2px(100));
            params.setMargins(CommonUtils.dip2px(5), 0, CommonUtils.dip2px(5), 0);

            RelativeLayout.LayoutParams selectedPicIconParam = new RelativeLayout.LayoutParams(CommonUtils.dip2px(15), CommonUtils.dip2px(15));
            selectedPicIconParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            selectedPicIconParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            selectedPicIconParam.setMargins(0, CommonUtils.dip2px(5), CommonUtils.dip2px(5), 0);

            if (!TextUtils.isEmpty(shareDataBean.getSmallImgs())) {
                // smallImgs holds a JSON array of URL strings; list order sets both tile order and
                // the index used when sharing.
                smallImgUrls = JSON.parseArray(shareDataBean.getSmallImgs(), String.class);
                for (int i = 0; i < smallImgUrls.size(); i++) {
                    RelativeLayout relativeLayout = new RelativeLayout(context);
                    ImageView picImageView = new ImageView(context);
                    Glide.with(context)
                            .load(smallImgUrls.get(i))
                            .placeholder(R.mipmap.goods_pic_moren)
                            .error(R.mipmap.goods_pic_moren)
                            .centerCrop()
                            .into(picImageView);
                    ImageView check = new ImageView(context);
                    check.setImageResource(R.mipmap.check_img_icon);
                    // Check icons get ids 1, 2, 3… and their tiles ids 1001, 1002, 1003…, so a
                    // tile id minus 1000 is the id of its own check.
                    check.setId(i + 1);
                    check.setVisibility(View.GONE);

                    relativeLayout.addView(picImageView);
                    relativeLayout.addView(check);

                    check.setLayoutParams(selectedPicIconParam);
                    relativeLayout.setLayoutParams(params);
                    relativeLayout.setId(i + 1001);
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // E.g. tapping the third tile (id 1003) while tile 1 is selected hides
                            // check 1, shows check 3 and sets selectedPicIndex to 3; tapping the
                            // selected tile again changes nothing.
                            if (selectedPicIndex != (v.getId() - 1000)) {
                                findViewById(selectedPicIndex).setVisibility(View.GONE);
                                findViewById((v.getId() - 1000)).setVisibility(View.VISIBLE);
                                selectedPicIndex = (v.getId() - 1000);
                            }
                        }
                    });
                    llPics.addView(relativeLayout);
                }
                // Shows the first picture's check so the view matches the initial selectedPicIndex
                // of 1, when there is a picture.
                if (!smallImgUrls.isEmpty()) {
                    findViewById(1).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 分享海报给微信好友
     */
    private void sharePosterToWeChat(String url) {
        // Only this variant replaces loadingDialog, with one that shows a progress message; the QQ
        // variant shows whatever loadingDialog already holds.
        loadingDialog = new LoadingDialog(context, "海报生成中...");
        showLoading();
        // asBitmap makes Glide deliver a decoded Bitmap, which is drawn into the poster's picture
        // view instead of being shown on screen.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                        hideLoading();   // without its picture no poster is made
                    }

                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Building the poster, generating the QR code and capturing the bitmap run
                        // on a new thread each time, so the callback returns at once.
                        new Thread() {
                            @Override
                            public void run() {
                                // Inflated with no parent, so the poster never appears on screen
                                // and exists only to be captured.
                                View viewScreenShot = LayoutInflater.from(context).inflate(R.layout.layout_goods_share_hai_bao, null, false);
                                ImageView imageView = viewScreenShot.findViewById(R.id.iv_goods_img);
                                TextView goodsTitle = viewScreenShot.findViewById(R.id.tv_goods_title);
                                TextView goodsCouponPrice = viewScreenShot.findViewById(R.id.tv_juan_price);
                                TextView goodsZKPrice = viewScreenShot.findViewById(R.id.tv_taobao_price);
                                TextView goodsPrice = viewScreenShot.findViewById(R.id.tv_juanhou_price);
                                ImageView qrCodeImageView = viewScreenShot.findViewById(R.id.iv_goods_code);
                                TextView tvBottomTip = viewScreenShot.findViewById(R.id.tv_bottom_tip);

                                goodsTitle.setText(CommonUtils.buildTitle(context, userType, title));//获取含类型icon的title
                                goodsCouponPrice.setText(CommonUtils.formatPrice(couponAmount) + "元");
                                goodsZKPrice.setText("淘宝价：￥" + CommonUtils.formatPrice(zkFinalPrice));
                                goodsPrice.setText("￥" + CommonUtils.formatPrice(zkFinalPrice - couponAmount));
                                imageView.setImageBitmap(resource);
                                // Only the WeChat poster sets this tip; the QQ and text variants
                                // leave tv_bottom_tip as the layout defines it.
                                if (userType == 1) {
                                    tvBottomTip.setText("天猫隐藏内部优惠价，别的地方找不到哦");
                                } else {
                                    tvBottomTip.setText("淘宝隐藏内部优惠价，别的地方找不到哦");
                                }
                                // The share URL prefix is read from the "commentData" preferences
                                // on every share, so a stored value takes effect on the next
                                // poster.
                                SharedPreferences commentPref = context.getSharedPreferences("commentData", Activity.MODE_PRIVATE);
                                String shareUrl = commentPref.getString("shareUrlKey", "");

                                // The QR payload is shareUrl followed by
                                // "userId=<id>&auctionId=<id>"; e.g. user 42 and auction 7 add
                                // "userId=42&auctionId=7".
                                qrCodeImageView.setImageBitmap(QrCodeUtils.createColorQrBitmap(shareUrl + "userId=" + helper.getUserId() + "&auctionId=" + auctionId, 276, 276));
                                //生成图片
                                Bitmap bitmap = ViewBitmapUtils.captureViewCache(viewScreenShot, 1080, 1570);
                                // If capture fails, nothing is saved or shared and only a log line
                                // remains; the loading dialog is still hidden below.
                                if (bitmap != null) {
                                    // The file name depends only on auctionId and the folder only
                                    // on the user id, so posters for the same product and user get
                                    // the same path.
                                    File file = CommonUtils.saveBitmap("goods_share_" + auctionId + ".png", "ATAOKEDAKA/GoodsShareImg" + helper.getUserId(), bitmap, 100, true);
                                    //微信分享好友
                                    ArrayList<File> files = new ArrayList<>();
                                    files.add(file);
                                    ShareUtils.shareImagesToFriend(SharePosterActivity.this, files);
                                } else {
                                    Log.e("poster==", "图片生成失败");
                                }
                                // Reached on both the success and failure paths, so the loading
                                // state always ends once the thread finishes.
                                hideLoading();
                            }
                        }.start();
                    }
                });
    }

    /**
     * 分享海报到QQ
     */
    private void sharePosterToQq(String url) {
        // Same pipeline as sharePosterToWeChat except that no bottom tip is set and the saved file
        // goes to the QQ share helper.
        showLoading();
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                        hideLoading();   // without its picture no poster is made
                    }

                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        new Thread() {
                            @Override
                            public void run() {
                                View viewScreenShot = LayoutInflater.from(context).inflate(R.layout.layout_goods_share_hai_bao, null, false);
                                ImageView imageView = viewScreenShot.findViewById(R.id.iv_goods_img);
                                TextView goodsTitle = viewScreenShot.findViewById(R.id.tv_goods_title);
                                TextView goodsCouponPrice = viewScreenShot.findViewById(R.id.tv_juan_price);
                                TextView goodsZKPrice = viewScreenShot.findViewById(R.id.tv_taobao_price);
                                TextView goodsPrice = viewScreenShot.findViewById(R.id.tv_juanhou_price);
                                ImageView qrCodeImageView = viewScreenShot.findViewById(R.id.iv_goods_code);
                                goodsTitle.setText(CommonUtils.buildTitle(context, userType, title));//获取含类型icon的title
                                goodsCouponPrice.setText(CommonUtils.formatPrice(couponAmount) + "元");
                                goodsZKPrice.setText("淘宝价：￥" + CommonUtils.formatPrice(zkFinalPrice));
                                goodsPrice.setText("￥" + CommonUtils.formatPrice(zkFinalPrice - couponAmount));
                                imageView.setImageBitmap(resource);

                                SharedPreferences commentPref = context.getSharedPreferences("commentData", Activity.MODE_PRIVATE);
                                String shareUrl = commentPref.getString("shareUrlKey", "");
                                // Same QR payload as the WeChat poster, so either channel leads to
                                // the same link for this user and product.
                                qrCodeImageView.setImageBitmap(QrCodeUtils.createColorQrBitmap(shareUrl + "userId=" + helper.getUserId() + "&auctionId=" + auctionId, 276, 276));
                                //生成图片
                                Bitmap bitmap = ViewBitmapUtils.captureViewCache(viewScreenShot, 1080, 1570);
                                if (bitmap != null) {
                                    File file = CommonUtils.saveBitmap("goods_share_" + auctionId + ".png", "ATAOKEDAKA/GoodsShareImg" + helper.getUserId(), bitmap, 100, true);
                                    //QQ分享
                                    ArrayList<File> files = new ArrayList<>();
                                    files.add(file);
                                    ShareUtils.shareImagesToQQ(SharePosterActivity.this, files);
                                } else {
                                    Log.e("poster==", "图片生成失败");
                                }
                                hideLoading();
                            }
                        }.start();
                    }
                });
    }

    //分享图片和文字
    private void sharePosterWithText(String url) {
        // Does not call showLoading itself; the hideLoading calls below still run on failure and
        // after the thread ends.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                        hideLoading();   // without its picture no poster is made
                    }

                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        new Thread() {
                            @Override
                            public void run() {
                                View viewScreenShot = LayoutInflater.from(context).inflate(R.layout.layout_goods_share_hai_bao, null, false);
                                ImageView imageView = viewScreenShot.findViewById(R.id.iv_goods_img);
                                TextView goodsTitle = viewScreenShot.findViewById(R.id.tv_goods_title);
                                TextView goodsCouponPrice = viewScreenShot.findViewById(R.id.tv_juan_price);
                                TextView goodsZKPrice = viewScreenShot.findViewById(R.id.tv_taobao_price);
                                TextView goodsPrice = viewScreenShot.findViewById(R.id.tv_juanhou_price);
                                ImageView qrCodeImageView = viewScreenShot.findViewById(R.id.iv_goods_code);
                                goodsTitle.setText(CommonUtils.buildTitle(context, userType, title));//获取含类型icon的title
                                goodsCouponPrice.setText(CommonUtils.formatPrice(couponAmount) + "元");
                                goodsZKPrice.setText("淘宝价：￥" + CommonUtils.formatPrice(zkFinalPrice));
                                goodsPrice.setText("￥" + CommonUtils.formatPrice(zkFinalPrice - couponAmount));
                                imageView.setImageBitmap(resource);

                                SharedPreferences commentPref = context.getSharedPreferences("commentData", Activity.MODE_PRIVATE);
                                String shareUrl = commentPref.getString("shareUrlKey", "");
                                qrCodeImageView.setImageBitmap(QrCodeUtils.createColorQrBitmap(shareUrl + "userId=" + helper.getUserId() + "&auctionId=" + auctionId, 276, 276));
                                //生成图片
                                Bitmap bitmap = ViewBitmapUtils.captureViewCache(viewScreenShot, 1080, 1570);
                                if (bitmap != null) {
                                    File file = CommonUtils.saveBitmap("goods_share_" + auctionId + ".png", "ATAOKEDAKA/GoodsShareImg" + helper.getUserId(), bitmap, 100, true);
                                    //微信好友
                                    List<File> files = new ArrayList<>();
                                    files.add(file);
                                    // Shares a single image, the first and only file in the list,
                                    // together with the text built in initViews.
                                    ShareUtils.shareImageWithText(SharePosterActivity.this, files.get(0), shareText.toString());
                                } else {
                                    Log.e("poster==", "图片生成失败");
                                }
                                hideLoading();
                            }
                        }.start();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_share_pic, R.id.tv_copy_short_message})
    public void onViewClicked(View view) {
        // A click while resumed is false is ignored; it is cleared on entry, and the copy and
        // share branches set it back to true.
        if (!resumed) {
            return;
        }
        resumed = false;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy_short_message:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                String shortMessageText = etShortMessage.getText().toString();
                // E.g. if the user removed the model string while editing, it is added back at the
                // end of the copied text; with no share record the text is copied unchanged.
                if (shareDataBean != null && !shortMessageText.contains(shareDataBean.getModel())) {
                    cm.setText(shortMessageText + shareDataBean.getModel());
                } else {
                    cm.setText(shortMessageText);
                }
                // Keeps a copy of what was actually placed on the clipboard, model string
                // included, under the "copyShotMessage" key.
                helper.putString("copyShotMessage", cm.getText().toString());
                Toast.makeText(context, "淘口令复制成功", Toast.LENGTH_SHORT).show();
                resumed = true;
                break;
            case R.id.tv_share_pic:
                if (smallImgUrls == null || smallImgUrls.isEmpty()) {   // no picture to make a poster from
                    resumed = true;
                    break;
                }
                // The callbacks map to methods as follows: onWxShare to sharePosterToWeChat,
                // onWxCircleShare to sharePosterWithText, and onQqShare to sharePosterToQq.
                GoodsShareDialog2 dialog2 = new GoodsShareDialog2(context, 2, new GoodsShareDialog2.ShareListener() {
                    @Override
                    public void onWxShare(Dialog dialog) {
                        // selectedPicIndex is one-based, so selecting the second tile (index 2)
                        // shares smallImgUrls.get(1).
                        sharePosterToWeChat(smallImgUrls.get(selectedPicIndex - 1));
                        dialog.dismiss();
                        resumed = true;
                    }

                    @Override
                    public void onWxCircleShare(Dialog dialog) {
                        sharePosterWithText(smallImgUrls.get(selectedPicIndex - 1));
                        dialog.dismiss();
                        resumed = true;
                    }

                    @Override
                    public void onQqShare(Dialog dialog) {
                        sharePosterToQq(smallImgUrls.get(selectedPicIndex - 1));
                        dialog.dismiss();
                        resumed = true;
                    }

                    @Override
                    public void onQzoneShare(Dialog dialog) {
                        // This option only shows a toast and closes the dialog; no poster is
                        // built.
                        Toast.makeText(context, "暂不支持此分享", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        resumed = true;
                    }
                });
                dialog2.show();
                // Reset as soon as the dialog is shown, so other clicks work while the dialog is
                // open; each dialog callback also sets it again.
                resumed = true;
                break;
        }
    }
}
