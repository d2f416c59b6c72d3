/*
 * Tests GoodsDbManager against the app's SQLite database under Robolectric: the browsing history,
 * a batch insert that fails part way, and likes. Each test takes the shared instance from
 * getInstance and builds rows with item. In those rows deleteFlag 1 keeps a row and 0 marks it
 * deleted, as the counts below show.
 */
package com.eric.shopmall.utils.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoodsDbManagerTest {

    private static GoodsItem item(String userId, String goodsId, long createTime, int deleteFlag) {
        GoodsItem item = new GoodsItem();
        item.setUserId(userId);
        item.setGoodsId(goodsId);
        item.setGoodsTitle("goods " + goodsId);
        item.setCreateTime(createTime);
        item.setDeleteFlag(deleteFlag);
        return item;
    }

    @Test
    public void historyKeepsOneRowPerGoodsNewestFirstAndPages() throws Exception {
        GoodsDbManager db = GoodsDbManager.getInstance(RuntimeEnvironment.getApplication());
        // Create times 1 to 25 make g25 the newest. Saving g3 again at time 100 must replace its
        // row and move it to the top, while the other user's row stays out of u1's results.
        for (int i = 1; i <= 25; i++) db.saveHistory(item("u1", "g" + i, i, 1));
        db.saveHistory(item("u1", "g3", 100, 1));   // opened again: moves to the top, no second row
        db.saveHistory(item("u2", "g9", 50, 1));    // another user's footprint

        // With 2 as the second argument the query reads the history. Pages start at 1 and hold 20
        // rows, so the 25 goods give 20 and then 5.
        ArrayList<GoodsItem> first = db.queryGoods("u1", 2, 1, 1, 20);
        assertEquals(20, first.size());
        assertEquals("g3", first.get(0).getGoodsId());
        assertEquals("g25", first.get(1).getGoodsId());
        assertEquals(5, db.queryGoods("u1", 2, 1, 2, 20).size());
        assertEquals(25L, (long) db.countGoods("u1", "goods_history_info", 1));

        db.saveHistory(item("u1", "g25", 200, 0));  // deleted from the footprints
        // Saving g25 with flag 0 must drop it from the count and leave g3 first. With 1 as the
        // second argument the query finds none of the history rows.
        assertEquals(24L, (long) db.countGoods("u1", "goods_history_info", 1));
        assertEquals("g3", db.queryGoods("u1", 2, 1, 1, 20).get(0).getGoodsId());
        assertEquals(0, db.queryGoods("u1", 1, 1, 1, 20).size());
    }

    @Test
    public void aBatchWithAMissingValueIsRolledBackAndLeavesNoTransactionOpen() throws Exception {
        GoodsDbManager db = GoodsDbManager.getInstance(RuntimeEnvironment.getApplication());
        Map<String, Object> good = new HashMap<>(), missing = new HashMap<>();
        good.put("user_id", "u1");
        good.put("goods_id", "g1");
        good.put("goods_is_delete", 1);
        missing.put("user_id", "u1");   // no goods_id
        try {
            // The row without goods_id must throw NullPointerException. Afterwards the private
            // database field, read by reflection, must have no open transaction, and g1 from the
            // first row must not have been kept.
            db.bulkInsert("goods_like_info", Arrays.asList(good, missing), new String[]{"user_id", "goods_id", "goods_is_delete"});
            fail();
        } catch (NullPointerException expected) {
        }
        Field database = GoodsDbManager.class.getDeclaredField("database");
        database.setAccessible(true);
        assertFalse(((SQLiteDatabase) database.get(db)).inTransaction());
        assertEquals(0, db.isDeleted("g1", "u1"));
    }

    @Test
    public void likeIsSetAndClearedPerUser() {
        GoodsDbManager db = GoodsDbManager.getInstance(RuntimeEnvironment.getApplication());
        db.saveLike(item("u1", "g1", 1, 1));
        // isDeleted gives 1 here for the row saved with flag 1, and 0 for a user who has no row.
        assertEquals(1, db.isDeleted("g1", "u1"));
        assertEquals(0, db.isDeleted("g1", "u2"));
        db.saveLike(item("u1", "g1", 2, 0));
        assertEquals(0, db.isDeleted("g1", "u1"));
        assertEquals(0, db.queryGoods("u1", 1, 1, 1, 20).size());
    }
}
