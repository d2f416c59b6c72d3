/*
 * Shows a paged, sortable list of goods for one category or theme that the launching Intent names.
 * initData reads an id, a title and a type code from the Intent extras. initViews binds the views,
 * registers for EventBus events, sets up pull-to-refresh and load-more, and starts the first load.
 * Every load goes through loadGoods, which signs a parameter map built from the id, the current
 * sort and shop filter strings and pageIndex, posts it, and in the callback replaces or appends
 * the adapter's rows and advances pageIndex. The resumed flag is cleared by each tap and set back
 * when a load ends, so taps made during a request are dropped.
 */
package com.eric.shopmall.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.adapter.GoodsAdapter;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.bean.GoodsInfoBean;
import com.eric.shopmall.bean.response.HomeRecommendResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.net.SignUtils;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.view.loadingviewlib.view.LVBlock;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the views bound by ButterKnife, the four sort and filter strings, and the paging counters,
 * all shared between the click handlers, the refresh callbacks and the request callback.
 */
public class GoodsTypeDetailActivity extends BaseActivity {

    @BindView(R.id.loading_view)
    LVBlock loadingview;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.tv_juan)
    TextView tvJuan;
    @BindView(R.id.iv_juan_up)
    ImageView ivJuanUp;
    @BindView(R.id.iv_juan_down)
    ImageView ivJuanDown;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price_up)
    ImageView ivPriceUp;
    @BindView(R.id.iv_price_down)
    ImageView ivPriceDown;
    @BindView(R.id.tv_seal_count)
    TextView tvSealCount;
    @BindView(R.id.tv_tm)
    TextView tvTm;
    @BindView(R.id.tv_tb)
    TextView tvTb;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipe_target)
    ListView lvSearchData;
    @BindView(R.id.layout_null)
    View layoutNull;
    @BindView(R.id.iv_null_icon)
    ImageView nullIcon;
    @BindView(R.id.tv_null_title)
    TextView tvNullTitle;
    @BindView(R.id.tv_null_content)
    TextView tvNullContent;
    @BindView(R.id.ll_goods_view)
    LinearLayout llGoodsView;
    /**
     * Stays 2 until initData reads "goods_type". loadGoods uses it to pick both the id parameter
     * name and the endpoint. Bundle.getInt returns 0 when the key is absent, and 0 matches none of
     * 5, 2 or 6, so in that case no id parameter is sent and the category action is used.
     */
    private int type = 2;
    /**
     * goodsAdapter is created in initViews and backs the list view. loadGoods writes to
     * fallbackGoodsAdapter only while goodsAdapter is null.
     */
    private GoodsAdapter goodsAdapter, fallbackGoodsAdapter;


    /**
     * Holds only the last page parsed in onSuccess, not the accumulated rows; the adapter keeps
     * what is shown.
     */
    private List<GoodsInfoBean> recordList;
    /**
     * Filled from the "goods_type_name" extra and shown as the screen title in initViews.
     */
    private String goodsTypeName;

    /**
     * Swaps the list for the placeholder by hiding the whole refresh layout. That layout stays
     * hidden until a page-1 load returns rows and calls showContentView.
     */
    public void showEmptyView() {
        layoutNull.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        Glide.with(context).load(Integer.valueOf(R.mipmap.no_goods_icon)).into(nullIcon);
        tvNullTitle.setText("商品正在补充");
        tvNullContent.setText("好的东西总是缺货~");
    }

    /**
     * Called only from onSuccess, after a page-1 response that contains at least one row.
     */
    public void showContentView() {
        layoutNull.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean event) {
        // Only message type 111 with user type 1 redraws the list, as member rows. goodsAdapter
        // and pageIndex stay, so the next load-more appends the next page.
        if (event.getEventBusMessageType() == 111) {
            if(helper.getUserType() == 1){
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * When the Intent has no extras, the defaults stay: an empty category and type 2.
     */
    @Override
    protected void initData() {
        if (getIntent().getExtras() != null) {
            String goods_type_id = getIntent().getExtras().getString("goods_type_id");
            goodsTypeName = getIntent().getExtras().getString("goods_type_name");
            LogUtils.e("dev", "id==>" + goods_type_id + "goods_type_name==>" + goodsTypeName);
            // category is the id passed to every later loadGoods call, including refreshes and
            // sort changes.
            category = goods_type_id;
            type = getIntent().getExtras().getInt("goods_type");
        }
    }


    /**
     * Builds the screen and triggers the first load. It reads goodsTypeName and category, which
     * initData fills from the extras.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_goods_type_detail);
        ButterKnife.bind(this);
        // The isRegistered check keeps a repeated call from registering the same subscriber twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // title_bar gets a full-width height equal to the status bar height from CommonUtils, and
        // its layout params are replaced with LinearLayout ones.
        int statusHeight = CommonUtils.getStatusBarHeight(context);
        View titlebar = findViewById(R.id.title_bar);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
        titlebar.setLayoutParams(params);
        tvHomeTitlel.setText(goodsTypeName);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //刷新数据
                pageIndex = 1;
                loadGoods(category, couponSort, priceSort, sealCountSort, shopTypeFilter);
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Sends the current pageIndex, which onSuccess already advanced after the previous
                // page. Example: after page 1 returns with hasMore 1, pageIndex is 2, so this call
                // requests page 2 with pageSize 20.
                loadGoods(category, couponSort, priceSort, sealCountSort, shopTypeFilter);
            }
        });
        goodsAdapter = new GoodsAdapter(context);
        lvSearchData.setAdapter(goodsAdapter);
        lvSearchData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clearing resumed blocks further taps while the detail screen opens. Within this
                // handler, only the out-of-range branch below sets it back.
                if (resumed) {
                    resumed = false;
                    // The position is checked against the adapter count before getItem's row is
                    // cast to GoodsInfoBean. A position past the count gets a toast instead.
                    if (i < goodsAdapter.getCount()) {
                        Intent intent = new Intent(context, GoodsDetailPageActivity.class);
                        intent.putExtra("auctionId", ((GoodsInfoBean) goodsAdapter.getItem(i)).getAuctionId());
                        intent.putExtra("title", ((GoodsInfoBean) goodsAdapter.getItem(i)).getTitle());
                        intent.putExtra("pic", ((GoodsInfoBean) goodsAdapter.getItem(i)).getPictUrl());
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, "链接有误", Toast.LENGTH_SHORT).show();
                        resumed = true;
                    }
                }
            }

        });
        // The first load starts from an empty list, and the loading block keeps animating until a
        // callback or the no-network branch hides it.
        goodsAdapter.clearData();
        loadingLayout.setVisibility(View.VISIBLE);
        loadingview.setViewColor(Color.parseColor("#ff5722"));
        loadingview.startAnim();
        loadGoods(category, couponSort, priceSort, sealCountSort, shopTypeFilter);
    }


    //sort filter
    private String couponSort = "";
    private String priceSort = "";
    private String sealCountSort = "";
    private String shopTypeFilter = "";


    private String category = "";

    /**
     * A tap is handled only while resumed is true, and handling clears it, so a second tap is
     * ignored until the started load reports back. Each sort row cycles its own string and blanks
     * the other two sorts but keeps shopTypeFilter. The shop-type row changes only its filter, so
     * it combines with whatever sort is set. Every loading branch clears the adapter and resets
     * pageIndex to 1 first.
     */
    @OnClick({R.id.iv_back, R.id.ll_juan, R.id.ll_price, R.id.ll_seal_count, R.id.ll_shop_type})
    public void onViewClicked(View view) {
        if(resumed){
            resumed = false;
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.ll_juan:
                    // couponSort cycles "" → "1" → "2" → "". Example: the first tap sends
                    // coupon=1, the second coupon=2, and the third leaves the coupon parameter
                    // out.
                    if (TextUtils.isEmpty(couponSort)) {
                        couponSort = "1";
                        priceSort = "";
                        sealCountSort = "";
                        refreshSortViews();
                        goodsAdapter.clearData();
                        pageIndex = 1;
                        loadGoods(category, couponSort, priceSort, sealCountSort, shopTypeFilter);
                    } else if ("1".equals(couponSort)) {
                        couponSort = "2";
                        priceSort = "";
                        sealCountSort = "";
                        refreshSortViews();
                        goodsAdapter.clearData();
                        pageIndex = 1;
                        loadGoods(category, couponSort, priceSort, sealCountSort, shopTypeFilter);
                    } else if ("2".equals(couponSort)) {
                        couponSort = "";
                        priceSort = "";
                        sealCountSort = "";
                        refreshSortViews();
                        goodsAdapter.clearData();
                        pageIndex = 1;
                        loadGoods(category, couponSort, priceSort, sealCountSort, shopTypeFilter);
                    }
                    break;
                case R.id.ll_price:
                    // priceSort follows the same three-step cycle as couponSort and blanks the
                    // coupon and seal-count sorts.
                    if (TextUtils.isEmpty(priceSort)) {
                        priceSort = "1";
                        sealCountSort = "";
                        couponSort = "";
                        refreshSortViews();
                        goodsAdapter.clearData();
                        pageIndex = 1;
                        loadGoods(category, couponSort, priceSort, sealCountSort, shopTypeFilter);
                    } else if ("1".equals(priceSort)) {
                        priceSort = "2";
                        sealCountSort = "";
                        couponSort = "";
                        refreshSortViews();
                        goodsAdapter.clearData();
                        pageIndex = 1;
                        loadGoods(category, couponSort, priceSort, sealCountSort, shopTypeFilter);
                    } else if ("2".equals(priceSort)) {
                        priceSort = "";
                        sealCountSort = "";
                        couponSort = "";
                        refreshSortViews();
                        goodsAdapter.clearData();
                        pageIndex = 1;
                        loadGoods(category, couponSort, priceSort, sealCountSort, shopTypeFilter);
                    }
                    break;
                case R.id.ll_seal_count:
                    // sealCountSort has only two states, "" and "1". refreshSortViews changes only
                    // its label colour.
                    if (TextUtils.isEmpty(sealCountSort)) {
                        sealCountSort = "1";
                        priceSort = "";
                        couponSort = "";
                        refreshSortViews();
                        goodsAdapter.clearData();
                        pageIndex = 1;
                        loadGoods(category, couponSort, priceSort, sealCountSort, shopTypeFilter);
                    } else if ("1".equals(sealCountSort)) {
                        sealCountSort = "";
                        priceSort = "";
                        couponSort = "";
                        refreshSortViews();
                        goodsAdapter.clearData();
                        pageIndex = 1;
                        loadGoods(category, couponSort, priceSort, sealCountSort, shopTypeFilter);
                    }

                    break;
                case R.id.ll_shop_type:
                    // shopTypeFilter cycles "" → "1" → "0" → "" and is sent as userType. The
                    // colours set here match the ones refreshSortViews uses for the same value,
                    // with both labels orange when no filter is set.
                    if (TextUtils.isEmpty(shopTypeFilter)) {
                        shopTypeFilter = "1";
                        tvTm.setTextColor(getResources().getColor(R.color.text_orange));
                        tvTb.setTextColor(getResources().getColor(R.color.text_color_black));
                        goodsAdapter.clearData();
                        pageIndex = 1;
                        loadGoods(category, couponSort, priceSort, sealCountSort, shopTypeFilter);
                    } else if ("1".equals(shopTypeFilter)) {
                        shopTypeFilter = "0";
                        tvTm.setTextColor(getResources().getColor(R.color.text_color_black));
                        tvTb.setTextColor(getResources().getColor(R.color.text_orange));
                        goodsAdapter.clearData();
                        pageIndex = 1;
                        loadGoods(category, couponSort, priceSort, sealCountSort, shopTypeFilter);
                    } else if ("0".equals(shopTypeFilter)) {
                        shopTypeFilter = "";
                        tvTm.setTextColor(getResources().getColor(R.color.text_orange));
                        tvTb.setTextColor(getResources().getColor(R.color.text_orange));
                        goodsAdapter.clearData();
                        pageIndex = 1;
                        loadGoods(category, couponSort, priceSort, sealCountSort, shopTypeFilter);
                    }
                    break;
            }
        }
    }

    /**
     * Redraws all four groups from the current strings. An active sort's label turns orange; the
     * value "1" makes the up arrow red and "2" makes the down arrow red. Any other value matches
     * no branch and leaves that group as it was.
     */
    private void refreshSortViews() {
        //coupon
        if (TextUtils.isEmpty(couponSort)) {
            tvJuan.setTextColor(getResources().getColor(R.color.text_color_black));
            ivJuanUp.setImageResource(R.mipmap.up_grey);
            ivJuanDown.setImageResource(R.mipmap.down_grey);
        } else if ("1".equals(couponSort)) {
            tvJuan.setTextColor(getResources().getColor(R.color.text_orange));
            ivJuanUp.setImageResource(R.mipmap.up_red);
            ivJuanDown.setImageResource(R.mipmap.down_grey);
        } else if ("2".equals(couponSort)) {
            tvJuan.setTextColor(getResources().getColor(R.color.text_orange));
            ivJuanUp.setImageResource(R.mipmap.up_grey);
            ivJuanDown.setImageResource(R.mipmap.down_red);
        }
        //price
        if (TextUtils.isEmpty(priceSort)) {
            tvPrice.setTextColor(getResources().getColor(R.color.text_color_black));
            ivPriceUp.setImageResource(R.mipmap.up_grey);
            ivPriceDown.setImageResource(R.mipmap.down_grey);
        } else if ("1".equals(priceSort)) {
            tvPrice.setTextColor(getResources().getColor(R.color.text_orange));
            ivPriceUp.setImageResource(R.mipmap.up_red);
            ivPriceDown.setImageResource(R.mipmap.down_grey);
        } else if ("2".equals(priceSort)) {
            tvPrice.setTextColor(getResources().getColor(R.color.text_orange));
            ivPriceUp.setImageResource(R.mipmap.up_grey);
            ivPriceDown.setImageResource(R.mipmap.down_red);
        }

        //volume
        if (TextUtils.isEmpty(sealCountSort)) {
            tvSealCount.setTextColor(getResources().getColor(R.color.text_color_black));
        } else if ("1".equals(sealCountSort)) {
            tvSealCount.setTextColor(getResources().getColor(R.color.text_orange));
        }

        //type
        if (TextUtils.isEmpty(shopTypeFilter)) {
            tvTm.setTextColor(getResources().getColor(R.color.text_orange));
            tvTb.setTextColor(getResources().getColor(R.color.text_orange));
        } else if ("1".equals(shopTypeFilter)) {
            tvTm.setTextColor(getResources().getColor(R.color.text_orange));
            tvTb.setTextColor(getResources().getColor(R.color.text_color_black));
        } else if ("0".equals(shopTypeFilter)) {
            tvTm.setTextColor(getResources().getColor(R.color.text_color_black));
            tvTb.setTextColor(getResources().getColor(R.color.text_orange));
        }
    }

    //Paging
    private int pageIndex = 1;
    /**
     * pageIndex starts at 1 and is sent with each request. onSuccess increments it only when the
     * response reports more data, and every reload sets it back to 1. pageSize is a fixed 20 per
     * request.
     */
    private int pageSize = 20;

    /**
     * 加载商品列表
     */
    public void loadGoods(String categoryId, @Nullable String coupon, @Nullable String price, @Nullable String volume, @Nullable String shopType) {
        // With no network, a toast is shown and no callback runs, so the taps and the loading
        // views are released here.
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            resumed = true;
            loadingLayout.setVisibility(View.GONE);
            loadingview.stopAnim();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } else {
            // Empty or null sort strings are left out of the map, so the request carries only the
            // active criteria.
            LogUtils.e("dev", "category=" + categoryId + "coupon=" + coupon + "price=" + price + "volume=" + volume + "shopType=" + shopType);
            Map<String, String> params = new HashMap<>();
            //两个接口 5主题，2类目
            if (type == 5) {
                // Type 5 sends the id under "type"; types 2 and 6 send it under "categoryId".
                params.put("type", categoryId);
            } else if (type == 2) {
                params.put("categoryId", categoryId);
            } else if (type == 6) {
                params.put("categoryId", categoryId);

            }
            //patching filter fields
            if (!TextUtils.isEmpty(coupon)) {
                params.put("coupon", coupon);
            }
            if (!TextUtils.isEmpty(price)) {
                params.put("price", price);
            }
            if (!TextUtils.isEmpty(volume)) {
                params.put("volume", volume);
            }
            if (!TextUtils.isEmpty(shopType)) {
                params.put("userType", shopType);
            }
            // pageSize and pageIndex are added before signing, so the signature covers them along
            // with the id and the filters.
            params.put("pageSize", String.valueOf(pageSize));
            params.put("pageIndex", String.valueOf(pageIndex));
            try {
                // The sign is computed over every entry put so far and then added to the same map.
                // If signing throws, the stack trace is printed and the request still goes out
                // without a sign entry.
                params.put("sign", SignUtils.signParams(params, ApiUrls.signKey));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Types 5 and 6 use the theme action; every other type keeps the category action.
            String action = "untoken/goods/category";
            if (type == 5) {
                action = "untoken/goods/theme";
            } else if (type == 6) {
                action = "untoken/goods/theme";
            }
            // Each of the three callbacks below sets resumed back to true and stops the loading
            // animation, which re-enables taps on the sort rows and the list.
            ApiUrls.postSigned(context, helper, action, params, new JsonResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    resumed = true;
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                    // fastjson maps the body onto HomeRecommendResponse. recordList is this page's
                    // rows and may be null or empty.
                    HomeRecommendResponse recommendResponse = JSON.parseObject(response, HomeRecommendResponse.class);
                    recordList = recommendResponse.getData().getRecordList();
                    // Every refresh, sort or filter change sets pageIndex back to 1 before
                    // loading, so page 1 replaces the list and any later page appends to it.
                    // goodsAdapter takes precedence; fallbackGoodsAdapter is used only when
                    // goodsAdapter is null.
                    if (pageIndex == 1) {
                        if (goodsAdapter != null) {
                            goodsAdapter.setData(recordList);
                        }else if(fallbackGoodsAdapter != null){
                            fallbackGoodsAdapter.setData(recordList);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);

                        // An empty first page shows the placeholder and returns before the hasMore
                        // check, so pageIndex stays at 1.
                        if (recordList == null || recordList.size() == 0) {
                            showEmptyView();
                            return;
                        }
                        showContentView();
                    } else {
                        if (goodsAdapter != null) {
                            goodsAdapter.addData(recordList);
                        }else if(fallbackGoodsAdapter != null){
                            fallbackGoodsAdapter.addData(recordList);
                        }
                        refreshLayout.finishLoadmore();
                    }
                    // A hasMore of 0 shows the no-more-data footer and leaves pageIndex where it
                    // is. Example: page 1 with hasMore 1 leaves pageIndex at 2; page 2 with
                    // hasMore 0 keeps it at 2 and ends load-more.
                    if (recommendResponse.getData().getHasMore() == 0) {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    } else {
                        pageIndex++;
                        refreshLayout.setEnableLoadmore(true);
                    }
                }

                @Override
                public void onRequestError(Request request, Exception e) {
                    resumed = true;
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(false);
                }

                @Override
                public void onApiError(int code, String message) {
                    // The server's message is shown as is, on top of the cleanup below.
                    Toast.makeText(GoodsTypeDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    if (pageIndex == 1) {   // the goods already shown stay
                        showEmptyView();
                    }
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                    resumed = true;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(false);
                }
            });
        }
    }

    /**
     * Clears all four criteria and redraws the sort views, but neither resets pageIndex nor
     * reloads. A caller that wants unsorted data must do both.
     */
    public void resetSortFilters() {
        couponSort = "";
        priceSort = "";
        sealCountSort = "";
        shopTypeFilter = "";
        refreshSortViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initViews, so events stop reaching this screen
        // once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
