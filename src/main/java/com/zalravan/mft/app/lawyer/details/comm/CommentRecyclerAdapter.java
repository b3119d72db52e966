/*
 * Adapts a growing list of CommentInfo to RecyclerView rows and reports row clicks through a
 * ViewCallback. The owner appends pages with addComments and empties the list with clearComments;
 * both notify the whole data set. Each row view gets the adapter itself as click listener, and
 * onClick maps the clicked view to its adapter position through the RecyclerView recorded on
 * attach.
 */
package com.zalravan.mft.app.lawyer.details.comm;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.model.CommentInfo;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论及评分
 */

public class CommentRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

    /**
     * Set in the constructor and never null: a null list passed in is replaced by a new ArrayList.
     */
    private List<CommentInfo> comments;
    private LayoutInflater inflater;
    private Context context;
    private ViewCallback listener;
    private RecyclerView recyclerView;

    public CommentRecyclerAdapter(Context context, List<CommentInfo> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (list != null) {
            // A non-null list is kept as is, so the caller's list and the adapter share later
            // additions and clears.
            comments = list;
        } else {
            comments = new ArrayList<>();
        }
    }


    /**
     * Appends rather than replaces, so pages build up; two pages of 10 give 20 rows. The argument
     * must not be null, since addAll is called on it.
     */
    public void addComments(List<CommentInfo> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * Clearing notifies the adapter, so the view drops old rows at once.
     */
    public void clearComments() {
        if (comments != null) {
            comments.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Recorded here so onClick can map a clicked view back to its position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // The position comes from the view's current place in the recycler, not from a stored
        // index, so it stays correct after rows are rebound.
        int position = recyclerView.getChildAdapterPosition(v);
        // Clicks are ignored until a listener is set.
        if (listener != null) {
            listener.accept(position, v);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_comment_lawyer, parent, false);
        // The adapter itself is the single listener for every row.
        itemView.setOnClickListener(this);
        return new BaseViewHolder(itemView);
    }

    public void setOnItemClickListener(ViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // Child views are fetched through BaseViewHolder on each bind.
        TextView nameView = (TextView) viewHolder.getView(R.id.name);
        TextView descView = (TextView) viewHolder.getView(R.id.desc);
        RatingBar ratingBar = (RatingBar) viewHolder.getView(R.id.ratingBar);
        TextView timeView = (TextView) viewHolder.getView(R.id.times);
        ImageView iconView = (ImageView) viewHolder.getView(R.id.icon);

        CommentInfo commentInfo = comments.get(position);
        nameView.setText(commentInfo.getNickName());
        descView.setText(commentInfo.getContent());
        timeView.setText(commentInfo.getCTime());

        ratingBar.setStar(commentInfo.getSocre());

        // No placeholder image is passed here, unlike in CommentAdapter.
        ImageLoader.loadImage(context, commentInfo.getUserImage(), iconView);
    }
}
