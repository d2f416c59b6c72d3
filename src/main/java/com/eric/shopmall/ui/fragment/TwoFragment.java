/*
 * Shows a paged list fetched from the token/super/lowerList endpoint with type 2 inside a
 * pull-to-refresh layout, and shows an empty-state panel if the first page is empty. initData sets
 * up the adapter and the listener and starts loading. Refresh sets pageIndex back to 1 before
 * calling loadFansList, while load-more calls it with the page the last success moved to.
 * pageIndex and fansList are shared between the listener and the response callbacks: page 1
 * replaces fansList, later pages extend it, and the server's hasMore flag decides whether
 * pageIndex advances.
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
import com.eric.shopmall.adapter.FansDetailAdapter;
import com.eric.shopmall.base.BaseFragment;
import com.eric.shopmall.bean.FansBean;
import com.eric.shopmall.bean.response.FansListResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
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

public class TwoFragment extends BaseFragment {

    @BindView(R.id.layout_null)
    View layoutNull;
    @BindView(R.id.iv_null_icon)
    ImageView ivNullIcon;
    @BindView(R.id.tv_null_title)
    TextView tvNullTitle;
    @BindView(R.id.tv_null_content)
    TextView tvNullContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_fans_detail)
    ListView lvFansDetail;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.loading_view)
    LVBlock loadingview;
    private Unbinder unbinder;

    /**
     * The page the next request will ask for, counted from 1. It goes back to 1 on refresh and
     * goes up by one after each success that reports more data.
     */
    private int pageIndex = 1;
    /**
     * Number of records requested per page. It stays fixed at 20 here.
     */
    private int pageSize = 20;
    private FansDetailAdapter fansAdapter;
    /**
     * Holds every record loaded so far. It is replaced only by a non-empty first page and is
     * otherwise extended.
     */
    private ArrayList<FansBean> fansList = new ArrayList<>();


    /**
     * The refresh layout is hidden along with the list, so the empty state offers no
     * pull-to-refresh. The icon is loaded through Glide.
     */
    public void showNullView() {
        layoutNull.setVisibility(View.VISIBLE);
        lvFansDetail.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        Glide.with(context).load(R.mipmap.no_fans_icon).into(ivNullIcon);
        tvNullTitle.setText("竟然没有一个好友和我一起");
        tvNullContent.setText("邀请总是困难重重，但是还是忍不住金钱的诱惑~");
    }

    /**
     * Restores the list and refresh layout that showNullView hid.
     */
    public void showListView() {
        layoutNull.setVisibility(View.GONE);
        lvFansDetail.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_fans_vp, container, false);
        // Binding right after inflation sets the @BindView fields. The returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {
        // One adapter instance for the fragment's view. setData in the success callback refreshes
        // it with fansList.
        lvFansDetail.setAdapter(fansAdapter = new FansDetailAdapter(context));
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request routes the result into the replace branch.
                pageIndex = 1;
                loadFansList();
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // No reset here, so the request uses the page number the last success advanced to.
                loadFansList();
            }
        });
        loadingview.setViewColor(Color.parseColor("#ff5722"));
        // Only this initial load shows the block loader. loadFansList hides it on every outcome.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingview.startAnim();
        loadFansList();
    }

    @Override
    protected void onViewClicked2(View view) {

    }

    /**
     * 加载用户
     */
    private void loadFansList() {
        // When offline the request is skipped. Both refresh states are finished and pageIndex is
        // not touched.
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            loadingLayout.setVisibility(View.GONE);
            loadingview.stopAnim();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        } else {
            Map<String, String> map = new HashMap<>();
            // The type parameter is 2 here and 3 in ThreeFragment. The rest of the request is the
            // same.
            map.put("type", String.valueOf(2));
            map.put("pageIndex", String.valueOf(pageIndex));
            map.put("pageSize", String.valueOf(pageSize));
            ApiUrls.postWithToken(context, helper, "token/super/lowerList", map, new JsonResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    // Ignores responses that arrive once the view is gone and the bound fields are
                    // null.
                    if (getView() == null) return;
                    resumed = true;
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                    FansListResponse listRes = JSON.parseObject(response, FansListResponse.class);
                    List<FansBean> list = listRes.getData().getRecordList();
                    // For example, an initial load returning 20 records with hasMore 1 fills the
                    // list with 20 and sets pageIndex to 2.
                    if (pageIndex == 1) {
                        if (list == null || list.size() == 0) {
                            // Leaves before setData and the hasMore check, so no page advance
                            // happens and the empty panel stays until a refresh. The panel hides
                            // the refresh layout, though.
                            showNullView();
                            return;
                        } else {
                            showListView();
                        }
                        fansList.clear();
                        fansList.addAll(list);
                        refreshLayout.finishRefresh();
                        // Resets a previous no-more-data footer so paging can continue after
                        // refresh.
                        refreshLayout.setLoadmoreFinished(false);
                    } else {
                        // Continuing the example, page 2 with 20 more records brings fansList to
                        // 40 before setData.
                        if (list != null) fansList.addAll(list);
                        refreshLayout.finishLoadmore();
                    }
                    fansAdapter.setData(fansList);
                    // At the end, the footer switches to no more data and pageIndex stays on the
                    // last page requested. Otherwise pageIndex points to the following page.
                    if (listRes.getData().getHasMore() == 0) {
                        refreshLayout.finishLoadmoreWithNoMoreData();
                    } else {
                        pageIndex += 1;
                        refreshLayout.setEnableLoadmore(true);
                    }
                }

                @Override
                public void onRequestError(Request request, Exception e) {
                    if (getView() == null) return;
                    resumed = true;
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    refreshLayout.setLoadmoreFinished(false);
                }

                @Override
                public void onApiError(int errorNo, String errorMsg) {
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
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must follow createView exactly once, because the Unbinder rejects a second unbind.
        unbinder.unbind();
    }
}
