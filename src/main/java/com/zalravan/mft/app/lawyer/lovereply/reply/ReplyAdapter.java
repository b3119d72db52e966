/*
 * Shows replies (LoveAnswerInfo) in a RecyclerView, one row per reply with name, content,
 * formatted date and avatar. The adapter keeps its own ArrayList and passes it to the base class
 * through setItems after each change. replaceData swaps the whole list, while addData appends to
 * it. The compact flag is read only when a row holder is built, so it must be set before the
 * RecyclerView creates its first rows.
 */
package com.zalravan.mft.app.lawyer.lovereply.reply;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseRecyclerAdapter;
import com.zalravan.mft.model.LoveAnswerInfo;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends BaseRecyclerAdapter<LoveAnswerInfo> {
    /**
     * Read only in the ReplyViewHolder constructor, so a later change affects only holders created
     * after it.
     */
    private boolean compact = false;
    private ArrayList<LoveAnswerInfo> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not reach the adapter; a null list gives an empty adapter.
     */
    public ReplyAdapter(Context context, List<LoveAnswerInfo> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;

        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        } else {
            this.items = new ArrayList<>();
        }
        setItems(this.items);

    }

    /**
     * A null or empty list returns early and leaves the current rows on screen, so this method
     * cannot clear the adapter.
     */
    public void replaceData(List<LoveAnswerInfo> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        setItems(this.items);
        notifyDataSetChanged();
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * Appends after the existing rows: 10 rows plus a page of 10 gives 20. Null or empty input
     * changes nothing and sends no notification.
     */
    public void addData(List<LoveAnswerInfo> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        this.items.addAll(items);
        setItems(this.items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, int i, LoveAnswerInfo reply) {

        if (holder instanceof ReplyViewHolder) {
            ReplyViewHolder vh = (ReplyViewHolder) holder;
            vh.tvName.setText(reply.getNickName());
            vh.tvContent.setText(reply.getContent());
            vh.tvDate.setText(TimeUtils.formatDate(reply.getCreateTime()));
            ImageLoader.loadAvatar(context, reply.getImageUrl(), vh.avatar);
        }
    }

    class ReplyViewHolder extends HeaderViewHolder {
        TextView tvFollowUp;
        CircleImageView avatar;
        TextView tvName;
        TextView tvContent;
        TextView tvDate;
        TextView tvType;
        LinearLayout llKind;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            tvFollowUp = (TextView) itemView.findViewById(R.id.zhuiwen);
            avatar = (CircleImageView) itemView.findViewById(R.id.icon);
            tvName = (TextView) itemView.findViewById(R.id.name);
            tvContent = (TextView) itemView.findViewById(R.id.content);
            tvDate = (TextView) itemView.findViewById(R.id.date);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            llKind = (LinearLayout) itemView.findViewById(R.id.ll_kind);

            // In compact mode the follow-up label is hidden and the content may grow as tall as
            // the screen height in pixels.
            if (compact) {
                tvFollowUp.setVisibility(View.GONE);
                tvContent.setMaxHeight(tvContent.getResources().getDisplayMetrics().heightPixels);
            }
        }
    }
}
