/*
 * A reply whose data is a plain list of GoodsInfoBean, with no page wrapper and no hasMore.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;
import com.eric.shopmall.bean.GoodsInfoBean;
import java.util.List;

public class GoodsDetailMayLikeResponse extends BaseResponse {
    /**
     * May be null when the reply has no data.
     */
    private List<GoodsInfoBean> data;

    public List<GoodsInfoBean> getData() {
        return data;
    }

    public void setData(List<GoodsInfoBean> data) {
        this.data = data;
    }
}
