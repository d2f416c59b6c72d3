/*
 * Opens the member's fans, orders and settlement screens in Robolectric after an ApiStandIn login
 * and checks their totals, paging, tab switching, offline behaviour and empty views. The ViewPager
 * screens keep one fragment per tab; pageList reaches any page's list through the pager adapter,
 * and count turns a list that is not there yet into -1. Together they let ApiStandIn.idleUntil
 * conditions be written as count(pageList(...)) == n and keep polling until that page exists and
 * is filled. Most assertions expect fixed totals, page sizes and labels for the logged-in member.
 */
package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.bean.FansBean;
import com.eric.shopmall.bean.OrderBean;
import com.eric.shopmall.ui.activity.IncomeDetailActivity;
import com.eric.shopmall.ui.activity.MyAllFansActivity;
import com.eric.shopmall.ui.activity.MyAllOrderActivity;
import com.eric.shopmall.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FansOrdersTest {

    /** the list on page i of a screen's pager */
    private static ListView pageList(android.support.v4.app.FragmentActivity screen, int pager, int page, int list) {
        ViewPager viewPager = screen.findViewById(pager);
        // instantiateItem hands back the fragment the adapter holds for that page, or makes it, so
        // any page can be read without swiping to it.
        Fragment fragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, page);
        // A fragment that has not been laid out has no view; null is returned then instead of
        // throwing inside a polled condition.
        return fragment.getView() == null ? null : (ListView) fragment.getView().findViewById(list);
    }

    private static int count(ListView list) {
        // -1 never equals an expected size, so a wait on count(...) == n keeps polling until the
        // list and its adapter exist and hold n rows.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void fansScreenShowsTotalsAndEachLevelsFans() throws Exception {
        ApiStandIn.startApp();
        ApiStandIn.login("13800000001");
        final MyAllFansActivity fans = Robolectric.buildActivity(MyAllFansActivity.class).setup().get();
        // A non-empty tv_total_fans marks the header totals as loaded; after that the totals are 3
        // fans and 41.00 income in all.
        ApiStandIn.idleUntil(() -> ((TextView) fans.findViewById(R.id.tv_total_fans)).getText().length() > 0);
        assertEquals("累计粉丝：3人", ((TextView) fans.findViewById(R.id.tv_fans_num)).getText().toString());
        assertEquals("累计收入：41.00元", ((TextView) fans.findViewById(R.id.tv_fans_income)).getText().toString());
        ApiStandIn.idleUntil(() -> count(pageList(fans, R.id.vp_fans, 0, R.id.lv_fans_detail)) == 3);
        ListView first = pageList(fans, R.id.vp_fans, 0, R.id.lv_fans_detail);
        int vip = -1;
        // The grade-1 fan's position is searched for rather than assumed, since nothing here fixes
        // the order of the three rows; the last match wins.
        for (int i = 0; i < 3; i++) if (((FansBean) first.getAdapter().getItem(i)).getGrade() == 1) vip = i;
        assertTrue(vip >= 0);
        assertEquals("超级会员", text(first.getAdapter().getView(vip, null, first), R.id.tv_user_type));

        assertEquals("三级粉丝", ((TextView) fans.findViewById(R.id.tv_lev_3)).getText().toString());
        // Tapping the third level moves the pager to index 2 and swaps the fans count to that
        // level's own total of 1.
        ApiStandIn.click(fans.findViewById(R.id.tv_lev_3));
        assertEquals(2, ((ViewPager) fans.findViewById(R.id.vp_fans)).getCurrentItem());
        assertEquals("累计粉丝：1人", ((TextView) fans.findViewById(R.id.tv_fans_num)).getText().toString());
        // Laid out before page 2 is polled, since pageList yields null until that fragment has a
        // view.
        ApiStandIn.layOut(fans);
        ApiStandIn.idleUntil(() -> count(pageList(fans, R.id.vp_fans, 2, R.id.lv_fans_detail)) == 1);
        assertEquals("三级粉丝小周", ((FansBean) pageList(fans, R.id.vp_fans, 2, R.id.lv_fans_detail).getAdapter().getItem(0)).getNickname());
    }

    @Test
    public void ordersScreenPagesEachStateWithTheIncomeFromTheStoredRates() throws Exception {
        ApiStandIn.startApp();
        ApiStandIn.login("13800000001");
        final MyAllOrderActivity orders = Robolectric.buildActivity(MyAllOrderActivity.class).setup().get();
        ApiStandIn.layOut(orders);
        // Page 0 first holds 20 orders; the pull-up adds a second page, for 30.
        ApiStandIn.idleUntil(() -> count(pageList(orders, R.id.vp_orders, 0, R.id.lv_huiyuan_orders_all)) == 20);
        ListView all = pageList(orders, R.id.vp_orders, 0, R.id.lv_huiyuan_orders_all);
        ApiStandIn.pullUp((View) all.getParent());
        ApiStandIn.idleUntil(() -> count(pageList(orders, R.id.vp_orders, 0, R.id.lv_huiyuan_orders_all)) == 30);

        // Only the first order with memberType 0 is checked, then the loop breaks; if no row has
        // memberType 0, nothing here is asserted.
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            OrderBean order = (OrderBean) all.getAdapter().getItem(i);
            if (order.getMemberType() != 0) continue;
            View row = all.getAdapter().getView(i, null, all);
            // Worked example: an estimateFee of 12.34 gives 987.2, the int cast truncates it to
            // 987, and 987 / 100f shows as formatPrice(9.87) after the currency sign.
            int money = (int) (order.getEstimateFee() * 80f);
            assertTrue(text(row, R.id.tv_order_may_income).contains("￥" + CommonUtils.formatPrice(money / 100f)));
            assertEquals("订单编号" + order.getTaobaoTradeParentId(), text(row, R.id.tv_order_num));
            assertEquals("佣金比例：12.40%", text(row, R.id.tv_Commission_rate));   // 15.5% at the super member's 80%
            break;
        }

        int[] tabs = {R.id.ll_tab_2, R.id.ll_tab_3, R.id.ll_tab_4};
        int[] labels = {R.id.tv_tab_name_2, R.id.tv_tab_name_3, R.id.tv_tab_name_4};
        String[] names = {"已付款", "已结算", "已失效"};
        // Tab t is page t + 1 and must load sizes[t] rows, every one with pay status states[t]; 14
        // + 8 + 8 matches the 30 orders on page 0.
        int[] states = {12, 3, 13};
        int[] sizes = {14, 8, 8};
        for (int t = 0; t < tabs.length; t++) {
            assertEquals(names[t], text(orders.findViewById(tabs[t]), labels[t]));
            // Copied into finals so the polled lambdas can read them.
            final int page = t + 1;
            ApiStandIn.click(orders.findViewById(tabs[t]));
            ApiStandIn.layOut(orders);
            final int size = sizes[t];
            ApiStandIn.idleUntil(() -> count(pageList(orders, R.id.vp_orders, page, R.id.lv_huiyuan_orders_all)) == size);
            ListAdapter rows = pageList(orders, R.id.vp_orders, page, R.id.lv_huiyuan_orders_all).getAdapter();
            for (int i = 0; i < rows.getCount(); i++) assertEquals(states[t], ((OrderBean) rows.getItem(i)).getPayStatus());
        }
    }

    @Test
    public void offlineOrderTabsEndTheirLoadingAndLoadWhenShownOnlineAFailedPageIsAskedForAgainAndFansCanBeLeft() throws Exception {
        ApiStandIn.startApp();
        ApiStandIn.login("13800000001");
        // Offline before the screen is built, so the first loads of page 0 and of tab 2's page
        // both fail.
        ApiStandIn.online(false);
        final MyAllOrderActivity orders = Robolectric.buildActivity(MyAllOrderActivity.class).setup().get();
        ApiStandIn.layOut(orders);
        ApiStandIn.click(orders.findViewById(R.id.ll_tab_2));
        ApiStandIn.layOut(orders);
        for (int page = 0; page < 2; page++) {
            // The list's grandparent is the tab's root, which holds that tab's loading_layout;
            // GONE there shows the failed load ended its spinner.
            View tab = (View) pageList(orders, R.id.vp_orders, page, R.id.lv_huiyuan_orders_all).getParent().getParent();
            assertEquals(View.GONE, tab.findViewById(R.id.loading_layout).getVisibility());
        }

        ApiStandIn.online(true);
        // Switching away and back shows tab 2 again while online, which is what loads its 14 paid
        // orders.
        ApiStandIn.click(orders.findViewById(R.id.ll_tab_1));
        ApiStandIn.click(orders.findViewById(R.id.ll_tab_2));   // shown again, now online
        ApiStandIn.idleUntil(() -> count(pageList(orders, R.id.vp_orders, 1, R.id.lv_huiyuan_orders_all)) == 14);

        ApiStandIn.click(orders.findViewById(R.id.ll_tab_1));
        ApiStandIn.layOut(orders);
        View all = (View) pageList(orders, R.id.vp_orders, 0, R.id.lv_huiyuan_orders_all).getParent();
        ApiStandIn.pullDown(all);
        // Pull-down reloads page 0 from the start, back to 20 rows.
        ApiStandIn.idleUntil(() -> count(pageList(orders, R.id.vp_orders, 0, R.id.lv_huiyuan_orders_all)) == 20);
        ApiStandIn.serverDown(true);
        ApiStandIn.pullUp(all);
        // The sleep gives the failing request time to come back before idle handles the failure.
        Thread.sleep(300);
        ApiStandIn.idle();
        ApiStandIn.serverDown(false);
        ApiStandIn.pullUp(all);   // page 2, not page 1 again
        // 30 is the 20 already shown plus the second page, so the failed request did not move the
        // page counter.
        ApiStandIn.idleUntil(() -> count(pageList(orders, R.id.vp_orders, 0, R.id.lv_huiyuan_orders_all)) == 30);

        ApiStandIn.online(false);
        // The fans screen is opened offline; its back button must still finish it.
        MyAllFansActivity fans = Robolectric.buildActivity(MyAllFansActivity.class).setup().get();
        ApiStandIn.click(fans.findViewById(R.id.iv_back));
        assertTrue(fans.isFinishing());
    }

    @Test
    public void settlementDetailPagesItsRecords() throws Exception {
        ApiStandIn.startApp();
        ApiStandIn.login("13800000001");
        final IncomeDetailActivity income = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        final ListView list = income.findViewById(R.id.lv_income_detail);
        // count guards the adapter being null before the first load.
        ApiStandIn.idleUntil(() -> count(list) == 20);
        View newest = list.getAdapter().getView(0, null, list);
        // The newest settlement is row 0 and shows +5.37.
        assertEquals("+5.37元", text(newest, R.id.tv_point));
        ApiStandIn.pullUp(income.findViewById(R.id.refreshLayout));
        ApiStandIn.idleUntil(() -> count(list) == 25);
    }

    @Test
    public void aMemberWithoutFansOrdersOrSettlementsSeesTheEmptyViews() throws Exception {
        ApiStandIn.startApp();
        ApiStandIn.login("13800000012");
        final IncomeDetailActivity income = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        // Each screen shows its own empty-state title for a member with no data.
        ApiStandIn.idleUntil(() -> "居然还没结算".equals(((TextView) income.findViewById(R.id.tv_null_title)).getText().toString()));
        final MyAllOrderActivity orders = Robolectric.buildActivity(MyAllOrderActivity.class).setup().get();
        ApiStandIn.layOut(orders);
        ApiStandIn.idleUntil(() -> {
            ListView list = pageList(orders, R.id.vp_orders, 0, R.id.lv_huiyuan_orders_all);
            // list is checked for null first, since page 0 may not have a view yet when the
            // condition is polled.
            return list != null && "没入手一件好东西".equals(((TextView) ((View) list.getParent().getParent()).findViewById(R.id.tv_null_title)).getText().toString());
        });
    }
}
