/*
 * Draws the bottom tabs from MainTabInfo rows. selectedPosition decides which single row uses the
 * selected icon and colour, and setSelectedPosition redraws every row so the previous tab returns
 * to normal.
 */
package com.eric.shopmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseListAdapter;
import com.eric.shopmall.bean.MainTabInfo;

import java.util.List;

/**
 * The main screen's bottom tabs; the selected one shows its selected icon and the accent colour.
 */
public class MainTabAdapter extends BaseListAdapter<MainTabInfo> {
    /**
     * Defaults to 0, so the first tab shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public MainTabAdapter(Context context) {
        super(context);
    }

    public void setTabs(List<MainTabInfo> tabs) {
        setData(tabs);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_main_tab, parent, false);
        }
        MainTabInfo tab = list.get(position);
        // Only one position can match. A value outside 0..count-1 leaves every tab unselected.
        boolean selected = position == selectedPosition;
        ((ImageView) convertView.findViewById(R.id.iv_tab_icon)).setImageResource(selected ? tab.getSelectedIconRes() : tab.getNormalIconRes());
        TextView title = convertView.findViewById(R.id.tv_tab_title);
        title.setText(tab.getTitle());
        // The colour is set on every bind, because a recycled row may still carry the accent
        // colour from the tab that used it before.
        title.setTextColor(context.getResources().getColor(selected ? R.color.colorAccent : R.color.text_color_black));
        return convertView;
    }
}
