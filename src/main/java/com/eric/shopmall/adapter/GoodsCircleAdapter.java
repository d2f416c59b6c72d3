/*
 * Shows circle goods as image rows, each with a price and a status label. The constructor hands
 * the list to setData. getView reuses each row through the ViewHolder in its tag, loads the
 * picture with Glide, and derives the price and label from the item at that position.
 */
package com.eric.shopmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseListAdapter;
import com.eric.shopmall.bean.CircleGoodsBean;
import com.eric.shopmall.utils.CommonUtils;

import java.util.List;

/**
 * 商品圈列表的适配器
 */
public class GoodsCircleAdapter extends BaseListAdapter<CircleGoodsBean.GoodsCircleInfosBean> {

    /**
     * The given list becomes the adapter's data through setData.
     */
    public GoodsCircleAdapter(Context context, List<CircleGoodsBean.GoodsCircleInfosBean> goodsCircleInfoList) {
        super(context);
        setData(goodsCircleInfoList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder tagged only once; later calls reuse both.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_goods_circle_img, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Price after the coupon; for example, 20.0 with a 5.0 coupon gives "￥" plus
        // formatPrice(15.0).
        holder.tvCirclePrice.setText("￥" + CommonUtils.formatPrice(list.get(position).getZkFinalPrice()
                - list.get(position).getCouponAmount()));
        Glide.with(context)
                .load(list.get(position).getPictUrl())
                .centerCrop()
                .error(R.mipmap.goods_pic_moren)
                .placeholder(R.mipmap.goods_pic_moren)
                .into(holder.ivCirclePic);
        // Both branches set visibility because a reused row may still show the label from its
        // earlier item; status 1 shows it and any other status hides it.
        if (list.get(position).getStatus() == 1) {
            holder.tvYiShiXiao.setVisibility(View.VISIBLE);
        } else {
            holder.tvYiShiXiao.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_circle_pic)
        ImageView ivCirclePic;
        @BindView(R.id.tv_circle_price)
        TextView tvCirclePrice;
        @BindView(R.id.tv_yishixiao)
        TextView tvYiShiXiao;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
