/*
 * Shows a paged list of system messages fetched from the "token/user/message" endpoint, with
 * pull-to-refresh and load-more handled by a SmartRefreshLayout. initViews binds the views,
 * installs the adapter and listeners, starts a loading animation and makes the first request. A
 * refresh resets pageIndex to 1 before loading. Load-more reuses the current pageIndex, which
 * onSuccess advances only when the server reports more data. The first page replaces the adapter
 * contents and switches between the empty placeholder and the list, later pages are appended, and
 * tapping a row opens a web screen or shows a toast depending on the message's content type.
 */
package com.eric.shopmall.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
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
import com.eric.shopmall.adapter.SystemMessageAdapter;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.SystemMessageBean;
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
 * Registers itself as the list's item click listener in initViews, so onItemClick receives taps on
 * message rows.
 */
public class SystemMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_system_message)
    ListView lvSystemMessage;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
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

    private SystemMessageAdapter messageAdapter;
    /**
     * Sent unchanged as the page size on every request.
     */
    private int pageSize = 20;
    /**
     * The 1-based page number the next request asks for, reset to 1 on refresh and incremented
     * only after a successful page whose hasMore is not 0; after pages 1 and 2 both report more
     * data it is 3, so the next load-more asks for page 3.
     */
    private int pageIndex = 1;

    /**
     * Swaps the list out for the placeholder view, loads the no-message icon into it with Glide
     * and fills its title and subtitle; onSuccess calls it when the first page comes back empty.
     */
    public void showEmptyView() {
        layoutNull.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        Glide.with(context).load(R.mipmap.no_message_icon).into(nullIcon);
        tvNullTitle.setText("没有消息");
        tvNullContent.setText("出现的都是生活中的惊喜~");
    }

    /**
     * Reverses showEmptyView, so a refresh that returns data after an empty result brings the list
     * back.
     */
    public void showContentView() {
        layoutNull.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Left empty; all setup and the first request happen in initViews.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The content view must be set before ButterKnife.bind, because the binding looks views up
        // in the window's decor view.
        setContentView(R.layout.activity_system_message);
        ButterKnife.bind(this);
        tvHomeTitle.setText("系统消息");
        //状态栏沉浸
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        // Gives the title bar the full width and exactly the status bar's height.
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                statusBarHeight));


        messageAdapter = new SystemMessageAdapter(context);
        lvSystemMessage.setAdapter(messageAdapter);
        lvSystemMessage.setOnItemClickListener(this);

        // Refresh restarts from page 1, while load-more sends whatever pageIndex the last
        // successful response left, so both gestures share one request method.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadMessages();
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                loadMessages();
            }
        });

        // Shows the loading block with its animation before the first request; every outcome of
        // loadMessages hides it again.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingview.setViewColor(Color.parseColor("#ff5722"));
        loadingview.startAnim();
        loadMessages();
    }

    /**
     * Posts pageIndex and pageSize as strings through ApiUrls.postWithToken and settles the
     * loading and refresh states in whichever callback runs; the first call sends pageIndex "1"
     * and pageSize "20".
     */
    private void loadMessages() {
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
            ApiUrls.postWithToken(context, helper, "token/user/message", postMap, new JsonResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();

                    // The response must contain a data object, since getData() is used directly
                    // for both the record list and hasMore.
                    SystemMessageBean messageBean = JSON.parseObject(response, SystemMessageBean.class);
                    List<SystemMessageBean.DataBean.RecordListBean> messages = messageBean.getData().getRecordList();
                    // On the first page the adapter contents are replaced instead of appended, the
                    // refresh gesture ends and any earlier no-more-data state is cleared, so
                    // load-more works again after a refresh.
                    if (pageIndex == 1) {
                        messageAdapter.setData(messages);
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                        // An empty or null first page shows the placeholder and returns early, so
                        // the hasMore check below is skipped and pageIndex stays 1.
                        if (messages == null || messages.size() == 0) {
                            showEmptyView();
                            return;
                        } else {
                            showContentView();
                        }
                    } else {
                        // Later pages are appended and only the load-more gesture is finished.
                        messageAdapter.addData(messages);
                        refreshLayout.finishLoadmore();
                    }

                    // A hasMore of 0 locks load-more with a no-more-data footer, and any other
                    // value advances pageIndex: page 1 with hasMore 1 sets it to 2, then page 2
                    // with hasMore 0 leaves it at 2.
                    if (messageBean.getData().getHasMore() == 0) {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    } else {
                        pageIndex++;
                        refreshLayout.setEnableLoadmore(true);
                    }

                }

                // Transport failures stop both gestures and clear the no-more-data flag without
                // touching pageIndex, so the next load-more asks for the same page again.
                @Override
                public void onRequestError(Request request, Exception e) {
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(false);
                }

                // Server-reported errors get the same cleanup as onRequestError and also show the
                // server's message in a toast.
                @Override
                public void onApiError(int code, String msg) {
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(false);
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Uses the inherited resumed flag to accept one tap at a time: it is cleared before a web
     * screen starts, so further taps are ignored, and set back at once only for type 2, which
     * opens nothing. Type 0 passes the message's descript text and type 1 its url, each together
     * with the content type.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (resumed) {
            resumed = false;
            switch (messageAdapter.getItems().get(position).getContentType()) {
                case 0://支持
                    Intent intent = new Intent(context, NormalWebActivity.class);
                    intent.putExtra("MessageContent", messageAdapter.getItems().get(position).getDescript());
                    intent.putExtra("MessageContentType", messageAdapter.getItems().get(position).getContentType());
                    context.startActivity(intent);
                    break;
                case 1:
                    Intent intentURL = new Intent(context, NormalWebActivity.class);
                    intentURL.putExtra("url", messageAdapter.getItems().get(position).getUrl());
                    intentURL.putExtra("MessageContentType", messageAdapter.getItems().get(position).getContentType());
                    context.startActivity(intentURL);

                    break;
                case 2:
                    Toast.makeText(context, "暂不支持此类型消息", Toast.LENGTH_SHORT).show();
                    resumed = true;
                    break;
            }
        }
    }
}
