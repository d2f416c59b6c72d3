/*
 * Lists history goods with selection checkboxes and a delete action. getView binds the title,
 * prices, picture and flag-driven visibility from each GoodsItem. A checkbox change is written
 * into both the item's selected state and the selectedGoods list the activity supplies, and then
 * HistoryGoodsActivity is asked to refresh its count. Delete marks the item in the database
 * through GoodsDbManager and drops it from the list.
 */
package com.eric.shopmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseListAdapter;
import com.eric.shopmall.ui.activity.HistoryGoodsActivity;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.utils.db.GoodsDbManager;
import com.eric.shopmall.utils.db.GoodsItem;

import java.util.ArrayList;

/**
 * 历史记录页面的adapter
 */
public class HistoryGoodAdapter extends BaseListAdapter<GoodsItem> {

    /**
     * Shared with the caller by reference; setSelectedGoods must run before any checkbox changes,
     * since the listener adds to it and removes from it directly.
     */
    private ArrayList<GoodsItem> selectedGoods;

    public HistoryGoodAdapter(Context context) {
        super(context);
    }

    public void setSelectedGoods(ArrayList<GoodsItem> selectedGoods) {
        this.selectedGoods = selectedGoods;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_like_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvMallGoodTitle.setText(CommonUtils.buildTitle(context, list.get(position).getShopType(), list.get(position).getGoodsTitle()));
        // Here tvGoodRealPrice shows the Taobao price and tvJuanPrice the price after the coupon;
        // for example, 30.0 minus 5.0 gives "￥" plus formatPrice(25.0).
        holder.tvGoodRealPrice.setText("淘宝价：" + CommonUtils.formatPrice(list.get(position).getTaobaoPrice()) + "元");
        holder.tvJuanPrice.setText("￥" + CommonUtils.formatPrice(list.get(position).getTaobaoPrice() - list.get(position).getJuanPrice()));
        Glide.with(context)
                .load(list.get(position).getGoodsIcon())
                .centerCrop()
                .placeholder(R.mipmap.goods_pic_moren)
                .error(R.mipmap.goods_pic_moren)
                .into(holder.viGoodsIcon);
        // enableFlag 1 shows the tvYishiXiao label; any other value hides it.
        if (list.get(position).getEnableFlag() != 1) {
            holder.tvYishiXiao.setVisibility(View.GONE);
        } else {
            holder.tvYishiXiao.setVisibility(View.VISIBLE);
        }
        // Both visibility branches are set because rows are reused; a hidden item shows rlLeft.
        if (list.get(position).isHidden()) {
            holder.rlLeft.setVisibility(View.VISIBLE);
        } else {
            holder.rlLeft.setVisibility(View.GONE);
        }
        // 复用的视图仍带着旧位置的监听，先移除以免误触发
        holder.rbChoice.setOnCheckedChangeListener(null);
        // Restores the checkbox from the item's own selected flag, which the listener keeps in
        // step.
        if (list.get(position).isSelected()) {
            holder.rbChoice.setChecked(true);
        } else {
            holder.rbChoice.setChecked(false);
        }

        //选择记录
        holder.rbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.e("lena", "isChecked==" + isChecked);
                // Each branch updates both selectedGoods and the item's flag, then casts context
                // to HistoryGoodsActivity to refresh the count, so the adapter must be built with
                // that activity.
                if (isChecked) {
                    selectedGoods.add(list.get(position));
                    list.get(position).setSelected(true);
                    ((HistoryGoodsActivity) context).updateSelectedCount();
                } else {
                    selectedGoods.remove(list.get(position));
                    list.get(position).setSelected(false);
                    ((HistoryGoodsActivity) context).updateSelectedCount();
                }

            }
        });
        //删除记录
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete flag 0 is saved to the database before the in-memory removal, because
                // list.remove shifts later items and position would then point at the next one.
                list.get(position).setDeleteFlag(0);
                GoodsDbManager.getInstance(context).saveHistory(list.get(position));
                list.remove(position);
                // Redraws so that rows below the removed one rebind with their new positions.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.vi_goods_icon)
        ImageView viGoodsIcon;
        @BindView(R.id.tv_mall_good_title)
        TextView tvMallGoodTitle;
        @BindView(R.id.tv_good_real_price)
        TextView tvGoodRealPrice;
        @BindView(R.id.tv_juan_price)
        TextView tvJuanPrice;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.tv_yishixiao)
        TextView tvYishiXiao;
        @BindView(R.id.rbtn)
        CheckBox rbChoice;
        @BindView(R.id.rl_left)
        RelativeLayout rlLeft;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
