/*
 * Shows a paged list of records fetched from the "token/super/userOrderList" endpoint, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. initViews binds the views, installs the
 * adapter and listener, starts the loading animation and makes the first request. A refresh sets
 * pageIndex to 1, while load-more keeps the value that onSuccess advanced after the previous page.
 * Every page that has data reaches the adapter through addData. A first page with data clears the
 * adapter beforehand, and an empty first page shows a placeholder.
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
import com.eric.shopmall.adapter.TixianRecordAdapter;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.response.OrderTixianListResponse;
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

public class TiXianRecordListActivity extends BaseActivity {
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.lv_tixian_record)
    ListView lvTixianRecord;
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

    private TixianRecordAdapter recordAdapter;

    /**
     * The 1-based page number of the next request; refresh resets it to 1 and a successful page
     * with hasMore not 0 increments it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Hides the list, shows the placeholder with the no-record icon loaded by Glide and sets its
     * two texts; used when the first page has no records.
     */
    public void showEmptyView() {
        layoutNull.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        Glide.with(context).load(R.mipmap.no_tixian_icon).into(nullIcon);
        tvNullTitle.setText("竟然没有提现记录");
        tvNullContent.setText("转角就是赚钱的机会");
    }

    public void showContentView() {
        layoutNull.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_tixian_record_list);
        // ButterKnife.bind runs after setContentView, because the binding searches the window's
        // decor view.
        ButterKnife.bind(this);


        // Makes the title bar exactly as tall as the status bar, at full width.
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight));
        tvHomeTitle.setText("提现记录");

        recordAdapter = new TixianRecordAdapter(context);
        lvTixianRecord.setAdapter(recordAdapter);
        // Refresh starts again from page 1, while load-more requests whatever page the last
        // successful response left in pageIndex.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadTixianRecords();
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                loadTixianRecords();
            }
        });

        // The loading block shown here is hidden again in every outcome of loadTixianRecords.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingview.setViewColor(Color.parseColor("#ff5722"));
        loadingview.startAnim();
        loadTixianRecords();
    }

    /**
     * Sends pageIndex and pageSize as strings via ApiUrls.postWithToken; on the first call that is
     * "1" and "20". With no network only the local cleanup below runs.
     */
    private void loadTixianRecords() {
        // With no network nothing is sent, so no callback runs and the loading views end here.
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            loadingLayout.setVisibility(View.GONE);
            loadingview.stopAnim();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } else {
            Map<String, String> postMap = new HashMap<>();
            postMap.put("pageIndex", String.valueOf(pageIndex));
            postMap.put("pageSize", String.valueOf(pageSize));
            ApiUrls.postWithToken(context, helper, "token/super/userOrderList", postMap, new JsonResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();

                    // The response must carry a data object, since both the record list and
                    // hasMore are read through getData() without a check.
                    OrderTixianListResponse tixianListResponse = JSON.parseObject(response, OrderTixianListResponse.class);
                    List<OrderTixianListResponse.DataBean.RecordListBean> tixianList = tixianListResponse.getData().getRecordList();
                    if (pageIndex == 1) {
                        // An empty or null first page shows the placeholder and returns at once,
                        // so addData and the hasMore check below are skipped and pageIndex stays
                        // 1.
                        if (tixianList == null || tixianList.size() == 0) {
                            showEmptyView();
                            return;
                        } else {
                            showContentView();
                            // Clearing here, followed by the shared addData below, makes a first
                            // page replace the old list: after 45 rows were shown, a refresh
                            // returning 20 leaves 20.
                            recordAdapter.clearData();
                            refreshLayout.finishRefresh();
                            refreshLayout.setLoadmoreFinished(false);
                        }
                    } else {
                        refreshLayout.finishLoadmore();
                    }

                    // Later pages skip the clear, so their records are appended after the rows
                    // already shown.
                    recordAdapter.addData(tixianList);
                    // A hasMore of 0 shows the no-more-data footer and stops load-more; otherwise
                    // pageIndex moves on, so page 1 with hasMore 1 makes the next load-more ask
                    // for page 2.
                    if (tixianListResponse.getData().getHasMore() == 0) {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    } else {
                        pageIndex++;
                        refreshLayout.setEnableLoadmore(true);
                    }

                }

                // Transport failures end both gestures and clear the no-more-data flag while
                // leaving pageIndex unchanged, so the same page is retried on the next load-more.
                @Override
                public void onRequestError(Request request, Exception e) {
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(false);
                }

                // Same cleanup as onRequestError; the server's code and message are not shown.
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

    /**
     * The click is dispatched by view id, and iv_back is the only bound id, so the single case
     * closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
