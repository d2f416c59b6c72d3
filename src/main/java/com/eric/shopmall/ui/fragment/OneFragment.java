/*
 * Shows a paged list of fans in a ListView inside a pull-to-refresh layout, with an empty-state
 * panel and a block loading animation for the first load. initData attaches the adapter and the
 * refresh/load-more listener, shows the loading overlay, and makes the first request. loadFansList
 * posts type, pageIndex and pageSize to "token/super/lowerList". On success, page 1 replaces the
 * accumulated fansList or switches to the empty view, and later pages are appended; pageIndex
 * advances only while the server reports more data. The view fields are bound in createView and
 * unbound in onDestroyView, so every callback first checks that the view still exists.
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
import com.eric.shopmall.adapter.FansDetailAdapter;
import com.eric.shopmall.base.BaseFragment;
import com.eric.shopmall.bean.FansBean;
import com.eric.shopmall.bean.response.FansListResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.view.loadingviewlib.view.LVBlock;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class OneFragment extends BaseFragment {

    @BindView(R.id.lv_fans_detail)
    ListView lvFansDetail;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.layout_null)
    View layoutNull;
    @BindView(R.id.iv_null_icon)
    ImageView ivNullIcon;
    @BindView(R.id.tv_null_title)
    TextView tvNullTitle;
    @BindView(R.id.tv_null_content)
    TextView tvNullContent;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.loading_view)
    LVBlock loadingview;

    private FansDetailAdapter adapter;
    private Unbinder unbinder;
    /**
     * Next page to request, counted from 1. Refresh resets it to 1, and each success that reports
     * more data increments it, so load-more always asks for the page after the last one received.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Rows gathered across all pages and handed whole to the adapter after each success; it is
     * cleared only when a non-empty first page arrives.
     */
    private ArrayList<FansBean> fansList = new ArrayList<>();

    /**
     * 空页面
     */
    public void showNullView() {
        // Hides the refresh layout as well as the list, so there is no pull-to-refresh from the
        // empty state.
        layoutNull.setVisibility(View.VISIBLE);
        lvFansDetail.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        Glide.with(context).load(R.mipmap.no_fans_icon).into(ivNullIcon);
        tvNullTitle.setText("\u7adf\u7136\u6ca1\u6709\u4e00\u4e2a\u597d\u53cb\u548c\u6211\u4e00\u8d77");
        tvNullContent.setText("\u9080\u8bf7\u603b\u662f\u56f0\u96be\u91cd\u91cd\uff0c\u4f46\u662f\u8fd8\u662f\u5fcd\u4e0d\u4f4f\u91d1\u94b1\u7684\u8bf1\u60d1~");
    }

    /**
     * 有列表的页面
     */
    public void showListView() {
        // Restores the list and refresh layout that showNullView hid, before a non-empty first
        // page is shown.
        layoutNull.setVisibility(View.GONE);
        lvFansDetail.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_fans_vp, container, false);
        // initData uses these fields, so they stay null until this bind has run; the unbinder is
        // kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        adapter = new FansDetailAdapter(context);
        lvFansDetail.setAdapter(adapter);
        // Refresh sets pageIndex to 1 so the response replaces the list, while load-more keeps
        // pageIndex, which already points at the following page.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadFansList();
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                loadFansList();
            }
        });


        // The loading overlay is shown only for this initial load, and every outcome of
        // loadFansList hides it again.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingview.setViewColor(Color.parseColor("#ff5722"));
        loadingview.startAnim();
        loadFansList();
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected void onViewClicked2(View view) {

    }

    /**
     * 获取粉丝列表信息
     */
    private void loadFansList() {
        // Without a network connection, any running refresh or load-more is ended so its indicator
        // stops, and pageIndex is left unchanged for the next try.
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "\u60a8\u7684\u7f51\u7edc\u4e0d\u592a\u987a\u7545\u54e6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
            loadingLayout.setVisibility(View.GONE);
            loadingview.stopAnim();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(1));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));

        ApiUrls.postWithToken(context, helper, "token/super/lowerList", params, new JsonResponseCallback() {
            @Override
            public void onSuccess(String body) {
                // A reply can arrive after the view is destroyed, when unbind has nulled the bound
                // fields, so the callback stops here.
                if (getView() == null) return;
                resumed = true;
                loadingLayout.setVisibility(View.GONE);
                loadingview.stopAnim();
                FansListResponse fansListResponse = JSON.parseObject(body, FansListResponse.class);
                List<FansBean> fansBeanList = fansListResponse.getData().getRecordList();
                // pageIndex is still the page that was requested, because it is only incremented
                // further down.
                if (pageIndex == 1) {
                    // A first page that is null or empty shows the empty view and returns before
                    // the adapter is updated.
                    if (fansBeanList == null || fansBeanList.size() == 0) {
                        showNullView();
                        return;
                    }
                    showListView();
                    fansList.clear();
                    fansList.addAll(fansBeanList);
                    refreshLayout.finishRefresh();
                    // Clears any earlier no-more-data state, so load-more works again after a
                    // refresh.
                    refreshLayout.setLoadmoreFinished(false);
                } else {
                    // Later pages are appended; a null list adds nothing but still ends the
                    // load-more.
                    if (fansBeanList != null) fansList.addAll(fansBeanList);
                    refreshLayout.finishLoadmore();
                }

                adapter.setData(fansList);
                // A hasMore of 0 marks the last page. Example: page 1 returns 20 rows with hasMore
                // 1, so pageIndex becomes 2. Load-more then returns 5 rows with hasMore 0, leaving
                // 25 rows, the no-more-data footer, and pageIndex still 2.
                if (fansListResponse.getData().getHasMore() == 0) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    pageIndex++;
                    refreshLayout.setEnableLoadmore(true);
                }


            }

            @Override
            public void onRequestError(Request request, Exception e) {
                if (getView() == null) return;
                resumed = true;
                loadingLayout.setVisibility(View.GONE);
                loadingview.stopAnim();
                // Either a refresh or a load-more may be running, so both are ended. pageIndex is
                // untouched, so a retry asks for the same page.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
            }

            @Override
            public void onApiError(int errorCode, String errorMsg) {
                // Handled the same way as a request error, ending both indicators and keeping
                // pageIndex.
                if (getView() == null) return;
                resumed = true;
                loadingLayout.setVisibility(View.GONE);
                loadingview.stopAnim();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.setLoadmoreFinished(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; pending request callbacks avoid them through their
        // getView() check.
        unbinder.unbind();
    }
}
