/*
 * Shows liked goods and lets each row be checked into a shared selection or deleted. The owning
 * screen hands over the selection list through setSelectedGoods and must be a LikeGoodsActivity,
 * since the row listeners change that list and then call its updateSelectedCount. Selected and
 * hidden flags live on each GoodsItem, so every rebind restores the checkbox and the left panel
 * from the item. Deleting marks the item in the database through GoodsDbManager, then drops it
 * from the list and refreshes.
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
import com.eric.shopmall.ui.activity.LikeGoodsActivity;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.utils.db.GoodsDbManager;
import com.eric.shopmall.utils.db.GoodsItem;
import com.eric.shopmall.view.SwipeItemLayout.SwipeItemLayout;

import java.util.ArrayList;

public class LikeGoodAdapter extends BaseListAdapter<GoodsItem> {

    /**
     * Shared with the owning screen by reference and null until setSelectedGoods runs; the
     * checkbox and delete listeners use it directly.
     */
    private ArrayList<GoodsItem> selectedGoods;

    public LikeGoodAdapter(Context context) {
        super(context);
    }

    public void setSelectedGoods(ArrayList<GoodsItem> selectedGoods) {
        this.selectedGoods = selectedGoods;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_like_good, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvMallGoodTitle.setText(CommonUtils.buildTitle(context,
                list.get(position).getShopType(), list.get(position).getGoodsTitle()));



        holder.tvGoodRealPrice.setText("淘宝价：" + CommonUtils.formatPrice(list.get(position).getTaobaoPrice()) + "元");
        // The large price is the Taobao price minus getJuanPrice(); for 99 and 20, formatPrice
        // receives 79.
        holder.tvJuanPrice.setText("￥" + CommonUtils.formatPrice(list.get(position).getTaobaoPrice() - list
                .get(position).getJuanPrice()));
        Glide.with(context)
                .load(list.get(position).getGoodsIcon())
                .placeholder(R.mipmap.goods_pic_moren)
                .error(R.mipmap.goods_pic_moren)
                .centerCrop()
                .into(holder.viGoodsIcon);

        // The tvYishiXiao label shows only when enableFlag is exactly 1; any other value, such as
        // 0 or 2, hides it.
        if (list.get(position).getEnableFlag() != 1)
            holder.tvYishiXiao.setVisibility(View.GONE);
        else
            holder.tvYishiXiao.setVisibility(View.VISIBLE);

        // An item whose isHidden() is true gets rlLeft shown, and a false value hides it.
        if (list.get(position).isHidden())
            holder.rlLeft.setVisibility(View.VISIBLE);
        else
            holder.rlLeft.setVisibility(View.GONE);

        // a recycled view still carries the listener of its previous item
        holder.rbChoice.setOnCheckedChangeListener(null);
        // Restoring the checked state while no listener is attached keeps this step from adding
        // the item to selectedGoods a second time.
        if (list.get(position).isSelected())
            holder.rbChoice.setChecked(true);
        else
            holder.rbChoice.setChecked(false);
        holder.rbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.e("devuser", "isChecked==" + isChecked);
                // The item's own flag changes along with the shared list, so a later rebind of
                // this row shows the same state.
                if (isChecked) {
                    selectedGoods.add(list.get(position));//在listview左侧个checkbox被选中以后就add一个商品信息
                    list.get(position).setSelected(true);

                    ((LikeGoodsActivity) context).updateSelectedCount();
                } else {
                    selectedGoods.remove(list.get(position));
                    list.get(position).setSelected(false);

                    ((LikeGoodsActivity) context).updateSelectedCount();
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database row is kept and saved with the flag at 0, not removed.
                list.get(position).setDeleteFlag(0);//软删除
                GoodsDbManager.getInstance(context).saveLike(list.get(position));//更新数据库数据
                // a checked item leaves the selection with its row
                selectedGoods.remove(list.get(position));
                ((LikeGoodsActivity) context).updateSelectedCount();
                // This removal comes last because it shifts later items down, so any
                // list.get(position) after it would reach the next item.
                list.remove(position);
                // Refreshing runs getView again, so the remaining rows get listeners bound to
                // their new positions.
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
        @BindView(R.id.swipeLayout)
        SwipeItemLayout mSwipeLayout;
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
