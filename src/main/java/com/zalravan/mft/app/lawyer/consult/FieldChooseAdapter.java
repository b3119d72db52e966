/*
 * Adapts a list of field entries to single-label rows for an AdapterView and draws one row as
 * selected. The selected index lives in this adapter, and setSelectedPosition changes it and
 * redraws every row, so only the chosen row gets the accent colour and background.
 */
package com.zalravan.mft.app.lawyer.consult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.model.FieldInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费咨询提问领域选择数据适配器
 *
 */
public class FieldChooseAdapter extends BaseAdapter {
    private List<FieldInfo> fieldList;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts at 0, so the first field shows as selected before any choice is made. An index
     * outside the list leaves no row highlighted.
     */
    private int selectedPosition = 0;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    public FieldChooseAdapter(Context context, List<FieldInfo> fieldList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // A null list is swapped for an empty one, so getCount returns 0 and getView is never
        // asked for a row.
        if (fieldList != null) {
            this.fieldList = fieldList;
        } else {
            this.fieldList = new ArrayList<>();
        }
    }

    private RecyclerView recyclerView;


    @Override
    public int getCount() {
        return fieldList != null && fieldList.size() > 0 ? fieldList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return fieldList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row is styled
        // from scratch and no earlier selected style carries over.
        View view = inflater.inflate(R.layout.item_free_consult_choose, parent, false);
        TextView content = view.findViewById(R.id.text);
        if (selectedPosition == position) {
            content.setTextColor(context.getResources().getColor(R.color.color_F73801));
            content.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_logout));
        } else {
            content.setTextColor(context.getResources().getColor(R.color.black));
            content.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_unselect));
        }
        content.setText(fieldList.get(position).getFieldName());
        return view;
    }
}
