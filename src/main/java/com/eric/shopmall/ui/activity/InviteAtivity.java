/*
 * Fetches a list of invite posters from the server and shows each one twice: as a full page in a
 * ViewPager and as a thumbnail in a horizontal strip. Each full page carries the entry's
 * background image and a QR code built from the entry's URL. currentIndex is shared by the pager,
 * the thumbnails and the share button. Selection is shown by making only the current thumbnail's
 * mask visible. Sharing captures the current page to a PNG cached per user, records its key in
 * helper under "poster_images", and then opens a share dialog whose callbacks send that file.
 */
package com.eric.shopmall.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eric.shopmall.utils.Md5Utils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.response.SharePosterResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.utils.QrCodeUtils;
import com.eric.shopmall.utils.ShareUtils;
import com.eric.shopmall.utils.ViewBitmapUtils;
import com.eric.shopmall.view.GoodsShareDialog2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/*
* 邀请好友
* */
public class InviteAtivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.vp_poster)
    ViewPager vpPoster;
    @BindView(R.id.tv_share_poster)
    TextView tvSharePoster;
    @BindView(R.id.ll_poster_small)
    LinearLayout llPosterSmall;
    @BindView(R.id.sc_poster_small)
    HorizontalScrollView scPosterSmall;
    /**
     * Default background that stays on screen until showPosters has built the poster pages, then
     * is hidden.
     */
    @BindView(R.id.iv_moren_bg)
    ImageView ivMorenBg;
    //轮播的海报
    private ArrayList<View> posterViews = new ArrayList<>();
    /**
     * Doubles as the view id of the selected thumbnail's mask, because masks get ids 0..n-1. It is
     * also the placardInfos index used when sharing.
     */
    private int currentIndex = 0;//海报页面当前位置
    private ArrayList<File> posterFiles = new ArrayList<>();
    /**
     * Poster file last found or generated by the share button; the dialog callbacks read it after
     * the dialog opens.
     */
    private File posterFile;
    //海报列表
    private List<SharePosterResponse.DataBean.PlacardInfosBean> placardInfos;
    //海报适配器
    PagerAdapter posterAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return posterViews != null ? posterViews.size() : 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(posterViews.get(position), 0);
            // The page view itself is the key object, so isViewFromObject only needs an identity
            // check.
            return posterViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(posterViews.get(position));
        }

    };

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        loadSharePoster();
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);//获取状态栏高度
        // Sizes the title bar view to exactly the status bar height, so it acts as a spacer under
        // the status bar.
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        tvHomeTitlel.setText("邀请好友");
        vpPoster.addOnPageChangeListener(this);
        //判断设备分辨率来设置viewPaper的间距
        if (CommonUtils.getScreenDensity(context) == 1.5) {
            // The 16dp gap between pages is applied only when the density is exactly 1.5; other
            // densities keep the pager's default margin.
            vpPoster.setPageMargin(CommonUtils.dip2px(16));
        }
    }

    private void loadSharePoster() {
        // Without a network the request is never sent, so no posters are built and share stays
        // disabled.
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request sends no parameters of its own.
        HashMap<String, String> map = new HashMap<>();
        ApiUrls.postWithToken(context, helper, "token/normal/share", map, new JsonResponseCallback() {
            @Override
            public void onSuccess(String response) {
                SharePosterResponse posterResponse = JSON.parseObject(response, SharePosterResponse.class);
                //显示海报
                if (posterResponse.getData() != null && posterResponse.getData().getPlacardInfos().size() != 0) {
                    // Kept in a field because the share button looks up the image and URL of the
                    // entry at currentIndex. A null data block or an empty list leaves it unset
                    // and nothing is shown.
                    placardInfos = posterResponse.getData().getPlacardInfos();
                    showPosters(posterResponse.getData().getPlacardInfos());
                }
            }

            @Override
            public void onRequestError(Request request, Exception e) {
            }

            @Override
            public void onApiError(int code, String msg) {
                // Request failures are silent; only API errors show the server's message.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
    * 显示海报
    * */
    private void showPosters(List<SharePosterResponse.DataBean.PlacardInfosBean> placardInfos) {
        //海报
        ImageView iv_poster_bg;
        LinearLayout ll_poster;
        ImageView iv_invite_code;
        //海报缩略图
        ImageView iv_poster_bg_small;
        RelativeLayout rl_poster_mask_small;

        // One 50dp square params object with a 10dp left margin, shared by every thumbnail except
        // the first, so the first sits flush at the strip's start.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CommonUtils.dip2px(50), CommonUtils.dip2px(50));
        layoutParams.setMargins(CommonUtils.dip2px(10), 0, 0, 0);

        // Keeps every page attached rather than only neighbours. The share button finds the page
        // by id 1000+currentIndex, which would fail for a detached page.
        vpPoster.setOffscreenPageLimit(placardInfos.size());
        //遍历集合以添加视图
        for (int i = 0; i < placardInfos.size(); i++) {
            // Big page, later added to posterViews for the adapter.
            View posterView = getLayoutInflater().inflate(R.layout.layout_big_poster, null);
            iv_poster_bg = posterView.findViewById(R.id.iv_poster_bg);
            ll_poster = posterView.findViewById(R.id.ll_poster);
            iv_invite_code = posterView.findViewById(R.id.iv_invite_code);
            // Thumbnail, added straight into the strip.
            View posterViewSmall = getLayoutInflater().inflate(R.layout.layout_small_poster, null);
            iv_poster_bg_small = posterViewSmall.findViewById(R.id.iv_poster_bg);
            rl_poster_mask_small = posterViewSmall.findViewById(R.id.rl_poster_mask_small);
            //生成二维码图片
            Bitmap qrCodeBitmap = QrCodeUtils.createQrBitmap(placardInfos.get(i).getUrl(), CommonUtils.dip2px(55), CommonUtils.dip2px(55), 1);
            iv_invite_code.setImageBitmap(qrCodeBitmap);
            //点击海报缩略图显示大图
            posterViewSmall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the poster index. For example, with the mask at index 1
                    // showing, tapping the thumbnail tagged 2 hides mask 1, shows mask 2 and moves
                    // the pager to page 2.
                    findViewById(currentIndex).setVisibility(View.GONE);
                    findViewById((int) view.getTag()).setVisibility(View.VISIBLE);
                    currentIndex = (int) view.getTag();
                    vpPoster.setCurrentItem(currentIndex);
                }
            });
            iv_poster_bg.setScaleType(ImageView.ScaleType.FIT_XY);
            // Poster layout ids run from 1000 and mask ids from 0, so for three posters they are
            // 1000..1002 and 0..2. findViewById resolves both through these numbers.
            ll_poster.setId(1000 + i);
            posterViewSmall.setTag(i);
            rl_poster_mask_small.setId(i);
            // All masks start hidden; the block after the loop reveals the initial one.
            rl_poster_mask_small.setVisibility(View.GONE);
            iv_poster_bg_small.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(placardInfos.get(i).getSmallImg()).centerCrop().error(R.mipmap.poster_bg_big).placeholder(R.mipmap.poster_bg_big).into(iv_poster_bg_small);
            LogUtils.e("eric",placardInfos.get(i).getImg());
            Glide.with(context)
                    .load(placardInfos.get(i).getImg())
                    .centerCrop()
                    .error(R.mipmap.goods_pic_moren)
                    .placeholder(R.mipmap.goods_pic_moren)
                    .into(iv_poster_bg);
            //缩略图的布局参数
            if (i != 0) {
                // Both the image and its mask get the same size, so the mask covers the thumbnail
                // exactly.
                iv_poster_bg_small.setLayoutParams(layoutParams);
                rl_poster_mask_small.setLayoutParams(layoutParams);
            }
            llPosterSmall.addView(posterViewSmall);
            posterViews.add(posterView);
        }
        vpPoster.setAdapter(posterAdapter);
        // Share is only enabled after the pages exist, so placardInfos is set whenever the share
        // branch runs.
        tvSharePoster.setEnabled(true);
        ivMorenBg.setVisibility(View.GONE);
        // With three or more posters the second one starts selected, so there are neighbours on
        // both sides; otherwise the first.
        if (posterViews.size() >= 3) {
            findViewById(1).setVisibility(View.VISIBLE);
            vpPoster.setCurrentItem(1);
            currentIndex = 1;
        } else {
            findViewById(0).setVisibility(View.VISIBLE);
            vpPoster.setCurrentItem(0);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_share_poster})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share_poster:
                // Acts as a gate against repeated taps. It is cleared here and set back to true in
                // each dialog callback, so further taps do nothing until an option is picked.
                if (resumed) {
                    resumed = false;
                    // The stored JSON array of poster keys; if nothing parses, an empty list is
                    // used.
                    List<String> posterImages = JSON.parseArray(helper.getString("poster_images"), String.class);
                    if (posterImages == null) {
                        posterImages = new ArrayList<>();
                    }
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
                    // Path is external storage, then "ATAOKEDAKA/poster/" and the user id, with
                    // the file named after the MD5 of image URL plus link URL. Posters of
                    // different users are kept apart.
                    posterFile = new File(path + "ATAOKEDAKA/poster/" + helper.getUserId(),"poster_img_" + Md5Utils.md5(placardInfos.get(currentIndex).getImg() + placardInfos.get(currentIndex).getUrl()) + ".png");
                    // A stored poster, in a file named by the MD5 of image plus URL, is reused
                    // only when that MD5 is recorded and the file is still on disk. A changed image or URL yields a new key and a
                    // fresh capture.
                    if (posterImages.contains(Md5Utils.md5(placardInfos.get(currentIndex).getImg()+placardInfos.get(currentIndex).getUrl()))&&posterFile.exists()) {//是否已经生成海报
                        LogUtils.e("eric", "系统读取本地海报");
                    } else {
                        // Renders the current page's poster layout to a 180x285dp bitmap; this
                        // relies on the page still being attached.
                        Bitmap bitmap = ViewBitmapUtils.captureView(findViewById(1000 + currentIndex), CommonUtils.dip2px(180), CommonUtils.dip2px(285));
                        posterFile = CommonUtils.saveBitmap("poster_img_" + Md5Utils.md5(placardInfos.get(currentIndex).getImg() + placardInfos.get(currentIndex).getUrl()) + ".png", "ATAOKEDAKA/poster/" + helper.getUserId(), bitmap, 100,true);
                        LogUtils.e("eric", "系统生成海报");
                        // The key is recorded only after saveBitmap returns. The callbacks still
                        // check the file, since the save may yield null or no file.
                        posterImages.add(Md5Utils.md5(placardInfos.get(currentIndex).getImg()+placardInfos.get(currentIndex).getUrl()));
                        helper.putString("poster_images", JSON.toJSONString(posterImages));
                    }
                    // Each callback dismisses the dialog and restores the gate, except
                    // onQzoneShare, which leaves the dialog open.
                    new GoodsShareDialog2(context, 1, new GoodsShareDialog2.ShareListener() {
                        @Override
                        public void onWxShare(Dialog dialog) {
                            resumed = true;
                            if (posterFile != null && posterFile.exists()) {
                                ArrayList<File> fileList = new ArrayList<>();
                                fileList.add(posterFile);
                                // This target takes a list of files, so the single poster is
                                // wrapped in a one-element list.
                                ShareUtils.shareImagesToFriend(InviteAtivity.this, fileList);
                            } else {
                                Toast.makeText(context, "图片生成失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onWxCircleShare(Dialog dialog) {
                            if (posterFile != null && posterFile.exists()) {
                                // Shares the single file with empty text.
                                ShareUtils.shareImageWithText(InviteAtivity.this, posterFile, "");
                            } else {
                                Toast.makeText(context, "图片生成失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                            resumed = true;
                        }

                        @Override
                        public void onQqShare(Dialog dialog) {
                            if (posterFile != null && posterFile.exists()) {
                                ArrayList<File> fileList = new ArrayList<>();
                                fileList.add(posterFile);
                                ShareUtils.shareImagesToQQ(InviteAtivity.this, fileList);
                            } else {
                                Toast.makeText(context, "图片生成失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                            resumed = true;
                        }

                        @Override
                        public void onQzoneShare(Dialog dialog) {
                            Toast.makeText(context, "暂不支持此种方式", Toast.LENGTH_SHORT).show();
                            resumed = true;
                        }
                    }).show();

                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the strip near the selection: pages 0 and 1 scroll it to the start, and pages
        // above 4 to x=3200, which the scroll view clamps to its farthest position. Pages 2 to 4
        // leave it where it is.
        if (i < 2) scPosterSmall.smoothScrollTo(0, 0);
        if (i > 4) scPosterSmall.smoothScrollTo(3200, 0);
        // Mirrors the thumbnail click: hide the old mask, show mask i, then record i, so swipes
        // and taps keep the same state.
        findViewById(currentIndex).setVisibility(View.GONE);
        findViewById(i).setVisibility(View.VISIBLE);
        currentIndex = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void initData() {

    }
}
