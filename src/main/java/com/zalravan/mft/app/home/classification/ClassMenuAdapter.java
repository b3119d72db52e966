/*
 * Feeds ClassInfo names into a list menu and highlights one row: the row at the selected position
 * gets red text with its icon hidden, and every other row gets black text with its icon shown.
 * Rows are reused through a view holder stored in each view's tag.
 */
package com.zalravan.mft.app.home.classification;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.ClassInfo;

import java.util.List;

public class ClassMenuAdapter extends BaseAdapter {
    Context context;
    List<ClassInfo> classes;
    LayoutInflater inflater;

    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public ClassMenuAdapter(Context context, List<ClassInfo> classes){
        this.context = context;
        this.classes = classes;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the index; the highlight moves once rows are drawn again, for example after
     * notifyDataSetChanged on this adapter.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return classes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ClassInfo, so callers must look the item up in
        // their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassViewHolder holder = null;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.mylist_item, null);
            holder = new ClassViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.textview);
            holder.iconView = (ImageView)convertView.findViewById(R.id.imageview);
            convertView.setTag(holder);
        }else {
            holder = (ClassViewHolder) convertView.getTag();
        }
        // Both branches set colour and visibility because a reused row may still carry the other
        // state from the position it showed before.
        if (selectedPosition == position) {
            holder.nameView.setTextColor(Color.RED);
            holder.iconView.setVisibility(View.INVISIBLE);
        } else {
            holder.nameView.setTextColor(Color.BLACK);
            holder.iconView.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(classes.get(position).getClassName());

        return convertView;
    }

    public static class ClassViewHolder {
        public TextView nameView;
        public ImageView iconView;
    }
}
