/*
 * Shows a paged, pull-to-refresh list of orders fetched with payStatus 3, switching between the
 * list and an empty-state panel. createView binds the views, and initView depends on those
 * bindings to attach the adapter and refresh listeners and to start the loading animation. No data
 * is fetched until setUserVisibleHint first reports the page as visible. loadOrders posts the
 * status and page to the order-list endpoint. Its callback merges results into orderList, advances
 * pageIndex and tells the refresh layout whether more pages exist. pageIndex is the shared state:
 * refresh rewinds it to 1, and each successful page that reports more data moves it forward.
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

public class HasJieSuanOrderFragment extends BaseFragment {
    private Unbinder unbinder;
    private AllOrderAdapter orderAdapter;
    @BindView(R.id.lv_huiyuan_orders_all)
    ListView lvHuiyuanOrders;
    /**
     * Holds every page loaded since the last first-page response; the adapter is handed this same
     * list after each success.
     */
    private ArrayList<OrderBean> orderList = new ArrayList<OrderBean>();
    @BindView(R.id.iv_null_icon)
    ImageView nullIcon;
    @BindView(R.id.tv_null_title)
    TextView tvNullTitle;
    @BindView(R.id.tv_null_content)
    TextView tvNullContent;
    @BindView(R.id.layout_null)
    View layoutNull;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.loading_view)
    LVBlock loadingview;
    private int statusAll = 0;
    /**
     * Sent as the payStatus parameter of every loadOrders request.
     */
    private int payStatus = 3;
    private int payStatusPaid = 12;
    private int payStatusRefund = 13;
    /**
     * The 1-based page to request next; for example, after page 1 returns with hasMore nonzero it
     * becomes 2, so the next load-more asks for page 2.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Starts true so the first visible hint loads, and stays true while offline so a later show
     * retries.
     */
    private boolean firstLoad = true;

    /**
     * Hides the refresh layout, and with it the list, then fills the empty panel; in this class it
     * is reached only when the first page comes back empty.
     */
    public void showEmptyView() {
        layoutNull.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);

        Glide.with(context)
          .load(R.mipmap.no_order_icon)
          .into(nullIcon);
        tvNullTitle.setText("没入手一件好东西");
        tvNullContent.setText("买买买前犹豫对比那么久，花费还是超出了预期~");
    }

    /**
     * Undoes showEmptyView, so a refresh that returns data after an empty result shows the list
     * again.
     */
    public void showContentView() {
        layoutNull.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }


    @Override
    protected View createView() {
        // Inflating with attachToRoot false returns the layout root, which ButterKnife binds
        // before it is returned so the view fields are set by the time initView runs.
        View root = LayoutInflater.from(activity)
          .inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        LogUtils.e("dev", getClass().getName());
        orderAdapter = new AllOrderAdapter(context);
        lvHuiyuanOrders.setAdapter(orderAdapter);
        // Both gestures go through loadOrders; refresh first rewinds pageIndex so the response
        // replaces orderList, while load-more keeps the index the last success left.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadOrders();
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                loadOrders();
            }
        });

        // The full-screen loading block stays up until the first request settles; the offline path
        // and each callback hide it.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingview.setViewColor(Color.parseColor("#ff5722"));
        loadingview.startAnim();
    }

    /**
     * Lazy loading: initView fetches nothing, so the list first fills when the pager reports this
     * page as visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.e("dev", getClass().getSimpleName() + "::====>>" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Load only the first time the page becomes visible
        if (isVisibleToUser && firstLoad) {
            loadOrders();
            // This is cleared once a call could go out, so this hook starts at most one load per
            // fragment instance; offline, the next time the page is shown tries again.
            firstLoad = !CommonUtils.isNetworkAvailable(context);
        }
    }

    @Override
    protected void onViewClicked2(View view) {

    }

    private void loadOrders() {
        // Offline, no request is made and pageIndex is unchanged; both indicators are closed so a
        // pull gesture does not keep spinning.
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT)
              .show();
            loadingLayout.setVisibility(View.GONE);
            loadingview.stopAnim();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }

        // Every value is sent as a string; a first load sends payStatus=3, pageIndex=1,
        // pageSize=20.
        Map<String, String> map = new HashMap<>();
        map.put("payStatus", String.valueOf(payStatus));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(pageSize));

        ApiUrls.postWithToken(context, helper, "token/super/goodsOrderList", map, new JsonResponseCallback() {

            @Override
            public void onSuccess(String json) {
                // The response can arrive after onDestroyView, when the bound fields are null, so
                // the callback stops once the fragment has no view.
                if (getView() == null) return;
                loadingLayout.setVisibility(View.GONE);
                loadingview.stopAnim();
                resumed = true;

                // The parse relies on a data object being present; the record list inside it may
                // be null and is checked below.
                OrderListResponse response = JSON.parseObject(json, OrderListResponse.class);
                List<OrderBean> list = response.getData().getRecordList();

                // pageIndex still holds the page that was requested, since it only advances
                // further down, so 1 means a first load or a refresh.
                if (pageIndex == 1) {
                    if (list == null || list.size() == 0) {
                        // Returning here skips the adapter update and the hasMore check, so
                        // pageIndex stays at 1.
                        showEmptyView();
                        return;
                    } else {
                        showContentView();
                        orderList.clear();
                        orderList.addAll(list);
                        refreshLayout.finishRefresh();
                        // Clears a no-more-data state left by an earlier last page so load-more
                        // works again after a refresh.
                        refreshLayout.setLoadmoreFinished(false);
                    }
                } else {
                    // Later pages are appended; 20 shown orders plus a page of 20 give 40 rows.
                    if (list != null) orderList.addAll(list);
                    refreshLayout.finishLoadmore();
                }
                orderAdapter.setData(orderList);

                // A hasMore of 0 marks the last page and locks load-more; any other value moves
                // pageIndex forward so the next load-more fetches the following page.
                if (response.getData()
                  .getHasMore() == 0) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    pageIndex++;
                    refreshLayout.setEnableLoadmore(true);
                }
            }

            @Override
            public void onRequestError(Request request, Exception e) {
                if (getView() == null) return;
                loadingLayout.setVisibility(View.GONE);
                loadingview.stopAnim();
                resumed = true;
                // Refresh and load-more share this handler, so both indicators are finished
                // whichever one started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // A failed request leaves pageIndex unchanged, so load-more is re-enabled to ask
                // for the same page again.
                refreshLayout.setLoadmoreFinished(false);
            }

            @Override
            public void onApiError(int retCode, String retMsg) {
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
        // Unbinding nulls every bound view field; late network callbacks avoid them because
        // getView() is null by then.
        unbinder.unbind();
    }
}
