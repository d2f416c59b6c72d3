/*
 * Opens the goods detail screen in Robolectric and checks what a member sees, what it writes to
 * the local store and what it starts. open builds the screen straight from an intent with an
 * auctionId, and imageOf reads which drawable resource an ImageView shows, used for the star icon.
 * The tests cover the member's earnings and recommendations, history and star state in
 * GoodsDbManager, the coupon and buy pages behind a Taobao login, the share poster and its
 * refusals, and a missing auctionId. Waits on ApiStandIn.idleUntil mark when the server's answer
 * has been drawn, such as a non-empty shop name.
 */
package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.bean.response.GoodsShareInfoResponse;
import com.eric.shopmall.ui.activity.AlibcEricWbActivity;
import com.eric.shopmall.ui.activity.GoodsDetailPageActivity;
import com.eric.shopmall.ui.activity.MainActivity;
import com.eric.shopmall.ui.activity.SharePosterActivity;
import com.eric.shopmall.utils.UserInfoPrefs;
import com.eric.shopmall.utils.db.GoodsDbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    /**
     * Title and pic extras are set as well; a null auctionId is passed through unchanged so the
     * missing-id path can be reached.
     */
    static GoodsDetailPageActivity open(String auctionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailPageActivity.class)
                .putExtra("auctionId", auctionId).putExtra("title", "t").putExtra("pic", "images/goods_1.png");
        return Robolectric.buildActivity(GoodsDetailPageActivity.class, intent).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int imageOf(ImageView view) {
        // Robolectric's shadow records the resource id a drawable was made from, which lets the
        // star icon be compared with R.mipmap.goods_stared.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void memberSeesTheDetailEarningsAndRecommendsItIsRecordedAndStarred() throws Exception {
        ApiStandIn.startApp();
        ApiStandIn.login("13800000001");   // a super member
        final GoodsDetailPageActivity detail = open("560000005");
        ApiStandIn.idleUntil(() -> text(detail, R.id.tv_shop_name).length() > 0);
        assertEquals("女装旗舰店", text(detail, R.id.tv_shop_name));
        assertTrue(text(detail, R.id.tv_juan_end_time).startsWith("使用期限："));
        assertTrue(text(detail, R.id.tv_mall_good_title).contains("新款半身裙"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_goods_share_vip).getVisibility());
        assertTrue(text(detail, R.id.tv_share_money).length() > 0);
        final ListView recommend = detail.findViewById(R.id.lv_tuijian_goods);
        ApiStandIn.idleUntil(() -> recommend.getAdapter().getCount() > 0);

        String userId = new UserInfoPrefs(detail).getUserId();
        // Opening the detail has already recorded it locally: the first row returned for this user
        // is this goods.
        assertEquals("560000005", GoodsDbManager.getInstance(detail).queryGoods(userId, 2, 1, 1, 20).get(0).getGoodsId());
        ApiStandIn.click(detail.findViewById(R.id.ll_star));
        // Starring writes a like that isDeleted reads as 1; tapping the star again later brings it
        // back to 0.
        assertEquals(1, GoodsDbManager.getInstance(detail).isDeleted("560000005", userId));
        assertEquals(R.mipmap.goods_stared, imageOf(detail.findViewById(R.id.iv_star_icon)));
        GoodsDetailPageActivity again = open("560000005");
        // The second screen shows the star before its own detail has arrived, so the starred state
        // comes from the local store when it opens.
        assertEquals(R.mipmap.goods_stared, imageOf(again.findViewById(R.id.iv_star_icon)));
        ApiStandIn.idleUntil(() -> text(again, R.id.tv_shop_name).length() > 0);
        ApiStandIn.click(again.findViewById(R.id.ll_star));
        assertEquals(0, GoodsDbManager.getInstance(detail).isDeleted("560000005", userId));
    }

    @Test
    public void couponAndBuyOpenTheTaobaoPageAndShareOpensThePoster() throws Exception {
        ApiStandIn.startApp();
        ApiStandIn.login("13900000004");
        // Opened without title or pic extras; the controller is kept for the pause and resume
        // after the Taobao pages.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailPageActivity.class).putExtra("auctionId", "560000005");
        ActivityController<GoodsDetailPageActivity> controller = Robolectric.buildActivity(GoodsDetailPageActivity.class, intent).setup();
        final GoodsDetailPageActivity detail = controller.get();
        ApiStandIn.idleUntil(() -> text(detail, R.id.tv_shop_name).length() > 0);
        ApiStandIn.click(detail.findViewById(R.id.ll_goods_buy));   // no Taobao session: the Taobao login is asked for
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        ApiStandIn.taobaoLogin();
        ApiStandIn.click(detail.findViewById(R.id.rl_into_juan));
        Intent coupon = shadowOf(detail).getNextStartedActivity();
        assertEquals(AlibcEricWbActivity.class.getName(), coupon.getComponent().getClassName());
        // The coupon tap opens the web page with openPageType 2, and the built page loads a coupon
        // URL that carries a pid parameter.
        assertEquals(2, coupon.getIntExtra("openPageType", 0));
        AlibcEricWbActivity page = Robolectric.buildActivity(AlibcEricWbActivity.class, coupon).setup().get();
        String loaded = shadowOf((android.webkit.WebView) page.findViewById(R.id.eric_alibc_webview)).getLastLoadedUrl();
        assertTrue(loaded.startsWith("https://uland.taobao.com/coupon/edetail") && loaded.contains("&pid="));

        ApiStandIn.click(detail.findViewById(R.id.ll_goods_buy));
        assertEquals(AlibcEricWbActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        controller.pause().resume();   // back from Taobao

        ApiStandIn.click(detail.findViewById(R.id.ll_share_goods));
        // The poster starts only once the share information has come back, hence the wait before
        // taking the intent.
        ApiStandIn.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent poster = shadowOf(detail).getNextStartedActivity();
        assertEquals(SharePosterActivity.class.getName(), poster.getComponent().getClassName());
        assertTrue(((GoodsShareInfoResponse.DataBean) poster.getSerializableExtra("shareDateBean")).getModel().startsWith("￥"));
    }

    @Test
    public void missingAuctionIdSaysSoAndCloses() throws Exception {
        // Only start() is called and nobody logs in; the missing id still ends in a toast and a
        // finishing screen.
        ApiStandIn.start();
        GoodsDetailPageActivity detail = open(null);
        assertEquals("信息有误", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void memberRowShareOpensThePosterAndInvalidGoodsCannotBeShared() throws Exception {
        final MainActivity main = ApiStandIn.startApp();
        ApiStandIn.login("13800000001");
        final ListView list = main.findViewById(R.id.lv_home_goods);
        // The home list has header views, so goods rows are counted through the wrapped adapter
        // rather than the HeaderViewListAdapter.
        ApiStandIn.idleUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 20);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View row = rows.getView(0, null, list);
        ApiStandIn.online(false);
        row.findViewById(R.id.ll_goods_share).performClick();   // offline: nothing sent, the button answers again
        ApiStandIn.online(true);
        // Back online, the same row's share button is tapped again and this time the poster screen
        // starts.
        row.findViewById(R.id.ll_goods_share).performClick();
        ApiStandIn.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent poster = shadowOf(main).getNextStartedActivity();
        assertEquals(SharePosterActivity.class.getName(), poster.getComponent().getClassName());

        final GoodsDetailPageActivity invalid = open("560000017");
        ApiStandIn.idleUntil(() -> text(invalid, R.id.tv_shop_name).length() > 0);
        ApiStandIn.click(invalid.findViewById(R.id.ll_share_goods));
        // The refusal toast comes after the detail's share request, so it is waited for rather
        // than read at once.
        ApiStandIn.idleUntil(() -> "淘口令为空，无法分享".equals(ShadowToast.getTextOfLatestToast()));
    }
}
