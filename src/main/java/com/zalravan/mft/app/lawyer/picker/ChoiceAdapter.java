/*
 * Shows one of two lists as single-line item_choice rows, with one row highlighted. The type given
 * at construction picks the source. When it equals AppConstants.platformType, count, items and
 * text come from the FieldInfo list; otherwise they come from the ServiceInfo.DataBean list, so
 * only the chosen list has to be non-null. setSelectedPosition moves the red highlight and
 * redraws, and every other row is drawn in black.
 */
package com.zalravan.mft.app.lawyer.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.lawyer.bean.ServiceInfo;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.model.FieldInfo;

import java.util.List;

public class ChoiceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called. A position
     * outside the list highlights no row.
     */
    private int selectedPosition = 0;
    private int type;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    private List<FieldInfo> fields;
    private List<ServiceInfo.DataBean> services;

    public ChoiceAdapter(List<FieldInfo> fields, List<ServiceInfo.DataBean> services, Context context, int type) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.fields = fields;
        this.services = services;
        this.type = type;
    }

    @Override
    public int getCount() {
        // For example, with type equal to platformType and 4 fields, the count is 4 even if
        // services holds 10 entries.
        if (type == AppConstants.platformType) {
            return fields.size();
        } else {
            return services.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (type == AppConstants.platformType) {
            return fields.get(position);
        } else {
            return services.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceViewHolder holder;
        if (convertView == null) {
            holder = new ChoiceViewHolder();
            convertView = inflater.inflate(R.layout.item_choice, null);
            holder.textView = convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ChoiceViewHolder) convertView.getTag();
        }
        // Both colours are set on every bind, because a recycled row may still carry the previous
        // row's red.
        if (selectedPosition == position) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.black));
        }
        // Uses the same type test as getCount and getItem, so text always comes from the list that
        // was counted.
        if (type == AppConstants.platformType) {
            holder.textView.setText(fields.get(position).getFieldName());
        } else {
            holder.textView.setText(services.get(position).getServiceName());
        }
        return convertView;
    }

    class ChoiceViewHolder {
        TextView textView;

    }
}
