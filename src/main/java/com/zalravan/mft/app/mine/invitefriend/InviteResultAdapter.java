/*
 * Adapts the invited-user list, one row per entry, showing avatar, phone and register time.
 * setData replaces the contents and sets the RecyclerView's height to 60 dp per row, capped at 240
 * dp. appendData adds later pages without changing the height. Both ignore null or empty input.
 */
package com.zalravan.mft.app.mine.invitefriend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.DensityUtil;
import com.zalravan.mft.model.InviteResultInfo;

import java.util.ArrayList;
import java.util.List;

public class InviteResultAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Never null: the constructor keeps the caller's list when given one, and otherwise creates an
     * empty list.
     */
    private List<InviteResultInfo.DataBean> dataList;
    private Context context;
    private RecyclerView recyclerView;

    InviteResultAdapter(Context context, RecyclerView recyclerView, final List<InviteResultInfo.DataBean> dataList) {
        this.context = context;
        this.recyclerView = recyclerView;
        if (dataList != null) {
            this.dataList = dataList;
        } else {
            this.dataList = new ArrayList<InviteResultInfo.DataBean>();
        }
    }

    /**
     * Used for pages after the first; null or empty input leaves the list and views untouched.
     */
    public void appendData(List<InviteResultInfo.DataBean> data) {
        if (data != null && data.size() != 0) {
            dataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Height example: 3 entries give 180 dp, exactly 4 give 240 dp through the else branch, and 10
     * give the 240 dp cap. Null or empty data keeps the old rows and height.
     */
    public void setData(List<InviteResultInfo.DataBean> data) {
        if (data != null && data.size() != 0) {
            dataList.clear();
            dataList.addAll(data);
            notifyDataSetChanged();
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            if (data.size() > 4) {
                layoutParams.height = DensityUtil.dp2px(context, 240);
            } else {
                layoutParams.height = DensityUtil.dp2px(context, data.size() * 60);
            }
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces the constructor's recyclerView with the view the adapter is attached to;
        // setData resizes that view.
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_result, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ImageView image = (ImageView) holder.getView(R.id.image);
        TextView phone = (TextView) holder.getView(R.id.tv_phone);
        TextView registerTime = (TextView) holder.getView(R.id.tv_register_time);
        // Each row reads its entry by position from dataList, so rows follow the order of server
        // pages as appended.
        ImageLoader.loadImage(context, dataList.get(position).getImageUrl(), image, R.mipmap.ic_avatar_woman);
        phone.setText(dataList.get(position).getUserPhone());
        registerTime.setText(dataList.get(position).getCreateTime());
    }
}
