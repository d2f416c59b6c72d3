/*
 * Shows one product's detail page. initData reads the auctionId, title and pic extras and
 * registers with EventBus. initViews binds the views, starts the loading animation, sends the
 * detail request and reads the favourite state from the local goods database, so it relies on
 * auctionId having been set first. The detail reply fills the banner, the detail pictures, prices,
 * coupon dates and shop scores, saves a history row for a logged-in user, and then sends the
 * recommend request, whose reply fills goodsAdapter. Coupon, buy, favourite, share and back taps
 * all go through onViewClicked, which waits for the detail reply and uses the inherited resumed
 * flag to drop repeated taps.
 */
package com.eric.shopmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.net.DeviceIdHelper;
import com.eric.shopmall.adapter.GoodsAdapter;
import com.eric.shopmall.adapter.GoodsPicsAdapter;
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.bean.GoodsInfoBean;
import com.eric.shopmall.bean.goodsDetailPicBean;
import com.eric.shopmall.bean.response.GoodsDetailMayLikeResponse;
import com.eric.shopmall.bean.response.GoodsShareInfoResponse;
import com.eric.shopmall.bean.response.GoodsdetialResponse;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.utils.UserInfoPrefs;
import com.eric.shopmall.utils.db.GoodsDbManager;
import com.eric.shopmall.utils.db.GoodsItem;
import com.eric.shopmall.view.loadingviewlib.view.LVBlock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the banner's OnItemClickListener so the banner can report clicks to this activity,
 * but the onItemClick below is empty, so banner taps have no effect.
 */
public class GoodsDetailPageActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.sc_good_detail)
    ScrollView scGoodDetail;
    @BindView(R.id.iv_star_icon)
    ImageView ivStar;
    @BindView(R.id.loading_view)
    LVBlock loadingview;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_mall_good_title)
    TextView tvMallGoodsTitle;
    @BindView(R.id.tv_juanhou_price)
    TextView tvJuanHouPrice;
    @BindView(R.id.tv_juan_price)
    TextView tvJuanPrice;
    @BindView(R.id.tv_juan_end_time)
    TextView tvJuanEndTime;
    @BindView(R.id.tv_taobao_price)
    TextView tvTaoBaoPrice;
    @BindView(R.id.tv_seal_count)
    TextView tvSealCount;
    @BindView(R.id.iv_shop_icon)
    ImageView ivShopIcon;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_good_score)
    TextView tvgoodScore;
    @BindView(R.id.tv_server_score)
    TextView tvServerScore;
    @BindView(R.id.tv_wuliu_score)
    TextView tvWuLiuScore;
    @BindView(R.id.tv_goods_money)
    TextView tvGoodsMoney;
    @BindView(R.id.lv_tuijian_goods)
    ListView lvHomeGoods;
    @BindView(R.id.lv_goods_pic)
    ListView lvGoodsPic;
    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;
    @BindView(R.id.ll_goods_share_vip)
    LinearLayout llGoodsShareVip;
    @BindView(R.id.ll_share_goods_normal)
    LinearLayout llGoodsShareNormal;
    @BindView(R.id.ll_tupian_container)
    LinearLayout llTuPianContainer;

    /**
     * goodsAdapter is created in initViews and backs lvHomeGoods; the recommend reply and the
     * EventBus handler both work through it.
     */
    private GoodsAdapter goodsAdapter, likeGoodsAdapter;
    /**
     * Attached to lvGoodsPic, but the detail reply only notifies it; the detail pictures
     * themselves are added as ImageViews to llTuPianContainer.
     */
    private GoodsPicsAdapter picsAdapter;
    /**
     * 1 means the star icon shows goods_stared and any other value shows goods_no_stared; it is
     * read from the database in initViews and flipped on each ll_star tap.
     */
    private int starState;
    /**
     * Stays null until the detail request succeeds, and onViewClicked ignores every tap while it
     * is null.
     */
    private GoodsdetialResponse goodsDetailResponse;
    /**
     * All three come from the launching Intent; auctionId keys every request and database row,
     * title goes to the recommend request, and picUrl is the banner fallback and the icon stored
     * in saved rows.
     */
    private String auctionId, title, picUrl;
    /**
     * The detail reply appends to this list and it is then handed to the banner; loadGoodsDetail
     * is called only from initViews, so it is filled once per page.
     */
    private ArrayList<String> bannerImages = new ArrayList<>();
    private ArrayList<GoodsInfoBean> recommendGoods = new ArrayList<>();

    /**
     * Runs on the main thread because it touches views. After the notify, the list height is
     * recomputed from its children so the enlarged rows are not clipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean message) {
        // Only message type 111 is handled here, and only for user type 1. The recommended list is
        // then redrawn as member rows, so no reload is needed; goodsAdapter stays for the clicks
        // and the recommend reply.
        if (message.getEventBusMessageType() == 111) {
            if (helper.getUserType() == 1) {
                goodsAdapter.notifyDataSetChanged();
                CommonUtils.setListViewHeightBasedOnChildren(lvHomeGoods);
            }
        }
    }

    /**
     * Missing extras leave auctionId null, which falls into the empty check below.
     */
    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            auctionId = getIntent().getExtras().getString("auctionId");
            title = getIntent().getExtras().getString("title");
            picUrl = getIntent().getExtras().getString("pic");
        }
        // The check avoids a second register call, which EventBus rejects with an exception for an
        // already-registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // finish() only asks the system to close the page; this method still returns normally.
        if (TextUtils.isEmpty(auctionId)) {
            Toast.makeText(context, "信息有误", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * resumed is cleared on entry and set back only on the paths that stay on this page, so a fast
     * double tap cannot open two screens. For example, a share tap before the detail reply arrives
     * returns at once and leaves resumed untouched.
     */
    @OnClick({R.id.rl_into_juan, R.id.ll_goods_buy, R.id.iv_back, R.id.ll_star, R.id.ll_share_goods})
    public void onViewClicked(View view) {
        if (!resumed||goodsDetailResponse==null)return;
        resumed = false;
        switch (view.getId()) {
            // Coupon taps restore resumed right away, so this button is never blocked by a pending
            // screen.
            case R.id.rl_into_juan:
                resumed = true;
                if (TextUtils.isEmpty(helper.getUserId())) {
                    startActivity(new Intent(context, LoginStep1Activity.class));
                    overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    return;
                }
                // When the Alibc session is not logged in, message 331 is posted for another
                // subscriber; this class does not handle 331 itself.
                if (!AlibcLogin.getInstance().isLogin()) {
                    EventBus.getDefault().post(new EventBusBean(331));
                    return;
                }
                if (!TextUtils.isEmpty(goodsDetailResponse.getData().getCouponClickUrl())) {
                    Intent intent = new Intent(context, AlibcEricWbActivity.class);
                    intent.putExtra("openPageType", 2);
                    intent.putExtra("auctionId", auctionId);
                    intent.putExtra("goods_url", goodsDetailResponse.getData().getCouponClickUrl());
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "链接有误", Toast.LENGTH_SHORT).show();
                }
                break;
            // A login redirect here returns before resumed is restored below, so taps stay blocked
            // until resumed is set true again.
            case R.id.ll_star:
                if (TextUtils.isEmpty(helper.getUserId())) {
                    startActivity(new Intent(context, LoginStep1Activity.class));
                    overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    return;
                }
                // Currently starred: the row is saved with delete flag 0, and the icon and state
                // switch to not starred. Otherwise the flag is 1 and the icon shows starred. A
                // saved flag of 1 therefore matches starState 1, the same pairing initViews reads
                // back through isDeleted.
                if (starState == 1) {
                    GoodsItem goodsItem = new GoodsItem();
                    goodsItem.setUserId(helper.getUserId());
                    goodsItem.setGoodsId(auctionId);
                    goodsItem.setGoodsTitle(goodsDetailResponse.getData().getTitle());
                    goodsItem.setGoodsIcon(picUrl);
                    goodsItem.setTaobaoPrice(goodsDetailResponse.getData().getZkFinalPrice());
                    goodsItem.setJuanPrice(goodsDetailResponse.getData().getCouponAmount());
                    goodsItem.setCreateTime(System.currentTimeMillis());
                    goodsItem.setDeleteFlag(0);
                    goodsItem.setShopType(goodsDetailResponse.getData().getUserType());
                    GoodsDbManager.getInstance(context).saveLike(goodsItem);
                    ivStar.setImageResource(R.mipmap.goods_no_stared);
                    starState = 0;

                } else { //no star
                    GoodsItem goodsItem = new GoodsItem();
                    goodsItem.setUserId(helper.getUserId());
                    goodsItem.setGoodsId(auctionId);
                    goodsItem.setGoodsTitle(goodsDetailResponse.getData().getTitle());
                    goodsItem.setGoodsIcon(picUrl);
                    goodsItem.setTaobaoPrice(goodsDetailResponse.getData().getZkFinalPrice());
                    goodsItem.setJuanPrice(goodsDetailResponse.getData().getCouponAmount());
                    goodsItem.setCreateTime(System.currentTimeMillis());
                    goodsItem.setDeleteFlag(1);
                    goodsItem.setShopType(goodsDetailResponse.getData().getUserType());
                    GoodsDbManager.getInstance(context).saveLike(goodsItem);
                    ivStar.setImageResource(R.mipmap.goods_stared);
                    starState = 1;

                }
                resumed = true;
                break;
            // resumed is restored before shareGoods starts, and shareGoods sets it again, so a
            // slow share request does not lock the other buttons.
            case R.id.ll_share_goods:
                if (TextUtils.isEmpty(helper.getUserId())) {
                    startActivity(new Intent(context, LoginStep1Activity.class));
                    overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    return;
                }
                resumed = true;
                shareGoods(goodsDetailResponse.getData());
                break;
            // Unlike the coupon button, a successful open of the web page leaves resumed false;
            // only the Alibc-login and bad-link paths restore it.
            case R.id.ll_goods_buy:
                if (TextUtils.isEmpty(helper.getUserId())) {
                    startActivity(new Intent(context, LoginStep1Activity.class));
                    overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    return;
                }
                if (!AlibcLogin.getInstance().isLogin()) {
                    resumed = true;   // no screen of this app opens, so the taps open again here
                    EventBus.getDefault().post(new EventBusBean(331));
                    return;
                }
                if (!TextUtils.isEmpty(goodsDetailResponse.getData().getCouponClickUrl())) {
                    Intent intent = new Intent(context, AlibcEricWbActivity.class);
                    intent.putExtra("openPageType", 2);
                    intent.putExtra("auctionId", auctionId);
                    intent.putExtra("goods_url", goodsDetailResponse.getData().getCouponClickUrl());
                    startActivity(intent);
                } else {
                    resumed = true;
                    Toast.makeText(context, "链接有误", Toast.LENGTH_SHORT).show();
                }
                break;
            // resumed is left false because the page is closing.
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Sends auctionId and the user type as grade with the user's token. On success the auctionId
     * is stamped onto dataBean, so the poster page receives it together with the share data. An
     * empty model text stops with a toast, and network failures end silently.
     */
    private void shareGoods(final GoodsdetialResponse.DataBean dataBean) {
        resumed = true;
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("auctionId", auctionId);
            params.put("grade", String.valueOf(helper.getUserType()));
            // No network check is needed inside the callback because the outer branch already
            // required a connection before posting.
            ApiUrls.postWithToken(context, new UserInfoPrefs(context), "token/normal/model", params, new JsonResponseCallback() {
                @Override
                public void onSuccess(String json) {
                    dataBean.setAuctionId(auctionId);
                    GoodsShareInfoResponse response = JSON.parseObject(json, GoodsShareInfoResponse.class);
                    if (TextUtils.isEmpty(response.getData().getModel())) {
                        Toast.makeText(context, "淘口令为空，无法分享", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, SharePosterActivity.class);
                        intent.putExtra("shareDateBean", response.getData());
                        intent.putExtra("goodsInfoBean", dataBean);
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onRequestError(Request request, Exception e) {

                }

                @Override
                public void onApiError(int errcode, String desc) {
                    Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Sets the layout, binds the views and sizes the title bar to the status bar height. The
     * detail request is sent before picsAdapter and goodsAdapter are created, yet its reply uses
     * both, so the code relies on that reply arriving after this method returns.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_goods_detail_page);
        ButterKnife.bind(this);
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        View titleBar = findViewById(R.id.title_bar);
        titleBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        tvHomeTitlel.setText("商品详情");
        loadingLayout.setVisibility(View.VISIBLE);
        loadingview.setViewColor(Color.parseColor("#ff5722"));
        loadingview.startAnim();

        loadGoodsDetail();
        // The banner is given a fixed height of 300 dp converted to pixels for the current screen
        // density.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 300));

        convenientBanner.setLayoutParams(linearParams);
        goodsAdapter = new GoodsAdapter(context);
        lvHomeGoods.setAdapter(goodsAdapter);
        // Without this, lvHomeGoods could take focus.
        lvHomeGoods.setFocusable(false);
        lvHomeGoods.setOnItemClickListener(itemClickListener);
        picsAdapter = new GoodsPicsAdapter(context);
        lvGoodsPic.setAdapter(picsAdapter);
        // isDeleted looks up this goods and user in the local database; a result of 1 shows the
        // starred icon.
        starState = GoodsDbManager.getInstance(context).isDeleted(auctionId, helper.getUserId());
        LogUtils.e("eric", "是否喜欢该商品" + starState);
        if (starState == 1) {
            ivStar.setImageResource(R.mipmap.goods_stared);
        } else {
            ivStar.setImageResource(R.mipmap.goods_no_stared);
        }
    }

    /**
     * Each tap opens a new detail page for the tapped recommended item, passing the same three
     * extras that initData reads.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // goodsAdapter, from initViews, is the one shown and likeGoodsAdapter stays null, so
            // only one block below runs. Either way this page
            // finishes after opening the tapped item, even when the position is out of range, so
            // detail pages replace each other instead of stacking.
            if (goodsAdapter != null) {
                // A position at or beyond the adapter count has no item to read, so it only shows
                // a toast.
                if (position < goodsAdapter.getCount()) {
                    Intent intent = new Intent(context, GoodsDetailPageActivity.class);
                    intent.putExtra("auctionId", ((GoodsInfoBean) goodsAdapter.getItem(position)).getAuctionId());
                    intent.putExtra("title", ((GoodsInfoBean) goodsAdapter.getItem(position)).getTitle());
                    intent.putExtra("pic", ((GoodsInfoBean) goodsAdapter.getItem(position)).getPictUrl());
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "链接有误", Toast.LENGTH_SHORT).show();

                }
                finish();
            }
            if (likeGoodsAdapter != null) {
                if (position < likeGoodsAdapter.getCount()) {
                    Intent intent = new Intent(context, GoodsDetailPageActivity.class);
                    intent.putExtra("auctionId", ((GoodsInfoBean) likeGoodsAdapter.getItem(position)).getAuctionId());
                    intent.putExtra("title", ((GoodsInfoBean) likeGoodsAdapter.getItem(position)).getTitle());
                    intent.putExtra("pic", ((GoodsInfoBean) likeGoodsAdapter.getItem(position)).getPictUrl());
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "链接有误", Toast.LENGTH_SHORT).show();
                }

                finish();
            }
        }
    };


    //为你推荐
    private void loadRecommendGoods(String categoryId) {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("uuid", DeviceIdHelper.getDeviceId());
            params.put("title", title);
            params.put("categoryId", categoryId);
            ApiUrls.postSigned(context, helper, "untoken/goods/recommend", params, new JsonResponseCallback() {
                @Override
                public void onSuccess(String json) {
                    GoodsDetailMayLikeResponse response = JSON.parseObject(json, GoodsDetailMayLikeResponse.class);
                    // The shared list is cleared and refilled in place.
                    recommendGoods.clear();
                    recommendGoods.addAll(response.getData());
                    goodsAdapter.setData(recommendGoods);
                    CommonUtils.setListViewHeightBasedOnChildren(lvHomeGoods);
                }

                @Override
                public void onRequestError(Request request, Exception e) {
                }

                @Override
                public void onApiError(int errcode, String desc) {
                }
            });
        }
    }


    //商品详情
    private void loadGoodsDetail() {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("auctionId", auctionId);
            ApiUrls.postSigned(context, helper, "untoken/goods/detail", params, new JsonResponseCallback() {
                @Override
                public void onSuccess(String json) {
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                    goodsDetailResponse = JSON.parseObject(json, GoodsdetialResponse.class);
                    if (goodsDetailResponse == null) {
                        finish();
                        Toast.makeText(context, "商品数据异常,请稍后再试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // mediaList is a JSON array of objects whose content field is an image URL;
                    // smallImgs is a JSON array of URL strings.
                    String mediaList = goodsDetailResponse.getData().getMediaList();
                    String smallImgs = goodsDetailResponse.getData().getSmallImgs();
                    List<goodsDetailPicBean> detailPicBeans = null;
                    if (!TextUtils.isEmpty(mediaList)) {
                        detailPicBeans = JSON.parseArray(mediaList, goodsDetailPicBean.class);
                    }

                    // With no small images the banner still gets one page, the picture passed in
                    // by the caller.
                    if (TextUtils.isEmpty(smallImgs)) {
                        bannerImages.add(picUrl);
                    } else {
                        List<String> pictures = JSON.parseArray(smallImgs, String.class);
                        bannerImages.addAll(pictures);
                    }

                    // History is saved only for a logged-in user, with delete flag 1, the same
                    // value a favourite row has while starred.
                    if (!TextUtils.isEmpty(helper.getUserId())) {

                        GoodsItem goodsItem = new GoodsItem();
                        goodsItem.setUserId(helper.getUserId());
                        goodsItem.setGoodsId(auctionId);
                        goodsItem.setGoodsTitle(goodsDetailResponse.getData().getTitle());
                        goodsItem.setGoodsIcon(picUrl);
                        goodsItem.setTaobaoPrice(goodsDetailResponse.getData().getZkFinalPrice());
                        goodsItem.setJuanPrice(goodsDetailResponse.getData().getCouponAmount());
                        goodsItem.setCreateTime(System.currentTimeMillis());
                        goodsItem.setDeleteFlag(1);
                        goodsItem.setShopType(goodsDetailResponse.getData().getUserType());
                        GoodsDbManager.getInstance(context).saveHistory(goodsItem);

                    }

                    // The banner is built only now, after bannerImages has been filled above.
                    initBanner();
                    picsAdapter.notifyDataChanged();
                    // detailPicBeans is null when mediaList was empty, and then no detail pictures
                    // are added.
                    if (detailPicBeans != null) {
                        addDetailPics(detailPicBeans);
                    }
                    tvMallGoodsTitle.setText(CommonUtils.buildTitle(context, goodsDetailResponse.getData().getUserType(), goodsDetailResponse.getData().getTitle()));
                    // The after-coupon price is the final price minus the coupon amount; for
                    // example 39.9 and 10 give 29.9 before formatting. The same value is shown
                    // again at the bottom bar.
                    tvJuanHouPrice.setText("￥" + CommonUtils.formatPrice(goodsDetailResponse.getData().getZkFinalPrice() - goodsDetailResponse.getData().getCouponAmount()));
                    tvJuanPrice.setText(CommonUtils.formatPrice(goodsDetailResponse.getData().getCouponAmount()) + "优惠劵");
                    // The coupon dates are boxed values, so a missing start or end makes longValue
                    // throw; the catch then shows the expired text instead.
                    try {
                        tvJuanEndTime.setText("使用期限：" + CommonUtils.formatDate(goodsDetailResponse.getData().getCouponStartTime().longValue(), "yyyy.MM.dd") + "-" + CommonUtils.formatDate(goodsDetailResponse.getData().getCouponEndTime().longValue(), "yyyy.MM.dd"));
                    } catch (Exception e) {
                        tvJuanEndTime.setText("该优惠券已过期");
                    }
                    tvTaoBaoPrice.setText("淘宝价￥" + CommonUtils.formatPrice(goodsDetailResponse.getData().getZkFinalPrice()));
                    tvSealCount.setText("月销" + goodsDetailResponse.getData().getVolume() + "件");
                    Glide.with(context)
                            .load(goodsDetailResponse.getData().getShopImg())
                            .placeholder(R.mipmap.goods_pic_moren)
                            .into(ivShopIcon);
                    tvShopName.setText(goodsDetailResponse.getData().getShopNick());
                    tvgoodScore.setText("宝贝描述：" + goodsDetailResponse.getData().getItemAvgScore());
                    tvServerScore.setText("卖家服务：" + goodsDetailResponse.getData().getServiceAvgScore());
                    tvWuLiuScore.setText("物流服务：" + goodsDetailResponse.getData().getDeliveryAvgScore());
                    // Only user type 1 sees the share-earnings block: commFee times the stored
                    // goodsrate percent, for example 20 and 30 give 20 * 30 / 100 = 6.
                    if (helper.getUserType() == 1) {
                        tvShareMoney.setText(CommonUtils.formatPrice(goodsDetailResponse.getData().getCommFee() * helper.getFloat("goodsrate") / 100.0));
                        llGoodsShareVip.setVisibility(View.VISIBLE);
                        llGoodsShareNormal.setVisibility(View.GONE);
                    } else {
                        llGoodsShareVip.setVisibility(View.GONE);
                        llGoodsShareNormal.setVisibility(View.VISIBLE);
                    }
                    tvGoodsMoney.setText(CommonUtils.formatPrice(goodsDetailResponse.getData().getZkFinalPrice() - goodsDetailResponse.getData().getCouponAmount()));
                    // The recommend request is sent only after the detail succeeds, because it
                    // needs this reply's categoryId.
                    loadRecommendGoods(goodsDetailResponse.getData().getCategoryId());
                }

                @Override
                public void onRequestError(Request request, Exception e) {
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                    Toast.makeText(context, "服务器错误", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onApiError(int errcode, String desc) {
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                    Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Appends one ImageView per picture to the container. thumbnail(0.6f) first shows a copy at 60
     * percent of the full size while the full image loads, and adjustViewBounds keeps each image's
     * height in proportion to the width.
     */
    private void addDetailPics(List<goodsDetailPicBean> datas) {
        for (goodsDetailPicBean picBean : datas) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setAdjustViewBounds(true);
            Glide.with(context)
                    .load(picBean.getContent())
                    .thumbnail(0.6f)
                    .placeholder(R.mipmap.goods_pic_moren)
                    .error(R.mipmap.goods_pic_moren)
                    .into(imageView);
            llTuPianContainer.addView(imageView);
        }

    }


    /**
     * creat banner
     */
    private void initBanner() {
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolder();
            }
        }, bannerImages).setPointViewVisible(true).startTurning(2000L).setPageIndicator(new int[]{R.mipmap.catgery_no_select, R.mipmap.catgery_select}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(GoodsDetailPageActivity.this).setManualPageable(true);
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * bannerImageholder
     */
    private class BannerImageHolder implements Holder<String> {
        /**
         * UpdateUI() draws into the view made by createView() on this same holder. One holder
         * therefore serves exactly one page view, and a new holder is made for each page.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        /**
         * centerCrop crops the loaded bitmap to fill the page, and the placeholder and error image
         * keep the page from being blank.
         */
        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context)
                    .load(data)
                    .centerCrop()
                    .placeholder(R.mipmap.goods_pic_moren)
                    .error(R.mipmap.goods_pic_moren)
                    .into(imageView);
        }
    }

    /**
     * Unregistering lets EventBus drop its reference to the destroyed activity, so no later event
     * reaches its views; the check makes a second call harmless.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
