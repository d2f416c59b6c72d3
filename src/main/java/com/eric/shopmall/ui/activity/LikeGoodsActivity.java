/*
 * Screen listing the user's liked goods, read from the local goods database in pages of pageSize
 * rows. Every load path (onResume, pull-to-refresh, load-more and delete) reads one database page
 * and passes it to fetchGoodsStatus. That method posts the goods ids to the server and, on
 * success, copies each returned status into the matching local item and appends the items to the
 * adapter. pageIndex is the shared cursor: a load path resets it to 1 to replace the list, and
 * only a successful response advances it. The right title button toggles edit mode, which shows a
 * bottom bar for select-all and for deleting the selected rows.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.adapter.LikeGoodAdapter;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.bean.response.LikeGoodsResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.db.GoodsDbManager;
import com.eric.shopmall.utils.db.GoodsItem;
import com.eric.shopmall.view.SwipeItemLayout.SwipeListView;
import com.eric.shopmall.view.loadingviewlib.view.LVBlock;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class LikeGoodsActivity extends BaseActivity {
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.lv_goods_like)
    SwipeListView lvGoodsLike;
    @BindView(R.id.tv_home_right)
    TextView tvHomeRight;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_has_choice_num)
    TextView tvHasChoiceNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rbtn)
    ImageView ivSelectAll;
    ArrayList<GoodsItem> allGoods = new ArrayList<>();
    @BindView(R.id.layout_null)
    View layoutNull;
    @BindView(R.id.iv_null_icon)
    ImageView nullIcon;
    @BindView(R.id.tv_null_title)
    TextView tvNullTitle;
    @BindView(R.id.tv_null_content)
    TextView tvNullContent;
    /**
     * True while the bottom edit bar is visible and touch on the list is turned off.
     */
    private boolean isEditing = false;
    /**
     * One-based database page for the next query; it becomes 1 before any reload.
     */
    private int pageIndex = 1;
    /**
     * Also the threshold for the last page: a query returning fewer rows than this means there are
     * no more pages.
     */
    private int pageSize = 20;
    private LikeGoodAdapter adapter;
    /**
     * Status beans from the server, accumulated across pages and replaced when page 1 loads.
     */
    private List<LikeGoodsResponse.DataBean> goodsList = new ArrayList<>();
    /**
     * This same list object is handed to the adapter at setup and is cleared on reload and on
     * delete.
     */
    ArrayList<GoodsItem> selectedGoods = new ArrayList<>();
    /**
     * Select-all toggle state, flipped on every press of the select-all row.
     */
    private boolean isAllSelected = false;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.loading_view)
    LVBlock loadingview;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_like_goods);
        ButterKnife.bind(this);
        // The title_bar view is sized to the status bar height, which keeps the title row clear of
        // the status bar.
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        View titleBar = findViewById(R.id.title_bar);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        titleBar.setLayoutParams(layoutParams);
        // "管理" ("Manage") is shown only until the first successful load, which sets the text to
        // "编辑" ("Edit").
        tvHomeRight.setText("管理");
        tvHomeRight.setVisibility(View.VISIBLE);
        tvHomeTitlel.setText("商品收藏");

        adapter = new LikeGoodAdapter(context);
        lvGoodsLike.setAdapter(adapter);
        // The adapter receives the same list instance that select-all and delete clear and fill.
        adapter.setSelectedGoods(selectedGoods);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pageIndex = 1;
                ArrayList<GoodsItem> goodsToLoad = GoodsDbManager.getInstance(context).queryGoods(helper.getUserId(), 1, 1, pageIndex, pageSize);
                // If the first page is empty, no request is made and the list keeps showing what
                // it had.
                if (goodsToLoad.size() != 0) {
                    fetchGoodsStatus(goodsToLoad);
                }
                // The refresh indicator is finished right away; the status request completes
                // later.
                refreshlayout.finishRefresh();
                refreshlayout.setLoadmoreFinished(false);
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
              ArrayList<GoodsItem> goodsToLoad = GoodsDbManager.getInstance(context).queryGoods(helper.getUserId(), 1,1, pageIndex, pageSize);
              // A page with fewer than pageSize rows is treated as the last one. pageIndex
              // advances when the fetch succeeds.
              if (goodsToLoad.size() >= 0 && goodsToLoad.size() < pageSize){
                  refreshlayout.finishLoadmoreWithNoMoreData();
              } else {
                  refreshlayout.setEnableLoadmore(true);
              }
                // Load-more is finished at once even though the request is still pending.
                refreshlayout.finishLoadmore();
                refreshlayout.setLoadmoreFinished(false);
                // An empty page is still sent; its ids encode as "[]".
                fetchGoodsStatus(goodsToLoad);
            }
        });

        lvGoodsLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GoodsItem item = (GoodsItem) adapter.getItem(i);
                // This flag holds the server status copied in fetchGoodsStatus; the value 1
                // triggers a toast saying the goods are no longer valid.
                int itemStatus = item.getEnableFlag();
                if (itemStatus == 1 ){
                    Toast.makeText(getApplicationContext(), "该商品已失效",Toast.LENGTH_LONG).show();
                } else {
                    // The guard is cleared before starting the detail screen, so later taps start
                    // nothing while resumed stays false.
                    if(resumed){
                        resumed = false;
                        Intent intent = new Intent(context, GoodsDetailPageActivity.class);
                        intent.putExtra("auctionId", ((GoodsItem) adapter.getItem(i)).getGoodsId());
                        intent.putExtra("title", ((GoodsItem) adapter.getItem(i)).getGoodsTitle());
                        intent.putExtra("pic",((GoodsItem) adapter.getItem(i)).getGoodsIcon());
                        startActivity(intent);
                    }
                }

            }
        });
        // The overlay stays up until fetchGoodsStatus ends by any path: no network, success or
        // error.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingview.setViewColor(Color.parseColor("#ff5722"));
        loadingview.startAnim();
    }

    @Override
    protected void initData() {}

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads the first database page, which replaces the list.
        pageIndex = 1;
        ArrayList<GoodsItem> goodsToLoad = GoodsDbManager.getInstance(context).queryGoods(helper.getUserId(), 1,1, pageIndex, pageSize);
        // For example, 7 rows mark the list as having no more data, while exactly 20 rows leave
        // load-more enabled.
        if (goodsToLoad.size() >= 0 && goodsToLoad.size() < pageSize){
            refreshLayout.finishLoadmoreWithNoMoreData();
        } else {
            refreshLayout.setLoadmoreFinished(false);
        }
        fetchGoodsStatus(goodsToLoad);
    }

    private void fetchGoodsStatus(final ArrayList<GoodsItem> goodsToLoad) {
        // With no network, only a toast is shown and the loading overlay ends. pageIndex is left
        // unchanged.
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            loadingLayout.setVisibility(View.GONE);
            loadingview.stopAnim();
        } else {
            Map<String, String> params = new HashMap<>();
            ArrayList<String> idsToLoad = new ArrayList<String>();
            for (GoodsItem goodsItem: goodsToLoad){
                idsToLoad.add(goodsItem.getGoodsId());
            }
            // ArrayList.toString gives a bracketed list, so ids 11 and 22 are sent as "[11, 22]".
            params.put("auctionIds", idsToLoad.toString());
            ApiUrls.postSigned(context, helper, "untoken/goods/list", params, new JsonResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                    LikeGoodsResponse statusResponse = JSON.parseObject(response, LikeGoodsResponse.class);
                    // This is null when the response has no data field; the null checks below
                    // handle that case.
                    List<LikeGoodsResponse.DataBean> statusList = statusResponse.getData();
                    if (pageIndex == 1){
                        selectedGoods.clear();
                        goodsList.clear();
                        if (statusList != null) {
                            goodsList.addAll(statusList);
                        }
                        // On an empty first page the method returns before touching the adapter,
                        // so pageIndex stays 1 and the list hides behind the empty layout.
                        if (statusList == null || statusList.size() == 0){
                            showEmptyState();
                            return;
                        }

                        showContentState();
                    }else if (statusList != null) {
                       goodsList.addAll(statusList);
                    }
                    // Status is copied by position: the i-th server entry is applied to the i-th
                    // local item, in the order sent. An item the server left out keeps its flag.
                    for (int i = 0; statusList != null && i < goodsToLoad.size() && i < statusList.size(); i++){
                        goodsToLoad.get(i).setEnableFlag(statusList.get(i).getStatus());
                    }
                    if (pageIndex == 1){
                        // Clearing here makes a page-1 load replace the rows instead of appending
                        // to them.
                        adapter.clearData();
                    }
                    // After a page loads, pageIndex names the next one, so after page 1 the next
                    // load-more reads the second database page.
                    pageIndex = pageIndex + 1;
                    // The adapter holds the local GoodsItem objects with their updated flags, not
                    // the server beans.
                    adapter.addData(goodsToLoad);
                    // Any successful load leaves edit mode, hides the bottom bar and resets the
                    // title button to "Edit".
                    isEditing=false;
                    rlBottom.setVisibility(View.GONE);
                    tvHomeRight.setText("编辑");
                }

                @Override
                public void onRequestError(Request request, Exception e) {
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                }

                @Override
                public void onApiError(int code, String message) {
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                }
            });
        }
    }

    /**
     * 显示空页面
     */
    public void showEmptyState() {
        // The refresh layout is hidden as well, so pull-to-refresh is out of reach until a reload
        // succeeds with data and calls showContentState.
        refreshLayout.setVisibility(View.GONE);
        layoutNull.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(R.mipmap.no_tixian_icon)
                .into(nullIcon);
        tvNullTitle.setText("这里已经空空如也");
        tvNullContent.setText("把好东西藏起来，给自己一个惊喜~");
    }

    /**
     * 显示内容页面
     */
    public void showContentState() {
        layoutNull.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    public void updateSelectedCount() {
        // For example, 3 selected items give "已选择3件商品" ("3 items selected").
        tvHasChoiceNum.setText("已选择" + selectedGoods.size() + "件商品");
    }


    @OnClick({R.id.iv_back, R.id.tv_home_right, R.id.tv_delete_all, R.id.ll_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_home_right:
                // The branch reads the old value; the flip happens after the item loop.
                if(isEditing==false){
                    rlBottom.setVisibility(View.VISIBLE);
                    tvHomeRight.setText("完成");
                }else{
                    rlBottom.setVisibility(View.GONE);
                    tvHomeRight.setText("编辑");
                }
                // Entering edit mode sets every item hidden, and leaving it clears the flag.
                for (GoodsItem goodsItem : adapter.getItems()) {
                    if (isEditing) {
                        goodsItem.setHidden(false);
                    } else {
                        goodsItem.setHidden(true);
                    }
                }
                isEditing = !isEditing;
                // List touch is disabled while editing and enabled again on leaving.
                if (isEditing){
                    lvGoodsLike.setCanTouch(false);
                } else {
                    lvGoodsLike.setCanTouch(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete_all:
                // Only selected items are written back, each with delete flag 0 and the current
                // time in milliseconds, through saveLike.
                for (GoodsItem item : adapter.getItems()) {
                    if (item.isSelected()){
                        item.setDeleteFlag(0);
                        item.setDeleteTime(System.currentTimeMillis());
                        GoodsDbManager.getInstance(context).saveLike(item);
                    }
                }
                pageIndex = 1;
                // Reloads the first page with a fixed page 1 and size 20, so the deleted rows drop
                // out once the database query excludes them.
                ArrayList<GoodsItem> goodsToLoad = GoodsDbManager.getInstance(context).queryGoods(helper.getUserId(), 1,1, 1, 20);
                selectedGoods.clear();
                updateSelectedCount();
                rlBottom.setVisibility(View.GONE);
                tvHomeRight.setText("编辑");
                isEditing=false;

                // Every item's hidden flag is reset on the current rows before the reload replaces
                // them.
                for (GoodsItem goodsItem : adapter.getItems()) {
                    goodsItem.setHidden(false);
                }

                lvGoodsLike.setCanTouch(true);
                fetchGoodsStatus(goodsToLoad);
                break;
            case R.id.ll_select_all:
                for (GoodsItem goodsItem : adapter.getItems()) {
                    // Each item follows the old toggle state. The icon is set inside the loop, so
                    // with no items the icon stays the same but the toggle still flips.
                    if (isAllSelected){
                        goodsItem.setSelected(false);
                        ivSelectAll.setImageResource(R.drawable.mine_rb_no_select);
                    } else {
                        goodsItem.setSelected(true);
                        ivSelectAll.setImageResource(R.drawable.mine_rb_select);
                    }
                }
                selectedGoods.clear();
                // Selecting copies every adapter item into the list. For example, 5 rows make the
                // count read 5, and deselecting leaves the list empty.
                if (!isAllSelected) selectedGoods.addAll(adapter.getItems());
                updateSelectedCount();
                isAllSelected = !isAllSelected;
                adapter.notifyDataSetChanged();
                break;
        }
    }

}
