/*
 * Lists income records, one row each with a date and a credited amount. Rows are inflated from
 * item_income_detail only once and then reused through the ViewHolder kept in their tag.
 */
package com.eric.shopmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseListAdapter;
import com.eric.shopmall.bean.response.IncomeDetailResponse;
import com.eric.shopmall.utils.CommonUtils;

public class IncomeDetailAdapter extends BaseListAdapter<IncomeDetailResponse.DataBean.RecordListBean> {
    public IncomeDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_income_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The plus sign and the 元 suffix are wrapped around whatever formatPoint returns, so
        // "12.50" would show as "+12.50元".
        holder.tvPoint.setText("+" + CommonUtils.formatPoint(list.get(position).getPoint()) + "元");
        // Only the day part of the creation time is shown; hours and minutes are dropped by this
        // pattern.
        holder.tvTime.setText(CommonUtils.formatDate(list.get(position).getCreateTime(), "yyyy-MM-dd"));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_point)
        TextView tvPoint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
