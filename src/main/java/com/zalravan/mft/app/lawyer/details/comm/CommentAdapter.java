/*
 * Adapts a list of CommentInfo to ListView rows that show a nickname, content, time, a star rating
 * and an avatar. Rows are recycled: a holder keeps each row's child views in the view's tag, so
 * later calls skip the lookups. The list passed in is kept as it is, so changes to it show once
 * the adapter is notified.
 */
package com.zalravan.mft.app.lawyer.details.comm;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.model.CommentInfo;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.widget.RatingBar;

import java.util.List;

/**
 * 评论及评分
 */

public class CommentAdapter extends BaseAdapter {

    /**
     * Must not be null: getCount and getView read it without a check.
     */
    private List<CommentInfo> comments;
    private LayoutInflater inflater;
    private Activity activity;

    public CommentAdapter(Activity activity, List<CommentInfo> list) {
        this.activity = activity;
        comments = list;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommentViewHolder holder = null;
        // A null view means there is no row to recycle, so one is inflated and its child views
        // cached in a new holder; otherwise the holder is read back from the tag, so tag and
        // holder are always set together.
        if (view == null) {
            holder = new CommentViewHolder();
            view = inflater.inflate(R.layout.item_comment_lawyer, null);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.descView = (TextView) view.findViewById(R.id.desc);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            holder.timeView = (TextView) view.findViewById(R.id.times);
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }

        CommentInfo commentInfo = comments.get(i);
        holder.nameView.setText(commentInfo.getNickName());
        holder.descView.setText(commentInfo.getContent());
        holder.timeView.setText(commentInfo.getCTime());

        // The score is passed unchanged to the custom RatingBar's setStar.
        holder.ratingBar.setStar(commentInfo.getSocre());

        // The avatar is loaded with the ic_avatar_woman mipmap given as placeholder.
        ImageLoader.loadImageWithPlaceholder(activity, commentInfo.getUserImage(), holder.iconView, R.mipmap.ic_avatar_woman);
        return view;
    }

    /**
     * One instance per row view, created only when a row is inflated.
     */
    class CommentViewHolder {
        TextView nameView;
        TextView descView;
        TextView timeView;
        RatingBar ratingBar;
        ImageView iconView;
    }
}
