/*
 * Shows the user's QR code page, with a rounded avatar, a nickname and a QR image for the user's
 * QR URL, plus buttons to save or share that section. initViews caches the QR bitmap as a PNG
 * keyed by user id and stores the URL it was built from under "qr_url_1". The image is rebuilt
 * only when that URL changes or the file is gone. Save and share both render llCodeLayout to a
 * bitmap and write it into a per-user folder, and share then passes the file to ShareUtils.
 * initData is empty; all setup happens in initViews.
 */
package com.eric.shopmall.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.FileUtils;
import com.eric.shopmall.utils.QrCodeUtils;
import com.eric.shopmall.utils.ShareUtils;
import com.eric.shopmall.utils.ViewBitmapUtils;
import com.eric.shopmall.view.RoundedCornerTransformation;

import java.io.File;
import java.util.ArrayList;

public class MyCodeActivity extends BaseActivity {

    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.civ_account_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_qr)
    ImageView ivQrCode;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_home_right)
    TextView tvHomeRight;
    @BindView(R.id.ll_code_layout)
    LinearLayout llCodeLayout;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The content is set and bound first because every line below uses the bound fields.
        setContentView(R.layout.activity_my_code);
        ButterKnife.bind(this);
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        // The title bar placeholder takes the status bar's height so the header sits below it.
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        tvHomeTitlel.setText("我的二维码");
        tvHomeRight.setText("保存");
        tvHomeRight.setVisibility(View.VISIBLE);
        // 1.处理图像和昵称
        String iconUrl = helper.getIconImage();
        // Glide shows the default avatar while loading and on error; CenterCrop followed by a 10.0
        // corner radius gives the rounded icon.
        Glide.with(context)
                .load(iconUrl)
                .transform(new CenterCrop(context), new RoundedCornerTransformation(context, 10.0f))
                .placeholder(R.mipmap.user_moren_icon)
                .error(R.mipmap.user_moren_icon)
                .centerCrop()
                .into(ivIcon);
        // An empty or null nickname is replaced by a fixed prefix followed by the user id.
        tvAccountName.setText(TextUtils.isEmpty(helper.getNickName()) ? "木有名字：" + helper.getUserId() : helper.getNickName());
        // 2.处理二维码
        String path = FileUtils.getImageCacheDir() + File.separator + "myCode_only" + helper.getUserId() + ".png";
        // Compares the URL stored when the image was last built with the current one; a different
        // URL forces a rebuild.
        boolean isSame = helper.getString("qr_url_1").equals(helper.getQrCodeUrl());
        // The cached file is reused only when the URLs match and the file exists.
        if (new File(path)!= null &isSame&new File(path).exists()){
            Glide.with(context).load(FileUtils.getImageCacheDir() + File.separator + "myCode_only" + helper
                    .getUserId() + ".png")
                    .centerCrop()
                    .into(ivQrCode);
        }else{
            // Builds a QR bitmap of 250dp by 250dp for the current URL, converted to pixels for
            // this screen.
            Bitmap qrBitmap = QrCodeUtils.createColorQrBitmap(helper.getQrCodeUrl(), CommonUtils.dip2px(this, 250), CommonUtils
                    .dip2px(this, 250));
            CommonUtils.saveBitmapToCache("myCode_only" + helper.getUserId(), qrBitmap);
            Glide.with(context).load(FileUtils.getImageCacheDir() + File.separator + "myCode_only" + helper
                    .getUserId() + ".png")
                    .placeholder(R.mipmap.moren_code)
                    .error(R.mipmap.moren_code)
                    .centerCrop()
                    .into(ivQrCode);
            // The URL is stored after the image is saved, so the next visit finds a match and
            // reuses the cached file.
            helper.putString("qr_url_1", helper.getQrCodeUrl());

        }

        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resumed serves as a busy flag: it is cleared during the capture and share and
                // set again afterwards, so clicks while it is false do nothing.
                if (resumed) {
                    resumed = false;
                    // Captures the section at a fixed 540 by 721 size, unlike the save button,
                    // which uses the on-screen size.
                    Bitmap bitmap = ViewBitmapUtils.captureView(llCodeLayout, 540, 721);
                    if (bitmap != null) {
                        // Written at quality 100 into a folder named after the user id; every
                        // share reuses the same file name.
                        File file = CommonUtils.saveBitmap("shareImg_mycode.png", "ATAOKEDAKA/" + helper.getUserId(), bitmap, 100, true);
                        ArrayList<File> files = new ArrayList<>();
                        files.add(file);
                        ShareUtils.shareImages(MyCodeActivity.this, files);
                    }
                    resumed = true;
                }

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_home_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_home_right:
                // Captures the code section at its current laid-out size, so it must already have
                // been measured.
                Bitmap bitmap = ViewBitmapUtils.captureView(llCodeLayout, llCodeLayout.getWidth(), llCodeLayout
                        .getHeight());
                if (bitmap != null) {
                    CommonUtils.saveBitmap("Mycode_info" + helper.getUserId() + ".png", "ATAOKEDAKA/" +
                            helper.getUserId(), bitmap, 100, true);
                }
                // The toast appears whether or not a bitmap was captured.
                Toast.makeText(context, "二维码保存成功", Toast.LENGTH_SHORT).show();

                break;
        }
    }
}
