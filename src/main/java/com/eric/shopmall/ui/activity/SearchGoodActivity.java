/*
 * Runs the goods search screen: typed text, suggestion taps, hot-word tags and the saved history
 * list all feed one keyword into searchGoods. searchGoods posts a paged request that can be sorted
 * and filtered, then fills the results list. The keyword, the sort and shop-type strings and
 * pageIndex are state shared by every handler. Entry points that start a new keyword call
 * resetSearchState first, so old filters and paging are dropped. Sort and shop-type buttons keep
 * the keyword and restart at page 1, and pull-up loading repeats the request with whatever state
 * the last successful page left. History is kept newest first and saved as a JSON string array
 * through helper.
 */
package com.eric.shopmall.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.fastjson.JSON;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.listener.DialogListener;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.net.SignUtils;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.view.ConfirmDialog;
import com.eric.shopmall.adapter.GoodsAdapter;
import com.eric.shopmall.adapter.HistoryLvAdapter;
import com.eric.shopmall.bean.EventBusBean;
import com.eric.shopmall.bean.GoodsInfoBean;
import com.eric.shopmall.bean.SuggestModel;
import com.eric.shopmall.bean.response.HotWordsResponse;
import com.eric.shopmall.bean.response.SearchGoodsResponse;
import com.eric.shopmall.bean.response.SuggestResponse;
import com.eric.shopmall.view.TagView.TagItem;
import com.eric.shopmall.view.TagView.TagListView;
import com.eric.shopmall.view.TagView.TagView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the tag view's click listener, so a tapped hot word goes to onTagClick.
 */
public class SearchGoodActivity extends BaseActivity implements TagListView.OnTagClickListener {


    @BindView(R.id.tagview)
    TagListView tagsView;
    /**
     * Hot-word tags. loadHotWords appends to this list without clearing it and then hands the
     * whole list to the tag view.
     */
    private List<TagItem> tagItems = new ArrayList<>();
    @BindView(R.id.history_list)
    ListView historyListView;

    @BindView(R.id.search_et_input)
    EditText searchEtInput;
    @BindView(R.id.lv_suggest)
    ListView lvSuggest;

    @BindView(R.id.tv_tb)
    TextView tvTb;

    @BindView(R.id.tv_tm)
    TextView tvTm;

    @BindView(R.id.tv_juan)
    TextView tvJuan;
    @BindView(R.id.iv_juan_up)
    ImageView ivJuanUp;
    @BindView(R.id.iv_juan_down)
    ImageView ivJuanDown;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price_up)
    ImageView ivPriceUp;
    @BindView(R.id.iv_price_down)
    ImageView ivPriceDown;


    @BindView(R.id.tv_seal_count)
    TextView tvSealCount;

    @BindView(R.id.search_history)
    ScrollView scSearchHistory;
    @BindView(R.id.swipe_target)
    ListView lvSearchData;

    /**
     * Current search term, reused by refresh, load more, the sort and shop buttons and both web
     * search links. It starts empty, and searchGoods rejects an empty or blank term with a toast.
     */
    private String keyword = "";

    private HistoryLvAdapter historyAdapter;


    /**
     * Past keywords, newest first. initData loads at most five saved entries, but searchGoods
     * prepends new ones without a cap, so the saved list can grow past five before the next load
     * trims it.
     */
    private List<String> searchHistory = new ArrayList<>();

    /**
     * Set only when the screen opens with a copyData extra. The next searchGoods call that gets
     * past the blank-keyword check skips hiding the keyboard and clears this flag.
     */
    private boolean fromCopyData = false;

    @BindView(R.id.searchDetail)
    LinearLayout searchDetailView;//搜索结果视图

    @BindView(R.id.ll_null_goods_view)
    LinearLayout llNullGoodsView;//无结果提示视图


    private GoodsAdapter goodsAdapter, goodsAdapterAlt;

    /**
     * Holds the record list of the latest search response only; rows from earlier pages live in
     * the adapter.
     */
    private List<GoodsInfoBean> recordList;


    private boolean inputTouched = false;


    private TextView emptyFooterView;
    /**
     * "" means off, "1" lights the red up arrow and "2" the red down arrow. It changes through the
     * ll_juan button, which clears the price and sales strings, and through resetSearchState.
     */
    private String couponSortOrder = "";//优惠券排序

    /**
     * Same "", "1", "2" cycle as the coupon order. The ll_price button clears the coupon and sales
     * strings whenever it changes this one.
     */
    private String priceSortOrder = "";//价格排序


    /**
     * Only "" or "1"; unlike the other two sort strings it has no second direction.
     */
    private String sealCountSortOrder = "";//销售量排序


    /**
     * "" shows both tvTm and tvTb in the accent colour, "1" only tvTm and "0" only tvTb. The value
     * is sent as the userType request field.
     */
    private String shopType = "";//天猫淘宝


    private HistoryLvAdapter suggestAdapter;


    private ArrayList<String> suggestWords = new ArrayList<>();

    @BindView(R.id.refreshLayout)//定义SmartRefreshLayout
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1. It returns to 1 for any new search or sort change and
     * goes up by one after a page that reports more data. For example, page 1 with hasMore 1
     * leaves 2 for the next load more.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with every search request.
     */
    private int pageSize = 20;

    /**
     * Bus events are delivered on the main thread. Only type 111 is acted on; every other type
     * falls through the switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean loginBean) {
        switch (loginBean.getEventBusMessageType()) {
            case 111:
                // Event 111 with user type 1 redraws the results loaded so far as member rows;
                // paging goes on where it was.
                if (helper.getUserType() == 1) {
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // The saved value is a JSON array of strings; an empty value means there is nothing to
        // restore.
        String history = helper.getString("search_history");
        // A parse failure is swallowed and leaves searchHistory as it was.
        try {
            if (!TextUtils.isEmpty(history)) {
                List<String> searchHistories = JSON.parseArray(history, String.class);
                searchHistory.clear();
                // Keeps the first five entries, which are the newest because searchGoods prepends.
                // Seven saved terms, for example, load as the first five.
                if (searchHistories.size() > 5) {
                    searchHistory.addAll(searchHistories.subList(0, 5));
                } else {
                    searchHistory.addAll(searchHistories);
                }
            }
        } catch (Exception e) {

        }
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_goods_search);
        ButterKnife.bind(this);
        // The header row is inflated here and added at position 0 of the results list, so every
        // result row sits one position later. Its tv_title_go_taobao link is wired further down.
        View view = LayoutInflater.from(context).inflate(R.layout.lv_gotao_bao, null);
        lvSearchData.addHeaderView(view);
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);
        // Sets title_bar to full width and exactly the status bar height.
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        // Hot words load once, while the views are built.
        loadHotWords();


        //刷新
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout layout) {
                // Pull-down refresh starts over on the current keyword, with all sorts and the
                // shop filter cleared by resetSearchState and empty filters passed in.
                pageIndex = 1;
                resetSearchState();
                searchGoods(keyword, "", "", "", "");
            }

            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Pull-up sends the current filters with pageIndex, which the last successful page
                // already advanced.
                searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
            }
        });

        tagsView.setOnTagClickListener(this);
        goodsAdapter = new GoodsAdapter(context);
        lvSearchData.setAdapter(goodsAdapter);
        // The guard keeps the activity from registering twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        searchEtInput.setSelection(searchEtInput.getText().length());

        suggestAdapter = new HistoryLvAdapter(context);
        lvSuggest.setAdapter(suggestAdapter);
        lvSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped suggestion becomes the keyword and starts a fresh search with the
                // filters reset.
                keyword = (String) suggestAdapter.getItem(position);
                inputTouched = true;
                searchEtInput.setText(keyword);
                searchEtInput.setSelection(keyword.length());
                hideKeyboard();
                resetSearchState();
                // setText above fired afterTextChanged, which showed the suggestion list again and
                // requested suggestions, so the list is hidden afterwards.
                lvSuggest.setVisibility(View.GONE);
                // The results view stays hidden until the search response chooses between it and
                // the empty view.
                searchDetailView.setVisibility(View.GONE);
                searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
            }
        });

        searchEtInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        inputTouched = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        inputTouched = false;
                        break;
                    default:
                        break;
                }

                // Returning false lets the EditText go on handling the touch itself, so focus and
                // cursor behave normally.
                return false;
            }
        });

        historyAdapter = new HistoryLvAdapter(context);
        historyListView.setAdapter(historyAdapter);
        historyAdapter.setData(searchHistory);
        historyListView.setPadding(0, 0, 0, 0);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                keyword = (String) historyAdapter.getItem(position);
                inputTouched = true;
                // Removing the term first lets searchGoods add it back at the front, so a tapped
                // entry moves to the top. For example, [a, b, c] with b tapped becomes [a, c] here
                // and [b, a, c] after the search. If searchGoods stops at its network check, the
                // entry stays removed from the in-memory list, though the saved value is
                // unchanged.
                searchHistory.remove(keyword);
                historyAdapter.setData(searchHistory);
                searchEtInput.setText(keyword);
                searchEtInput.setSelection(keyword.length());
                hideKeyboard();
                resetSearchState();
                searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);

            }
        });

        lvSearchData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click is handled only while the inherited resumed flag is true. The flag is
                // cleared for the startActivity call and set again afterwards.
                if (resumed) {
                    resumed = false;
                    // Position 0 is the header row, so position 3, for example, reads adapter item
                    // 2. Null items open nothing.
                    if (position != 0 && !(goodsAdapter.getItem(position - 1) == null)) {
                        Intent intent = new Intent(context, GoodsDetailPageActivity.class);
                        intent.putExtra("auctionId", ((GoodsInfoBean) goodsAdapter.getItem(position - 1)).getAuctionId());
                        intent.putExtra("title", ((GoodsInfoBean) goodsAdapter.getItem(position - 1)).getTitle());
                        startActivity(intent);
                    }
                    resumed = true;
                }

            }
        });

        searchEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.e("eric", s.toString());
                // Empty text switches back to the history view and hides both the suggestions and
                // the no-results view.
                if (s.length() == 0) {
                    lvSuggest.setVisibility(View.GONE);
                    llNullGoodsView.setVisibility(View.GONE);
                    scSearchHistory.setVisibility(View.VISIBLE);
                } else {
                    // Any non-empty text, including text set by code, shows the suggestion list
                    // and requests suggestions for the whole current text.
                    lvSuggest.setVisibility(View.VISIBLE);
                    //请求推荐关键字
                    loadSuggestions(s.toString());
                }
            }
        });
        searchEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //修改回车键功能
                LogUtils.e("eric", "actionID=" + actionId);
                // The keyboard's search action starts a search, and so does Enter, once, on its key
                // press. Returning false leaves the action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The trimmed text becomes the keyword, and filters and paging are reset
                    // before searching.
                    keyword = v.getText().toString().trim();
                    resetSearchState();
                    searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
                }

                return false;
            }
        });


        // Full-width, centred, grey "no more goods" text view, hidden when created.
        emptyFooterView = new TextView(context);
        emptyFooterView.setText("没有更多商品了");
        emptyFooterView.setPadding(10, 20, 10, 20);
        emptyFooterView.setTextColor(getResources().getColor(R.color.text_grey));
        AbsListView.LayoutParams listViewParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        emptyFooterView.setGravity(Gravity.CENTER);
        emptyFooterView.setLayoutParams(listViewParams);
        emptyFooterView.setVisibility(View.GONE);


        view.findViewById(R.id.tv_title_go_taobao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Without a stored user id, the login screen opens with a slide-up animation
                // instead of the web search.
                if (TextUtils.isEmpty(helper.getUserId())) {
                    startActivity(new Intent(context, LoginStep1Activity.class));
                    overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                } else {
                    // If the Alibc session is not logged in, event 331 is posted; the web search
                    // page still opens either way.
                    boolean login = AlibcLogin.getInstance().isLogin();
                    if (!login) {
                        EventBus.getDefault().post(new EventBusBean(331));
                    }
                    // The keyword is appended to the query as it is, and the page opens with
                    // openPageType 3.
                    String urlString = "https://ai.m.taobao.com/search.html?extra=&q=" + keyword;
                    LogUtils.e("eric", urlString);
                    Intent intent = new Intent(context, AlibcEricWbActivity.class);
                    intent.putExtra("openPageType", 3);
                    intent.putExtra("goods_url", urlString);
                    startActivity(intent);


                }
            }
        });


        // An optional copyData extra starts a search at once with no filters, and fromCopyData
        // leaves the keyboard alone for that search.
        if (getIntent().getExtras() != null) {
            String copyData = getIntent().getExtras().getString("copyData");
            if (!TextUtils.isEmpty(copyData)) {
                pageIndex = 1;
                keyword = copyData;
                searchEtInput.setText(keyword);
                searchEtInput.setSelection(keyword.length());
                resetSearchState();
                fromCopyData = true;
                searchGoods(keyword, "", "", "", "");
            }
        }


    }

    /**
     * Fetches hot words and turns each into a tag. With no network it only shows a toast. Request
     * and API errors are ignored, and a parse failure is logged. Each call appends to tagItems
     * rather than replacing it.
     */
    private void loadHotWords() {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            ApiUrls.postSigned(context, helper, "untoken/goods/words", params, new JsonResponseCallback() {

                @Override
                public void onSuccess(String responseBodyStr) {
                    if (!TextUtils.isEmpty(responseBodyStr)) {
                        try {
                            HotWordsResponse hotWordsResponse = JSON.parseObject(responseBodyStr, HotWordsResponse.class);
                            for (int i = 0; i < hotWordsResponse.getData().size(); i++) {
                                TagItem tagItem = new TagItem();
                                // The tag id is the word's index in the response, and every tag
                                // starts checked.
                                tagItem.setId(i);
                                tagItem.setChecked(true);
                                tagItem.setTitle(hotWordsResponse.getData().get(i).getWord());
                                tagItems.add(tagItem);
                            }
                            tagsView.setTags(tagItems);
                        } catch (Exception e) {
                            LogUtils.e("eric", "异常：" + e.toString());
                        }
                    }
                }

                @Override
                public void onRequestError(Request request, Exception e) {

                }

                @Override
                public void onApiError(int errorCode, String errorMsg) {

                }
            });
        }
    }

    /**
     * A single handler serves back, search, clearing history, the three sort buttons, the
     * shop-type filter and the web search button.
     */
    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_clear_search_history, R.id.ll_juan, R.id.ll_seal_count, R.id.ll_price, R.id.tv_go_taobao, R.id.ll_shop_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Same path as the keyboard search action: the trimmed text becomes the keyword,
                // state is reset, then the search runs.
                keyword = searchEtInput.getText().toString().trim();
                resetSearchState();
                searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
                break;
            case R.id.tv_clear_search_history:
                // History is cleared only after the dialog is confirmed; the in-memory list, the
                // adapter and the saved value are all emptied.
                new ConfirmDialog(context, "提示", "确定清除搜索记录吗？", "确定", "取消", new DialogListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        searchHistory.clear();
                        historyAdapter.clearData();
                        helper.putString("search_history", "");
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.ll_juan://优惠券
                // Coupon sort cycles "" then "1" then "2" then back to "". Each step clears the
                // price and sales sorts, keeps the shop filter and keyword, and requests page 1.
                if (TextUtils.isEmpty(couponSortOrder)) {
                    couponSortOrder = "1";
                    priceSortOrder = "";
                    sealCountSortOrder = "";
                    updateSortIndicators();
                    pageIndex = 1;
                    searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
                } else if ("1".equals(couponSortOrder)) {
                    couponSortOrder = "2";
                    priceSortOrder = "";
                    sealCountSortOrder = "";
                    updateSortIndicators();
                    pageIndex = 1;
                    searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
                } else if ("2".equals(couponSortOrder)) {
                    couponSortOrder = "";
                    priceSortOrder = "";
                    sealCountSortOrder = "";
                    updateSortIndicators();
                    pageIndex = 1;
                    searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
                }
                break;
            case R.id.ll_price: //价格
                // Price sort uses the same three-step cycle and clears the coupon and sales sorts
                // at each step.
                if (TextUtils.isEmpty(priceSortOrder)) {
                    priceSortOrder = "1";
                    sealCountSortOrder = "";
                    couponSortOrder = "";
                    updateSortIndicators();
                    pageIndex = 1;
                    searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
                } else if ("1".equals(priceSortOrder)) {
                    priceSortOrder = "2";
                    sealCountSortOrder = "";
                    couponSortOrder = "";
                    updateSortIndicators();
                    pageIndex = 1;
                    searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
                } else if ("2".equals(priceSortOrder)) {
                    priceSortOrder = "";
                    sealCountSortOrder = "";
                    couponSortOrder = "";
                    updateSortIndicators();
                    pageIndex = 1;
                    searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
                }
                break;
            case R.id.ll_seal_count: //销量
                // Sales sort toggles between "" and "1" only, clearing the other two sorts each
                // time.
                if (TextUtils.isEmpty(sealCountSortOrder)) {
                    sealCountSortOrder = "1";
                    priceSortOrder = "";
                    couponSortOrder = "";
                    updateSortIndicators();
                    pageIndex = 1;
                    searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
                } else if ("1".equals(sealCountSortOrder)) {
                    sealCountSortOrder = "";
                    priceSortOrder = "";
                    couponSortOrder = "";
                    updateSortIndicators();
                    pageIndex = 1;
                    searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
                }
                break;
            case R.id.ll_shop_type:
                // The shop filter cycles "" then "1" then "0" then "". It sets the two label
                // colours directly, in the same pattern updateSortIndicators uses, and keeps the
                // sorts.
                if (TextUtils.isEmpty(shopType)) {
                    shopType = "1";
                    tvTm.setTextColor(getResources().getColor(R.color.colorAccent));
                    tvTb.setTextColor(getResources().getColor(R.color.text_color_black));
                    pageIndex = 1;
                    searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
                } else if ("1".equals(shopType)) {
                    shopType = "0";
                    tvTm.setTextColor(getResources().getColor(R.color.text_color_black));
                    tvTb.setTextColor(getResources().getColor(R.color.colorAccent));
                    pageIndex = 1;
                    searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
                } else if ("0".equals(shopType)) {
                    shopType = "";
                    tvTm.setTextColor(getResources().getColor(R.color.colorAccent));
                    tvTb.setTextColor(getResources().getColor(R.color.colorAccent));
                    pageIndex = 1;
                    searchGoods(keyword, couponSortOrder, priceSortOrder, sealCountSortOrder, shopType);
                }
                break;
            case R.id.tv_go_taobao:

                // Same user-id check as the header link, but here the web search opens only when
                // the Alibc session is logged in; otherwise event 331 is posted and nothing opens.
                if (TextUtils.isEmpty(helper.getUserId())) {
                    startActivity(new Intent(context, LoginStep1Activity.class));
                    overridePendingTransition(R.anim.activity_bottom_slide_in, 0);
                } else {
                    boolean login = AlibcLogin.getInstance().isLogin();
                    if (!login) {
                        EventBus.getDefault().post(new EventBusBean(331));
                    } else {
                        String urlString = "https://ai.m.taobao.com/search.html?extra=&q=" + keyword;
                        LogUtils.e("eric", urlString);
                        Intent intent = new Intent(context, AlibcEricWbActivity.class);
                        intent.putExtra("openPageType", 3);
                        intent.putExtra("goods_url", urlString);
                        startActivity(intent);
                    }


                }
                break;
        }
    }

    /**
     * Requests suggestions for word and lists the first string of each result entry. The
     * timestamp, nonce and word are added before signParams runs, so the sign covers those three.
     * An exception while building them is swallowed, and the request still goes out with whatever
     * was added.
     */
    private void loadSuggestions(String word) {
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            try {
                params.put("timestamp", String.valueOf(SignUtils.getServerTime(helper)));
                String nonce = SignUtils.generateNonce();
                params.put("nonceStr", nonce);
                params.put("word", word);
                String sign = SignUtils.signParams(params, ApiUrls.signKey);
                params.put("sign", sign);

            } catch (Exception e) {
            }
            ApiUrls.postSigned(context, helper, "untoken/goods/suggest", params, new JsonResponseCallback() {
                @Override
                public void onSuccess(String responseBodyStr) {
                    SuggestResponse response = JSON.parseObject(responseBodyStr, SuggestResponse.class);
                    // The list is cleared before filling, so a response with an empty word field
                    // leaves the adapter empty.
                    suggestWords.clear();
                    if (!TextUtils.isEmpty(response.getData().getWord())) {
                        // data.word is itself a JSON string, parsed a second time into
                        // SuggestModel. Each result entry is a list whose first element is the
                        // suggestion text.
                        SuggestModel suggestModel = JSON.parseObject(response.getData().getWord(), SuggestModel.class);
                        for (List<String> strings : suggestModel.getResult()) {
                            suggestWords.add(strings.get(0));
                        }

                    }

                    suggestAdapter.clearData();
                    suggestAdapter.setData(suggestWords);
                }

                @Override
                public void onRequestError(Request request, Exception e) {
                    // On a request or API error the list is only hidden; its adapter keeps the
                    // previous entries.
                    lvSuggest.setVisibility(View.GONE);
                }

                @Override
                public void onApiError(int errorCode, String errorMsg) {
                    lvSuggest.setVisibility(View.GONE);
                }
            });
        }

    }


    /**
     * 搜索商品
     */
    public void searchGoods(String keyword, @Nullable String coupon, @Nullable String price, @Nullable String volume, @Nullable String shopType) {
        // Stops with a toast when offline or when the keyword is blank. Otherwise it updates
        // history, builds the request and posts it. Only the success path fills the results; both
        // error paths end the refresh states and, on page 1, show the empty view.
        if (!CommonUtils.isNetworkAvailable(context)) {
            android.widget.Toast.makeText(context,
                    "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
        } else {
            // The log prints the field shopType, not the parameter.
            LogUtils.e("eric", "keywords=" + keyword + "coupon=" + coupon + "price=" + price + "volume=" + volume + "shopType=" + this.shopType);


            if (TextUtils.isEmpty(keyword.trim())) {
                Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
            } else {
                if (!fromCopyData) {
                    hideKeyboard();
                }
                fromCopyData = false;
                // A new term goes to the front and is saved at once. For example, [a, b] plus "c"
                // gives [c, a, b], while searching "a" again leaves the order as it is.
                if (!TextUtils.isEmpty(keyword.trim()) && !searchHistory.contains(keyword.trim())) {
                    searchHistory.add(0, keyword.trim());
                    historyAdapter.setData(searchHistory);
                    helper.putString("search_history",
                            JSON.toJSONString(searchHistory));
                }


                Map<String, String> params = new HashMap<String, String>();
                // The word is sent as passed, untrimmed; only the history uses the trimmed form.
                // Empty sort values are left out of the request.
                params.put("word", keyword);
                if (!TextUtils.isEmpty(coupon)) {
                    params.put("coupon", coupon);
                }
                if (!TextUtils.isEmpty(price)) {
                    params.put("price", price);
                }
                if (!TextUtils.isEmpty(volume)) {
                    params.put("volume", volume);
                }
                // The presence check reads the field, while the value put is the parameter. Every
                // caller shown passes either the field or "" right after resetSearchState has
                // emptied the field, so the two agree.
                if (!TextUtils.isEmpty(this.shopType)) {
                    params.put("userType", shopType);
                }
                params.put("pageSize", String.valueOf(pageSize));
                params.put("pageIndex", String.valueOf(pageIndex));
                try {
                    // The sign covers every field put so far, paging included. On failure the
                    // stack trace is printed and the request is sent without a sign.
                    String sign = SignUtils.signParams(params, ApiUrls.signKey);
                    params.put("sign", sign);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                ApiUrls.postSigned(context, helper, "untoken/goods/search", params, new JsonResponseCallback() {

                    @Override
                    public void onSuccess(String responseBodyStr) {
                        // Any reply ends both the refresh and load-more spinners. It also clears
                        // the no-more-data state, so only this response can set it again.
                        refreshLayout.finishRefresh();
                        refreshLayout.setLoadmoreFinished(false);
                        refreshLayout.finishLoadmore();

                        // A reply, even an empty one, replaces the history and suggestion views.
                        scSearchHistory.setVisibility(View.GONE);
                        lvSuggest.setVisibility(View.GONE);
                        SearchGoodsResponse response = JSON.parseObject(responseBodyStr, SearchGoodsResponse.class);
                        recordList = response.getData().getRecordList();
                        if ((recordList == null) || (recordList.size() == 0)) {
                            // An empty first page shows the no-results view. An empty later page
                            // leaves the shown rows and pageIndex as they are.
                            if (pageIndex == 1) {
                                llNullGoodsView.setVisibility(View.VISIBLE);
                                searchDetailView.setVisibility(View.GONE);
                            }
                        } else {
                            searchDetailView.setVisibility(View.VISIBLE);
                            llNullGoodsView.setVisibility(View.GONE);
                            // Page 1 replaces the existing rows and scrolls to the top; later
                            // pages append.
                            if (pageIndex == 1) {
                                if (goodsAdapter != null) {
                                    goodsAdapter.clearData();
                                } else if (goodsAdapterAlt != null) {
                                    goodsAdapterAlt.clearData();
                                }
                                scrollToTop(0);
                            }
                            // Exactly one of the two adapters is expected to be non-null, and
                            // goodsAdapter wins if both are set. Event 111 keeps goodsAdapter.
                            if (goodsAdapter != null) {
                                goodsAdapter.addData(recordList);
                            } else if (goodsAdapterAlt != null) {
                                goodsAdapterAlt.addData(recordList);
                            }

                            // hasMore of 1 advances pageIndex and keeps pull-up enabled; any other
                            // value marks the list as having no more data.
                            if (response.getData().getHasMore() == 1) {
                                pageIndex++;
                                refreshLayout.setEnableLoadmore(true);
                            } else {
                                refreshLayout.finishLoadmoreWithNoMoreData();
                                if (Build.VERSION.SDK_INT > 19) {

                                }
                            }
                        }


                    }

                    @Override
                    public void onRequestError(Request request, Exception e) {
                        // On a request failure the spinners stop, and only a failed first page
                        // switches to the no-results view.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(false);
                        if (pageIndex == 1) {
                            llNullGoodsView.setVisibility(View.VISIBLE);
                            searchDetailView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onApiError(int errorCode, String errorMsg) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(false);
                        // An API error also shows the server's message as a toast.
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                        if (pageIndex == 1) {
                            llNullGoodsView.setVisibility(View.VISIBLE);
                            searchDetailView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

    }


    @Override
    public void onTagClick(TagView tagView, TagItem tag) {
        // A tapped tag becomes the keyword and is searched with all filters reset and none passed.
        searchEtInput.setText(tag.getTitle());
        searchEtInput.setSelection(tag.getTitle().length());
        keyword = tag.getTitle();
        resetSearchState();
        searchGoods(keyword, "", "", "", "");
        hideKeyboard();
    }

    /**
     * Hides the soft keyboard using the window token of the focused view, so some view must have
     * focus when this runs.
     */
    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Drops the sort and shop filters, restarts at page 1, redraws the indicators and scrolls to
     * the top. Each entry point that searches a new keyword calls this first.
     */
    public void resetSearchState() {
        LogUtils.e("eric", "reSetValues");
        couponSortOrder = "";
        priceSortOrder = "";
        sealCountSortOrder = "";
        shopType = "";
        pageIndex = 1;
        updateSortIndicators();
        scrollToTop(0);//定位到顶部
    }

    /**
     * Redraws the sort headers from the strings. "" gives a black label and grey arrows, "1" an
     * accent label and red up arrow, "2" an accent label and red down arrow. Sales changes only
     * its label colour. Values outside these leave the widgets as they were.
     */
    private void updateSortIndicators() {
        //优惠券
        if (TextUtils.isEmpty(couponSortOrder)) {
            tvJuan.setTextColor(getResources().getColor(R.color.text_color_black));
            ivJuanUp.setImageResource(R.mipmap.up_grey);
            ivJuanDown.setImageResource(R.mipmap.down_grey);
        } else if ("1".equals(couponSortOrder)) {
            tvJuan.setTextColor(getResources().getColor(R.color.colorAccent));
            ivJuanUp.setImageResource(R.mipmap.up_red);
            ivJuanDown.setImageResource(R.mipmap.down_grey);
        } else if ("2".equals(couponSortOrder)) {
            tvJuan.setTextColor(getResources().getColor(R.color.colorAccent));
            ivJuanUp.setImageResource(R.mipmap.up_grey);
            ivJuanDown.setImageResource(R.mipmap.down_red);
        }
        //价格排序
        if (TextUtils.isEmpty(priceSortOrder)) {
            tvPrice.setTextColor(getResources().getColor(R.color.text_color_black));
            ivPriceUp.setImageResource(R.mipmap.up_grey);
            ivPriceDown.setImageResource(R.mipmap.down_grey);
        } else if ("1".equals(priceSortOrder)) {
            tvPrice.setTextColor(getResources().getColor(R.color.colorAccent));
            ivPriceUp.setImageResource(R.mipmap.up_red);
            ivPriceDown.setImageResource(R.mipmap.down_grey);
        } else if ("2".equals(priceSortOrder)) {
            tvPrice.setTextColor(getResources().getColor(R.color.colorAccent));
            ivPriceUp.setImageResource(R.mipmap.up_grey);
            ivPriceDown.setImageResource(R.mipmap.down_red);
        }
        //销量排序
        if (TextUtils.isEmpty(sealCountSortOrder)) {
            tvSealCount.setTextColor(getResources().getColor(R.color.text_color_black));
        } else if ("1".equals(sealCountSortOrder)) {
            tvSealCount.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        //天猫淘宝
        if (TextUtils.isEmpty(shopType)) {
            tvTm.setTextColor(getResources().getColor(R.color.colorAccent));
            tvTb.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if ("1".equals(shopType)) {
            tvTm.setTextColor(getResources().getColor(R.color.colorAccent));
            tvTb.setTextColor(getResources().getColor(R.color.text_color_black));
        } else if ("0".equals(shopType)) {
            tvTm.setTextColor(getResources().getColor(R.color.text_color_black));
            tvTb.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }


    //定位列表指数
    private void scrollToTop(int position) {
        // Scrolls smoothly on API 8 and later and jumps on older versions. Position 0 is the
        // header row.
        if (Build.VERSION.SDK_INT >= 8) {
            lvSearchData.smoothScrollToPosition(position);
        } else {
            lvSearchData.setSelection(position);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the guarded registration in initViews, so no events reach a destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
