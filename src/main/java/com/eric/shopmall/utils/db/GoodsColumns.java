/*
 * Holds the table and column names shared by the schema SQL in GoodsDbHelper and the SQL in
 * GoodsDbManager, so both tables use one set of column constants.
 */
package com.eric.shopmall.utils.db;

public class GoodsColumns {

    public static final String LIKE_TABLE = "goods_like_info";
    public static final String HISTORY_TABLE = "goods_history_info";

    public static final String USER_ID = "user_id";
    public static final String GOODS_ID = "goods_id";
    public static final String GOODS_TITLE = "goods_title";
    public static final String GOODS_ICON = "goods_icon";
    public static final String GOODS_TAOBAO_PRICE = "goods_taobao_price";
    public static final String GOODS_JUAN_PRICE = "goods_juan_price";
    public static final String GOODS_SHOP_TYPE = "goods_shop_type";
    /**
     * isDeleted in GoodsDbManager treats a stored value of 1 as deleted.
     */
    public static final String GOODS_IS_DELETE = "goods_is_delete";
    public static final String GOODS_IS_ENABLE = "goods_is_enable";

    public static final String GOODS_CREATE_TIME = "goods_create_time";
    public static final String GOODS_DELETE_TIME = "goods_delete_time";

}
