/*
 * Drives the main screen's circle tab through ApiStandIn in Robolectric and checks what the user
 * sees and what gets started. circleTab switches the bottom bar to the circle tab, optionally
 * after a login, and posts() reads the tab's list adapter fresh each time so polled conditions see
 * new pages. The first test pages the posts and checks one post's share earnings and its thumbnail
 * clicks. The second walks sharing from logged-out, through a share with the server down, to a
 * full share whose count shows up after a refresh.
 */
package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.bean.CircleGoodsBean;
import com.eric.shopmall.ui.activity.GoodsDetailPageActivity;
import com.eric.shopmall.ui.activity.LoginStep1Activity;
import com.eric.shopmall.ui.activity.MainActivity;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.view.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * Launches a fresh MainActivity and opens the circle tab; the two-argument form is used
     * instead when a test needs the controller later for pause and resume.
     */
    private static MainActivity circleTab(boolean superMember) throws Exception {
        return circleTab(ApiStandIn.launch(), superMember);
    }

    /**
     * Login comes before the tab switch, so the tab's first list request is already made for that
     * member; bottom-bar item 1 is the circle tab, and the idle call lets its first work run
     * before callers start polling.
     */
    private static MainActivity circleTab(ActivityController<MainActivity> controller, boolean superMember) throws Exception {
        MainActivity main = controller.get();
        if (superMember) ApiStandIn.login("13800000001");
        GridView grid = main.findViewById(R.id.gv_main_bottom);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ApiStandIn.idle();
        return main;
    }

    /**
     * Looked up through the ListView on every call rather than cached, since the polled conditions
     * re-read it until the count reaches the expected size.
     */
    private static ListAdapter posts(MainActivity main) {
        return ((ListView) main.findViewById(R.id.lv_circle_goods)).getAdapter();
    }

    @Test
    public void circleListPagesShowsAMembersEarningsAndOpensTheGoods() throws Exception {
        final MainActivity main = circleTab(true);
        // The first page holds 20 posts; the pull-up below asks for the next one, bringing the
        // total to 25.
        ApiStandIn.idleUntil(() -> posts(main).getCount() == 20);
        ApiStandIn.pullUp((View) main.findViewById(R.id.lv_circle_goods).getParent());   // the circle tab's own refresh layout
        ApiStandIn.idleUntil(() -> posts(main).getCount() == 25);

        ListView list = main.findViewById(R.id.lv_circle_goods);
        CircleGoodsBean post = (CircleGoodsBean) posts(main).getItem(4);
        // The expected earnings are the sum of every goods' tkCommFee in the post, scaled to 80
        // percent: goods of 3.00 and 2.00 sum to 5.00, so the label must carry formatPrice(4.0).
        double commission = 0;
        for (CircleGoodsBean.GoodsCircleInfosBean goods : post.getGoodsCircleInfos()) commission += goods.getTkCommFee();
        // A null convertView makes the adapter build a new row, so the assertions see exactly what
        // it binds for position 4.
        View row = posts(main).getView(4, null, list);
        assertEquals("分享赚:" + CommonUtils.formatPrice(commission * 80 / 100) + "元", ((TextView) row.findViewById(R.id.tv_share_count)).getText().toString());

        GridView thumbnails = row.findViewById(R.id.gv_circle_good_image);
        // A null view is enough, as the grid's listener goes by position; position 0 must open the
        // detail for the first goods' auctionId.
        thumbnails.performItemClick(null, 0, 0);
        // getNextStartedActivity removes the intent it returns, so later checks only see
        // activities started after this point.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailPageActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(post.getGoodsCircleInfos().get(0).getAuctionId(), detail.getStringExtra("auctionId"));
        thumbnails.performItemClick(null, 1, 1);   // goods 560000017 is no longer valid
        assertEquals("该商品已失效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingAPostCountsItAndSharesItsPosters() throws Exception {
        ActivityController<MainActivity> controller = ApiStandIn.launch();
        final MainActivity main = circleTab(controller, false);
        ApiStandIn.idleUntil(() -> posts(main).getCount() == 20);
        ListView list = main.findViewById(R.id.lv_circle_goods);
        // Nobody is logged in yet, so tapping share on the first post opens the first login step
        // instead of sharing.
        posts(main).getView(0, null, list).findViewById(R.id.ll_circle_share_goods).performClick();
        assertEquals(LoginStep1Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ApiStandIn.login("13900000006");
        // The pause and resume come between the login and the next share tap, so the screen has
        // been resumed with the member logged in.
        controller.pause().resume();
        // Dropping the cached images together with the server outage leaves the share of row 2
        // without any picture source; the chooser must still open.
        ApiStandIn.forgetImages();
        ApiStandIn.serverDown(true);   // no picture can be had: the posters are shared without them
        posts(main).getView(2, null, list).findViewById(R.id.ll_circle_share_goods).performClick();
        ApiStandIn.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        // The server is back before post 1 is shared, and that post's share count is read first so
        // the refreshed value can be compared with it.
        ApiStandIn.serverDown(false);
        CircleGoodsBean post = (CircleGoodsBean) posts(main).getItem(1);
        int shares = Integer.parseInt(post.getCircleDataInfo().getShareCount());
        posts(main).getView(1, null, list).findViewById(R.id.ll_circle_share_goods).performClick();
        // The loading dialog is already showing right after the tap, before the posters have been
        // gathered.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        ApiStandIn.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));

        ApiStandIn.pullDown((View) list.getParent());
        // Only post 1 is compared, so the earlier share of post 2 does not affect this count;
        // after the pull-down it must be exactly one more than before.
        ApiStandIn.idleUntil(() -> Integer.parseInt(((CircleGoodsBean) posts(main).getItem(1)).getCircleDataInfo().getShareCount()) == shares + 1);
    }
}
