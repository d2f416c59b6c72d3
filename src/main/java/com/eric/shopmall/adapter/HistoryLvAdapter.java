/*
 * Shows each string in the list as the text of one inflated row, reusing rows the list hands back.
 */
package com.eric.shopmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseListAdapter;

/**
 * One search word a row: the search history and the suggestions.
 */
public class HistoryLvAdapter extends BaseListAdapter<String> {
    public HistoryLvAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is inflated only for a new row; a recycled row already holds tv_search_word,
        // so only its text changes.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_word, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_search_word)).setText(list.get(position));
        return convertView;
    }
}
