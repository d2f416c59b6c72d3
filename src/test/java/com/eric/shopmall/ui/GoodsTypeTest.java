/*
 * Opens the goods list screen for a theme or a category in Robolectric and checks its paging,
 * sorting, empty view and opening of goods. open starts the server through ApiStandIn and passes
 * the id, name and type as extras; goods() reads the list adapter fresh for polled conditions. The
 * tests cover a failed page that is asked for again, coupon and price sorts checked row by row, a
 * category with no goods, and rows that redraw after a login, checked with HomeTest.memberRows.
 */
package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.bean.GoodsInfoBean;
import com.eric.shopmall.ui.activity.GoodsDetailPageActivity;
import com.eric.shopmall.ui.activity.GoodsTypeDetailActivity;
import com.eric.shopmall.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsTypeTest {

    /**
     * The server is started before the screen is built, so the first page request made during
     * setup can be answered.
     */
    private static GoodsTypeDetailActivity open(String id, String name, int type) throws Exception {
        ApiStandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsTypeDetailActivity.class)
                .putExtra("goods_type_id", id).putExtra("goods_type_name", name).putExtra("goods_type", type);
        return Robolectric.buildActivity(GoodsTypeDetailActivity.class, intent).setup().get();
    }

    private static ListAdapter goods(GoodsTypeDetailActivity screen) {
        return ((ListView) screen.findViewById(R.id.swipe_target)).getAdapter();
    }

    @Test
    public void themeListLoadsPagesSortsAndOpensTheDetail() throws Exception {
        final GoodsTypeDetailActivity screen = open("1", "今日推荐", 5);
        ApiStandIn.idleUntil(() -> goods(screen).getCount() == 20);
        // Once the first 20 goods are shown, the loading layout is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.loading_layout).getVisibility());
        ApiStandIn.serverDown(true);
        ApiStandIn.pullUp(screen.findViewById(R.id.refreshLayout));
        // The sleep gives the failing request time to come back before idle handles the failure.
        Thread.sleep(300);
        ApiStandIn.idle();
        ApiStandIn.serverDown(false);
        ApiStandIn.pullUp(screen.findViewById(R.id.refreshLayout));   // page 2, not page 1 again
        // 29 is the 20 already shown plus 9 from the second page, so the failed pull-up did not
        // move the page counter.
        ApiStandIn.idleUntil(() -> goods(screen).getCount() == 29);

        ApiStandIn.online(false);
        ApiStandIn.click(screen.findViewById(R.id.ll_juan));   // coupon, smallest first: offline, nothing sent
        ApiStandIn.online(true);
        ApiStandIn.click(screen.findViewById(R.id.ll_juan));   // the sort answers again: largest first, from page 1
        ApiStandIn.idleUntil(() -> goods(screen).getCount() == 20);
        // Coupon amounts must not increase down the reloaded first page.
        for (int i = 1; i < 20; i++) {
            assertTrue(((GoodsInfoBean) goods(screen).getItem(i - 1)).getCouponAmount() >= ((GoodsInfoBean) goods(screen).getItem(i)).getCouponAmount());
        }
        ListView list = screen.findViewById(R.id.swipe_target);
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailPageActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((GoodsInfoBean) goods(screen).getItem(0)).getAuctionId(), detail.getStringExtra("auctionId"));
    }

    @Test
    public void categoryWithoutGoodsShowsTheEmptyView() throws Exception {
        final GoodsTypeDetailActivity screen = open("99", "空分类", 2);
        ApiStandIn.idleUntil(() -> screen.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_null).getVisibility());
    }

    @Test
    public void categoryListIsRedrawnSortedAndOpenedAfterALogin() throws Exception {
        final MainActivity main = ApiStandIn.startApp();
        ApiStandIn.idleUntil(() -> main.findViewById(R.id.ll_Item) != null);   // the categories have arrived
        main.findViewById(R.id.ll_Item).performClick();
        // The category screen is built from the intent the main screen started, so it gets that
        // category's extras.
        final GoodsTypeDetailActivity screen = Robolectric.buildActivity(GoodsTypeDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ApiStandIn.idleUntil(() -> goods(screen).getCount() == 6);
        ListView list = screen.findViewById(R.id.swipe_target);
        // memberRows is false before the login and true right after it, with no reload in between,
        // so the login alone redraws the rows.
        assertFalse(HomeTest.memberRows(screen, list));

        ApiStandIn.login("13800000001");   // a super member
        assertTrue(HomeTest.memberRows(screen, list));
        ApiStandIn.click(screen.findViewById(R.id.ll_price));   // price, lowest first
        ApiStandIn.idleUntil(() -> goods(screen).getCount() == 6);
        for (int i = 1; i < 6; i++) {
            GoodsInfoBean before = (GoodsInfoBean) goods(screen).getItem(i - 1), next = (GoodsInfoBean) goods(screen).getItem(i);
            // Rows are ordered by price after coupon: a 59.9 price with a 10 coupon (49.9) may
            // come before a 55 price with a 5 coupon (50).
            assertTrue(before.getZkFinalPrice() - before.getCouponAmount() <= next.getZkFinalPrice() - next.getCouponAmount());
        }
        assertTrue(HomeTest.memberRows(screen, list));
        // Position 5 is the last of the six goods; its auctionId must reach the detail intent.
        list.performItemClick(null, 5, 5);
        assertEquals(((GoodsInfoBean) goods(screen).getItem(5)).getAuctionId(), shadowOf(screen).getNextStartedActivity().getStringExtra("auctionId"));
    }
}
