/*
 * Adapter for the consultation rows of LoveReplyActivity. Each row shows the asker's avatar, name,
 * question text, date and field name. A click opens LoveReplyDetailActivity with the row's fields
 * as Intent extras whose keys match what that activity reads in initData. setItems replaces the
 * rows and appendItems extends them, and both ignore null or empty input.
 */
package com.zalravan.mft.app.lawyer.lovereply.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.lawyer.lovereply.detail.LoveReplyDetailActivity;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.widget.CircleImageView;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class LoveReplyListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Holds the caller's list itself when one is passed, not a copy, so appendItems and setItems
     * also change that list.
     */
    private List<ConsultInfo.DataBean> items;
    private LayoutInflater inflater;
    public Context context;
    private RecyclerView recyclerView;

    public LoveReplyListAdapter(Context context, List<ConsultInfo.DataBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    /**
     * Adds after the existing rows and redraws everything; null or empty input does nothing.
     */
    public void appendItems(List<ConsultInfo.DataBean> items) {
        if (items != null && items.size() != 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Null or empty input keeps the old rows, so an empty result cannot clear the list.
     */
    public void setItems(List<ConsultInfo.DataBean> items) {
        if (items != null && items.size() != 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    ConsultInfo.DataBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater built from the constructor's context.
        View view = inflater.inflate(R.layout.item_love_reply, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        CircleImageView avatarView = (CircleImageView) viewHolder.getView(R.id.icon);
        TextView nameView = (TextView) viewHolder.getView(R.id.name);
        TextView contentView = (TextView) viewHolder.getView(R.id.content);
        TextView typeView = (TextView) viewHolder.getView(R.id.type);
        TextView dateView = (TextView) viewHolder.getView(R.id.date);
        // The item is captured by the click lambda, so a click opens the item that was bound at
        // this time.
        ConsultInfo.DataBean answer = items.get(position);
        ImageLoader.loadImage(context, answer.getImageUrl(), avatarView, R.mipmap.ic_avatar_woman);
        nameView.setText(answer.getNickName());
        contentView.setText(answer.getConsultContent());
        dateView.setText(TimeUtils.formatDate(answer.getCreateTime()));
        if (!TextUtils.isEmpty(answer.getFieldName())) {
            typeView.setText(answer.getFieldName());
            typeView.setVisibility(View.VISIBLE);
        }else {
            // The type view is hidden when the item has no field name and shown again for a
            // later item that has one.
            typeView.setVisibility(View.GONE);
        }

        // RxView.clicks sets the view's click listener, so after a recycled view is rebound, the
        // newest subscription is the one that fires. throttleFirst drops further clicks within one
        // second.
        RxView.clicks(viewHolder.itemView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(click -> {
            Intent intent = new Intent(context, LoveReplyDetailActivity.class);
            // These keys are the ones LoveReplyDetailActivity.initData reads; date carries the raw
            // creation time, which that screen formats itself.
            intent.putExtra("masterId", answer.getMasterId());
            intent.putExtra("content", answer.getConsultContent());
            intent.putExtra("name", answer.getNickName());
            intent.putExtra("type", answer.getFieldName());
            intent.putExtra("image", answer.getImageUrl());
            intent.putExtra("date", answer.getCreateTime());
            intent.putExtra("userAccount", answer.getUserAccount());
            context.startActivity(intent);
        });
    }
}
