/*
 * Checks the member's footprints and likes, the goods the detail screen writes to the local
 * GoodsDbManager store, across the mine tab and the two list screens. store writes rows the way
 * the detail screen would, with ids and creation times derived from small numbers, so the expected
 * order and counts can be reasoned about. loggedInMineTab logs in and opens the mine tab, and
 * openFrom follows one of its entries into a real screen built from the started intent. The tests
 * cover paging newest first, the invalid-goods marker, select-all delete, single-row delete and
 * the empty view, often checking the database afterwards.
 */
package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.ui.activity.GoodsDetailPageActivity;
import com.eric.shopmall.ui.activity.HistoryGoodsActivity;
import com.eric.shopmall.ui.activity.LikeGoodsActivity;
import com.eric.shopmall.ui.activity.MainActivity;
import com.eric.shopmall.utils.UserInfoPrefs;
import com.eric.shopmall.utils.db.GoodsDbManager;
import com.eric.shopmall.utils.db.GoodsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FootprintsTest {

    /** stores goods 560000001.. as the detail screen does when the user opens or stars them, the last newest */
    private static String store(MainActivity main, boolean like, int... goods) {
        // Rows go under the currently logged-in user's id, so login must happen first; the id is
        // returned for the database checks that follow.
        String userId = new UserInfoPrefs(main).getUserId();
        for (int n : goods) {
            GoodsItem item = new GoodsItem();
            item.setUserId(userId);
            // For example n = 17 gives goods id 560000017.
            item.setGoodsId(String.valueOf(560000000 + n));
            item.setGoodsTitle("goods " + n);
            // createTime grows with n, so among goods 1..25 goods 25 is the newest and is expected
            // in row 0.
            item.setCreateTime(1000L * n);
            // Flag 1 is the value the countGoods checks below count by, and the value isDeleted
            // reads for a starred goods.
            item.setDeleteFlag(1);
            if (like) GoodsDbManager.getInstance(main).saveLike(item); else GoodsDbManager.getInstance(main).saveHistory(item);
        }
        return userId;
    }

    private static MainActivity loggedInMineTab(ActivityController<MainActivity> controller) throws Exception {
        MainActivity main = controller.get();
        // Login comes before the switch to bottom item 3, the mine tab, so it shows this user's
        // counts.
        ApiStandIn.login("13900000005");
        GridView grid = main.findViewById(R.id.gv_main_bottom);
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        ApiStandIn.idle();
        return main;
    }

    /**
     * Clicks the entry, checks the intent targets the expected screen, and builds that screen from
     * the same intent so its extras reach it.
     */
    private static <T extends android.app.Activity> T openFrom(MainActivity main, int entry, Class<T> screen) {
        ApiStandIn.click(main.findViewById(entry));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static ListAdapter rows(android.app.Activity screen, int list) {
        return ((ListView) screen.findViewById(list)).getAdapter();
    }

    @Test
    public void footprintsAndLikesListNewestFirstByPagesWithStatusAndMineCounts() throws Exception {
        ActivityController<MainActivity> controller = ApiStandIn.launch();
        MainActivity main = loggedInMineTab(controller);
        int[] opened = new int[25];
        for (int i = 0; i < 25; i++) opened[i] = i + 1;   // 17 is no longer valid on the server
        store(main, false, opened);
        store(main, true, 3, 17);
        // The counts are read after a pause and resume that follow the stores, expecting 2 likes
        // and 25 footprints.
        controller.pause().resume();
        assertEquals("商品收藏(2)", ((TextView) main.findViewById(R.id.tv_goods_likes)).getText().toString());
        assertEquals("我的足迹(25)", ((TextView) main.findViewById(R.id.tv_goods_history)).getText().toString());

        final HistoryGoodsActivity history = openFrom(main, R.id.ll_my_history_goods, HistoryGoodsActivity.class);
        ApiStandIn.idleUntil(() -> rows(history, R.id.lv_goods_history).getCount() == 20);
        assertEquals("560000025", ((GoodsItem) rows(history, R.id.lv_goods_history).getItem(0)).getGoodsId());
        ApiStandIn.pullUp(history.findViewById(R.id.refreshLayout));
        ApiStandIn.idleUntil(() -> rows(history, R.id.lv_goods_history).getCount() == 25);
        // Resuming reloads from the first page: 20 rows, not the 25 shown before or those 25 plus
        // another 20.
        ApiStandIn.resume(history);   // back from a goods: the first page again, nothing twice
        ApiStandIn.idleUntil(() -> rows(history, R.id.lv_goods_history).getCount() == 20);

        controller.pause().resume();
        final LikeGoodsActivity likes = openFrom(main, R.id.ll_my_like_goods, LikeGoodsActivity.class);
        ApiStandIn.idleUntil(() -> rows(likes, R.id.lv_goods_like).getCount() == 2);
        ListView list = likes.findViewById(R.id.lv_goods_like);
        // Likes goods 3 and 17 are listed newest first, so row 0 is goods 17, which shows the
        // invalid marker and starts nothing, while row 1 opens goods 3.
        View invalid = rows(likes, R.id.lv_goods_like).getView(0, null, list);
        assertEquals(View.VISIBLE, invalid.findViewById(R.id.tv_yishixiao).getVisibility());
        list.performItemClick(invalid, 0, 0);
        assertEquals("该商品已失效", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(likes).getNextStartedActivity());
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(likes).getNextStartedActivity();
        assertEquals(GoodsDetailPageActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("560000003", detail.getStringExtra("auctionId"));
    }

    @Test
    public void manageModeSelectsAllAndDeletesTheTickedRows() throws Exception {
        MainActivity main = loggedInMineTab(ApiStandIn.launch());
        String userId = store(main, false, 1, 2, 3);
        final HistoryGoodsActivity history = openFrom(main, R.id.ll_my_history_goods, HistoryGoodsActivity.class);
        ApiStandIn.idleUntil(() -> rows(history, R.id.lv_goods_history).getCount() == 3);
        // tv_home_right turns on manage mode, which shows the bottom bar with select-all and
        // delete.
        ApiStandIn.click(history.findViewById(R.id.tv_home_right));
        assertEquals(View.VISIBLE, history.findViewById(R.id.rl_bottom).getVisibility());
        ApiStandIn.click(history.findViewById(R.id.ll_select_all));
        assertEquals("已选择3件商品", ((TextView) history.findViewById(R.id.tv_has_choice_num)).getText().toString());
        ApiStandIn.click(history.findViewById(R.id.tv_delete_all));
        // With every row deleted the list area is hidden, and no flag-1 history rows remain for
        // the user.
        ApiStandIn.idleUntil(() -> history.findViewById(R.id.refreshLayout).getVisibility() == View.GONE);
        assertEquals(0L, (long) GoodsDbManager.getInstance(main).countGoods(userId, "goods_history_info", 1));
    }

    @Test
    public void swipedRowsDeleteButtonRemovesThatGoods() throws Exception {
        MainActivity main = loggedInMineTab(ApiStandIn.launch());
        String userId = store(main, true, 1, 2);
        final LikeGoodsActivity likes = openFrom(main, R.id.ll_my_like_goods, LikeGoodsActivity.class);
        ApiStandIn.idleUntil(() -> rows(likes, R.id.lv_goods_like).getCount() == 2);
        ListView list = likes.findViewById(R.id.lv_goods_like);
        ApiStandIn.click(likes.findViewById(R.id.tv_home_right));
        View row = rows(likes, R.id.lv_goods_like).getView(0, null, list);
        ((android.widget.CheckBox) row.findViewById(R.id.rbtn)).setChecked(true);
        assertEquals("已选择1件商品", ((TextView) likes.findViewById(R.id.tv_has_choice_num)).getText().toString());
        row.findViewById(R.id.tv_delete).performClick();
        assertEquals("已选择0件商品", ((TextView) likes.findViewById(R.id.tv_has_choice_num)).getText().toString());
        assertEquals(1, rows(likes, R.id.lv_goods_like).getCount());
        assertEquals(1L, (long) GoodsDbManager.getInstance(main).countGoods(userId, "goods_like_info", 1));
        // Row 0 was goods 2, the newer of the two, so its flag now reads 0 while goods 1 stays
        // counted.
        assertEquals(0, GoodsDbManager.getInstance(main).isDeleted("560000002", userId));
    }

    @Test
    public void emptyStoreShowsTheEmptyView() throws Exception {
        MainActivity main = loggedInMineTab(ApiStandIn.launch());
        final HistoryGoodsActivity history = openFrom(main, R.id.ll_my_history_goods, HistoryGoodsActivity.class);
        // Nothing was stored for this user, so the history screen swaps the list for the empty
        // view.
        ApiStandIn.idleUntil(() -> "没留下一个脚印".equals(((TextView) history.findViewById(R.id.tv_null_title)).getText().toString()));
        assertEquals(View.VISIBLE, history.findViewById(R.id.layout_null).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.refreshLayout).getVisibility());
    }
}
