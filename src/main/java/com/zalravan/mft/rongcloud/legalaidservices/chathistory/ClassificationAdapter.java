/*
 * Shows one text row for each label and reports taps as row positions. Every row shares one click
 * listener, the adapter itself, which finds the tapped row's position through the RecyclerView
 * captured when the adapter is attached. Clicks are throttled by ClickUtils.canClick and then
 * forwarded to the ViewCallback, if one is set.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.listener.ViewCallback;

public class ClassificationAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements View.OnClickListener {
    private ViewCallback itemClickListener;
    private Context context;
    private LayoutInflater inflater;
    private String[] labels;
    /**
     * Stored on attach; onClick needs it to turn a row view into a position.
     */
    private RecyclerView recyclerView;

    public ClassificationAdapter(Context context, String[] labels) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.labels = labels;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // Drops any click that ClickUtils.canClick rejects, so rapid repeated taps open a screen
        // only once.
        if (!ClickUtils.canClick()){return;}//避免连续点击
        // Can be RecyclerView.NO_POSITION (-1) if the view is no longer bound; that value is
        // passed on to the callback unchanged.
        int position = recyclerView.getChildAdapterPosition(v);
        if (itemClickListener != null) {
            itemClickListener.accept(position, v);
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_chat_history_classifcation, parent, false);
        // One listener, this adapter, serves every row.
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        // position ranges from 0 to labels.length - 1, because getItemCount returns the array
        // length.
        textView.setText(labels[position]);
    }

    public void setItemClickListener(ViewCallback consumer) {
        this.itemClickListener = consumer;
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }
}
