/*
 * Wraps one writable SQLite connection from GoodsDbHelper behind a lazily created singleton and
 * offers two layers. Generic helpers run raw SQL, compiled statements, inserts, updates, deletes
 * and queries against any table. Goods-specific methods upsert a GoodsItem into the like or
 * history table, check a deleted flag and read pages of items back. The constructor opens the
 * database once. The generic helpers check that the connection is open and throw if it is not,
 * while the goods methods reopen it through the helper when the field is null. close releases the
 * connection and the helper and clears the singleton, so the next getInstance builds a fresh
 * manager.
 */
package com.eric.shopmall.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.eric.shopmall.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDbManager {

    /**
     * Set by getInstance and cleared by close.
     */
    private static GoodsDbManager instance = null;
    private GoodsDbHelper dbHelper;
    /**
     * Opened in the constructor and set to null by close.
     */
    private SQLiteDatabase database;
    private String TAG = GoodsDbManager.class.getSimpleName();

    private GoodsDbManager(Context context) {
        dbHelper = new GoodsDbHelper(context);
        // Opening here runs any table create or upgrade on the caller's thread during the first
        // getInstance call.
        database = dbHelper.getWritableDatabase();
        LogUtils.e("eric", dbHelper.getDatabaseName());
    }

    /**
     * Only the first call, or the first call after close, needs a non-null context. Later calls
     * return the cached instance whatever context they pass.
     */
    public final static GoodsDbManager getInstance(Context context) {
        if (instance == null) {
            if (context == null) {
                throw new RuntimeException("Context is null.");
            }
            LogUtils.e("context.getClass();", context.getClass().toString());
            instance = new GoodsDbManager(context);
        }

        return instance;
    }

    /**
     * Closes the connection, then the helper, then forgets the singleton so the next getInstance
     * call opens a new one.
     */
    public void close() {
        if (database.isOpen()) {
            database.close();
            database = null;
        }

        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }

        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Runs a statement that returns no rows, and any SQL error propagates as an SQLException.
     */
    public void execSql(String sql) {
        if (!database.isOpen()) {
            throw new RuntimeException("The DataBase has already closed");
        }

        database.execSQL(sql);
    }

    /**
     * The caller owns the returned cursor and must close it. args fill the ? placeholders in
     * order.
     */
    public Cursor rawQuery(String sql, String[] args) throws Exception {
        if (!database.isOpen()) {
            throw new RuntimeException("The DataBase has already closed");
        }

        Cursor cursor = database.rawQuery(sql, args);

        return cursor;
    }

    /**
     * tableName and deleteFlag are concatenated into the SQL, so tableName must be one of the
     * GoodsColumns table constants. For example, goods_like_info with flag 0 gives "select
     * COUNT(*) from goods_like_info where goods_is_delete = 0 AND user_id = ?". With no match,
     * COUNT(*) still yields one row holding 0.
     */
    public Long countGoods(String userId, String tableName,int deleteFlag) throws Exception {
        Long result = 0L;

        if (!database.isOpen()) {
            throw new RuntimeException("The DataBase has already closed");
        }

        // user id is bound as an argument rather than concatenated into the SQL
        Cursor cursor = rawQuery("select COUNT(*) from "+tableName+" where goods_is_delete = " + deleteFlag + " AND user_id = ?",
                new String[]{String.valueOf(userId)});

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            }
            cursor.close();
        }

        return result;
    }

    /**
     * Removes every row but keeps the table. tableName goes into the SQL as given.
     */
    public void clearTable(String tableName) throws Exception {
        if (!database.isOpen()) {
            throw new RuntimeException("The DataBase has already closed");
        }

        execSql("delete from "+tableName);
    }

    /**
     * Binds each arg as text and returns the new row id. When args is null nothing runs and 0 is
     * returned, so a statement with no placeholders needs an empty array to execute.
     */
    public long executeInsert(String sql, String[] args) throws Exception {
        long id = 0;

        if (!database.isOpen()) {
            throw new RuntimeException("The DataBase has already closed");
        }

        SQLiteStatement statement = database.compileStatement(sql);
        if (args != null) {
            int j = 0;
            for (int i = 0, length = args.length; i < length; i++) {
                // Converts the 0-based array index to SQLite's 1-based bind index, so args[0]
                // binds to the first ?.
                j = i + 1;
                statement.bindString(j, args[i]);
            }
            id =  statement.executeInsert();
            statement.close();
        }

        return id;
    }

    public long insertRow(String table, ContentValues values) throws Exception {
        if (!database.isOpen()) {
            throw new RuntimeException("The DataBase has already closed");
        }

        // Unlike insert, insertOrThrow raises an SQLException on a failed insert instead of
        // returning -1.
        long id = database.insertOrThrow(table, null, values);

        return id;
    }

    /**
     * Inserts each map as one row inside a single transaction and returns how many inserts
     * reported a positive row id. Each map must hold a non-null value for every name in fields, or
     * toString throws and the batch rolls back. Values are stored as their toString text.
     */
    public long bulkInsert(String tablename, List< Map< String, Object> > list, String[] fields)
            throws Exception {
        long count = 0;

        database.beginTransaction();
        try {
            // One ContentValues is reused for every row; each row overwrites the same keys, so no
            // value from an earlier row carries over while fields stays the same.
            ContentValues values = new ContentValues();

            for (int i = 0; i < list.size(); i++) {

                for (int j = 0; j < fields.length; j++) {
                    values.put(fields[j], list.get(i).get(fields[j]).toString());
                }

                long ret = insertRow(tablename, values);
                if(ret > 0){
                    count++;
                }
            }

            // Reached only after every row went in, and it marks the batch for commit.
            database.setTransactionSuccessful();
        } finally {
            // a failed row rolls the whole batch back and leaves the database unlocked
            database.endTransaction();
        }

        return count;
    }

    /**
     * 返回改变的行数
     */
    public int updateRows(String table, ContentValues values, String whereClause, String[] whereArgs) throws Exception {
        if (!database.isOpen()) {
            throw new RuntimeException("The DataBase has already closed");
        }

        // A null whereClause updates every row, and whereArgs fill the ? placeholders in order.
        return database.update(table, values, whereClause, whereArgs);
    }

    /**
     * Binds like executeInsert but discards any result. A null args skips execution entirely.
     */
    public void executeStatement(String sql, String[] args) throws Exception {
        if (!database.isOpen()) {
            throw new RuntimeException("The DataBase has already closed");
        }

        SQLiteStatement statement = database.compileStatement(sql);
        if (args != null) {
            int j = 0;
            for (int i = 0, length = args.length; i < length; i++) {
                j = i + 1;
                statement.bindString(j, args[i]);
            }
            statement.execute();
            statement.close();
        }

    }

    /**
     * 返回删除的行数
     */
    public long deleteRows(String table, String whereClause, String[] whereArgs) throws Exception {
        if (!database.isOpen()) {
            throw new RuntimeException("The DataBase has already closed");
        }


        // A null whereClause deletes every row of the table.
        return database.delete(table, whereClause, whereArgs);
    }

    /**
     * The four query methods form a chain: each one fills in one more default (no limit, then not
     * distinct, then no cursor factory) until queryRowsWithFactory runs the query. A null
     * selection, groupBy, having or orderBy leaves that clause out.
     */
    public Cursor queryRows(String table, String[] columns, String selection,
                            String[] selectionArgs, String groupBy, String having, String orderBy)
            throws Exception {
        return queryRowsWithLimit(table, columns, selection, selectionArgs, groupBy, having,
                orderBy, null);
    }

    /**
     * limitCount is the text of the LIMIT clause; for example "10", or "20,10" to skip 20 rows and
     * take 10.
     */
    public Cursor queryRowsWithLimit(String table, String[] columns, String selection,
                                     String[] selectionArgs, String groupBy, String having, String orderBy,
                                     String limitCount) throws Exception {
        return queryRowsDistinct(false, table, columns, selection, selectionArgs, groupBy, having,
                orderBy, limitCount);
    }

    public Cursor queryRowsDistinct(boolean distinct, String table, String[] columns,
                                    String selection, String[] selectionArgs, String groupBy, String having,
                                    String orderBy, String limitCount) throws Exception {

        return queryRowsWithFactory(null, distinct, table, columns, selection, selectionArgs,
                groupBy, having, orderBy, limitCount);
    }

    public Cursor queryRowsWithFactory(SQLiteDatabase.CursorFactory cursorFactory, boolean distinct,
                                       String table, String[] columns, String selection, String[] selectionArgs,
                                       String groupBy, String having, String orderBy, String limitCount)
            throws Exception {
        if (!database.isOpen()) {
            throw new RuntimeException("The database has already closed!");
        }
        // A null cursorFactory uses the database's default factory. The caller must close the
        // returned cursor.
        return database.queryWithFactory(cursorFactory, distinct, table, columns, selection,
                selectionArgs, groupBy, having, orderBy, limitCount);
    }

    /**
     * 返回和数据库查询对应的Bean对象
     *
     * @param sql      SQL语句
     * @param bindArgs 参数
     * @param bean     Bean对象
     */
    public List< Map< String, String > > queryToMaps(String sql, String[] bindArgs,
                                                     Object bean)
            throws Exception {
        List< Map< String, String > > list = new ArrayList< Map< String, String > >();
        if (!database.isOpen()) {
            throw new RuntimeException("The database has already closed!");
        }
        Cursor cursor = null;
        Field[] fields = null;
        Map< String, String > map = null;

        // Each map is keyed by the declared field names of bean's class, so each such field needs
        // a column of the same name in the result. Every value is read as a string.
        cursor = rawQuery(sql, bindArgs);
        if (cursor != null) {
            // With no rows, the list comes back empty.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    map = new HashMap< String, String >();
                    // getDeclaredFields includes private fields but not inherited ones.
                    fields = bean.getClass().getDeclaredFields();
                    for (int i = 0; i < fields.length; i++) {
                        map.put(fields[i].getName(),
                                cursor.getString(cursor.getColumnIndex(fields[i].getName())));
                    }

                    list.add(map);
                }
                cursor.close();
            }
        }
        return list;
    }


    /**
     * Upserts one item into the like table, keyed on goods id plus user id. It updates matching
     * rows first and inserts only if none matched, both inside one transaction. Errors are logged
     * and swallowed, so the caller gets no failure signal; the transaction is then not marked
     * successful and rolls back.
     */
    public void saveLike(GoodsItem goodsItem){
        try {
            // Reopens through the helper when the connection field is null.
            if (database == null) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();// 手动设置开始事务
            ContentValues values = new ContentValues();

            values.put(GoodsColumns.USER_ID, goodsItem.getUserId());
            values.put(GoodsColumns.GOODS_ID, goodsItem.getGoodsId());
            values.put(GoodsColumns.GOODS_TITLE, goodsItem.getGoodsTitle());
            values.put(GoodsColumns.GOODS_ICON, goodsItem.getGoodsIcon());
            values.put(GoodsColumns.GOODS_TAOBAO_PRICE, goodsItem.getTaobaoPrice());
            values.put(GoodsColumns.GOODS_JUAN_PRICE, goodsItem.getJuanPrice());
            values.put(GoodsColumns.GOODS_IS_ENABLE, goodsItem.getEnableFlag());
            values.put(GoodsColumns.GOODS_IS_DELETE, goodsItem.getDeleteFlag());
            values.put(GoodsColumns.GOODS_SHOP_TYPE, goodsItem.getShopType());
            values.put(GoodsColumns.GOODS_CREATE_TIME, goodsItem.getCreateTime());
            values.put(GoodsColumns.GOODS_DELETE_TIME, goodsItem.getDeleteTime());
            // For example, re-saving goods g1 for user u1 updates that row and returns 1, while a
            // first save returns 0 and falls through to insert.
            int i= database.update(GoodsColumns.LIKE_TABLE, values, GoodsColumns.GOODS_ID + " = ? AND " + GoodsColumns.USER_ID + " = ? "
                    , new String[]{goodsItem.getGoodsId(), goodsItem.getUserId()});
            if (i==0) {
                // insert returns -1 instead of throwing, so a failed insert here does not reach
                // the catch.
                database.insert(GoodsColumns.LIKE_TABLE, null, values);
            }
            database.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交

        } catch (Exception e) {
            LogUtils.e(TAG,"存储单条消息"+ goodsItem.getGoodsTitle()+e.toString());
        } finally {

            database.endTransaction();// 处理完成
        }
    }


    /**
     * Same upsert as saveLike against the history table. Revisiting an item overwrites its row,
     * including its create time, instead of adding a new row.
     */
    public  void saveHistory(GoodsItem goodsItem){
        try {
            if (database == null) {
                database = dbHelper.getWritableDatabase();
            }
            database.beginTransaction();// 手动设置开始事务
            ContentValues values = new ContentValues();

            values.put(GoodsColumns.USER_ID, goodsItem.getUserId());
            values.put(GoodsColumns.GOODS_ID, goodsItem.getGoodsId());
            values.put(GoodsColumns.GOODS_TITLE, goodsItem.getGoodsTitle());
            values.put(GoodsColumns.GOODS_ICON, goodsItem.getGoodsIcon());
            values.put(GoodsColumns.GOODS_TAOBAO_PRICE, goodsItem.getTaobaoPrice());
            values.put(GoodsColumns.GOODS_JUAN_PRICE, goodsItem.getJuanPrice());
            values.put(GoodsColumns.GOODS_IS_ENABLE, goodsItem.getEnableFlag());
            values.put(GoodsColumns.GOODS_IS_DELETE, goodsItem.getDeleteFlag());
            values.put(GoodsColumns.GOODS_SHOP_TYPE, goodsItem.getShopType());
            values.put(GoodsColumns.GOODS_CREATE_TIME, goodsItem.getCreateTime());
            values.put(GoodsColumns.GOODS_DELETE_TIME, goodsItem.getDeleteTime());
            int i= database.update(GoodsColumns.HISTORY_TABLE, values, GoodsColumns.GOODS_ID + " = ? AND " + GoodsColumns.USER_ID + " = ? "
                    , new String[]{goodsItem.getGoodsId(), goodsItem.getUserId()});
            if (i==0) {
                database.insert(GoodsColumns.HISTORY_TABLE, null, values);
            }
            database.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交

        } catch (Exception e) {
            LogUtils.e(TAG,"存储单条消息"+ goodsItem.getGoodsTitle()+e.toString());
        } finally {

            database.endTransaction();// 处理完成
        }
    }


    /**
     * Returns 1 if the like table holds a row for this goods and user with goods_is_delete equal
     * to 1, else 0. The history table is not consulted.
     */
    public  int isDeleted(String goodsId,String userId){

        if (database == null) {
            database = dbHelper.getWritableDatabase();
        }
        GoodsItem goodsItem = null;
        String sql = "select * from " + GoodsColumns.LIKE_TABLE + " WHERE " + GoodsColumns.GOODS_ID + " = ? AND "+
                GoodsColumns.USER_ID +" = ? AND " + GoodsColumns.GOODS_IS_DELETE + " = ?";
        Cursor cursor = database.rawQuery(sql, new String[]{goodsId, userId, "1"});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // The GoodsItem made here only marks that a row was found.
                while (cursor.moveToNext()) {
                    goodsItem = new GoodsItem();
                }
            }
            cursor.close();
        }
        return goodsItem == null?0:1;
    }

    /**
     * type 1 reads the like table and any other value reads the history table. Rows come newest
     * create time first, one page at a time. page is 1-based: page 3 with pageSize 10 gives limit
     * 10 offset 20.
     */
    public ArrayList< GoodsItem > queryGoods(String userId, int type,int enable, int page, int pageSize) {
        if (database == null) {
            database = dbHelper.getWritableDatabase();
        }
        GoodsItem goodsItem = null;
        ArrayList< GoodsItem > list = new ArrayList< GoodsItem >();
        Cursor cursor;
        String sql;
        if(type==1)
            sql = "select * from " + GoodsColumns.LIKE_TABLE + " WHERE " + GoodsColumns.GOODS_IS_DELETE + " = ? AND " +
                    GoodsColumns.USER_ID + " = ? order by " + GoodsColumns.GOODS_CREATE_TIME + " desc limit " + pageSize + " offset " + (page - 1) * pageSize;
        else
            sql = "select * from " + GoodsColumns.HISTORY_TABLE + " WHERE " + GoodsColumns.GOODS_IS_DELETE + " = ? AND " +
                    GoodsColumns.USER_ID + " = ? order by " + GoodsColumns.GOODS_CREATE_TIME + " desc limit " + pageSize + " offset " + (page - 1) * pageSize;
        LogUtils.e("eric",sql);
        // userId is bound as an argument, while pageSize and the offset are concatenated as
        // numbers.
        cursor = database.rawQuery(sql,new String[]{String.valueOf(enable),userId});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    goodsItem = new GoodsItem();
                    // Each column is looked up by name, so the mapping does not depend on the
                    // column order of select *.
                    goodsItem.setUserId(cursor.getString(cursor.getColumnIndex(GoodsColumns.USER_ID)));
                    goodsItem.setGoodsId(cursor.getString(cursor.getColumnIndex(GoodsColumns.GOODS_ID)));
                    goodsItem.setGoodsTitle(cursor.getString(cursor.getColumnIndex(GoodsColumns.GOODS_TITLE)));
                    goodsItem.setGoodsIcon(cursor.getString(cursor.getColumnIndex(GoodsColumns.GOODS_ICON)));
                    goodsItem.setTaobaoPrice(cursor.getDouble(cursor.getColumnIndex(GoodsColumns.GOODS_TAOBAO_PRICE)));
                    goodsItem.setJuanPrice(cursor.getDouble(cursor.getColumnIndex(GoodsColumns.GOODS_JUAN_PRICE)));
                    goodsItem.setShopType(cursor.getInt(cursor.getColumnIndex(GoodsColumns.GOODS_SHOP_TYPE)));
                    goodsItem.setDeleteFlag(cursor.getInt(cursor.getColumnIndex(GoodsColumns.GOODS_IS_DELETE)));
                    goodsItem.setEnableFlag(cursor.getInt(cursor.getColumnIndex(GoodsColumns.GOODS_IS_ENABLE)));
                    goodsItem.setCreateTime(cursor.getLong(cursor.getColumnIndex(GoodsColumns.GOODS_CREATE_TIME)));
                    goodsItem.setDeleteTime(cursor.getLong(cursor.getColumnIndex(GoodsColumns.GOODS_DELETE_TIME)));
                    list.add(goodsItem);
                }


            }
            cursor.close();
        }

        return list;
    }

}
