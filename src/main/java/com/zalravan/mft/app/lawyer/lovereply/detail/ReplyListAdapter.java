/*
 * Adapter for the replies under one question, built on BaseRecyclerAdapter, which receives the
 * rows through setItems and calls convert to bind each one. The adapter keeps its own copy of the
 * items, so later changes to the list a caller passed in are not seen. Each row shows the
 * replier's avatar, name, reply text, date and follow-up count. compactMode changes how new
 * holders are set up.
 */
package com.zalravan.mft.app.lawyer.lovereply.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.consult.consultDetail.ConsultDetailResponse;
import com.zalravan.mft.base.BaseRecyclerAdapter;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReplyListAdapter extends BaseRecyclerAdapter<ConsultDetailResponse.ConsultDetailItem> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Read only in the ReplyViewHolder constructor, so setCompactMode affects holders created
     * after the call, not ones already on screen.
     */
    private boolean compactMode = false;
    private RecyclerView recyclerView;
    /**
     * Adapter-owned list; the constructor and both replace methods copy into it instead of keeping
     * the caller's list.
     */
    private ArrayList<ConsultDetailResponse.ConsultDetailItem> items = new ArrayList<>();

    public ReplyListAdapter(Context context, List<ConsultDetailResponse.ConsultDetailItem> items) {
        this.inflater = LayoutInflater.from(context);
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
     * Follows the same rules as setItems: null or empty input leaves the current rows in place, so
     * this cannot clear the list.
     */
    public void replaceItems(List<ConsultDetailResponse.ConsultDetailItem> items) {
        if (items != null && items.size() != 0) {
            this.items.clear();
            this.items.addAll(items);
            setItems(this.items);
            notifyDataSetChanged();
        }
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    /**
     * Empty or null input is ignored, so the current items stay as they are. Other input is
     * copied into items, which BaseRecyclerAdapter's setItems(ArrayList) then shows.
     */
    public void setItems(List<ConsultDetailResponse.ConsultDetailItem> items) {
        if (items != null && items.size() != 0) {
            this.items.clear();
            this.items.addAll(items);
            setItems(this.items);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reply, parent, false);

        return new ReplyViewHolder(view);
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, int position, ConsultDetailResponse.ConsultDetailItem item) {


        // Holders of any other type pass through unchanged.
        if (holder instanceof ReplyViewHolder) {
            ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;
            replyViewHolder.nameView.setText(item.getNickName());
            replyViewHolder.contentView.setText(item.getReplayContent());
            replyViewHolder.dateView.setText(TimeUtils.formatDate(item.getCreateTime()));
            // The count is joined directly to the suffix, so a count of 3 shows as 3 immediately
            // followed by it.
            replyViewHolder.followUpView.setText(item.getQuestionAnswerNum() + "追问");
            // Uses the constructor's context and falls back to the default avatar resource.
            ImageLoader.loadImage(context, item.getImageUrl(), replyViewHolder.avatarView, R.mipmap.ic_avatar_woman);
        }

    }

    /**
     * Inner rather than static because it extends the base adapter's inner HeaderViewHolder and
     * reads compactMode from the enclosing adapter.
     */
    class ReplyViewHolder extends BaseRecyclerAdapter<ConsultDetailResponse.ConsultDetailItem>.HeaderViewHolder {

        CircleImageView avatarView;

        TextView nameView;

        TextView followUpView;

        TextView typeView;

        TextView contentView;

        TextView dateView;

        LinearLayout kindLayout;

        public ReplyViewHolder(View view) {
            super(view);
            followUpView = view.findViewById(R.id.zhuiwen);
            avatarView = view.findViewById(R.id.icon);
            nameView = view.findViewById(R.id.name);
            contentView = view.findViewById(R.id.content);
            dateView = view.findViewById(R.id.date);
            typeView = view.findViewById(R.id.tv_type);
            kindLayout = view.findViewById(R.id.ll_kind);
            // Compact mode hides the follow-up count and shows the full reply text
            if (compactMode) {
                followUpView.setVisibility(View.GONE);
                contentView.setMaxHeight(contentView.getResources().getDisplayMetrics().heightPixels);
            }
        }
    }
}
