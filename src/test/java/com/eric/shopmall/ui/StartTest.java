/*
 * Checks app start-up and the main screen under Robolectric: what start-up stores and unpacks, the
 * home goods list, switching tabs from the bottom grid, the double back press and an offline
 * start. ApiStandIn.startApp gives a MainActivity that the tests query directly. Two helpers
 * unwrap the home list adapter and find the visible fragment.
 */
package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.ui.activity.MainActivity;
import com.eric.shopmall.ui.activity.SplashActivity;
import com.eric.shopmall.ui.fragment.HomeFragment;
import com.eric.shopmall.ui.fragment.HuiYuanFragment;
import com.eric.shopmall.ui.fragment.MineFragment;
import com.eric.shopmall.ui.fragment.TaoCircleFragment;
import com.eric.shopmall.utils.FileUtils;
import com.eric.shopmall.view.NetworkSettingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** the goods rows the home tab shows */
    private static ListAdapter homeGoods(MainActivity main) {
        ListView list = main.findViewById(R.id.lv_home_goods);
        // The cast requires the adapter to be a HeaderViewListAdapter, so the goods sit in its
        // wrapped adapter. This gives null until the list has an adapter, and the wait in the test
        // relies on that.
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void startStoresTheInitUnpacksThePagesAndHomeShowsGoods() throws Exception {
        final MainActivity main = ApiStandIn.startApp();
        // Start-up must leave three things in the commentData preferences: the phone-number
        // pattern, the local pages and the update info. The last two are checked only for a key
        // inside their JSON text.
        SharedPreferences comment = RuntimeEnvironment.getApplication().getSharedPreferences("commentData", Context.MODE_PRIVATE);
        assertEquals("^1[3-9]\\d{9}$", comment.getString("phone_regular", ""));
        assertTrue(comment.getString("localHtmls", "").contains("\"invite\""));
        assertTrue(comment.getString("update_info", "").contains("\"version\""));
        // Each page must be unpacked into its own folder as name/name.html.
        for (String page : new String[]{"tkNormal", "question", "weixinCode", "newCome", "tkSuper", "invite"}) {
            assertTrue(page, new File(FileUtils.getFileDir(), page + "/" + page + ".html").isFile());
        }

        ApiStandIn.idleUntil(() -> homeGoods(main) != null && homeGoods(main).getCount() > 0);
        ListView list = main.findViewById(R.id.lv_home_goods);
        // what the first screen shows: the stand-in's first page of goods
        for (int i = 0; i < homeGoods(main).getCount(); i++) {
            View row = homeGoods(main).getView(i, null, list);
            String title = ((TextView) row.findViewById(R.id.tv_mall_good_title)).getText().toString().trim();
            if (i == 0) assertEquals("新款连衣裙 女装", title);
            System.out.println("首页商品 " + (i + 1) + ": " + title);
        }
        assertEquals(20, homeGoods(main).getCount());
    }

    private static Fragment shown(MainActivity main) {
        // Returns the first visible fragment, or null when none is visible, in which case the
        // caller's getClass throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }

    @Test
    public void bottomGridSwitchesTabs() throws Exception {
        MainActivity main = ApiStandIn.startApp();
        GridView grid = main.findViewById(R.id.gv_main_bottom);
        Class<?>[] tabs = {TaoCircleFragment.class, HuiYuanFragment.class, MineFragment.class, HomeFragment.class};
        // Home is shown at start, so the order 1, 2, 3, 0 makes every click change the tab and
        // ends back on home. The cell's child view is passed so the click looks like a tap on that
        // cell.
        int[] positions = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            grid.performItemClick(grid.getChildAt(positions[i]), positions[i], positions[i]);
            ApiStandIn.idle();
            assertEquals(tabs[i], shown(main).getClass());
        }
    }

    @Test
    public void secondBackPressWithinTwoSecondsCloses() throws Exception {
        MainActivity main = ApiStandIn.startApp();
        // Two presses with no time between them: the first only warns with 再按一次退出程序 (press again
        // to exit), and the second must finish the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineStartOffersNetworkSettingsAndStaysOffMain() throws Exception {
        ApiStandIn.online(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NetworkSettingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Cancelling the network dialog must finish the splash screen without starting any other
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.set_netWork_cancle).performClick();
        ApiStandIn.idle();
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
