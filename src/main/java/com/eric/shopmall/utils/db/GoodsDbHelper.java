/*
 * Creates and versions the SQLite database that stores liked and browsed goods. SQLiteOpenHelper
 * calls onCreate on the first open, which builds the like and history tables with identical
 * columns. It calls onUpgrade when DB_VERSION rises, and onUpgrade drops both tables and recreates
 * them, so all stored rows are lost on a version bump. The single-argument constructor fixes the
 * file name and version. The other constructors pass caller values straight to the base class.
 */
package com.eric.shopmall.utils.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class GoodsDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "==DBHelper==";
    private static final String DB_NAME = "ShopMall";
    /**
     * Raising this value makes the platform call onUpgrade on the next open, which wipes both
     * tables.
     */
    private static final int DB_VERSION = 1;
    /**
     * SQLite accepts type names such as double and long through type affinity. When an insert
     * omits goods_shop_type it stores 0, and when it omits goods_is_enable it stores -1.
     */
    private static final String CREATE_LIKE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + GoodsColumns.LIKE_TABLE + " ("
            +  BaseColumns._ID +" Integer primary key autoincrement" + ", " + GoodsColumns.USER_ID + " text," +
            GoodsColumns.GOODS_ID + " text ," +
            GoodsColumns.GOODS_TITLE + " text," +
            GoodsColumns.GOODS_ICON + " text," +
            GoodsColumns.GOODS_TAOBAO_PRICE + " double," +
            GoodsColumns.GOODS_JUAN_PRICE + " double," +
            GoodsColumns.GOODS_SHOP_TYPE + " integer default 0," +
            GoodsColumns.GOODS_IS_DELETE + " integer," +
            GoodsColumns.GOODS_IS_ENABLE + " integer default -1," +
            GoodsColumns.GOODS_CREATE_TIME + " long," +
            GoodsColumns.GOODS_DELETE_TIME + " long" +
            ");";

    /**
     * Same columns as the like table, so GoodsDbManager fills either table from the same
     * ContentValues keys.
     */
    private static final String CREATE_HISTORY_TABLE_SQL = "CREATE TABLE  IF NOT EXISTS " + GoodsColumns.HISTORY_TABLE + " ("
            +BaseColumns._ID +" Integer primary key autoincrement" + ", " + GoodsColumns.USER_ID + " text," +
            GoodsColumns.GOODS_ID + " text ," +
            GoodsColumns.GOODS_TITLE + " text," +
            GoodsColumns.GOODS_ICON + " text," +
            GoodsColumns.GOODS_TAOBAO_PRICE + " double," +
            GoodsColumns.GOODS_JUAN_PRICE + " double," +
            GoodsColumns.GOODS_SHOP_TYPE + " integer default 0," +
            GoodsColumns.GOODS_IS_DELETE + " integer," +
            GoodsColumns.GOODS_IS_ENABLE + " integer default -1," +
            GoodsColumns.GOODS_CREATE_TIME + " long," +
            GoodsColumns.GOODS_DELETE_TIME + " long" +
            ");";

    public GoodsDbHelper(Context context) {
        // Opens ShopMall.db at version 1 with the default cursor factory.
        this(context, DB_NAME + ".db", null, DB_VERSION);
    }

    public GoodsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                         int version) {
        super(context, name, factory, version);
    }

    public GoodsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                         int version,
                         DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_LIKE_TABLE_SQL);
        db.execSQL(CREATE_HISTORY_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping first is needed because both CREATE statements use IF NOT EXISTS and would
        // otherwise keep the old schema.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS "+ GoodsColumns.LIKE_TABLE);
            db.execSQL("DROP TABLE IF EXISTS "+ GoodsColumns.HISTORY_TABLE);
            onCreate(db);
        }
    }
}
