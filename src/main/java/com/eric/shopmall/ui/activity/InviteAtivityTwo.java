/*
 * Shows a set of invitation posters in a swipeable pager and lets the user share the selected one
 * as an image, or share a web-page invitation instead. On start it posts to token/normal/share,
 * and each returned poster becomes a page with a QR code of its URL drawn over a background image,
 * while onPageSelected keeps currentIndex on the visible page. Sharing a poster renders the
 * selected page's layout to a PNG unless a file for the same image and URL is already recorded,
 * then offers WeChat, Moments and QQ targets. Sharing text first fetches per-platform link details
 * from token/super/share and then opens a dialog that sends them through ShareUtils. The inherited
 * resumed flag blocks a second poster share until a dialog callback sets it back to true.
 */
package com.eric.shopmall.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import com.eric.shopmall.bean.response.ShareInfoResponse;
import com.eric.shopmall.bean.response.SharePosterResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.utils.QrCodeUtils;
import com.eric.shopmall.utils.ShareUtils;
import com.eric.shopmall.utils.ViewBitmapUtils;
import com.eric.shopmall.view.GoodsShareDialog2;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class InviteAtivityTwo extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.tv_share_poster)
    TextView tvSharePoster;
    @BindView(R.id.iv_moren_bg)
    ImageView ivMorenBg;
    @BindView(R.id.vp_poster)
    ViewPager vpPoster;
    /**
     * One inflated poster layout per returned poster, in server order; the adapter reads this list
     * directly, so it must be filled before setAdapter.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    /**
     * Index of the selected poster in both pageViews and placardInfos; both lists are built in the
     * same order, so one index picks the page view and its data.
     */
    private int currentIndex = 0;
    /**
     * Kept from the poster response so the share click can read the selected poster's image and
     * URL to name its cached file.
     */
    private List<SharePosterResponse.DataBean.PlacardInfosBean> placardInfos;
    private File posterFile;
    private ArrayList<File> posterFiles = new ArrayList<>();
    /**
     * Serves the prebuilt views directly: the page object is the View itself, so isViewFromObject
     * is an identity check and pages are only added to and removed from the pager, never
     * re-inflated.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        public int getCount() {
            return pageViews != null ? pageViews.size() : 0;
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        public void destroyItem(View view, int position, Object obj) {
            ((ViewPager) view).removeView(pageViews.get(position));
        }
    };
    /**
     * Only used by the link shares in share(); failures and cancels show a toast, start and
     * success are silent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        public void onStart(SHARE_MEDIA share_media) {
        }

        public void onResult(SHARE_MEDIA share_media) {
        }

        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Per-platform link details filled by loadShareInfo; share() treats a null entry as missing
     * data, shows a toast and leaves the dialog open.
     */
    ShareInfoResponse.DataBean.WeixinBean weixin;
    ShareInfoResponse.DataBean.CircleBean circle;
    ShareInfoResponse.DataBean.QqFriendBean qqFriend;
    ShareInfoResponse.DataBean.QqZoneBean qqZone;

    protected void initViews() {
        setContentView(R.layout.activity_invite_1);
        ButterKnife.bind(this);
        // The request is asynchronous; the pages are built later in its callback, which relies on
        // the views bound just above.
        loadPosters();
        int statusHeight = CommonUtils.getStatusBarHeight(context);
        // The title bar view is given exactly the status bar's height, so the content below starts
        // under the status bar.
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight));
        tvHomeTitlel.setText("邀请好友");

        vpPoster.addOnPageChangeListener(this);
        // Screens with density 1.5 get dip2px(16) between pages, all others dip2px(8).
        if (CommonUtils.getScreenDensity(context) == 1.5) {
            vpPoster.setPageMargin(CommonUtils.dip2px(16));
        } else {
            vpPoster.setPageMargin(CommonUtils.dip2px(8));
        }


    }

    protected void initData() {
    }

    private void loadPosters() {
        // Without a network the request is skipped, so no pages are built and the default
        // background stays visible.
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> map = new HashMap<>();
            ApiUrls.postWithToken(context, helper, "token/normal/share", map, new JsonResponseCallback() {
                public void onSuccess(String response) {
                    SharePosterResponse sharePosterResponse = JSON.parseObject(response, SharePosterResponse.class);
                    // Pages are built only when data holds a non-empty poster list; otherwise the
                    // screen is left as it was.
                    if (sharePosterResponse.getData() != null && sharePosterResponse.getData().getPlacardInfos().size() != 0) {
                        placardInfos = sharePosterResponse.getData().getPlacardInfos();
                        showPosters(sharePosterResponse.getData().getPlacardInfos());
                    }
                }

                public void onRequestError(Request request, Exception e) {
                }

                public void onApiError(int code, String msg) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void showPosters(List<SharePosterResponse.DataBean.PlacardInfosBean> posters) {
        //将海报加载到ViewPager上面
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CommonUtils.dip2px(50), CommonUtils.dip2px(50));
        layoutParams.setMargins(CommonUtils.dip2px(10), 0, 0, 0);
        // Keeping every page attached lets findViewById reach any poster's layout when the share
        // click captures it, not just pages next to the current one.
        vpPoster.setOffscreenPageLimit(posters.size());
        for (int i = 0; i < posters.size(); i++) {
            View posterView = getLayoutInflater().inflate(R.layout.layout_big_poster, null);
            ImageView posterBgImg = posterView.findViewById(R.id.iv_poster_bg);
            LinearLayout llPoster = posterView.findViewById(R.id.ll_poster);
            ImageView ivInviteCode = posterView.findViewById(R.id.iv_invite_code);
            // The QR code encodes the poster's URL and is sized to dip2px(55) on each side.
            ivInviteCode.setImageBitmap(QrCodeUtils.createQrBitmap(posters.get(i).getUrl(), CommonUtils.dip2px(55), CommonUtils.dip2px(55), 1));
            posterBgImg.setScaleType(ImageView.ScaleType.FIT_XY);
            //设置id，分享时据此找到海报视图生成图片
            llPoster.setId(i + 1000);
            LogUtils.e("eric", posters.get(i).getImg());
            Glide.with(context).load(posters.get(i).getImg())
                    .centerCrop()
                    .error(R.mipmap.goods_pic_moren)
                    .placeholder(R.mipmap.goods_pic_moren)
                    .into(posterBgImg);
            pageViews.add(posterView);
        }
        // The adapter is attached only after every page is in pageViews, because getCount reads
        // the list size at that point.
        vpPoster.setAdapter(pagerAdapter);
        tvSharePoster.setEnabled(true);
        ivMorenBg.setVisibility(View.GONE);

        //如果有3个及3个以上，就默认选中第一个。只有两个就默认选中第0个
        if (pageViews.size() >= 3) {
            // With three or more posters the pager opens on index 1; with one or two it opens on
            // 0, which currentIndex already holds from its initializer.
            vpPoster.setCurrentItem(1);
            currentIndex = 1;
        } else {
            vpPoster.setCurrentItem(0);
        }


    }

    @OnClick({R.id.iv_back, R.id.tv_share_poster, R.id.tv_share_poster_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share_poster:
                // resumed acts as a one-at-a-time gate: it is cleared here and set back to true by
                // each dialog callback, so repeated taps while a share is open do nothing.
                if (resumed) {
                    resumed = false;
                    // The helper store holds a JSON array of the hashes of posters already saved
                    // to disk; a missing or unreadable entry yields null, which becomes an empty
                    // list.
                    String jsonImg = helper.getString("poster_images");
                    List<String> imgList = JSON.parseArray(jsonImg, String.class);
                    if (imgList == null) {
                        imgList = new ArrayList<>();
                    }
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
                    // The file is named by the poster's hash, as ATAOKEDAKA/poster/<userId>/
                    // poster_img_<hash>.png on external storage, so a poster that moved to
                    // another index still finds its own file.
                    posterFile = new File(path + "ATAOKEDAKA/poster/" + helper.getUserId(), "poster_img_" + Md5Utils.md5(placardInfos.get(currentIndex).getImg() + placardInfos.get(currentIndex).getUrl()) + ".png");
                    // The cached file is reused only if the hash is listed and the file still
                    // exists. A poster whose image or URL changed gets a new hash and is
                    // rendered again.
                    if (imgList.contains(Md5Utils.md5(placardInfos.get(currentIndex).getImg() + placardInfos.get(currentIndex).getUrl())) && posterFile.exists()) {
                        //如果本地存在图片，并且选中的图片存在的话，就直接用图片
                        LogUtils.e("eric", "系统读取本地海报");
                    } else {
                        // Renders the selected poster layout into a bitmap of dip2px(180) by
                        // dip2px(285) before it is written to disk.
                        Bitmap bitmap = ViewBitmapUtils.captureView(findViewById(1000 + currentIndex), CommonUtils.dip2px(180), CommonUtils.dip2px(285));
                        posterFile = CommonUtils.saveBitmap("poster_img_" + Md5Utils.md5(placardInfos.get(currentIndex).getImg() + placardInfos.get(currentIndex).getUrl()) + ".png", "ATAOKEDAKA/poster/" + helper.getUserId(), bitmap, 100, true);
                        LogUtils.e("eric", "系统生成海报");
                        // A hash that was listed but whose file is gone reaches this branch and is
                        // appended again, so the list can hold duplicates; contains() still works
                        // with them.
                        imgList.add(Md5Utils.md5(placardInfos.get(currentIndex).getImg() + placardInfos.get(currentIndex).getUrl()));
                        helper.putString("poster_images", JSON.toJSONString(imgList));
                    }

                    // At this point posterFile points at either the reused file or the one just
                    // saved; each target checks that it exists before sharing.
                    new GoodsShareDialog2(context, 1, new GoodsShareDialog2.ShareListener() {
                        @Override
                        public void onWxShare(Dialog dialog) {
                            // Restoring resumed lets the poster share button respond again once
                            // this target is chosen.
                            resumed = true;
                            if (posterFile != null && posterFile.exists()) {
                                ArrayList<File> files = new ArrayList<>();
                                files.add(posterFile);
                                ShareUtils.shareImages(InviteAtivityTwo.this, files);
                            } else {
                                Toast.makeText(context, "图片生成失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onWxCircleShare(Dialog dialog) {
                            if (posterFile != null && posterFile.exists()) {
                                ShareUtils.shareImageWithText(InviteAtivityTwo.this, posterFile, "");
                            } else {
                                Toast.makeText(context, "图片生成失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                            resumed = true;
                        }

                        @Override
                        public void onQqShare(Dialog dialog) {
                            if (posterFile != null && posterFile.exists()) {
                                ArrayList<File> files = new ArrayList<>();
                                files.add(posterFile);
                                ShareUtils.shareImagesToQQ(InviteAtivityTwo.this, files);
                            } else {
                                Toast.makeText(context, "图片生成失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                            resumed = true;
                        }

                        @Override
                        public void onQzoneShare(Dialog dialog) {
                            // QZone is refused for posters; the flag is reset but the dialog stays
                            // open.
                            Toast.makeText(context, "暂不支持此种方式", Toast.LENGTH_SHORT).show();
                            resumed = true;
                        }
                    }).show();
                }
                break;
            case R.id.tv_share_poster_text:
                loadShareInfo();

                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the share click pointed at the page the user swiped to.
        currentIndex = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Opens a share dialog whose four targets each send the matching platform's URL, title,
     * description and icon as a web page; a target with no data shows an error toast instead.
     */
    private void share() {
        new GoodsShareDialog2(context, 1, new GoodsShareDialog2.ShareListener() {
            @Override
            public void onWxShare(Dialog dialog) {
                if (weixin == null) {
                    Toast.makeText(context, "分享信息错误", Toast.LENGTH_SHORT).show();
                } else {
                    ShareUtils.shareWebPage(InviteAtivityTwo.this, SHARE_MEDIA.WEIXIN, weixin.getUrl(), weixin.getTitle(), weixin.getDescript(), weixin.getIcon(), shareListener);
                    dialog.dismiss();
                }
            }

            @Override
            public void onWxCircleShare(Dialog dialog) {
                if (circle == null) {
                    Toast.makeText(context, "分享信息错误", Toast.LENGTH_SHORT).show();
                } else {
                    ShareUtils.shareWebPage(InviteAtivityTwo.this, SHARE_MEDIA.WEIXIN_CIRCLE, circle.getUrl(), circle.getTitle(), circle.getDescript(), circle.getIcon(), shareListener);
                    dialog.dismiss();
                }
            }

            @Override
            public void onQqShare(Dialog dialog) {
                if (qqFriend == null) {
                    Toast.makeText(context, "分享信息错误", Toast.LENGTH_SHORT).show();
                } else {
                    ShareUtils.shareWebPage(InviteAtivityTwo.this, SHARE_MEDIA.QQ, qqFriend.getUrl(), qqFriend.getTitle(), qqFriend.getDescript(), qqFriend.getIcon(), shareListener);
                    dialog.dismiss();
                }
            }

            @Override
            public void onQzoneShare(Dialog dialog) {
                if (qqZone == null) {
                    Toast.makeText(context, "分享信息错误", Toast.LENGTH_SHORT).show();
                } else {
                    ShareUtils.shareWebPage(InviteAtivityTwo.this, SHARE_MEDIA.QZONE, qqZone.getUrl(), qqZone.getTitle(), qqZone.getDescript(), qqZone.getIcon(), shareListener);
                    dialog.dismiss();
                }
            }
        }).show();
    }

    /**
     * Fetches link details for each platform and opens the share dialog only on a successful
     * response with data; every other outcome just sets resumed back to true.
     */
    public void loadShareInfo() {

        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            resumed = true;
        } else {
            HashMap<String, String> map = new HashMap<>();
            ApiUrls.postWithToken(context, helper, "token/super/share", map, new JsonResponseCallback() {
                public void onSuccess(String response) {
                    ShareInfoResponse shareInfoResponse = JSON.parseObject(response, ShareInfoResponse.class);
                    // A response without data ends here without opening a dialog.
                    if (shareInfoResponse.getData() == null) {
                        resumed = true;
                        return;
                    }
                    weixin = shareInfoResponse.getData().getWeixin();
                    circle = shareInfoResponse.getData().getCircle();
                    qqFriend = shareInfoResponse.getData().getQqFriend();
                    qqZone = shareInfoResponse.getData().getQqZone();
                    // The four platform fields are filled before share() so each dialog target
                    // reads the current response.
                    share();
                    resumed = true;
                }

                public void onRequestError(Request request, Exception e) {
                    resumed = true;

                }

                public void onApiError(int code, String msg) {
                    resumed = true;
                }
            });
        }
    }
}
