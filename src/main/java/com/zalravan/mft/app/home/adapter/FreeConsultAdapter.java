/*
 * Lists free consultations on the home screen. Each row shows the question text, its date and,
 * when there is one, its field name. setData replaces the rows and addData appends to them; both
 * ignore a null or empty list. Tapping a row opens ConsultDetailActivity with the consultation's
 * details copied into the intent. The layout chosen for a new row depends on how many items the
 * list holds when that row is created.
 */
package com.zalravan.mft.app.home.adapter;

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
import com.zalravan.mft.model.ConsultInfo;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class FreeConsultAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<ConsultInfo.DataBean> data;
    private LayoutInflater inflater;
    private Context context;
    private RecyclerView recyclerView;

    public FreeConsultAdapter(Context context, List<ConsultInfo.DataBean> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (list != null) {
            // Stores the caller's list itself, so addData and setData also change that list.
            data = list;
        } else {
            data = new ArrayList<>();
        }
    }

    void addData(List<ConsultInfo.DataBean> list) {
        if (list != null && list.size() != 0) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setData(List<ConsultInfo.DataBean> list) {
        if (list != null && list.size() != 0) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Has no bounds check, so a position outside 0 to size-1 throws IndexOutOfBoundsException from
     * the list.
     */
    ConsultInfo.DataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // 只有一条时使用单独的布局
        if (getItemCount() == 1){
            view = inflater.inflate(R.layout.item_free_consult_home1, parent, false);
        }else {
            view = inflater.inflate(R.layout.item_free_consult_home, parent, false);
        }

        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView content = holder.getView(R.id.content);
        TextView type = holder.getView(R.id.type);
        TextView date = holder.getView(R.id.date);
        ConsultInfo.DataBean dataBean = data.get(position);
        content.setText(dataBean.getConsultContent());
        date.setText(dataBean.getCreateTime());

        // INVISIBLE, used below instead of GONE, keeps the space the type view takes up.
        if (!TextUtils.isEmpty(dataBean.getFieldName())) {
            type.setText(dataBean.getFieldName());
            type.setVisibility(View.VISIBLE);
        } else {
            // The type view is hidden here and shown again above when a recycled row gets an item
            // with a field name.
            type.setVisibility(View.INVISIBLE);
        }

        // throttleFirst passes on only the first click in each one-second window, so a quick
        // double tap opens one detail screen, not two.
        RxView.clicks(holder.itemView).throttleFirst(1,
                TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(context, ConsultDetailActivity.class);
            // The extras come from the dataBean captured at this bind, so the detail screen gets
            // the item the row showed when it was last bound.
            intent.putExtra("masterId", dataBean.getMasterId());
            intent.putExtra("content", dataBean.getConsultContent());
            intent.putExtra("name", dataBean.getNickName());
            intent.putExtra("type", dataBean.getFieldName());
            intent.putExtra("image", dataBean.getImageUrl());
            intent.putExtra("date", dataBean.getCreateTime());
            intent.putExtra("userAccount", dataBean.getUserAccount());
            intent.putExtra("isFromFreeConsult", true);
            context.startActivity(intent);
        });

    }

}
