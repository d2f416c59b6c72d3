/*
 * Drives the home tab: a list whose header holds an image banner, paged category grids, three
 * theme images and a rotating news line, and whose rows are recommended goods loaded page by page.
 * initData wires the header and list, then starts three signed requests (home init, dynamic,
 * recommend). Their callbacks fill the banner, categories, theme icons, ticker and goods adapter,
 * each first returning if the fragment's view is gone. Pull to refresh reruns all three with
 * pageIndex reset to 1, while load more only fetches the next recommend page. The resumed flag,
 * set in onResume, lets one navigating click through at a time, and clipboard text seen on resume
 * is offered as a search.
 */
package com.eric.shopmall.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.adapter.GoodsAdapter;
import com.eric.shopmall.adapter.ShopGrideViewAdapter;
import com.eric.shopmall.base.BaseFragment;
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.bean.GoodsInfoBean;
import com.eric.shopmall.bean.GoodsThemeInfoBean;
import com.eric.shopmall.bean.HomeBannerBean;
import com.eric.shopmall.bean.HomeCategoryBean;
import com.eric.shopmall.bean.response.HomeDataInitResponse;
import com.eric.shopmall.bean.response.HomeDynamicResponse;
import com.eric.shopmall.bean.response.HomeRecommendResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.listener.HomeCategoryListener;
import com.eric.shopmall.ui.activity.GoodsDetailPageActivity;
import com.eric.shopmall.ui.activity.GoodsTypeDetailActivity;
import com.eric.shopmall.ui.activity.LoginStep1Activity;
import com.eric.shopmall.ui.activity.NormalWebActivity;
import com.eric.shopmall.ui.activity.SearchGoodActivity;
import com.eric.shopmall.ui.activity.SystemMessageActivity;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.view.AutoVerticalScrollTextView;
import com.eric.shopmall.view.ScrollGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * “首页”
 *
 */

public class HomeFragment extends BaseFragment {
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_home_goods)
    ListView lvHomeGoods;
    @BindView(R.id.tv_copy_content)
    TextView tvCopyContent;
    @BindView(R.id.ll_smart_search)
    LinearLayout llSmartSearch;
    private GoodsAdapter searchGoodsAdapter;
    /**
     * Kept from createView so onDestroyView can release the ButterKnife bindings.
     */
    private Unbinder unbinder;


    /**
     * Delivered on the main thread because it touches the list adapter; registered in initData and
     * unregistered in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBusBean) {
        // A login (111, for user type 1 only), 222 and a logout (112) redraw the rows loaded so far
        // for the new user type. Paging and the adapter go on as they were.
        if (eventBusBean.getEventBusMessageType() == 111) {
            if (helper.getUserType() == 1) {
                goodsAdapter.notifyDataSetChanged();
            }
        }

        if (eventBusBean.getEventBusMessageType() == 222) {
            goodsAdapter.notifyDataSetChanged();
        }

        if (eventBusBean.getEventBusMessageType() == 112) {
            goodsAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected View createView() {
        // Inflated against container for layout params but not attached; the @BindView fields stay
        // null until the bind on the next line runs, and initData relies on them.
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-opens the click gate that onViewClicked and bannerPageListener close, so one more
        // navigation is allowed after returning to this screen.
        resumed = true;
        // Alpha goes from 1 to 0 in 600 ms, then reverses, repeating forever, so dynamicImage
        // fades out and back in every 1200 ms.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(600);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.REVERSE);
        // dynamicImage is found in the list header inside initData, so it is null if onResume runs
        // before that.
        if (dynamicImage != null) {
            dynamicImage.setAnimation(animation);
        }

        // Reads the clipboard each time the tab resumes so newly copied text can be offered as a
        // search.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence query = cmb.getText();
        if (!TextUtils.isEmpty(query)) {
            // Text equal to the stored customerNum, copyShotMessage or user id is ignored; any
            // other non-empty text is put in the smart search bar and the bar is shown until one
            // of its click handlers hides it.
            if (query.equals(helper.getString("customerNum"))
                    || query.equals(helper.getString("copyShotMessage"))
                    || query.equals(helper.getUserId())) {

            } else {
                tvCopyContent.setText(query);
                llSmartSearch.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void onViewClicked2(View view) {

    }

    @Override
    protected void initData() {
        // Guarded because EventBus throws if the same subscriber registers twice, which would
        // happen if initData ran again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The header is inflated with no parent and its views are looked up by hand, since they
        // are not part of the layout that ButterKnife bound.
        View headerView = LayoutInflater.from(context).inflate(R.layout.home_title_layout, null);
        convenientBanner = headerView.findViewById(R.id.convenientBanner);
        categoryBanner = headerView.findViewById(R.id.banner_catgery);
        scrollTextView = headerView.findViewById(R.id.marqueeTextView);
        themeImage1 = headerView.findViewById(R.id.iv_home_them1);
        themeImage2 = headerView.findViewById(R.id.iv_home_them2);
        themeImage3 = headerView.findViewById(R.id.iv_home_them3);
        dynamicImage = headerView.findViewById(R.id.iv_dynamic_2);
        // Each theme image reads a fixed index of goodsThemeInfos. Mould 0 opens the category
        // screen with the theme's type as text and goods_type 5, mould 1 with otherId and
        // goods_type 2, mould 3 opens the web page at the theme's url, mould 2 shows a toast, and
        // any other mould does nothing.
        themeImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least three themes are needed because the three images read indexes 0, 1 and
                // 2; with fewer, or before the init response arrives, only a toast is shown.
                if (goodsThemeInfos != null && goodsThemeInfos.size() >= 3) {
                    if (goodsThemeInfos.get(0).getMould() == 0) {
                        //商品
                        //直接进入全部的商品分类界面
                        Intent intent = new Intent(context, GoodsTypeDetailActivity.class);
                        intent.putExtra("goods_type_id", String.valueOf(goodsThemeInfos.get(0).getType()));
                        intent.putExtra("goods_type_name", goodsThemeInfos.get(0).getTitle());
                        intent.putExtra("goods_type", 5);
                        startActivity(intent);
                    } else if (goodsThemeInfos.get(0).getMould() == 1) {
                        Intent intent = new Intent(context, GoodsTypeDetailActivity.class);
                        intent.putExtra("goods_type_id", goodsThemeInfos.get(0).getOtherId());
                        intent.putExtra("goods_type_name", goodsThemeInfos.get(0).getTitle());
                        intent.putExtra("goods_type", 2);
                        startActivity(intent);
                    } else if (goodsThemeInfos.get(0).getMould() == 2) {
                        //另一种类型，后补
                        Toast.makeText(activity, "暂不至此此类型", Toast.LENGTH_SHORT).show();
                    } else if (goodsThemeInfos.get(0).getMould() == 3) {
                        Intent intent = new Intent(context, NormalWebActivity.class);
                        intent.putExtra("MessageContentType", 3);
                        intent.putExtra("title", goodsThemeInfos.get(0).getTitle());
                        intent.putExtra("url", goodsThemeInfos.get(0).getUrl());
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(activity, "主题数据错误，请反馈至后台", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Same routing as themeImage1, using the theme at index 1.
        themeImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsThemeInfos != null && goodsThemeInfos.size() >= 3) {
                    if (goodsThemeInfos.get(1).getMould() == 0) {
                        //商品
                        //直接进入全部的商品分类界面
                        Intent intent = new Intent(context, GoodsTypeDetailActivity.class);
                        intent.putExtra("goods_type_id", String.valueOf(goodsThemeInfos.get(1).getType()));
                        intent.putExtra("goods_type_name", goodsThemeInfos.get(1).getTitle());
                        intent.putExtra("goods_type", 5);
                        startActivity(intent);
                    } else if (goodsThemeInfos.get(1).getMould() == 1) {
                        Intent intent = new Intent(context, GoodsTypeDetailActivity.class);
                        intent.putExtra("goods_type_id", goodsThemeInfos.get(1).getOtherId());
                        intent.putExtra("goods_type_name", goodsThemeInfos.get(1).getTitle());
                        intent.putExtra("goods_type", 2);
                        startActivity(intent);
                    } else if (goodsThemeInfos.get(1).getMould() == 2) {
                        //另一种类型，后补
                        Toast.makeText(activity, "暂不至此此类型", Toast.LENGTH_SHORT).show();
                    } else if (goodsThemeInfos.get(1).getMould() == 3) {
                        Intent intent = new Intent(context, NormalWebActivity.class);
                        intent.putExtra("MessageContentType", 3);
                        intent.putExtra("title", goodsThemeInfos.get(1).getTitle());
                        intent.putExtra("url", goodsThemeInfos.get(1).getUrl());
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(activity, "主题数据错误，请反馈至后台", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same routing as themeImage1, using the theme at index 2.
        themeImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsThemeInfos != null && goodsThemeInfos.size() >= 3) {
                    if (goodsThemeInfos.get(2).getMould() == 0) {
                        //商品
                        //直接进入全部的商品分类界面
                        Intent intent = new Intent(context, GoodsTypeDetailActivity.class);
                        intent.putExtra("goods_type_id", String.valueOf(goodsThemeInfos.get(2).getType()));
                        intent.putExtra("goods_type_name", goodsThemeInfos.get(2).getTitle());
                        intent.putExtra("goods_type", 5);
                        startActivity(intent);
                    } else if (goodsThemeInfos.get(2).getMould() == 1) {
                        Intent intent = new Intent(context, GoodsTypeDetailActivity.class);
                        intent.putExtra("goods_type_id", goodsThemeInfos.get(2).getOtherId());
                        intent.putExtra("goods_type_name", goodsThemeInfos.get(2).getTitle());
                        intent.putExtra("goods_type", 2);
                        startActivity(intent);
                    } else if (goodsThemeInfos.get(2).getMould() == 2) {
                        //另一种类型，后补
                        Toast.makeText(activity, "暂不至此此类型", Toast.LENGTH_SHORT).show();
                    } else if (goodsThemeInfos.get(2).getMould() == 3) {
                        Intent intent = new Intent(context, NormalWebActivity.class);
                        intent.putExtra("MessageContentType", 3);
                        intent.putExtra("title", goodsThemeInfos.get(2).getTitle());
                        intent.putExtra("url", goodsThemeInfos.get(2).getUrl());
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(activity, "主题数据错误，请反馈至后台", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The header becomes list position 0, which is why goodsItemClickListener ignores position
        // 0 and reads adapter item position - 1.
        lvHomeGoods.addHeaderView(headerView);
        refreshLayout.setEnableLoadmore(true);
        // A refresh reloads the header data, the dynamic ticker and the first goods page; load
        // more only asks for the next goods page.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadHomeData();
                loadDynamic();
                // Reset just before loadRecommend so the response lands in the page 1 branch and
                // replaces the adapter data; loadHomeData and loadDynamic never read pageIndex, so
                // their order does not matter.
                pageIndex = 1;
                loadRecommend();
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Requests whatever pageIndex the last successful recommend response advanced it
                // to.
                loadRecommend();//加载更多不需要重新执行首页DATA数据
            }
        });
        // The default adapter comes first in the adapter order. onEvent redraws it in place.
        lvHomeGoods.setAdapter(goodsAdapter = new GoodsAdapter(context));
        lvHomeGoods.setOnItemClickListener(goodsItemClickListener);
        // Exact densities pick a fixed category banner height: 1.5 gives 160 dp, 2.0 gives 158 dp,
        // 3.0 gives 163 dp and 4.0 gives 140 dp. Densities below 1.5 or between 1.5 and 2.0 keep
        // the layout's own height.
        if (CommonUtils.getScreenDensity(context) == 2.0f) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 158.0f));
            categoryBanner.setLayoutParams(params);
        } else if (CommonUtils.getScreenDensity(context) == 3.0f) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 163.0f));
            categoryBanner.setLayoutParams(params);

        } else if (CommonUtils.getScreenDensity(context) == 1.5f) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 160.0f));
            categoryBanner.setLayoutParams(params);

        } else if (CommonUtils.getScreenDensity(context) == 4.0f) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 140.0f));
            categoryBanner.setLayoutParams(params);

        }
        // This chain only matches densities strictly between the exact values above, so at most
        // one of the two chains sets a height; for example, density 2.75 falls in the first range
        // and gets 160 dp.
        if (CommonUtils.getScreenDensity(context) > 2.0f && CommonUtils.getScreenDensity(context) < 3.0f) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 160.0f));
            categoryBanner.setLayoutParams(params);

        } else if (CommonUtils.getScreenDensity(context) > 3.0f && CommonUtils.getScreenDensity(context) < 4.0f) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 160.0f));
            categoryBanner.setLayoutParams(params);

        } else if (CommonUtils.getScreenDensity(context) > 4.0f) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 160.0f));
            categoryBanner.setLayoutParams(params);

        }
        // First load; pageIndex still holds its starting value 1, so the first recommend response
        // fills the adapter with setData.
        loadHomeData();
        loadDynamic();
        loadRecommend();
    }

    /**
     * Without network it only shows a toast and sends nothing. Failures are ignored, leaving the
     * previous dynamicList and ticker running.
     */
    private void loadDynamic() {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        ApiUrls.postSigned(context, helper, "untoken/home/dynamic", params, new JsonResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // The response can arrive after the view is destroyed; touching the views then
                // would fail, so the result is dropped.
                if (getView() == null) return;
                HomeDynamicResponse dynamicResponse = JSON.parseObject(response, HomeDynamicResponse.class);
                List<HomeDynamicResponse.DataBean> dynamics = dynamicResponse.getData();
                // The list is refilled in place without resetting dynamicIndex; if the new list is
                // shorter, rotateDynamicText's bounds check skips the text for that tick and the
                // index wraps on the next one.
                dynamicList.clear();
                dynamicList.addAll(dynamics);
                // Starts the ticker right away; rotateDynamicText cancels any pending tick before
                // scheduling the next, so repeated loads never run two tickers.
                rotateDynamicText();
            }

            @Override
            public void onRequestError(Request request, Exception e) {

            }

            @Override
            public void onApiError(int errorCode, String error) {

            }
        });
    }

    /**
     * Requests one page of recommended goods, with pageIndex and pageSize sent as text. Page 1
     * replaces the adapter data and later pages append, and the refresh layout is told which
     * gesture finished. Without network it only shows a toast and returns.
     */
    private void loadRecommend() {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        ApiUrls.postSigned(context, helper, "untoken/home/recommend", params, new JsonResponseCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                HomeRecommendResponse recommendResponse = JSON.parseObject(response, HomeRecommendResponse.class);
                // recordList holds only the page from the latest response, not everything loaded
                // so far; the adapter holds them all.
                recordList = recommendResponse.getData().getRecordList();
                // Page 1 comes from the first load or a refresh, so it replaces the rows and
                // clears any earlier no-more-data state; later pages come from load more and are
                // appended.
                if (pageIndex == 1) {
                    if (goodsAdapter != null) {
                        goodsAdapter.setData(recordList);
                    }else if(searchGoodsAdapter != null){
                        searchGoodsAdapter.setData(recordList);
                    } else if (themeGoodsAdapter != null) {
                        themeGoodsAdapter.setData(recordList);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.setLoadmoreFinished(false);
                } else {
                    if (goodsAdapter != null) {
                        goodsAdapter.addData(recordList);
                    } else if(searchGoodsAdapter != null){
                        searchGoodsAdapter.addData(recordList);
                    } else if (themeGoodsAdapter != null) {
                        themeGoodsAdapter.addData(recordList);
                    }
                    refreshLayout.finishLoadmore();
                }
                // hasMore of 0 stops further load more. Otherwise the index advances: after page 1
                // succeeds with hasMore 1, pageIndex becomes 2 and the next load more asks for
                // page 2.
                if (recommendResponse.getData().getHasMore() == 0) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    pageIndex++;
                    refreshLayout.setEnableLoadmore(true);
                }
            }

            @Override
            public void onRequestError(Request request, Exception e) {
                // On failure both indicators are stopped and pageIndex is left unchanged, so the
                // next load more asks for the same page again.
                if (getView() == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
            }

            @Override
            public void onApiError(int errorCode, String error) {
                if (getView() == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
            }
        });
    }

    /**
     * Loads the banner, category and theme data plus share and rule texts. On success it stores
     * the texts, refills bannerInfos and rebuilds the header widgets. Failures are ignored, and
     * without network it only shows a toast.
     */
    private void loadHomeData() {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        ApiUrls.postSigned(context, helper, "untoken/home/init", params, new JsonResponseCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null) return;
                HomeDataInitResponse homeDataInitResponse = JSON.parseObject(response, HomeDataInitResponse.class);
                LogUtils.e("Jonas", homeDataInitResponse.getData().getHomeDataInfo().getShareUrl() + "---------------->>>>");
                ArrayList<HomeBannerBean> goodsBannerInfos = homeDataInitResponse.getData().getGoodsBannerInfos();
                List<HomeCategoryBean> goodsCategoryInfos = homeDataInitResponse.getData().getGoodsCategoryInfos();
                // Kept in a field because the three theme click listeners read it later.
                goodsThemeInfos = homeDataInitResponse.getData().getGoodsThemeInfos();
                // Three values from the response are written under separate keys in the
                // commentData preferences; commit writes each one synchronously before moving on.
                SharedPreferences shopShareUrl = context.getSharedPreferences("commentData", Context.MODE_PRIVATE);
                shopShareUrl.edit().putString("shareUrlKey", homeDataInitResponse.getData().getHomeDataInfo().getShareUrl()).commit();

                shopShareUrl.edit().putString("huiyuanRule", homeDataInitResponse.getData().getHomeDataInfo().getInviteRule()).commit();
                shopShareUrl.edit().putString("huiyuandes", homeDataInitResponse.getData().getHomeDataInfo().getBalanceDesc()).commit();

                // The same bannerInfos object is refilled, so bannerPageListener's position
                // lookups match the pages handed to setPages in setupBanner.
                bannerInfos.clear();
                bannerInfos.addAll(goodsBannerInfos);
                setupBanner();
                loadThemeIcons(goodsThemeInfos);
                setupCategories(goodsCategoryInfos);
            }

            @Override
            public void onRequestError(Request request, Exception e) {

            }

            @Override
            public void onApiError(int errorCode, String error) {

            }
        });
    }

    /**
     * Builds one banner page: a single ImageView stretched to fill the page, loaded from the
     * banner's icon with a default image while loading and on error.
     */
    private class BannerHolder implements Holder<HomeBannerBean> {
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            bannerImage = new ImageView(context);
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeBannerBean entity) {
            // Skips the Glide load when the hosting activity is finishing.
            if (!getActivity().isFinishing()) {
                Glide.with(context).load(entity.getIcon())
                        .placeholder(R.mipmap.home_banner_moren)
                        .error(R.mipmap.home_banner_moren)
                        .into(bannerImage);
            }
        }
    }

    /**
     * Builds one category page: a five-column grid, so a full page of ten categories shows as two
     * rows. A tap opens the category screen with the category's id and name and goods_type 2.
     */
    public class CategoryHolder implements Holder<List<HomeCategoryBean>> {
        private ScrollGridView categoryGrid;
        private ShopGrideViewAdapter categoryAdapter;

        @Override
        public View createView(Context context) {
            categoryGrid = new ScrollGridView(context);
            categoryGrid.setNumColumns(5);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The velocity scale is given in pixels converted from 10 dp.
            categoryGrid.setVelocityScale(CommonUtils.dip2px(10.0f));
            categoryGrid.setLayoutParams(layoutParams);
            categoryAdapter = new ShopGrideViewAdapter(context);
            categoryGrid.setAdapter(categoryAdapter);
            categoryAdapter.setOnItemClickListener(new HomeCategoryListener() {
                @Override
                public void onCategorySelected(int pos, HomeCategoryBean entity) {
                    Intent intent = new Intent(context, GoodsTypeDetailActivity.class);
                    intent.putExtra("goods_type_id", entity.getId());
                    intent.putExtra("goods_type_name", entity.getName());
                    intent.putExtra("goods_type", 2);
                    context.startActivity(intent);
                }
            });
            return categoryGrid;
        }

        @Override
        public void UpdateUI(Context context, int position, List<HomeCategoryBean> entity) {
            // Not updated while the activity is finishing; otherwise the page's categories replace
            // the grid adapter's data.
            if (!getActivity().isFinishing()) {
                categoryAdapter.setData(entity);
            }
        }
    }


    /**
     * Shows the search popup below llSearch once the fragment's root view has a size. The runnable
     * posts itself every 5 ms until rootView is laid out with a width and height above zero, then
     * shows the popup and removes itself from the handler.
     */
    public void showSearchPopup(String analyScheme) {
        View view = LayoutInflater.from(context).inflate(R.layout.popuplayout_search, null);
        final PopupWindow popWnd = new PopupWindow(context);
        popWnd.setContentView(view);
        popWnd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        final Runnable run = new Runnable() {

            @Override
            public void run() {
                if (rootView != null && rootView.getWidth() > 0 && rootView.getHeight() > 0) {
                    popWnd.showAsDropDown(llSearch);
                    handler.removeCallbacks(this);
                } else {
                    //每隔5毫秒，继续判断View是否已经显示完成。
                    handler.postDelayed(this, 5);
                }

            }
        };

        handler.post(run);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in createView.
        unbinder.unbind();
    }


    /**
     * Handles the header's top-bar clicks behind the resumed gate. The message and search entries
     * leave resumed false, so later clicks do nothing until onResume sets it again. The smart
     * search and close entries set it back to true at once.
     */
    @OnClick({R.id.iv_system_message, R.id.rl_home_search, R.id.ll_smart_search, R.id.iv_home_close, R.id.tv_home_search})
    public void onViewClicked(View view) {
        if (resumed) {
            resumed = false;
            switch (view.getId()) {
                case R.id.iv_system_message:
                    // With no stored user id the login screen opens with a slide-up transition
                    // instead of the messages screen.
                    if (TextUtils.isEmpty(helper.getUserId())) {   //未登陆，先登录
                        Intent intent = new Intent(context, LoginStep1Activity.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                    } else {
                        Intent intent = new Intent(context, SystemMessageActivity.class);
                        startActivity(intent);
                    }

                    break;

                case R.id.rl_home_search:
                    Intent intent = new Intent(context, SearchGoodActivity.class);
                    startActivity(intent);
                    break;

                case R.id.ll_smart_search:
                case R.id.tv_home_search:
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    CharSequence clipText = cmb.getText();
                    // A null clipboard is treated as empty, so no search is started and the bar is
                    // still hidden.
                    String text = clipText == null ? "" : clipText.toString();
                    if (!TextUtils.isEmpty(text)) {
                        Intent intent1 = new Intent(context, SearchGoodActivity.class);
                        // Long clipboard text is cut to its first 150 characters; a 200-character
                        // copy passes characters 0 to 149 as copyData.
                        if (text.length() > 150) {
                            intent1.putExtra("copyData", text.substring(0, 150));
                        } else {
                            intent1.putExtra("copyData", text);
                        }
                        startActivity(intent1);
                        // The clipboard is cleared so the next onResume does not offer the same
                        // text again.
                        cmb.setText("");
                    }
                    llSmartSearch.setVisibility(View.GONE);
                    resumed = true;
                    break;

                case R.id.iv_home_close:
                    ClipboardManager cmb1 = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Closing the bar also clears the clipboard, so the same text is not offered
                    // again on resume.
                    cmb1.setText("");
                    llSmartSearch.setVisibility(View.GONE);
                    resumed = true;
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops the banner's automatic page turning started in setupBanner.
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
        LogUtils.e("jonas", "mainActivity退出登录");
    }

    ImageView themeImage1, themeImage2, themeImage3;
    ConvenientBanner convenientBanner, categoryBanner;

    private GoodsAdapter themeGoodsAdapter;
    private ImageView dynamicImage;
    private GoodsAdapter goodsAdapter;

    private AdapterView.OnItemClickListener goodsItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) return;   // the header row holds no goods
            // Only one adapter is used, checked in this order: goodsAdapter, then
            // searchGoodsAdapter, then themeGoodsAdapter. goodsAdapter, set in initData, stays on
            // screen, and loadRecommend follows the same order, so clicks and loaded pages always
            // resolve to the adapter that is shown.
            if (goodsAdapter != null) {
                Intent intent = new Intent(context, GoodsDetailPageActivity.class);
                // List positions are one ahead of adapter indexes because of the header; tapping
                // the first goods row (position 1) opens adapter item 0.
                intent.putExtra("auctionId", ((GoodsInfoBean) goodsAdapter.getItem(position - 1)).getAuctionId());
                intent.putExtra("title", ((GoodsInfoBean) goodsAdapter.getItem(position - 1)).getTitle());
                intent.putExtra("pic", ((GoodsInfoBean) goodsAdapter.getItem(position - 1)).getPictUrl());
                startActivity(intent);
            } else if(searchGoodsAdapter != null){
                Intent intent = new Intent(context, GoodsDetailPageActivity.class);
                intent.putExtra("auctionId", ((GoodsInfoBean) searchGoodsAdapter.getItem(position - 1)).getAuctionId());
                intent.putExtra("title", ((GoodsInfoBean) searchGoodsAdapter.getItem(position - 1)).getTitle());
                intent.putExtra("pic", ((GoodsInfoBean) searchGoodsAdapter.getItem(position - 1)).getPictUrl());
                startActivity(intent);
            }else if(themeGoodsAdapter != null){
                Intent intent = new Intent(context, GoodsDetailPageActivity.class);
                intent.putExtra("auctionId", ((GoodsInfoBean) themeGoodsAdapter.getItem(position - 1)).getAuctionId());
                intent.putExtra("title", ((GoodsInfoBean) themeGoodsAdapter.getItem(position - 1)).getTitle());
                intent.putExtra("pic", ((GoodsInfoBean) themeGoodsAdapter.getItem(position - 1)).getPictUrl());
                startActivity(intent);
            }
        }
    };

    /**
     * Category pages of up to ten entries each, built by setupCategories and handed to the
     * category banner.
     */
    private List categoryPages = new ArrayList<List<HomeCategoryBean>>();
    private ArrayList<HomeBannerBean> bannerInfos = new ArrayList<HomeBannerBean>();
    /**
     * Null until the init response arrives; until then, the theme clicks only show a toast.
     */
    private List<GoodsThemeInfoBean> goodsThemeInfos;
    AutoVerticalScrollTextView scrollTextView;
    private ArrayList<HomeDynamicResponse.DataBean> dynamicList = new ArrayList<>();

    /**
     * Index of the next dynamic entry to show; rotateDynamicText wraps it back to 0 at the end of
     * the list.
     */
    int dynamicIndex;
    List<GoodsInfoBean> recordList;
    /**
     * Next recommend page to request; starts at 1, rises by one after each response that has more
     * data, and is reset to 1 on refresh.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Created with the fragment, so it runs the ticker and the popup polling on the thread that
     * created the fragment.
     */
    Handler handler = new Handler();
    /**
     * One ticker step; rotateDynamicText reposts this same runnable, which is what keeps the text
     * rotating every three seconds.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            rotateDynamicText();
        }
    };

    /**
     * Handles banner taps behind the same resumed gate as onViewClicked. With no user id it opens
     * login and leaves resumed false until onResume. Otherwise it routes by the banner's mould and
     * sets resumed back to true at once.
     */
    OnItemClickListener bannerPageListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (resumed) {
                resumed = false;
                //判断用户登录
                if (TextUtils.isEmpty(helper.getUserId())) {   //未登陆，先登录
                    Intent intent = new Intent(context, LoginStep1Activity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                } else {
                    // The position indexes bannerInfos, the same list handed to setPages.
                    HomeBannerBean homeBannerBean = bannerInfos.get(position);
                    // Mould 0 opens goods detail with otherId and the banner url as picture.
                    // Moulds 1 and 4 open the category screen with goods_type 2 and 5. Mould 3
                    // opens the web page, mould 2 shows a toast, and any other mould does nothing.
                    if (homeBannerBean.getMould() == 0) {  //商品
                        Intent intent = new Intent(context, GoodsDetailPageActivity.class);
                        intent.putExtra("auctionId", homeBannerBean.getOtherId());
                        intent.putExtra("title", homeBannerBean.getTitle());
                        intent.putExtra("pic", homeBannerBean.getUrl());
                        context.startActivity(intent);
                    } else if (homeBannerBean.getMould() == 1) {   //分类
                        Intent intent = new Intent(context, GoodsTypeDetailActivity.class);
                        intent.putExtra("goods_type_id", homeBannerBean.getOtherId());
                        intent.putExtra("goods_type_name", homeBannerBean.getTitle());
                        intent.putExtra("goods_type", 2);
                        startActivity(intent);
                    } else if (homeBannerBean.getMould() == 2) {
                        Toast.makeText(activity, "暂不至此此类型", Toast.LENGTH_SHORT).show();
                    } else if (homeBannerBean.getMould() == 3) {
                        Intent intent = new Intent(context, NormalWebActivity.class);
                        intent.putExtra("MessageContentType", 3);
                        intent.putExtra("title", homeBannerBean.getTitle());
                        intent.putExtra("url", homeBannerBean.getUrl());
                        startActivity(intent);
                    } else if (homeBannerBean.getMould() == 4) {
                        Intent intent = new Intent(context, GoodsTypeDetailActivity.class);
                        intent.putExtra("goods_type_id", homeBannerBean.getOtherId());
                        intent.putExtra("goods_type_name", homeBannerBean.getTitle());
                        intent.putExtra("goods_type", 5);
                        startActivity(intent);
                    }
                    resumed = true;
                }
            }
        }
    };

    /**
     * Splits the categories into pages of ten: a new page starts at every index divisible by 10.
     * For example, 23 categories give pages of 10, 10 and 3, and an empty list gives no pages.
     */
    private void setupCategories(List<HomeCategoryBean> categoryList) {
        categoryPages.clear();
        // 每页最多10个分类
        List<HomeCategoryBean> pageList = null;
        for (int index = 0; index < categoryList.size(); index++) {
            if ((index % 10) == 0) {
                pageList = new ArrayList<HomeCategoryBean>();
                categoryPages.add(pageList);
                pageList.add(categoryList.get(index));
            } else {
                pageList.add(categoryList.get(index));
            }
        }
        // Each page gets its own CategoryHolder; the indicator uses the two category images and is
        // centred.
        categoryBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new CategoryHolder();
            }
        }, categoryPages).setPageIndicator(new int[]{R.mipmap.catgery_no_select, R.mipmap.catgery_select}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * Needs at least three themes, one per header image; with fewer, or null, the images keep
     * their layout content and a toast is shown.
     */
    private void loadThemeIcons(List<GoodsThemeInfoBean> themes) {
        if (themes != null && themes.size() >= 3) {
            Glide.with(context).load(themes.get(0).getIcon()).placeholder(R.mipmap.moren_tuijian_icon).error(R.mipmap.moren_tuijian_icon).into(themeImage1);
            Glide.with(context).load(themes.get(1).getIcon()).placeholder(R.mipmap.moren_9_9_icon).error(R.mipmap.moren_9_9_icon).into(themeImage2);
            Glide.with(context).load(themes.get(2).getIcon()).placeholder(R.mipmap.moren_9_9_icon).error(R.mipmap.moren_9_9_icon).into(themeImage3);
        } else {
            Toast.makeText(activity, "主题数据错误，请反馈至后台", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Advances the news ticker by one entry and schedules the next step in 3000 ms. It does
     * nothing until initData has found scrollTextView.
     */
    private void rotateDynamicText() {
        if (scrollTextView != null) {
            scrollTextView.resetAnimations();
            // The entry's nickname and description go into the view about to be shown, so showNext
            // brings it in as the new line.
            TextView currentTextView = scrollTextView.getNextView().findViewById(12);
            if (currentTextView != null && dynamicIndex < dynamicList.size()) {
                currentTextView.setText(dynamicList.get(dynamicIndex).getNickname() + dynamicList.get(dynamicIndex).getDescript());
            }
            scrollTextView.showNext();
            dynamicIndex++;
            // Wraps the index: with three entries it runs 0, 1, 2, 0. With an empty list it goes
            // to 1 and is at once reset to 0.
            if (dynamicIndex >= dynamicList.size()) {
                dynamicIndex = 0;
            }
            // Removing first keeps at most one pending tick, even when loadDynamic restarts the
            // ticker mid-cycle.
            handler.removeCallbacks(scrollRunnable);
            handler.postDelayed(scrollRunnable, 3000);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the ticker so it does not keep posting after the fragment leaves its activity.
        handler.removeCallbacks(scrollRunnable);
    }

    /**
     * Gives the banner bannerInfos and a BannerHolder per page. It turns pages automatically every
     * 2000 ms, also allows manual swipes, and sends taps to bannerPageListener.
     */
    private void setupBanner() {
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolder();
            }
        }, bannerInfos).setPointViewVisible(true).startTurning(2000)
                .setPageIndicator(new int[]{R.mipmap.catgery_no_select, R.mipmap.catgery_select}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(bannerPageListener).setManualPageable(true);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


}
