/*
 * Shows the current user's browsing history. Each page of goods is read from the local
 * GoodsDbManager store and then sent to the server, and the status returned for each goods sets
 * that item's enable flag before the page reaches the adapter. Pull-down refresh, onResume and
 * delete reload page 1, which replaces the list, while load-more fetches the page named by
 * pageIndex and appends it. The right title button toggles an edit mode that shows the bottom bar,
 * sets every item's hidden flag and turns list touch off. In that mode items can be selected,
 * selected all or deleted. pageIndex, selectedGoods and isEditModle are shared by the click
 * handlers, the refresh listener and the network callback.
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
import com.eric.shopmall.adapter.HistoryGoodAdapter;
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

public class HistoryGoodsActivity extends BaseActivity {

    @BindView(R.id.tv_home_title)
    TextView tvHomeTitlel;
    @BindView(R.id.rbtn)
    ImageView ivSelectAll;
    @BindView(R.id.tv_has_choice_num)
    TextView tvHasChoiceNum;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_goods_history)
    SwipeListView lvGoodsHistory;
    @BindView(R.id.tv_home_right)
    TextView tvHomeRight;

    private HistoryGoodAdapter historyAdapter;
    /**
     * An empty list handed to the adapter in initViews. Pages are loaded into the adapter through
     * addData.
     */
    private ArrayList<GoodsItem> goodsList = new ArrayList<>();
    /**
     * True while the bottom delete bar is shown. Every successful load and every delete set it
     * back to false.
     */
    private boolean isEditModle = false;
    /**
     * One-based. After a successful load it names the next page to fetch.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Passed to the adapter in initViews. It is emptied on page-1 loads and deletes, and it is
     * rebuilt by select-all.
     */
    private ArrayList<GoodsItem> selectedGoods = new ArrayList<>();
    /**
     * Collects the server statuses of all loaded pages. It is reset when page 1 loads.
     */
    private List<LikeGoodsResponse.DataBean> responseGoods = new ArrayList<>();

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


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_history_goods);
        ButterKnife.bind(this);
        // 设置状态栏高度
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));

        tvHomeRight.setText("管理");
        tvHomeRight.setVisibility(View.VISIBLE);
        tvHomeTitlel.setText("我的足迹");

        historyAdapter = new HistoryGoodAdapter(context);
        lvGoodsHistory.setAdapter(historyAdapter);
        // Starts the adapter on the still-empty field list. The first real rows come from
        // onResume.
        historyAdapter.setData(goodsList);

        historyAdapter.setSelectedGoods(selectedGoods);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {// 上拉
                // Uses the current pageIndex, which after a successful load already points past
                // the last page shown.
                ArrayList<GoodsItem> footprints = GoodsDbManager.getInstance(context)
                        .queryGoods(helper.getUserId(), 2, 1, pageIndex, pageSize);
                // A page with fewer than pageSize rows is the last one. With pageSize 20, a query
                // returning 7 rows stops further loading. pageIndex advances when the fetch
                // succeeds.
                if(footprints.size() >= 0 && footprints.size() < pageSize){
                    refreshlayout.finishLoadmoreWithNoMoreData();
                } else {
                    refreshlayout.setEnableLoadmore(true);
                }
                refreshlayout.finishLoadmore();
                refreshlayout.setLoadmoreFinished(false);
                loadGoodsStatus(footprints);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {// 下拉
                // Resetting to 1 makes a successful response replace the list. If the query
                // returns no rows, nothing is sent and the old rows stay on screen.
                pageIndex = 1;
                ArrayList<GoodsItem> history = GoodsDbManager.getInstance(context)
                        .queryGoods(helper.getUserId(), 2, 1, pageIndex, pageSize);
                if(history.size() != 0) {
                    loadGoodsStatus(history);
                }
                refreshlayout.finishRefresh();
                refreshlayout.setLoadmoreFinished(false);
            }
        });

        lvGoodsHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag comes from the server status set in loadGoodsStatus. A value of 1 shows
                // a toast instead of opening the detail screen.
                int tag = ((GoodsItem) historyAdapter.getItem(position)).getEnableFlag();
                if(tag == 1){
                    Toast.makeText(getApplicationContext(), "该商品已失效", Toast.LENGTH_LONG).show();
                } else {
                    if (resumed) {
                        // resumed comes from BaseActivity. Clearing it here keeps further taps
                        // from starting another detail screen until it is set true again.
                        resumed = false;
                        Intent detailIntent = new Intent(context, GoodsDetailPageActivity.class);
                        detailIntent.putExtra("auctionId", ((GoodsItem) historyAdapter.getItem(position)).getGoodsId());
                        detailIntent.putExtra("title", ((GoodsItem) historyAdapter.getItem(position)).getGoodsTitle());
                        detailIntent.putExtra("pic", ((GoodsItem) historyAdapter.getItem(position)).getGoodsIcon());
                        startActivity(detailIntent);
                    }
                }
            }
        });

        // The loading animation runs until the first loadGoodsStatus call ends, whether it
        // succeeds, fails or finds no network.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingview.setViewColor(Color.parseColor("#ff5722"));
        loadingview.startAnim();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the screen reloads the first page, which replaces the list.
        pageIndex = 1;
        // Runs after initViews, so this request fills the list for the first time and refreshes it
        // on each later return.
        ArrayList<GoodsItem> goods = GoodsDbManager.getInstance(context).queryGoods(helper.getUserId(), 2, 1, pageIndex, pageSize);
        if(goods.size() >= 0 && goods.size() < pageSize){
            refreshLayout.finishLoadmoreWithNoMoreData();
        }else{
            refreshLayout.setLoadmoreFinished(false);
        }
        loadGoodsStatus(goods);
    }


    /**
     * Fetches the server-side status of locally stored goods. On page 1 the result replaces the
     * adapter contents, and on later pages it is appended. Without network nothing is requested
     * and the loading view ends.
     */
    private void loadGoodsStatus(final ArrayList<GoodsItem> goodsList){
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            loadingLayout.setVisibility(View.GONE);
            loadingview.stopAnim();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            List<String> auctionIdList = new ArrayList<String>();
            for (GoodsItem shopInfo : goodsList){
                auctionIdList.add(shopInfo.getGoodsId());
            }
            // Sent in List.toString form, so goods ids 12 and 34 go out as "[12, 34]".
            params.put("auctionIds", auctionIdList.toString());

            ApiUrls.postSigned(context, helper, "untoken/goods/list", params, new JsonResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();

                    LikeGoodsResponse statusResponse = JSON.parseObject(response, LikeGoodsResponse.class);
                    List<LikeGoodsResponse.DataBean> statusList = statusResponse.getData();

                    // Page 1 is treated as a full reload, so earlier selections and statuses are
                    // dropped before the new ones are kept.
                    if(pageIndex == 1){
                        selectedGoods.clear();
                        responseGoods.clear();
                        if (statusList != null) {
                            responseGoods.addAll(statusList);
                        }
                        if(statusList == null || statusList.size() == 0){
                            // On an empty page 1 the method returns early. The adapter keeps its
                            // previous rows, and pageIndex stays 1.
                            showEmptyState();
                            return;
                        }else{
                            showContentState();
                        }
                    }else if (statusList != null) {
                        responseGoods.addAll(statusList);
                    }

                    // Statuses are paired with goods by position, in the order of the auctionIds
                    // that were sent. A goods the server left out keeps its flag.
                    for (int i = 0; statusList != null && i < goodsList.size() && i < statusList.size(); i++){
                        goodsList.get(i).setEnableFlag(statusList.get(i).getStatus());

                    }
                    if(pageIndex == 1){
                        // The adapter is cleared only on page 1, so later pages are added after
                        // the rows already shown.
                        historyAdapter.clearData();
                    }
                    // After a page has loaded, pageIndex names the next one, so after page 1 the
                    // next load-more appends instead of clearing.
                    pageIndex++;
                    historyAdapter.addData(goodsList);

                    // Any successful load leaves edit mode and resets the title button and bottom
                    // bar. It does not reset the items' hidden flags or the list's touch state.
                    isEditModle = false;
                    rlBottom.setVisibility(View.GONE);
                    tvHomeRight.setText("编辑");
                }

                @Override
                public void onRequestError(Request request, Exception error) {
                    // pageIndex still names the page that failed, so the next load asks for it
                    // again.
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                }

                @Override
                public void onApiError(int errorCode, String msg) {
                    // Handled like a transport error: the loading view ends, and pageIndex and the
                    // list are left unchanged.
                    loadingLayout.setVisibility(View.GONE);
                    loadingview.stopAnim();
                }

            });
        }
    }

    /**
     * Flipped only by the select-all branch. Loads and deletes leave it as it is.
     */
    private boolean isAllSelect = false;

    /**
     * Reads the size of selectedGoods, so it must be called after that list changes.
     */
    public void updateSelectedCount() {
        tvHasChoiceNum.setText("已选择" + selectedGoods.size() + "件商品");
    }

    public void showEmptyState() {
        layoutNull.setVisibility(View.VISIBLE);
        // Hiding the refresh layout also removes pull-to-refresh. Only a non-empty page-1 load
        // shows it again through showContentState.
        refreshLayout.setVisibility(View.GONE);
        Glide.with(context).load(R.mipmap.no_history_icon).into(nullIcon);
        tvNullTitle.setText("没留下一个脚印");
        tvNullContent.setText("明明想买的只有一件，无关的反而更多~");
    }

    public void showContentState() {
        layoutNull.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * One handler serves four views, and the branch is chosen by view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_select_all, R.id.tv_delete_all, R.id.tv_home_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_home_right:
                // The labels are chosen from the state before the flip below. Entering edit mode
                // shows the bar and "完成", and leaving it shows "编辑".
                if(!isEditModle){

                    rlBottom.setVisibility(View.VISIBLE);
                    tvHomeRight.setText("完成");
                }else{
                    rlBottom.setVisibility(View.GONE);
                    tvHomeRight.setText("编辑");

                }
                for (GoodsItem bean : historyAdapter.getItems()) {
                    // Also tested before the flip, so entering edit mode hides every current item
                    // and leaving it unhides them.
                    if(isEditModle){

                        bean.setHidden(false);
                    }else{
                        bean.setHidden(true);
                    }
                }
                isEditModle = !isEditModle;
                if(isEditModle){
                    // The list's touch is turned off in edit mode and turned back on when edit
                    // mode ends.
                    lvGoodsHistory.setCanTouch(false);
                }else{
                    lvGoodsHistory.setCanTouch(true);
                }
                historyAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete_all:
                for (GoodsItem bean : historyAdapter.getItems()) {
                    // Only selected items are written back, each with delete flag 0 and the
                    // current time.
                    if (bean.isSelected()) {
                        bean.setDeleteFlag(0);
                        bean.setDeleteTime(System.currentTimeMillis());
                        GoodsDbManager.getInstance(context).saveHistory(bean);
                    }
                }
                // Page 1 is queried again, and loadGoodsStatus then replaces the adapter contents
                // if the request succeeds.
                pageIndex = 1;
                ArrayList<GoodsItem> history = GoodsDbManager.getInstance(context).queryGoods(helper.getUserId(), 2, 1, pageIndex, pageSize);
                selectedGoods.clear();
                updateSelectedCount();
                rlBottom.setVisibility(View.GONE);
                tvHomeRight.setText("编辑");

                isEditModle = false;
                // Edit mode is left by hand here, since no request is made when the network is
                // down.
                for (GoodsItem bean : historyAdapter.getItems()) {

                    bean.setHidden(false);
                }
                lvGoodsHistory.setCanTouch(true);
                loadGoodsStatus(history);
                break;
            case R.id.ll_select_all:
                for (GoodsItem bean : historyAdapter.getItems()) {
                    // isAllSelect is flipped after the loop, so every item takes the same new
                    // state; the selection and its count follow below.
                    if (isAllSelect) {
                        bean.setSelected(false);
                        // The icon is set inside the loop, so with an empty list it keeps its old
                        // image while isAllSelect still flips.
                        ivSelectAll.setImageResource(R.drawable.mine_rb_no_select);
                    } else {
                        bean.setSelected(true);
                        ivSelectAll.setImageResource(R.drawable.mine_rb_select);
                    }
                }
                // The shared selection list is rebuilt to match: it holds every adapter item when
                // selecting all and is left empty when clearing.
                selectedGoods.clear();
                if (!isAllSelect) selectedGoods.addAll(historyAdapter.getItems());
                updateSelectedCount();
                isAllSelect = !isAllSelect;
                historyAdapter.notifyDataSetChanged();
                break;

        }
    }
}
