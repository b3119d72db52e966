/*
 * Shows AreaInfo.DataBean names in item_province rows, with the selected row in red and an
 * optional arrow on the other rows. setSelectedPosition moves the selection and redraws the list.
 * Row views are recycled through a ProvinceViewHolder kept in each row's tag.
 */
package com.zalravan.mft.app.lawyer.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.model.AreaInfo;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private int selectedPosition = 0;
    /**
     * A value of 1 hides the arrow on every row, while any other value shows it on unselected
     * rows; the selected row never shows an arrow.
     */
    private int arrowMode = 0;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    private List<AreaInfo.DataBean> areas;

    /**
     * The list is kept by reference, and its size is read on each getCount call, so changes to it
     * show after the next redraw.
     */
    public ProvinceAdapter(List<AreaInfo.DataBean> areas, Context context, int arrowMode) {
        this.context = context;
        this.arrowMode = arrowMode;
        inflater = LayoutInflater.from(context);
        this.areas = areas;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ProvinceViewHolder holder;
        if (convertView == null) {
            holder = new ProvinceViewHolder();
            convertView = inflater.inflate(R.layout.item_province, null);
            holder.nameView = convertView.findViewById(R.id.text);
            holder.arrowView = convertView.findViewById(R.id.arrow);
            convertView.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) convertView.getTag();
        }

        // For example, with arrowMode 0 and selection 2, row 2 is red with no arrow and rows 0, 1
        // and 3 are black with arrows. Every branch sets visibility and colour because recycled
        // rows keep their old state.
        if (selectedPosition == position) {
            holder.arrowView.setVisibility(View.GONE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            if (arrowMode == 1){
                holder.arrowView.setVisibility(View.GONE);
            }else {
                holder.arrowView.setVisibility(View.VISIBLE);
            }
            holder.nameView.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.nameView.setText(areas.get(position).getAreaName());
        return convertView;
    }

    class ProvinceViewHolder {

        TextView nameView;
        ImageView arrowView;


    }

}
