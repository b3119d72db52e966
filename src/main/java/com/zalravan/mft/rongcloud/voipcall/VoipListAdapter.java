/*
 * Lists call orders in a RecyclerView, one VoipListInfo per row, showing avatar, lawyer name,
 * order time and a state label chosen from the order status. An action area in each row offers
 * either a new call or a replay, or is hidden. Row taps reach the ViewCallback through onClick.
 * onClick finds the tapped row's position with the RecyclerView saved in onAttachedToRecyclerView,
 * so the adapter must be attached before clicks are handled.
 */
package com.zalravan.mft.rongcloud.voipcall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.model.VoipListInfo;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VoipListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private List<VoipListInfo> items;
    private Context context;
    private RecyclerView recyclerView;

    /**
     * 点击事件回调
     */
    private ViewCallback itemClickListener;

    /**
     * The passed list is stored by reference, so when setItems clears and refills it, the caller's
     * list changes along with the adapter's.
     */
    public VoipListAdapter(Context context, List<VoipListInfo> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }


    public void addItems(List<VoipListInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Unlike addItems, there is no empty check here: an empty list clears every row.
     */
    public void setItems(List<VoipListInfo> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }


    public VoipListInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        if (this.itemClickListener != null) {
            this.itemClickListener.accept(position, view);
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_voip_replay, parent, false);
        itemView.setOnClickListener(VoipListAdapter.this);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CircleImageView mIconIv = holder.getView(R.id.icon);
        TextView mNameTv = holder.getView(R.id.name);
        TextView mStateTv = holder.getView(R.id.state);
        TextView mTimeTv = holder.getView(R.id.time);
        LinearLayout mContainerLl = holder.getView(R.id.container);
        TextView mVidioPlayTv = holder.getView(R.id.tv_voip_replay);
        VoipListInfo info = items.get(position);

        if (info != null) {
            ImageLoader.loadImage(context, info.getImageUrl(), mIconIv, R.mipmap.ic_avatar_woman);
            mNameTv.setText(info.getLawyerName());
            // Status 3 marks the order unfinished and shows the action area labelled "再次发起" to
            // start the call again.
            if (3 == info.getOrderStatus()) {
                mStateTv.setText("未完成");
                mContainerLl.setVisibility(View.VISIBLE);
                mVidioPlayTv.setText("再次发起");
            } else if (4 == info.getOrderStatus()) {
                // Status 4 splits on call time against 30*60 = 1800. A callTime of 1200 falls
                // below it and is shown like status 3, while 1800 or more counts as done and
                // offers the replay text.
                if (info.getCallTime() < 30*60) {
                    mContainerLl.setVisibility(View.VISIBLE);
                    mStateTv.setText("未完成");
                    mVidioPlayTv.setText("再次发起");
                } else {
                    mStateTv.setText("已完成");
                    mContainerLl.setVisibility(View.VISIBLE);
                    mVidioPlayTv.setText(R.string.video_replay);
                    // Hidden only when getSaveVideo() is exactly "0". Any other value, including
                    // null, shows it.
                    if ("0".equals(info.getSaveVideo())) {
                        mContainerLl.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (5 == info.getOrderStatus()) {
                // Status 5 shows closed and hides the action area; INVISIBLE rather than GONE
                // keeps the space it takes in the row.
                mStateTv.setText("已关闭");
                mContainerLl.setVisibility(View.INVISIBLE);
            } else if (6 == info.getOrderStatus()) {
                // Status 6 shows done with the replay text, hidden when getSaveVideo() is "0", the
                // same as the long-call case of status 4. Statuses other than 3 to 6 set none of
                // the state, action area or button text.
                mStateTv.setText("已完成");
                mContainerLl.setVisibility(View.VISIBLE);
                mVidioPlayTv.setText(R.string.video_replay);
                if ("0".equals(info.getSaveVideo())) {
                    mContainerLl.setVisibility(View.INVISIBLE);
                }
            }
            mTimeTv.setText(info.getOrderTime());

        }
    }

    public void setItemClickListener(ViewCallback listener) {
        this.itemClickListener = listener;
    }
}
