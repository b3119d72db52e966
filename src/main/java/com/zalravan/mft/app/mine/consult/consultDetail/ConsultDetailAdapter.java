/*
 * Lists consult entries in a RecyclerView, each row showing the question text and time and, when
 * present, a reply with its time. The list passed to the constructor is used as is, or an empty
 * one when null, and setItems replaces its contents and rebinds.
 */
package com.zalravan.mft.app.mine.consult.consultDetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

class ConsultDetailAdapter extends RecyclerView.Adapter<BaseViewHolder>{
    private List<ConsultDetailResponse.ConsultDetailItem> items;
    private LayoutInflater inflater;


    ConsultDetailAdapter(Context context, List<ConsultDetailResponse.ConsultDetailItem> items) {
        inflater = LayoutInflater.from(context);
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    public void setItems(List<ConsultDetailResponse.ConsultDetailItem> list) {
        // Null or empty input is ignored, so the shown entries cannot be cleared through this
        // method.
        if (list == null || list.size() == 0)
            return;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Same as items.size(), since a size is never negative.
        return items.size()>0?items.size():0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_consult_detail, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView tvContentConsult = (TextView) holder.getView(R.id.tv_content_detail_consult);
        TextView tvTimeConsult = (TextView) holder.getView(R.id.tv_time_detail_consult);
        TextView tvContentReply = (TextView) holder.getView(R.id.tv_content_detail_reply);
        TextView tvTimeReply = (TextView) holder.getView(R.id.tv_time_detail_reply);
        LinearLayout llMyConsult=(LinearLayout)holder.getView(R.id.ll_replay_consult);
        // Visibility is set in both branches because holders are reused; only an exactly empty
        // reply string hides the reply block.
        if ("".equals(items.get(position).getReplayContent())) {
            llMyConsult.setVisibility(View.GONE);
        } else {
            llMyConsult.setVisibility(View.VISIBLE);
            // Four tab characters indent the reply text.
            tvContentReply.setText("\t\t\t\t"+items.get(position).getReplayContent());
            tvTimeReply.setText(items.get(position).getReplayTime());
        }
        // The question text and time are set for every row, whether or not a reply is shown.
        tvContentConsult.setText(items.get(position).getConsultContent());
        tvTimeConsult.setText(items.get(position).getCreateTime());
    }
}
