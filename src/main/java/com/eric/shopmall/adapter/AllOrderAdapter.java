/*
 * Draws each order in the list as one row showing the goods picture, title, order date, order
 * number, total paid, a status icon, and the estimated income and commission rate. The income and
 * rate come from the OrderBean at that position, multiplied by a rate read from UserInfoPrefs. The
 * key for that rate is chosen by the order's member type and, for types 1 to 3, also by its grade.
 * getView inflates the layout and a ButterKnife-bound ViewHolder only when no convertView is
 * passed; otherwise it reuses the holder kept in the view's tag.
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
import com.eric.shopmall.bean.OrderBean;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.HtmlUtils;
import com.eric.shopmall.utils.UserInfoPrefs;

public class AllOrderAdapter extends BaseListAdapter<OrderBean> {

    /**
     * Supplies the rate multipliers, looked up by key each time a row is drawn: goodsrate and the
     * one-, two- and three-level Normal and Super rates.
     */
    private UserInfoPrefs rateConfig;

    public AllOrderAdapter(Context context) {
        super(context);
        this.rateConfig = new UserInfoPrefs(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The view is inflated without a parent. The new holder is kept as the view's tag so
            // that a reused view skips the id lookups.
            convertView = inflater.inflate(R.layout.item_lv_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The same default picture stands in while loading and on failure, so a reused row does
        // not keep showing the previous order's picture while the new one loads.
        Glide.with(context).load(list.get(position).getPictUrl()).centerCrop()
                .error(R.mipmap.goods_pic_moren).placeholder(R.mipmap.goods_pic_moren).into(holder.ivGoodsIcon);
        // Member type 0 hides the fan-level label and uses goodsrate. Types 1 to 3 show a level
        // label and pick a level rate. Any other value sets none of these three views, so a reused
        // row keeps the texts of the order it showed before.
        switch (list.get(position).getMemberType()) {
            case 0:
                holder.tvFansLeve.setVisibility(View.INVISIBLE);
                // Income is estimateFee times the rate, truncated to an int, then divided by 100
                // for display. For example, fee 1235 at rate 0.5 gives 617.5, which is cut to 617
                // and shown as 6.17 after the ¥ sign.
                int money =  (int) (list.get(position).getEstimateFee()* rateConfig.getFloat("goodsrate"));
                holder.tvOrderMayIncome.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip2), "￥" + CommonUtils.formatPrice(money / 100f))));
                // The rate shown is tkRate divided by 100 and then scaled by the same multiplier.
                // For example, tkRate 2000 at rate 0.5 gives 10, which is formatted and followed
                // by a percent sign.
                holder.tvCommissionRate.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip3), CommonUtils.formatPrice(list.get(position).getTkRate() / 100d*rateConfig.getFloat("goodsrate"))+"%")));
                break;
            case 1://一级粉丝
                holder.tvFansLeve.setText("一级粉丝");
                holder.tvFansLeve.setVisibility(View.VISIBLE);
                // Grade 0 selects the Normal rate key; every other grade selects the Super key.
                if (list.get(position).getGrade() == 0) {//非超级
                    int money_one =  (int)(list.get(position).getEstimateFee()* rateConfig.getFloat("oneLevelNormalRate"));
                    holder.tvOrderMayIncome.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip2), "￥" + CommonUtils.formatPrice(money_one / 100f))));
                    holder.tvCommissionRate.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip3), CommonUtils.formatPrice(list.get(position).getTkRate() / 100d*rateConfig.getFloat("oneLevelNormalRate"))+"%")));
                } else {
                    int money_super =  (int) (list.get(position).getEstimateFee()* rateConfig.getFloat("oneLevelSuperRate"));
                    holder.tvOrderMayIncome.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip2), "￥" + CommonUtils.formatPrice(money_super / 100f))));
                    holder.tvCommissionRate.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip3),
                            CommonUtils.formatPrice(list.get(position).getTkRate() / 100d*rateConfig.getFloat("oneLevelSuperRate"))+"%")));
                }
                break;
            case 2://二级粉丝
                holder.tvFansLeve.setText("二级粉丝");
                holder.tvFansLeve.setVisibility(View.VISIBLE);
                if (list.get(position).getGrade() == 0) {//非超级
                    int money_two =  (int)(list.get(position).getEstimateFee()* rateConfig.getFloat("twoLevelNormalRate"));
                    holder.tvOrderMayIncome.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip2), "￥" + CommonUtils.formatPrice(money_two / 100f))));
                    holder.tvCommissionRate.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip3), CommonUtils.formatPrice(list.get(position).getTkRate() / 100d*rateConfig.getFloat("twoLevelNormalRate"))+"%")));
                } else {
                    int money_super =  (int) (list.get(position).getEstimateFee()* rateConfig.getFloat("twoLevelSuperRate"));
                    holder.tvOrderMayIncome.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip2), "￥" + CommonUtils.formatPrice(money_super / 100f))));
                    holder.tvCommissionRate.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip3), CommonUtils.formatPrice(list.get(position).getTkRate() / 100d*rateConfig.getFloat("twoLevelSuperRate"))+"%")));
                }
                break;
            case 3://三级粉丝
                holder.tvFansLeve.setText("三级粉丝");
                holder.tvFansLeve.setVisibility(View.VISIBLE);
                if (list.get(position).getGrade() == 0) {//非超级
                    int money_three =  (int)(list.get(position).getEstimateFee()* rateConfig.getFloat("threeLevelNormalRate"));
                    holder.tvOrderMayIncome.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip2), "￥" + CommonUtils.formatPrice(money_three / 100f))));
                    holder.tvCommissionRate.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip3), CommonUtils.formatPrice(list.get(position).getTkRate() / 100d*rateConfig.getFloat("threeLevelNormalRate"))+"%")));
                } else {
                    // Here the product stays a float, so its fractional part is kept before
                    // dividing by 100.
                    float money_super =  list.get(position).getEstimateFee()* rateConfig.getFloat("threeLevelSuperRate");
                    holder.tvOrderMayIncome.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip2), "￥" + CommonUtils.formatPrice(money_super / 100f))));
                    holder.tvCommissionRate.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip3), CommonUtils.formatPrice(list.get(position).getTkRate() / 100d*rateConfig.getFloat("threeLevelSuperRate"))+"%")));
                }
                break;
        }
        // Only pay statuses 3, 12 and 13 load an icon. For any other code the status image is left
        // as it was, which on a reused row is the previous order's icon.
        switch (list.get(position).getPayStatus()) {
            case 3:
                Glide.with(context).load(R.mipmap.order_has_settled).into(holder.ivOrderStatus);
                break;

            case 12:
                Glide.with(context).load(R.mipmap.order_has_pay).into(holder.ivOrderStatus);
                break;

            case 13:
                Glide.with(context).load(R.mipmap.order_has_lose).into(holder.ivOrderStatus);
                break;
        }
        holder.tvGoodsTitle.setText(CommonUtils.buildTitle(context, list.get(position).getUserType(), list.get(position).getTitle()));
        // The total paid is formatted as given, with no division by 100, unlike the income figure.
        holder.tvOrderTotalMoney.setText(HtmlUtils.fromHtml(String.format(context.getString(R.string.order_tip1), "￥" + CommonUtils.formatPrice(list.get(position).getTotalAlipayFee()))));
        holder.tvOrderTime.setText(CommonUtils.formatDate(list.get(position).getCreateTime(), "yyyy-MM-dd"));
        holder.tvOrderNum.setText("订单编号" + list.get(position).getTaobaoTradeParentId());
        return convertView;
    }

    /**
     * The fields are package-private so that the ButterKnife binding can assign them directly. A
     * holder lives as long as the row view whose tag holds it.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.iv_goods_icon)
        ImageView ivGoodsIcon;
        @BindView(R.id.tv_goods_title)
        TextView tvGoodsTitle;
        @BindView(R.id.iv_order_status)
        ImageView ivOrderStatus;
        @BindView(R.id.tv_Commission_rate)
        TextView tvCommissionRate;
        @BindView(R.id.tv_fans_leve)
        TextView tvFansLeve;
        @BindView(R.id.tv_order_total_money)
        TextView tvOrderTotalMoney;
        @BindView(R.id.tv_order_may_income)
        TextView tvOrderMayIncome;

        ViewHolder(View view) {
            // Fills all nine fields from the row view, so an id missing from item_lv_order fails
            // here rather than at first use.
            ButterKnife.bind(this, view);
        }
    }
}
