/*
 * Shows a paged list of shared posts, each grouping several goods, and turns a tapped post into
 * poster images handed to the system share flow. initData sets up pull-to-refresh and load-more,
 * both routed to loadCircleData, which posts pageIndex and pageSize to the list endpoint, appends
 * each page to primaryAdapter and advances pageIndex while the server reports more. A share click
 * goes through itemClickListener to generateSharePosters, which loads every goods picture with
 * Glide, waits on latch, renders one poster per goods on threadPool, saves them as PNG files and
 * passes the list to ShareUtils. EventBus messages recompute each post's commission total from the
 * stored "goodsrate" and redraw the list.
 */
package com.eric.shopmall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eric.shopmall.R;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.adapter.CircleFoodsAdapter;
import com.eric.shopmall.base.BaseFragment;
import com.eric.shopmall.bean.CircleGoodsBean;
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.bean.response.CircleDataResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.ui.activity.LoginStep1Activity;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.utils.QrCodeUtils;
import com.eric.shopmall.utils.ShareUtils;
import com.eric.shopmall.utils.ViewBitmapUtils;
import com.eric.shopmall.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 淘圈Fragment
 */

public class TaoCircleFragment extends BaseFragment {
    @BindView(R.id.lv_circle_goods)
    ListView lvCircleGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    /**
     * Only primaryAdapter is ever created (in initData) and attached to the ListView, so it is the
     * adapter that holds the loaded posts.
     */
    private CircleFoodsAdapter primaryAdapter, secondaryAdapter, vipAdapter;
    /**
     * The records of the most recent successful page, replaced on each response.
     */
    private List<CircleGoodsBean> recordList;
    private ArrayList<CircleGoodsBean> goodsList = new ArrayList<>();
    /**
     * Sent as pageSize on every list request.
     */
    private int pageSize = 20;
    /**
     * Next page to request: reset to 1 by pull-to-refresh, and raised by one only after a
     * successful page that reports more, so a failed load-more asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Shown while posters are generated and dismissed in onResume, when the fragment comes back
     * after the share flow.
     */
    private LoadingDialog loadingDialog;
    /**
     * Runs one poster rendering task per goods; a cached pool creates threads as needed, so the
     * posters of one post render in parallel.
     */
    private ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Hides the list and shows the placeholder image; used when the first page comes back empty.
     */
    public void showEmptyView() {
        ivNull.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Reverse of showEmptyView, used once the first page has records.
     */
    public void showListView() {
        ivNull.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected View createView() {
        View mRootView = LayoutInflater.from(activity).inflate(R.layout.fragment_tao_circle, container, false);
        // Fills lvCircleGoods, refreshLayout and ivNull through the generated binding; none of
        // them may be touched before this call.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    protected void initView(View mRootView) {
    }


    /**
     * Handles a share tap at a list position. A user with no id is sent to the login screen with a
     * slide-up animation instead of getting posters; otherwise the loading dialog is shown and
     * posters are generated for the item at that position in the adapter.
     */
    private CircleFoodsAdapter.OnShareClickListener itemClickListener = new CircleFoodsAdapter.OnShareClickListener() {
        @Override
        public void onShareClick(int position) {
            // resumed gates repeated taps: it is cleared while a tap is handled and set back only
            // after poster generation has started, so the login branch leaves it false.
            if (resumed) {
                resumed = false;
                if (primaryAdapter != null) {
                    if (TextUtils.isEmpty(helper.getUserId())) {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    } else {
                        loadingDialog.show();
                        generateSharePosters(primaryAdapter.getItems().get(position));
                        resumed = true;
                    }
                } else if (vipAdapter != null) {
                    if (TextUtils.isEmpty(helper.getUserId())) {
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    } else {
                        loadingDialog.show();
                        generateSharePosters(vipAdapter.getItems().get(position));
                        resumed = true;
                    }
                } else if (secondaryAdapter != null) {
                    if (TextUtils.isEmpty(helper.getUserId())) {
                        // The first non-null adapter in the order primary, vip, secondary receives
                        // share clicks; primaryAdapter, the one on screen, is never set to null.
                        startActivity(new Intent(context, LoginStep1Activity.class));
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    } else {
                        loadingDialog.show();
                        generateSharePosters(secondaryAdapter.getItems().get(position));
                        resumed = true;
                    }
                }
            }
        }

    };

    @Override
    protected void initData() {
        // Must exist before any share tap, since the click handler calls show() on it.
        loadingDialog = new LoadingDialog(context, "海报正在生成中");
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1; loadCircleData then clears the adapter
                // before adding the response.
                pageIndex = 1;
                loadCircleData();
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Load-more requests whatever pageIndex the last successful page left, without
                // changing it here.
                loadCircleData();
            }
        });
        primaryAdapter = new CircleFoodsAdapter(context);
        // Attached before the first load so that page 1 lands in it.
        lvCircleGoods.setAdapter(primaryAdapter);
        primaryAdapter.setShareListener(itemClickListener);
        // Loads the first page straight away, as pageIndex starts at 1.
        loadCircleData();
    }

    @Override
    protected void onViewClicked2(View view) {

    }


    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registered on resume only if not already registered, so onEvent receives
            // EventBusBean messages without double delivery.
            EventBus.getDefault().register(this);
        }
        // Any exception from dismissing the dialog is swallowed, so it cannot break resume.
        try {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be changed and redrawn directly. Type 111
     * recomputes totals only when the user type is 1, type 222 always recomputes, and type 112
     * only redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBusBean) {
        //会员登录成功,重新刷新数据
        if (eventBusBean.getEventBusMessageType() == 111) {
            LogUtils.e("dev", "登录成功");
            if (helper.getUserType() == 1) {
                for (CircleGoodsBean circleGoodsBean : primaryAdapter.getItems()) {
                    // Total commission for a post is the sum of tkCommFee over its goods times the
                    // stored goodsrate percentage; for example fees 3.0 and 2.0 with goodsrate 40
                    // give 5.0 * 40 / 100 = 2.0.
                    double totalCommFee = 0;

                    for (CircleGoodsBean.GoodsCircleInfosBean goodsCircleInfosBean : circleGoodsBean.getGoodsCircleInfos()) {
                        totalCommFee += goodsCircleInfosBean.getTkCommFee();
                    }

                    LogUtils.e("dev", "总价钱" + totalCommFee);
                    LogUtils.e("dev", "总价钱==============>>" + totalCommFee * helper.getFloat("goodsrate") / 100);
                    circleGoodsBean.setTotaltkCommFee(totalCommFee * helper.getFloat("goodsrate") / 100);
                }

                primaryAdapter.notifyDataSetChanged();
            }
        }

        if (eventBusBean.getEventBusMessageType() == 222) {
            // Same computation as for type 111, without the user-type check.
            for (CircleGoodsBean circleGoodsBean : primaryAdapter.getItems()) {
                double totalCommFee = 0;
                for (CircleGoodsBean.GoodsCircleInfosBean goodsCircleInfosBean : circleGoodsBean.getGoodsCircleInfos()) {
                    totalCommFee += goodsCircleInfosBean.getTkCommFee();
                }

                LogUtils.e("dev", "总价钱" + totalCommFee);
                LogUtils.e("dev", "总价钱==============>>" + totalCommFee * helper.getFloat("goodsrate") / 100);
                circleGoodsBean.setTotaltkCommFee(totalCommFee * helper.getFloat("goodsrate") / 100);
            }

            primaryAdapter.notifyDataSetChanged();
        }

        if (eventBusBean.getEventBusMessageType() == 112) {
            // Redraws the posts loaded so far for a customer; paging goes on where it was.
            primaryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports the share for the post's id to the callback endpoint without waiting for it, then
     * counts the goods with status 1, which get no poster. Glide loads every goods picture into
     * bitmapMap keyed by URL; a background thread waits on latch, renders each status-0 goods on
     * threadPool, and once all have finished shares the saved files. Without a network connection
     * only a toast is shown.
     */
    private void generateSharePosters(CircleGoodsBean circleGoodsBean) {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", circleGoodsBean.getCircleDataInfo().getId() + "");

            // Only an API error is reported, as a toast; success and request errors are ignored,
            // and poster generation does not depend on this call.
            ApiUrls.postSigned(context, helper, "untoken/circle/callBack", params, new JsonResponseCallback() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void onRequestError(Request request, Exception e) {

                }

                @Override
                public void onApiError(int code, String msg) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            });
            // Reset before counting because the field still holds the count from the previous
            // share.
            unavailableCount = 0;
            List<CircleGoodsBean.GoodsCircleInfosBean> goodsCircleInfos = circleGoodsBean.getGoodsCircleInfos();
            for (CircleGoodsBean.GoodsCircleInfosBean goodsCircleInfosBean : circleGoodsBean.getGoodsCircleInfos()) {
                if (goodsCircleInfosBean.getStatus() == 1) {
                    unavailableCount++;
                }
            }
            // Sized to the items whose status is not 1; each of their image loads counts down once,
            // when it finishes or fails.
            latch = new CountDownLatch(goodsCircleInfos.size() - unavailableCount);
            // Written from Glide's callbacks and read by the pool threads only after latch has
            // reached zero, which makes the stored bitmaps visible to them.
            final Map<String, Bitmap> bitmapMap = new HashMap<>();
            for (int i = 0; i < goodsCircleInfos.size(); i++) {
                final int index = i;
                // Pictures of status-1 goods are loaded and stored too, but they do not count down
                // latch.
                Glide.with(context).load(goodsCircleInfos.get(index).getPictUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        bitmapMap.put(goodsCircleInfos.get(index).getPictUrl(), resource);
                        if (goodsCircleInfos.get(index).getStatus() == 0) latch.countDown();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // a poster without its picture still counts, so the share is not held up
                        if (goodsCircleInfos.get(index).getStatus() == 0) latch.countDown();
                    }
                });
            }
            // latch.await() blocks, so the wait runs on its own thread rather than the main
            // thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        latch.await();
                        // One count per poster task started below; each task counts down in
                        // finally, so a poster that throws or runs out of memory still lets the
                        // share go ahead with fewer files.
                        final CountDownLatch countDownLatch = new CountDownLatch(circleGoodsBean.getGoodsCircleInfos().size() - unavailableCount);
                        final ArrayList<File> shareFiles = new ArrayList<>();
                        Log.e("dev==", "goodsCircleInfos" + goodsCircleInfos.size());
                        for (int i = 0; i < goodsCircleInfos.size(); i++) {

                            if (goodsCircleInfos.get(i).getStatus() == 0) {
                                final int index = i;
                                threadPool.execute(new Thread() {
                                    @Override
                                    public void run() {
                                        try {
                                            //商品海报
                                            View view = LayoutInflater.from(context).inflate(R.layout.layout_goods_share_hai_bao, null, false);
                                            //商品主图
                                            ImageView ivGoodsImg = view.findViewById(R.id.iv_goods_img);
                                            //标题
                                            TextView tvGoodsTitle = view.findViewById(R.id.tv_goods_title);
                                            //优惠券价格
                                            TextView tvJuanPrice = view.findViewById(R.id.tv_juan_price);
                                            //淘宝原价
                                            TextView tvTaobaoPrice = view.findViewById(R.id.tv_taobao_price);
                                            //卷后价
                                            TextView tvJuanhouPrice = view.findViewById(R.id.tv_juanhou_price);
                                            //二维码
                                            ImageView ivGoodsCode = view.findViewById(R.id.iv_goods_code);

                                            // The views belong to a freshly inflated layout that
                                            // is never attached to a window, and they are filled
                                            // here on a pool thread.
                                            tvGoodsTitle.setText(CommonUtils.buildTitle(context, goodsCircleInfos.get(index).getUserType(), goodsCircleInfos.get(index).getTitle()));
                                            tvJuanPrice.setText(CommonUtils.formatPrice(goodsCircleInfos.get(index).getCouponAmount()) + "元");
                                            tvTaobaoPrice.setText("淘宝价：￥" + CommonUtils.formatPrice(goodsCircleInfos.get(index).getZkFinalPrice()));
                                            // Price after coupon is the final price minus the
                                            // coupon amount, for example 59.9 - 10 = 49.9.
                                            tvJuanhouPrice.setText("￥" + CommonUtils.formatPrice((goodsCircleInfos.get(index).getZkFinalPrice() - goodsCircleInfos.get(index).getCouponAmount())));
                                            ivGoodsImg.setImageBitmap(bitmapMap.get(goodsCircleInfos.get(index).getPictUrl()));
                                            // The QR code encodes the share URL prefix stored
                                            // under "shareUrlKey" in the "commentData"
                                            // preferences, followed by the user id and the goods'
                                            // auction id, drawn at 276 by 276 pixels.
                                            ivGoodsCode.setImageBitmap(QrCodeUtils.createColorQrBitmap(context.getSharedPreferences("commentData", Context.MODE_PRIVATE).getString("shareUrlKey", "") + "userId=" + helper.getUserId() + "&auctionId=" + goodsCircleInfos.get(index).getAuctionId(), 276, 276));
                                            try {
                                                // The detached view is drawn at 1080 by 1570 pixels;
                                                // a null result is logged and that poster left out.
                                                Bitmap bitmapCache = ViewBitmapUtils.captureViewCache(view, 1080, 1570);
                                                if (bitmapCache != null) {
                                                    // File names use the goods' index in the post, so a
                                                    // share writes shareImg_mycode_0.png,
                                                    // shareImg_mycode_1.png and so on into a folder per
                                                    // user.
                                                    File imgFile = CommonUtils.saveBitmap("shareImg_mycode_" + index + ".png", "ATAOKEDAKA/" + helper.getUserId(), bitmapCache, 100, true);
                                                    // posters are generated in parallel on the pool threads
                                                    synchronized (shareFiles) {
                                                        shareFiles.add(imgFile);
                                                    }
                                                } else {
                                                    Log.e("dev==", "图片生成失败");
                                                }
                                            } catch (OutOfMemoryError error) {
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            Log.e("dev==", "线程执行" + index);
                                            countDownLatch.countDown();
                                        }
                                    }
                                });
                            }
                        }
                        try {
                            // Waits for every poster task, then shares only the files that were
                            // saved.
                            countDownLatch.await();
                            ShareUtils.shareImages(getActivity(), shareFiles);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }

    }

    /**
     * Read by the background thread of generateSharePosters when it starts waiting; each share
     * replaces it with a new latch.
     */
    private CountDownLatch latch = null;
    /**
     * Number of goods with status 1 in the post being shared; it sizes both latches.
     */
    int unavailableCount = 0;

    /**
     * Requests page pageIndex of size pageSize. On success, page 1 clears the adapter, ends the
     * refresh and clears the no-more flag, and an empty page 1 switches to the empty view and
     * stops; later pages end the load-more. Each post then gets its commission total and is
     * appended.
     */
    private void loadCircleData() {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("pageIndex", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(pageSize));
            ApiUrls.postSigned(context, helper, "untoken/circle/list", params, new JsonResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    // Responses that arrive after the view is gone are dropped before any view is
                    // touched.
                    if (getView() == null) return;
                    CircleDataResponse circleDataResponse = JSON.parseObject(response, CircleDataResponse.class);
                    recordList = circleDataResponse.getData().getRecordList();
                    if (pageIndex == 1) {
                        if (primaryAdapter != null) {
                            primaryAdapter.clearData();
                        } else if (vipAdapter != null) {
                            vipAdapter.clearData();
                        } else if (secondaryAdapter != null) {
                            secondaryAdapter.clearData();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                        if (recordList == null || recordList.size() == 0) {
                            showEmptyView();
                            return;
                        } else {
                            showListView();
                        }
                    } else {
                        refreshLayout.finishLoadmore();
                    }

                    for (CircleGoodsBean circleGoodsBean : recordList) {
                        double totalCommFee = 0;
                        for (CircleGoodsBean.GoodsCircleInfosBean goodsCircleInfosBean : circleGoodsBean.getGoodsCircleInfos()) {
                            totalCommFee = totalCommFee + goodsCircleInfosBean.getTkCommFee();
                        }
                        LogUtils.e("dev", "总价钱" + totalCommFee);
                        LogUtils.e("dev", "总价钱==============>>" + totalCommFee * helper.getFloat("goodsrate") / 100);
                        circleGoodsBean.setTotaltkCommFee(totalCommFee * helper.getFloat("goodsrate") / 100);

                    }
                    // Page 1 cleared the adapter above, so each page is appended.
                    if (primaryAdapter != null) {
                        primaryAdapter.addData(recordList);
                    } else if (vipAdapter != null) {
                        vipAdapter.addData(recordList);
                    } else if (secondaryAdapter != null) {
                        secondaryAdapter.addData(recordList);
                    }

                    // Example: page 1 with hasMore 1 sets pageIndex to 2 for the next load-more; a
                    // page with hasMore 0 leaves pageIndex as it is and shows the no-more footer.
                    if (circleDataResponse.getData().getHasMore() == 0) {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    } else {
                        pageIndex = pageIndex + 1;
                        refreshLayout.setEnableLoadmore(true);
                    }
                }

                @Override
                public void onRequestError(Request request, Exception e) {
                    if (getView() == null) return;
                    // Both finish calls stop whichever spinner is running, and the no-more flag is
                    // cleared so the user can retry; pageIndex is unchanged.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(false);
                }

                @Override
                public void onApiError(int code, String msg) {
                    if (getView() == null) return;
                    // Same reset as for a request error.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(false);
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
