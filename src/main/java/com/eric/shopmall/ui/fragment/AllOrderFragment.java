/*
 * Shows one paged list of orders requested with payStatus, and switches between that list and an
 * empty placeholder. createView inflates the layout and binds its views. initView wires the
 * adapter and the pull-to-refresh listener, starts the loading animation and asks for the first
 * page at once. loadOrders is the only request path: refresh resets pageIndex to 1, and load-more
 * reuses the page left by the last success. Its callbacks replace or extend orderList, hand it to
 * the adapter and settle the refresh layout. onDestroyView releases the bindings, which is why
 * each callback first checks that the view still exists.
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

public class AllOrderFragment extends BaseFragment {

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

    /**
     * Sent as the payStatus parameter of every request from this fragment.
     */
    private int payStatus = 0;

    private int statusUnpaid = 3;
    private int statusRefunding = 12;
    private int statusDisabled = 13;
    /**
     * Next page to request. A refresh sets it to 1, and it is raised only after a successful
     * response that reports more data. A failed request leaves it unchanged, so the next pull asks
     * for the same page again.
     */
    private int pageIndex = 1; //页码
    private int pageSize = 20;

    private Unbinder binder;

    private boolean dataLoaded;
    private boolean firstLoad = true;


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

        // The loading animation runs until a request reports success or an error, or the network
        // check fails.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingview.setViewColor(Color.parseColor("#ff5722"));
        loadingview.startAnim();

        dataLoaded = true;
        loadOrders();

    }


    @Override
    protected void onViewClicked2(View v) {

    }



    /**
     * Posts one page request with the current pageIndex. With no network it shows a toast, ends the
     * loading view and the refresh layout's indicators, and returns.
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
        map.put("payStatus", String.valueOf(payStatus));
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

                // A hasMore of 0 marks the last page and leaves pageIndex where it is. Any other
                // value advances it: a first page with hasMore 1 moves pageIndex from 1 to 2 for
                // the next load-more.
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
