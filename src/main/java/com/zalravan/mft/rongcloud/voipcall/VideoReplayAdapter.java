/*
 * Shows a list of video clips in a RecyclerView, one row per VideoUrlInfo.DataBean, labelled by
 * its 1-based position and its time value. The adapter itself is the click listener of every row:
 * onAttachedToRecyclerView stores the list view, and onClick uses it to turn a tapped row back
 * into a position for the ViewCallback. setItems replaces the rows and addItems appends to them,
 * each followed by a full refresh.
 */
package com.zalravan.mft.rongcloud.voipcall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.model.VideoUrlInfo;
import com.zalravan.mft.util.listener.ViewCallback;


import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;

public class VideoReplayAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<VideoUrlInfo.DataBean> items;
    private Context context;
    private RecyclerView recyclerView;

    /**
     * 点击事件回调
     */
    private ViewCallback itemClickListener;

    /**
     * The given list is kept as is, not copied, so later setItems and addItems calls change the
     * caller's list too; null becomes a new empty list.
     */
    public VideoReplayAdapter(Context context, List<VideoUrlInfo.DataBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    public void setItemClickListener(ViewCallback listener) {
        this.itemClickListener = listener;
    }

    public void setItems(List<VideoUrlInfo.DataBean> list) {
        // A null or empty list returns early and leaves the current rows in place.
        if (list == null || list.size() == 0) {

            return;
        }
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();

    }

    public VideoUrlInfo.DataBean getItem(int position) {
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
    public void onClick(View view) {
        // recyclerView is only set in onAttachedToRecyclerView, so clicks rely on the adapter
        // being attached first; a NO_POSITION result is passed on to the listener unchanged.
        int position = recyclerView.getChildAdapterPosition(view);
        if (this.itemClickListener != null) {
            this.itemClickListener.accept(position, view);
        }
    }


    public void addItems(List<VideoUrlInfo.DataBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        items.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_video_replay, parent, false);
        itemView.setOnClickListener(VideoReplayAdapter.this);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView mIconIv = holder.getView(R.id.icon);
        TextView mNameTv = holder.getView(R.id.name);
        TextView mTimeTv = holder.getView(R.id.time);
        Glide.with(context).load(R.mipmap.ic_video_play).into(mIconIv);
        // Rows are numbered from 1: position 0 shows "视频片段1" and position 2 shows "视频片段3".
        mNameTv.setText("视频片段" + (position + 1));
        mTimeTv.setText("时长：" + items.get(position).getTime());


    }

}
