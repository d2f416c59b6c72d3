/*
 * Robolectric tests of SearchGoodActivity. They cover suggestions, searching by button, keyboard
 * action, tag, history and copied text, the price sort, the Tmall filter, paging, the empty-result
 * view and the Taobao search page. results unwraps the result list's adapter, and afterCoupon
 * computes an item's price after coupon, which the sort check compares. open builds the screen
 * with an optional intent and marks the search box as focused before any input.
 */
package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.bean.GoodsInfoBean;
import com.eric.shopmall.ui.activity.AlibcEricWbActivity;
import com.eric.shopmall.ui.activity.GoodsDetailPageActivity;
import com.eric.shopmall.ui.activity.SearchGoodActivity;
import com.eric.shopmall.utils.UserInfoPrefs;
import com.eric.shopmall.view.ConfirmDialog;
import com.eric.shopmall.view.TagView.TagListView;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The list's adapter is cast to HeaderViewListAdapter. The wrapped adapter counts results
     * only, so header rows don't shift indexes.
     */
    static ListAdapter results(SearchGoodActivity search) {
        ListView list = search.findViewById(R.id.swipe_target);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Final price minus coupon amount: 99.0 and 10.0 give 89.0.
     */
    static double afterCoupon(ListAdapter results, int i) {
        GoodsInfoBean goods = (GoodsInfoBean) results.getItem(i);
        return goods.getZkFinalPrice() - goods.getCouponAmount();
    }

    private static SearchGoodActivity open(Intent intent) throws Exception {
        ApiStandIn.start();
        SearchGoodActivity search = Robolectric.buildActivity(SearchGoodActivity.class, intent).setup().get();
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.search_et_input));   // the user is typing in the search box
        return search;
    }

    @Test
    public void searchSuggestsSortsFiltersPagesAndOpensTheDetail() throws Exception {
        final SearchGoodActivity search = open(null);
        final ListView suggest = search.findViewById(R.id.lv_suggest);
        ((EditText) search.findViewById(R.id.search_et_input)).setText("新款");
        // Typing alone fills the suggestion list, with ten entries here.
        ApiStandIn.idleUntil(() -> suggest.getAdapter().getCount() == 10);
        ApiStandIn.click(search.findViewById(R.id.tv_search));
        // The first page holds 20 results, and pulling up adds 8 more, 28 in all.
        ApiStandIn.idleUntil(() -> results(search).getCount() == 20);
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchDetail).getVisibility());
        ApiStandIn.pullUp(search.findViewById(R.id.refreshLayout));
        ApiStandIn.idleUntil(() -> results(search).getCount() == 28);

        ApiStandIn.click(search.findViewById(R.id.ll_price));   // price, lowest first, from page 1
        ApiStandIn.idleUntil(() -> results(search).getCount() == 20);
        // Each neighbouring pair is checked: item i-1 after coupon must not exceed item i.
        for (int i = 1; i < 20; i++) assertTrue(afterCoupon(results(search), i - 1) <= afterCoupon(results(search), i));
        ApiStandIn.click(search.findViewById(R.id.ll_shop_type));   // Tmall only
        ApiStandIn.idleUntil(() -> results(search).getCount() > 0 && ((GoodsInfoBean) results(search).getItem(0)).getUserType() == 1);
        for (int i = 0; i < results(search).getCount(); i++) assertEquals(1, ((GoodsInfoBean) results(search).getItem(i)).getUserType());
        ApiStandIn.click(search.findViewById(R.id.ll_price));   // sorted again: Tmall stays the one marked
        int accent = search.getResources().getColor(R.color.colorAccent);
        // The marked shop type is shown in colorAccent on tv_tm and not on tv_tb.
        assertEquals(accent, ((TextView) search.findViewById(R.id.tv_tm)).getCurrentTextColor());
        assertTrue(accent != ((TextView) search.findViewById(R.id.tv_tb)).getCurrentTextColor());
        ApiStandIn.idleUntil(() -> results(search).getCount() > 0 && ((GoodsInfoBean) results(search).getItem(0)).getUserType() == 1);

        ListView list = search.findViewById(R.id.swipe_target);
        // Position 1 with the header offset maps to result 0, whose auctionId the detail intent
        // must carry.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailPageActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((GoodsInfoBean) results(search).getItem(0)).getAuctionId(), detail.getStringExtra("auctionId"));
    }

    @Test
    public void keyboardTagHistoryAndCopiedTextSearchAndHistoryClears() throws Exception {
        // The copyData extra searches for that text on open and gives two results.
        final SearchGoodActivity search = open(new Intent(RuntimeEnvironment.getApplication(), SearchGoodActivity.class).putExtra("copyData", "口红"));
        ApiStandIn.idleUntil(() -> results(search).getCount() == 2);
        EditText input = search.findViewById(R.id.search_et_input);
        input.setText("保温杯");
        // The IME search action runs the search just as the button does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ApiStandIn.idleUntil(() -> results(search).getCount() == 2 && ((GoodsInfoBean) results(search).getItem(0)).getTitle().contains("保温杯"));

        final TagListView tags = search.findViewById(R.id.tagview);
        // Waits for all eight tags before clicking the third.
        ApiStandIn.idleUntil(() -> tags.getChildCount() == 8);
        ApiStandIn.click(tags.getChildAt(2));   // 蓝牙耳机
        ApiStandIn.idleUntil(() -> ((GoodsInfoBean) results(search).getItem(0)).getTitle().contains("蓝牙耳机"));

        ListView history = search.findViewById(R.id.history_list);
        assertEquals("蓝牙耳机", history.getAdapter().getItem(0));   // newest first
        assertEquals("保温杯", history.getAdapter().getItem(1));
        // Position 2 is the oldest of the three entries: 蓝牙耳机, 保温杯, 口红.
        history.performItemClick(null, 2, 2);   // 口红
        ApiStandIn.idleUntil(() -> ((GoodsInfoBean) results(search).getItem(0)).getTitle().contains("口红"));

        // Clearing needs confirmation. Afterwards the list is empty and the stored history is an
        // empty string.
        ApiStandIn.click(search.findViewById(R.id.tv_clear_search_history));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertEquals("", new UserInfoPrefs(search).getString("search_history"));
    }

    @Test
    public void historyShowsTheFiveNewestAtTheNextOpen() throws Exception {
        // Six entries are stored as a JSON array. Five rows are shown, with a, the first stored,
        // at the top.
        new UserInfoPrefs(RuntimeEnvironment.getApplication()).putString("search_history", "[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\"]");
        SearchGoodActivity search = open(null);
        ListView history = search.findViewById(R.id.history_list);
        assertEquals(5, history.getAdapter().getCount());
        assertEquals("a", history.getAdapter().getItem(0));
    }

    @Test
    public void emptyKeywordIsRefusedAndNoResultShowsTheEmptyViewWithTaobao() throws Exception {
        final SearchGoodActivity search = open(null);
        // An empty keyword is refused with a toast.
        ApiStandIn.click(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.search_et_input)).setText("无此商品");
        ApiStandIn.click(search.findViewById(R.id.tv_search));
        // A keyword with no results shows the empty view and hides the result area.
        ApiStandIn.idleUntil(() -> search.findViewById(R.id.ll_null_goods_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.searchDetail).getVisibility());
    }

    @Test
    public void goToTaobaoOpensTheTaobaoSearchWhenLoggedIn() throws Exception {
        ApiStandIn.startApp();
        ApiStandIn.login("13900000003");
        // Both the app user and Taobao are logged in before the screen opens.
        ApiStandIn.taobaoLogin();
        final SearchGoodActivity search = open(null);
        ((EditText) search.findViewById(R.id.search_et_input)).setText("无此商品");
        ApiStandIn.click(search.findViewById(R.id.tv_search));
        ApiStandIn.idleUntil(() -> search.findViewById(R.id.ll_null_goods_view).getVisibility() == View.VISIBLE);
        ApiStandIn.click(search.findViewById(R.id.tv_go_taobao));
        Intent taobao = shadowOf(search).getNextStartedActivity();
        assertEquals(AlibcEricWbActivity.class.getName(), taobao.getComponent().getClassName());
        // goods_url ends with the raw keyword as the q parameter.
        assertTrue(taobao.getStringExtra("goods_url").endsWith("q=无此商品"));
        AlibcEricWbActivity page = Robolectric.buildActivity(AlibcEricWbActivity.class, taobao).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.eric_alibc_webview);
        // The page's last loaded URL starts with the Taobao mobile search page.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://ai.m.taobao.com/search.html"));
        // An anonymous WebResourceRequest drives the request-based shouldOverrideUrlLoading
        // overload with a taobao scheme link.
        android.webkit.WebResourceRequest appLink = new android.webkit.WebResourceRequest() {   // as newer systems ask
            public android.net.Uri getUrl() { return android.net.Uri.parse("taobao://item.taobao.com/item.htm?id=1"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, appLink));   // kept out of the page
        AlibcTradeResult cart = new AlibcTradeResult();
        cart.payResult = null;   // added to the cart: no payment
        // onTradeSuccess is called with a null payResult and must return without throwing.
        page.onTradeSuccess(cart);
    }
}
