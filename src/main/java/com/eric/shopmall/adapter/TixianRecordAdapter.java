/*
 * Fills one row per withdrawal record with an amount, a formatted time and a state label. The
 * state label is found by using the record's status as an index into a fixed table.
 */
package com.eric.shopmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseListAdapter;
import com.eric.shopmall.bean.response.OrderTixianListResponse;
import com.eric.shopmall.utils.CommonUtils;

/**
 * Withdrawal records: the amount, the date and the state of each.
 */
public class TixianRecordAdapter extends BaseListAdapter<OrderTixianListResponse.DataBean.RecordListBean> {
    /**
     * The position in this array is the status value: 0, 1 and 2 map to the three labels in order.
     */
    private static final String[] STATES = {"审核中", "已到账", "已拒绝"};

    public TixianRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tixian_record, parent, false);
        }
        OrderTixianListResponse.DataBean.RecordListBean record = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_tixian_money)).setText("-" + CommonUtils.formatPoint(record.getPoint()) + "元");
        ((TextView) convertView.findViewById(R.id.tv_tixian_time)).setText(CommonUtils.formatDate(record.getCreateTime(), "yyyy-MM-dd HH:mm"));
        int state = record.getStatus();
        ((TextView) convertView.findViewById(R.id.tv_tixian_state)).setText(state >= 0 && state < STATES.length ? STATES[state] : "");
        return convertView;
    }
}
