/*
 * Shows a paged list of settlement records. initViews inflates the layout, wires the list adapter
 * and pull-to-refresh, and starts the first load. loadData posts pageIndex and pageSize to
 * token/super/balanceList, and the callback fills or resets the adapter. pageIndex is the shared
 * paging state: a refresh sets it to 1, a page that reports more data advances it, and failures
 * leave it untouched, so the next pull asks for the same page again. A first page with no records
 * swaps the list for the empty view.
 */
package com.eric.shopmall.ui.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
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
import com.eric.shopmall.adapter.IncomeDetailAdapter;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.response.IncomeDetailResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.view.loadingviewlib.view.LVBlock;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 提现的结算明细
 */
public class IncomeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.lv_income_detail)
    ListView mLvIncomeDetail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_null)
    View layoutNull;
    @BindView(R.id.iv_null_icon)
    ImageView nullIcon;
    @BindView(R.id.tv_null_title)
    TextView tvNullTitle;
    @BindView(R.id.tv_null_content)
    TextView tvNullContent;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.loading_view)
    LVBlock loadingview;

    /**
     * Next page to request, starting at 1. It advances only after a successful page whose hasMore
     * is not 0, and a refresh resets it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    IncomeDetailAdapter adapter;

    /**
     * 显示空界面
     */
    public void showEmptyView() {
        layoutNull.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        Glide.with(context).load(R.mipmap.no_tixian_icon).into(nullIcon);
        tvNullTitle.setText("居然还没结算");
        tvNullContent.setText("我等的花儿都谢了~");
    }

    /**
     * 显示主内容界面
     */
    public void showContentView() {
        layoutNull.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, because binding looks the annotated
        // views up in it.
        setContentView(R.layout.activity_income_detail);
        ButterKnife.bind(this);
        // The title bar is given the full width and a height equal to the status bar height.
        int titleHeight = CommonUtils.getStatusBarHeight(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, titleHeight);
        findViewById(R.id.title_bar).setLayoutParams(layoutParams);
        tvHomeTitlel.setText("结算明细");
        adapter = new IncomeDetailAdapter(context);
        mLvIncomeDetail.setAdapter(adapter);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh restarts from page 1, and the success callback then clears the adapter
                // before adding the new records.
                pageIndex = 1;
                loadData();
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Load-more reuses the current pageIndex, which the last successful page has
                // already advanced.
                loadData();
            }
        });
        // The full-screen loading block is shown only for this first load. Later refreshes and
        // load-mores rely on the refresh layout's own indicators, and every callback path hides
        // this block again.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingview.setViewColor(Color.parseColor("#ff5722"));
        loadingview.startAnim();
        loadData();
    }

    private void loadData() {
        // With no network only a toast is shown and the loading views end. pageIndex and the list
        // are left as they are.
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast
                    .LENGTH_SHORT).show();
            loadingLayout.setVisibility(View.GONE);
            loadingview.stopAnim();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } else {
            // Example: the first load sends pageIndex=1 and pageSize=20; after a page with hasMore
            // 1, the next load-more sends pageIndex=2.
            Map<String, String> params = new HashMap<>();
            params.put("pageIndex", String.valueOf(pageIndex));
            params.put("pageSize", String.valueOf(pageSize));
            ApiUrls.postWithToken(context, helper, "token/super/balanceList", params, new
                    JsonResponseCallback() {
                        @Override
                        public void onSuccess(String response) {
                            loadingLayout.setVisibility(View.GONE);
                            loadingview.stopAnim();
                            IncomeDetailResponse incomeDetailResponse = JSON.parseObject
                                    (response, IncomeDetailResponse
                                            .class);
                            List<IncomeDetailResponse.DataBean.RecordListBean> list =
                                    incomeDetailResponse.getData()
                                            .getRecordList();
                            // pageIndex 1 means a fresh list. Old rows are cleared, and any
                            // no-more-data state from an earlier end of the list is reset, so
                            // load-more works again after a refresh.
                            if (pageIndex == 1) {
                                adapter.clearData();
                                refreshLayout.finishRefresh();
                                refreshLayout.setLoadmoreFinished(false);
                                // An empty first page returns before addData and the hasMore
                                // check, so pageIndex stays 1.
                                if (list == null || list.size() == 0) {
                                    showEmptyView();
                                    return;
                                } else {
                                    showContentView();
                                }
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            adapter.addData(list);
                            // hasMore 0 stops load-more with the no-more-data state and keeps
                            // pageIndex; any other value advances it. With three pages of 20, the
                            // calls send 1, 2 and 3, then stop once the third reports 0.
                            if (incomeDetailResponse.getData().getHasMore() == 0) {// 没有更多数据
                                refreshLayout.finishLoadmoreWithNoMoreData();
                            } else {// 还有更多
                                pageIndex++;
                                refreshLayout.setEnableLoadmore(true);
                            }
                        }

                        @Override
                        public void onRequestError(Request request, Exception e) {
                            loadingLayout.setVisibility(View.GONE);
                            loadingview.stopAnim();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                            refreshLayout.setLoadmoreFinished(false);
                        }

                        @Override
                        public void onApiError(int code, String msg) {
                            loadingLayout.setVisibility(View.GONE);
                            loadingview.stopAnim();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    });
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
