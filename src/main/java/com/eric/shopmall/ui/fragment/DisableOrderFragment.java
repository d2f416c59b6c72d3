/*
 * Shows the paged list of orders requested with the statusDisabled code, and switches between that
 * list and an empty placeholder. createView inflates and binds the layout, and initView wires the
 * adapter and the pull-to-refresh listener and starts the loading animation. The first request
 * waits until setUserVisibleHint reports the fragment visible. From then on loadOrders is the only
 * request path: refresh resets pageIndex to 1, and load-more reuses the page left by the last
 * success. The callbacks replace or extend orderList and settle the refresh layout, and each
 * checks the view first because onDestroyView releases the bindings.
 */
package com.eric.shopmall.ui.fragment;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.adapter.AllOrderAdapter;
import com.eric.shopmall.base.BaseFragment;
import com.eric.shopmall.bean.OrderBean;
import com.eric.shopmall.bean.response.OrderListResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.view.loadingviewlib.view.LVBlock;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class DisableOrderFragment extends BaseFragment {
    @BindView(R.id.layout_null)
    View layoutNull;
    @BindView(R.id.iv_null_icon)
    ImageView nullIcon;
    @BindView(R.id.tv_null_title)
    TextView tvNullTitle;
    @BindView(R.id.tv_null_content)
    TextView tvNullContent;
    @BindView(R.id.lv_huiyuan_orders_all)
    ListView lvHuiyuanOrders;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.loading_view)
    LVBlock loadingview;


    private AllOrderAdapter adapter;
    /**
     * Holds every page received since the last first-page load. The adapter is handed this same
     * list after each successful response.
     */
    private ArrayList<OrderBean> orderList = new ArrayList<>();

    private int payStatus = 0;

    private int statusUnpaid = 3;
    private int statusRefunding = 12;
    private int statusDisabled = 13;
    /**
     * Next page to request. A refresh sets it to 1, and it is raised only after a success that
     * reports more data. Failures leave it unchanged, so the same page is asked for again.
     */
    private int pageIndex = 1; //页码
    private int pageSize = 20;

    private Unbinder binder;

    /**
     * Stays true until a first request has been made while the network was available.
     */
    private boolean firstVisible = true;

    /**
     * Hides the refresh layout entirely, so the list cannot be pulled while the placeholder is
     * shown.
     */
    public void showEmptyView() {
        layoutNull.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        Glide.with(context).load(R.mipmap.no_order_icon).into(nullIcon);
        tvNullTitle.setText("没入手一件好东西");
        tvNullContent.setText("买买买前犹豫对比那么久，花费还是超出了预期~");
    }

    public void showListView() {
        layoutNull.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);

    }


    @Override
    protected View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_order, container, false);
        // The returned Unbinder is kept so that onDestroyView can clear the bound fields.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        LogUtils.e("morgan",getClass().getName());
        adapter = new AllOrderAdapter(context);
        lvHuiyuanOrders.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh restarts from the first page, and the success callback then clears
                // orderList instead of appending to it.
                pageIndex = 1;
                loadOrders();
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Load-more requests whatever pageIndex the previous success left, for example 2
                // after a first page that reported more data.
                loadOrders();

            }
        });

        // Unlike initView in AllOrderFragment, no request starts here. The animation keeps running
        // until the first load triggered by visibility finishes or finds no network.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingview.setViewColor(Color.parseColor("#ff5722"));
        loadingview.startAnim();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.e("morgan",  getClass().getSimpleName() + "::====>>" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // The first page is loaded only the first time this tab becomes visible
        if (isVisibleToUser ) {
            // Cleared right after a call that could go out, so later visibility changes never reload
            // on their own. From then on only the refresh callbacks request pages.
            if (firstVisible) {
                loadOrders();
                // loadOrders checks the network itself and returns after a toast when none is
                // available. In that case firstVisible stays true, and the load is tried again the
                // next time the tab is shown.
                firstVisible = !CommonUtils.isNetworkAvailable(context);
            }
        }
    }


    @Override
    protected void onViewClicked2(View v) {

    }



    /**
     * Posts one page request for statusDisabled orders. With no network it shows a toast, ends the
     * loading animation and the refresh indicators, and returns.
     */
    private void loadOrders() {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            loadingLayout.setVisibility(View.GONE);
            loadingview.stopAnim();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The fixed statusDisabled code is sent here, not the payStatus field, so every page of
        // this fragment is filtered the same way.
        map.put("payStatus", String.valueOf(statusDisabled));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));
        ApiUrls.postWithToken(context, helper, "token/super/goodsOrderList", map, new JsonResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after onDestroyView has unbound the views and left these
                // fields null; returning early keeps the callback away from them.
                if (getView() == null) return;
                loadingLayout.setVisibility(View.GONE);
                loadingview.stopAnim();
                resumed = true;

                OrderListResponse orderListResponse = JSON.parseObject(result, OrderListResponse.class);

                List<OrderBean> orders = orderListResponse.getData().getRecordList();
                // A first-page result replaces the list, and any later page is appended to it.
                if (pageIndex == 1) {
                    // An empty first page shows the placeholder and returns before the adapter
                    // update and the hasMore check, so pageIndex stays at 1.
                    if (orders == null || orders.size() == 0) {
                        showEmptyView();
                        return;
                    }
                    showListView();
                    orderList.clear();
                    orderList.addAll(orders);
                    refreshLayout.finishRefresh();
                    // Turns load-more back on after an earlier finishLoadmoreWithNoMoreData turned
                    // it off.
                    refreshLayout.setLoadmoreFinished(false);
                } else {
                    if (orders != null) orderList.addAll(orders);
                    refreshLayout.finishLoadmore();
                }
                adapter.setData(orderList);

                // A hasMore of 0 marks the last page and leaves pageIndex alone. Any other value
                // advances it: a first page with hasMore 1 moves pageIndex from 1 to 2.
                if ( orderListResponse.getData().getHasMore() == 0) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    pageIndex++;
                    refreshLayout.setEnableLoadmore(true);
                }
            }

            @Override
            public void onRequestError(Request request, Exception e) {
                // Both error paths stop the indicators and allow load-more again, but keep the
                // current list and pageIndex. The next pull therefore retries the same page.
                if (getView() == null) return;
                loadingLayout.setVisibility(View.GONE);
                loadingview.stopAnim();
                resumed = true;

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
            }

            @Override
            public void onApiError(int statusCode, String error) {
                // Handled exactly like a request error; statusCode and error are not used here.
                if (getView() == null) return;
                loadingLayout.setVisibility(View.GONE);
                loadingview.stopAnim();
                resumed = true;

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field. After this, only the getView() checks in the callbacks
        // keep late responses away from them.
        binder.unbind();
    }
}
