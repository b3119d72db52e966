/*
 * Shows consult records in a RecyclerView, one row each with the question text, the formatted
 * creation time and, when present, the field label. Tapping a row opens ConsultDetailActivity with
 * that record's fields as extras and isFromFreeConsult set. addData appends a further page and
 * replaceData swaps the whole list, and both ignore null or empty input. The list given to the
 * constructor is kept by reference, so both methods change the caller's list too.
 */
package com.zalravan.mft.app.lawyer.consult;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.consult.consultDetail.ConsultDetailActivity;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.model.ConsultInfo;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 免费咨询列表数据适配器
 *
 */
public class FreeConsultAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<ConsultInfo.DataBean> dataList;
    private LayoutInflater inflater;
    private Context context;

    FreeConsultAdapter(Context context, List<ConsultInfo.DataBean> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (data != null) {
            dataList = data;
        } else {
            dataList = new ArrayList<>();
        }

    }

    /**
     * Appends after the current rows and redraws the whole list. A null or empty page leaves it
     * unchanged.
     */
    void addData(List<ConsultInfo.DataBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        this.dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills in place. An empty result returns early, so the old rows stay on screen
     * instead of the list going blank.
     */
    void replaceData(List<ConsultInfo.DataBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        dataList.clear();
        this.dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * There is no range check, so a position outside the list throws IndexOutOfBoundsException.
     */
    ConsultInfo.DataBean getItem(int position) {
        return dataList.get(position);
    }

    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_free_consult, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        TextView content = (TextView) baseViewHolder.getView(R.id.content);
        TextView type = (TextView) baseViewHolder.getView(R.id.type);
        TextView date = (TextView) baseViewHolder.getView(R.id.date);
        // Holds the whole record for row i despite its name. The click lambda below captures it,
        // so a tap opens the record bound to the row at that moment.
        ConsultInfo.DataBean time = dataList.get(i);
        content.setText(time.getConsultContent());
        date.setText(TimeUtils.formatTime(time.getCreateTime()));
        if (!TextUtils.isEmpty(time.getFieldName())) {
            type.setText(time.getFieldName());
            type.setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so visibility is set on both branches to avoid a stale hidden
            // label when the next item has a field name.
            type.setVisibility(View.GONE);
        }
        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // quick double tap opens the detail screen once.
        RxView.clicks(baseViewHolder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(clickEvent -> {
                    Intent intent = new Intent(context, ConsultDetailActivity.class);
                    intent.putExtra("masterId", time.getMasterId());
                    intent.putExtra("content", time.getConsultContent());
                    intent.putExtra("name", time.getNickName());
                    intent.putExtra("type", time.getFieldName());
                    intent.putExtra("image", time.getImageUrl());
                    intent.putExtra("date", time.getCreateTime());
                    intent.putExtra("userAccount", time.getUserAccount());
                    // Tells the detail screen it was opened from this list.
                    intent.putExtra("isFromFreeConsult", true);
                    context.startActivity(intent);
                });
    }
}
