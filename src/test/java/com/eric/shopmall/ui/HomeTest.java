/*
 * Robolectric tests that drive the home tab of MainActivity through ApiStandIn. They cover the
 * banner, category pager and ticker, the settings saved from the home data, and paging the goods
 * list by pull-up and resetting it by pull-down. They also cover retrying a failed page, where
 * each tap leads, the clipboard search bar, and how rows redraw across a login and a logout.
 * Checks read the goods count through goods, which skips header rows, and read the started screen
 * through opened. Because opened takes each intent off the activity's queue, every tap is checked
 * against its own start.
 */
package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.bean.GoodsInfoBean;
import com.eric.shopmall.ui.activity.GoodsDetailPageActivity;
import com.eric.shopmall.ui.activity.GoodsTypeDetailActivity;
import com.eric.shopmall.ui.activity.LoginStep1Activity;
import com.eric.shopmall.ui.activity.MainActivity;
import com.eric.shopmall.ui.activity.SearchGoodActivity;
import com.eric.shopmall.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The ListView has header views, so getAdapter returns a HeaderViewListAdapter. Unwrapping it
     * gives the goods adapter, whose count excludes headers, so 20 means twenty goods. The cast
     * fails with ClassCastException if the list has no header or footer.
     */
    static ListAdapter goods(MainActivity main) {
        ListView list = main.findViewById(R.id.lv_home_goods);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Returns the class name of the next activity started from main, or null when none was
     * started. getNextStartedActivity removes the intent it returns, so two calls check two
     * different starts.
     */
    private static String opened(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homeFillsBannerThemesCategoriesTickerAndPagesGoods() throws Exception {
        final MainActivity main = ApiStandIn.startApp();
        // Page one holds 20 goods, and every later count in this test is built on it.
        ApiStandIn.idleUntil(() -> goods(main).getCount() == 20);
        // huiyuanRule and shareUrlKey both land in the commentData preferences. The test waits
        // only on the rule before reading the share URL, so it relies on both being stored
        // together.
        ApiStandIn.idleUntil(() -> main.getSharedPreferences("commentData", Context.MODE_PRIVATE).getString("huiyuanRule", "").contains("超级会员"));
        assertTrue(main.getSharedPreferences("commentData", Context.MODE_PRIVATE).getString("shareUrlKey", "").endsWith("/share?"));
        // Both the banner and category widgets hold their ViewPager as child 0. The banner adapter
        // is set later than the list, so its count of 4 is read only after the wait.
        final ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        ApiStandIn.idleUntil(() -> banner.getAdapter() != null);
        assertEquals(4, banner.getAdapter().getCount());
        ViewPager categories = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_catgery)).getChildAt(0);
        assertEquals(1, categories.getAdapter().getCount());
        final ViewSwitcher ticker = main.findViewById(R.id.marqueeTextView);
        // The ticker's current view holds its text in the child with id 12. The wait is for
        // non-empty text because the first entry arrives after the screen loads.
        ApiStandIn.idleUntil(() -> ((TextView) ticker.getCurrentView().findViewById(12)).getText().length() > 0);
        assertEquals("小王刚刚领取了20元优惠券", ((TextView) ticker.getCurrentView().findViewById(12)).getText().toString());

        View refresh = main.findViewById(R.id.refreshLayout);
        // Each pull-up asks for the next page: 20 goes to 40, then 40 goes to 57, so page three
        // carries only 17 goods.
        ApiStandIn.pullUp(refresh);
        ApiStandIn.idleUntil(() -> goods(main).getCount() == 40);
        ApiStandIn.pullUp(refresh);
        ApiStandIn.idleUntil(() -> goods(main).getCount() == 57);
        ApiStandIn.pullUp(refresh);   // hasMore was 0: no further page
        // Nothing new should arrive, so there is no count to wait on. The test sleeps, drains
        // pending work, and then checks that 57 still holds.
        Thread.sleep(200);
        ApiStandIn.idle();
        assertEquals(57, goods(main).getCount());
        // Pull-down reloads from page one and replaces the list, so the count drops back to 20
        // instead of growing.
        ApiStandIn.pullDown(refresh);
        ApiStandIn.idleUntil(() -> goods(main).getCount() == 20);
    }

    @Test
    public void aFailedPageIsAskedForAgainAndTheHeaderRowOpensNothing() throws Exception {
        final MainActivity main = ApiStandIn.startApp();
        ApiStandIn.idleUntil(() -> goods(main).getCount() == 20);
        View refresh = main.findViewById(R.id.refreshLayout);
        ApiStandIn.pullUp(refresh);
        ApiStandIn.idleUntil(() -> goods(main).getCount() == 40);
        // With the server down, the next pull-up fails, and the list must stay at 40.
        ApiStandIn.serverDown(true);
        ApiStandIn.pullUp(refresh);
        Thread.sleep(300);
        ApiStandIn.idle();
        assertEquals(40, goods(main).getCount());
        ApiStandIn.serverDown(false);
        ApiStandIn.pullUp(refresh);   // page 3, not page 2 again
        // The wait is on any change. The exact 57 then proves page three arrived, because a repeat
        // of page two would give 60.
        ApiStandIn.idleUntil(() -> goods(main).getCount() != 40);
        assertEquals(57, goods(main).getCount());

        ListView list = main.findViewById(R.id.lv_home_goods);
        // Position 0 is the header row, and clicking it must start no activity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(null, opened(main));
    }

    @Test
    public void homeTapsOpenTheirScreens() throws Exception {
        ActivityController<MainActivity> controller = ApiStandIn.launch();
        final MainActivity main = controller.get();
        ApiStandIn.idleUntil(() -> goods(main).getCount() == 20);

        final ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        ApiStandIn.idleUntil(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertEquals(LoginStep1Activity.class.getName(), opened(main));   // logged out: login first
        controller.pause().resume();

        ListView list = main.findViewById(R.id.lv_home_goods);
        // Position 1 is the first good, because the header takes position 0. The intent carries
        // that good's auctionId.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailPageActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("560000001", detail.getStringExtra("auctionId"));

        main.findViewById(R.id.ll_Item).performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsTypeDetailActivity.class.getName(), category.getComponent().getClassName());
        // The category tile sends goods_type 2 with id "1". The second theme image below sends
        // type 5 with id "2" through the same extras.
        assertEquals(2, category.getIntExtra("goods_type", 0));
        assertEquals("1", category.getStringExtra("goods_type_id"));

        main.findViewById(R.id.iv_home_them2).performClick();
        Intent theme = shadowOf(main).getNextStartedActivity();
        assertEquals(5, theme.getIntExtra("goods_type", 0));
        assertEquals("2", theme.getStringExtra("goods_type_id"));

        ApiStandIn.click(main.findViewById(R.id.rl_home_search));
        assertEquals(SearchGoodActivity.class.getName(), opened(main));
        controller.pause().resume();
        ApiStandIn.click(main.findViewById(R.id.iv_system_message));
        assertEquals(LoginStep1Activity.class.getName(), opened(main));
    }

    @Test
    public void copiedTextOffersASearchAndTheCloseIconClearsIt() throws Exception {
        ActivityController<MainActivity> controller = ApiStandIn.launch();
        MainActivity main = controller.get();
        assertEquals(View.GONE, main.findViewById(R.id.ll_smart_search).getVisibility());   // nothing copied yet
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText("蓝牙耳机");
        // The bar shows only after pause and resume, so the test relies on the clipboard being
        // read when the activity resumes.
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_smart_search).getVisibility());
        assertEquals("蓝牙耳机", ((TextView) main.findViewById(R.id.tv_copy_content)).getText().toString());
        ApiStandIn.click(main.findViewById(R.id.ll_smart_search));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchGoodActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("蓝牙耳机", search.getStringExtra("copyData"));

        // New text brings the bar back even after the earlier text was used for a search.
        clipboard.setText("保温杯");
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_smart_search).getVisibility());
        ApiStandIn.click(main.findViewById(R.id.iv_home_close));
        assertEquals(View.GONE, main.findViewById(R.id.ll_smart_search).getVisibility());
        assertFalse(main.findViewById(R.id.tv_copy_content).isShown());   // gone with its bar
        // Closing the bar also empties the clipboard, so the clip text reads as an empty string.
        assertEquals("", clipboard.getText().toString());
    }

    /** whether the list's first shown row, laid out anew, is a member row with its share earnings */
    static boolean memberRows(android.app.Activity screen, ListView list) {
        // Layout is forced first so that child 0 is a row bound for the current login state. A
        // visible ll_goods_share marks a member row.
        ApiStandIn.layOut(screen);
        return list.getChildAt(0).findViewById(R.id.ll_goods_share).getVisibility() == View.VISIBLE;
    }

    @Test
    public void goodsStayPagedAndOpenTheirOwnRowAcrossALoginAndALogout() throws Exception {
        final MainActivity main = ApiStandIn.startApp();
        ApiStandIn.idleUntil(() -> goods(main).getCount() == 20);
        ListView list = main.findViewById(R.id.lv_home_goods);
        // Selecting position 3 makes the first shown child a goods row rather than the header,
        // which memberRows needs.
        list.setSelection(3);
        assertFalse(memberRows(main, list));

        ApiStandIn.login("13800000001");   // a super member
        assertEquals(20, goods(main).getCount());
        // The count stays 20 after login, and the same rows now show the share part.
        assertTrue(memberRows(main, list));   // the rows shown are redrawn, not swapped
        ApiStandIn.pullUp(main.findViewById(R.id.refreshLayout));
        ApiStandIn.idleUntil(() -> goods(main).getCount() == 40);

        // Logout is tapped on a separately built SettingActivity. MainActivity still reflects it,
        // keeping 40 goods but drawing non-member rows.
        ApiStandIn.click(Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.tv_login_out));
        assertEquals(40, goods(main).getCount());
        list.setSelection(3);
        assertFalse(memberRows(main, list));
        ApiStandIn.pullUp(main.findViewById(R.id.refreshLayout));
        ApiStandIn.idleUntil(() -> goods(main).getCount() == 57);
        // List position 45 maps to adapter item 44 because of the one header row. The detail
        // intent must carry that item's auctionId after paging across both changes.
        list.performItemClick(null, 45, 45);
        assertEquals(((GoodsInfoBean) goods(main).getItem(44)).getAuctionId(), shadowOf(main).getNextStartedActivity().getStringExtra("auctionId"));
        ApiStandIn.pullDown(main.findViewById(R.id.refreshLayout));
        ApiStandIn.idleUntil(() -> goods(main).getCount() == 20);
    }
}
