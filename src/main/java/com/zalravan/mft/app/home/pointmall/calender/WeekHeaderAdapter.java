/*
 * Supplies the seven weekday labels for the calendar's header grid, Sunday first, each shown in
 * the tvWeek text of an item_gv cell. The Sunday-first order matches Calendar.DAY_OF_WEEK, which
 * the day grid uses to place day 1.
 */
package com.zalravan.mft.app.home.pointmall.calender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalravan.mft.R;

public class WeekHeaderAdapter extends BaseAdapter {

    private Context context;
    /**
     * Index 0 is Sunday, so column i lines up with DAY_OF_WEEK value i + 1.
     */
    private String[] weekNames = {"日", "一", "二", "三", "四", "五", "六"};


    public WeekHeaderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return weekNames.length;
    }

    @Override
    public Object getItem(int i) {
        return weekNames[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        WeekViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gv, null);
            holder = new WeekViewHolder();
            view.setTag(holder);
        } else {
            holder = (WeekViewHolder) view.getTag();
        }

        // Uses the same tvWeek view of item_gv as the day cells, and sets the label on reused
        // views too.
        holder.label = view.findViewById(R.id.tvWeek);
        holder.label.setText(weekNames[i]);
        return view;
    }

    class WeekViewHolder {
        TextView label;
    }
}
