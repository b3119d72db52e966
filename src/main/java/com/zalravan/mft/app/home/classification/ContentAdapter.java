/*
 * Shows the content names of a list of ContentItem rows in a list view, reusing each row through a
 * holder kept in its tag.
 */
package com.zalravan.mft.app.home.classification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalravan.mft.R;

import java.util.List;

public class ContentAdapter extends BaseAdapter {
    private Context context;
    private List<ClassGroup.ContentItem> items;
    LayoutInflater inflater;

    public ContentAdapter(Context context, List<ClassGroup.ContentItem> items){
        this.items=items;
        this.context=context;
        inflater=LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no positions and getItem and
        // getView never see the null list.
        return items==null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = null;
        ContentViewHolder holder = null;
        // 优化ListView 创建的步骤
        if(convertView==null) {
            holder = new ContentViewHolder();
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied and the list view supplies its defaults.
            rowView = inflater.inflate(R.layout.list_item, null);
            holder.nameView = (TextView) rowView.findViewById(R.id.name);
            rowView.setTag(holder);
        }else {
            rowView = convertView;
            holder = (ContentViewHolder) rowView.getTag();
        }

        holder.nameView.setText(items.get(position).getContentName());
        return rowView;
    }

    public class ContentViewHolder {
        TextView nameView;
    }
}
