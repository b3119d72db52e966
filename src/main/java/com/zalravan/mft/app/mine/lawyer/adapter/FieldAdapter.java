/*
 * Shows professional fields as a list of text chips and can let the user toggle each one.
 * Selection is stored on each field bean, so it survives view recycling, and getSelectedIds later
 * joins the chosen ids into one string. When selectable is false, every chip is drawn in the
 * selected style and clicks do nothing.
 */
package com.zalravan.mft.app.mine.lawyer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.lawyer.bean.FieldInfo;
import com.zalravan.mft.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 以下为执业资料 专业领域
 *
 */

public class FieldAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Holds the caller's list itself when one is given, so the caller shares changes to the list
     * and to the beans' selection flags.
     */
    private List<FieldInfo.DataBean> fields;
    private List<FieldInfo.DataBean> selectedFields;
    private boolean selectable;
    private LayoutInflater inflater;
    private Context context;
    /**
     * selectable is a Boolean that is unboxed when it is assigned, so passing null throws.
     */
    public FieldAdapter(Context context, List<FieldInfo.DataBean> fields, Boolean selectable) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.selectable = selectable;
        if(fields != null) {
            this.fields = fields;
        }else {
            this.fields = new ArrayList<>();
        }

    }
    public void replaceFields(List<FieldInfo.DataBean> fields) {
        this.fields.clear();
        this.fields.addAll(fields);
        this.notifyDataSetChanged();
    }

    /**
     * Rebuilds selectedFields on each call, then writes each selected id followed by ";", so ids 3
     * and 7 give "3;7;" and no selection gives an empty string.
     */
    public String getSelectedIds() {
        StringBuilder ids = new StringBuilder();
        selectedFields = new ArrayList<>();
        for(int i = 0;i < fields.size();i++) {
            if (fields.get(i).isSelected()) {
                selectedFields.add(fields.get(i));
            }
        }
        for(int i = 0;i < selectedFields.size();i++) {
            ids.append(selectedFields.get(i).getFieldId()).append(";");
        }
        return ids.toString();
    }

    @Override
    public int getItemCount() {
        return fields != null ? fields.size() : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_field, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        TextView textView = (TextView)holder.getView(R.id.tv_field);
        FieldInfo.DataBean field = fields.get(position);
        textView.setText(field.getFieldName());
        // Colour and background follow the bean's flag, so a recycled view shows the right state
        // for its new position.
        if (selectable) {
            textView.setTextColor(Color.parseColor(field.isSelected() ? "#F73801" : "#eeeeee"));
            textView.setBackground(context.getResources().getDrawable(field.isSelected() ? R.drawable.shape_btn_logout : R.drawable.shape_btn_unselect));
            textView.setOnClickListener(v -> {
                // Restyles from the state before the flip and then inverts the flag, so the look
                // and the stored selection stay in step.
                if (field.isSelected()) {
                    textView.setTextColor(Color.parseColor("#eeeeee"));
                    textView.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_unselect));
                } else {
                    textView.setTextColor(Color.parseColor("#F73801"));
                    textView.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_logout));
                }
                field.setSelected(!field.isSelected());
            });
        } else {
            textView.setTextColor(Color.parseColor("#F73801"));
            textView.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_logout));
        }
    }
}
