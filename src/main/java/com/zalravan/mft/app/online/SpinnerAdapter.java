/*
 * Supplies strings to a spinner-style list, inflating one text row per item and reusing rows
 * through a holder stored in the view tag.
 */
package com.zalravan.mft.app.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalravan.mft.R;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Read on every count and bind, so it must not be null.
     */
    private List<String> mItems;


    public SpinnerAdapter(Context cxt, List<String> items){
        mItems = items;
        mInflater = LayoutInflater.from(cxt);
    }

    public void setItems(List<String> items, int selected){
        mItems = items;
        if (selected < 0)
            selected = 0;
        if (selected >= mItems.size())
            selected = mItems.size();
    }

    public int getCount() {
        return mItems.size();
    }

    public Object getItem(int position) {
        // Returns the string itself, while getItemId returns the position, so ids follow order
        // rather than content.
        return mItems.get(position).toString();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        // A new row is inflated with no parent and its TextView lookup is cached in the tag. A
        // recycled row reuses the cached holder, so only setText runs.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.spiner_item_layout, null);

            holder = new SpinnerViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.textView);

            convertView.setTag(holder);
        }else{
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        holder.mTextView.setText(mItems.get(position));

        return convertView;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }


    /**
     * Static, so holders carry no reference to the adapter.
     */
    public static class SpinnerViewHolder{
        public  TextView mTextView;
    }

}
