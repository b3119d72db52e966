/*
 * Adapts a List for an AdapterView: the count and the items come from the list, each id is the row
 * position, and building every row is handed to the subclass's getItemView.
 */
package com.zalravan.mft.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list of items; subclasses build each row in getItemView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Holds the very list that was passed in, so changes made to it appear after
     * notifyDataSetChanged.
     */
    protected List<T> items;

    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
