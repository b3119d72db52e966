/*
 * Adapts a list of ClassInfo entries to rows that show each class name, painting the one selected
 * row red and the rest black. The list is kept by reference, so getCount and getView always read
 * the caller's current list. setSelectedPosition stores the highlighted index and invalidates the
 * data so visible rows are redrawn with the new colours. Rows are recycled through a
 * ClassViewHolder stored as the view's tag.
 */
package com.zalravan.mft.app.home.classification;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.ClassInfo;

import java.util.List;

public class ClassAdapter2 extends BaseAdapter {

    private List<ClassInfo> classInfos;
    private LayoutInflater inflater;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    public ClassAdapter2(Context context, List<ClassInfo> classInfos) {
        this.classInfos = classInfos;
        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    public void setSelectedPosition(int position){
        selectedPosition=position;
        // Forces the attached list to redraw, so the colour change also shows on rows that are
        // already visible.
        notifyDataSetInvalidated();
    }
    @Override
    public int getCount() {
    return classInfos.size();
    }


    @Override
    public Object getItem(int position) {
    return classInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
    // The id is just the position, so ids are not stable when the list changes.
    return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassViewHolder holder = null;
        // A row is inflated only when no recycled view is offered. The holder caches the child
        // views so recycled rows skip the lookups.
        if (convertView == null) {
        convertView = inflater.inflate(R.layout.sublist_item, null);
        holder = new ClassViewHolder();
        holder.nameView = (TextView) convertView.findViewById(R.id.textview1);
        holder.colorLayout = (LinearLayout) convertView.findViewById(R.id.sub_layout_color);
        convertView.setTag(holder);
    } else {
        holder = (ClassViewHolder) convertView.getTag();
    }
        // Both branches set a colour because a recycled row may still be red from an earlier
        // selected position.
        if(selectedPosition==position){
            holder.nameView.setTextColor(Color.RED);
        }else{
            holder.nameView.setTextColor(Color.BLACK);
        }
        holder.nameView.setText(classInfos.get(position).getClassName());
    return convertView;
}


    public static class ClassViewHolder {

        public TextView nameView;

        public LinearLayout colorLayout;

    }
}
