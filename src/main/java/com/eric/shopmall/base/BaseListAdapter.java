/*
 * Holds the rows of a list view. setData replaces them, addData appends, clearData empties, and
 * every change ends with notifyDataSetChanged. Row position doubles as the item id.
 */
package com.eric.shopmall.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of T. The data methods accept null and refresh the list themselves.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Never null: it starts empty, and setData swaps in a new list before adding.
     */
    protected List<T> list = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<T> data) {
        // A new list rather than clear(), so a list returned earlier by getItems() keeps its old
        // rows.
        list = new ArrayList<>();
        addData(data);
    }

    public void addData(List<T> data) {
        // null adds nothing but still refreshes. So setData(null) leaves the adapter empty.
        if (data != null) list.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * The live list, not a copy. Changing it needs a notifyDataSetChanged afterwards.
     */
    public List<T> getItems() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows are inserted or removed.
        return position;
    }
}
