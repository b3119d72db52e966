/*
 * Shows hot comments in a RecyclerView, one item_hot_comment row each, filling name, time, text,
 * likes and replies. Later pages of comments are appended through addComments, which refreshes the
 * whole list.
 */
package com.zalravan.mft.app.discovery.one.hotComments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 热点评论列表
 */
public class HotCommentAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private LayoutInflater inflater;
    private List<CommentPage.Comment> comments;

    public HotCommentAdapter(Context context, List<CommentPage.Comment> list) {
        inflater = LayoutInflater.from(context);
        // A non-null list is used as is, not copied, so addComments also grows the caller's list;
        // null starts an empty one.
        if (list != null)
            this.comments = list;
        else
            comments = new ArrayList<>();
    }

    public void addComments(List<CommentPage.Comment> list) {
        // A null or empty page is ignored and triggers no refresh.
        if (list != null && list.size() != 0) {
            comments.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hot_comment, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CommentPage.Comment comment = comments.get(position);
        ((TextView) holder.getView(R.id.tv_name)).setText(comment.getName());
        ((TextView) holder.getView(R.id.tv_time)).setText(comment.getTime());
        ((TextView) holder.getView(R.id.tv_content_view)).setText(comment.getContent());
        ((TextView) holder.getView(R.id.tv_like_num)).setText(comment.getLikeCount() + "赞");
        ((TextView) holder.getView(R.id.tv_num)).setText(comment.getReplyCount() + "回复");
    }
}
