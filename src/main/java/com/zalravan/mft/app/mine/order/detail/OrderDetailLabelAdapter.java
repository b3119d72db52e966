/*
 * Binds a list of label code strings to RecyclerView rows, turning each code into a fixed display
 * text in onBindViewHolder; the size of the list it holds sets the row count.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;

import java.util.ArrayList;

public class OrderDetailLabelAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    /**
     * Label codes such as "1" to "6"; the constructor keeps the caller's list itself, not a copy.
     */
    private ArrayList<String> labels;

    OrderDetailLabelAdapter(Context context, ArrayList<String> labels){
        this.context = context;
        this.labels = labels;
    }
    @Override
    public int getItemCount() {
        return labels.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_details_labels, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_label);
        String label = labels.get(position);
        // Matches by String equality; a code other than "1" to "6" sets no text, and a null entry
        // makes the String switch throw NullPointerException.
        switch (label) {
            case "1":
                textView.setText("超准时");
                break;
            case "5":
                textView.setText("服务优质");
                break;
            case "6":
                textView.setText("认真负责");
                break;
            case "2":
                textView.setText("有耐心");
                break;
            case "3":
                textView.setText("很专业");
                break;
            case "4":
                textView.setText("剖析深刻 ");
                break;
        }
    }
}
