/*
 * Shows TopicCommentPage.CommentItem entries as item_topic rows. Each row is bound from the item
 * at its position: avatar, name, content text, an optional image that also decides how many
 * content lines show, the like and read counts, and a link that opens TopicCommentActivity. Items
 * come in through the constructor, addItems (append) or replaceItems (replace). Both methods
 * refresh the whole list.
 */
package com.zalravan.mft.app.discovery.two.topicComments;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.widget.CircleImageView;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class TopicListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<TopicCommentPage.CommentItem> items;
    private LayoutInflater inflater;

    private RecyclerView recyclerView;
    private ViewCallback imageLoader;
    private Context context;

    /**
     * A passed list is kept as is, not copied, so later appends also change the caller's list.
     * Passing null starts with a new empty list.
     */
    public TopicListAdapter(Context context, List<TopicCommentPage.CommentItem> list) {
        inflater = LayoutInflater.from(context);
        this.context=context;
        if (list != null)
            this.items = list;
        else
            this.items = new ArrayList<>();
    }

    /**
     * 上拉加载添加
     */
    public void addItems(List<TopicCommentPage.CommentItem> items) {
        // Null or empty input is ignored and triggers no refresh.
        if (items != null && items.size() != 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    /**
     * Requires a non-null list, because addAll throws on null after the old items have already
     * been cleared.
     */
    public void replaceItems(List<TopicCommentPage.CommentItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_topic, parent, false);
        return new BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        //用户头像
        CircleImageView avater=(CircleImageView)holder.getView(R.id.iv_item_topic_avatar);
        //用户名
        TextView username=(TextView)holder.getView(R.id.tv_item_topic_name);
        //评论
        TextView contents=(TextView)holder.getView(R.id.tv_item_topic_content);
        //图片
        ImageView iv_topic = (ImageView) holder.getView(R.id.iv_item_topic);
        //点赞数
        TextView likeNum=(TextView)holder.getView(R.id.tv_item_topic_num_thumb);
        //阅读数
        TextView readNum=(TextView)holder.getView(R.id.tv_item_topic_num_read);
        //删除
        TextView delete=(TextView)holder.getView(R.id.tv_item_topic_delete);
        //查阅评论
        TextView readComment=(TextView)holder.getView(R.id.tv_item_topic_read);

        ImageLoader.loadAvatar(context, items.get(position).getAvater(), avater);
        username.setText(items.get(position).getName());
        contents.setText(items.get(position).getContent());
        // hasImage 0 hides the image and allows 6 content lines. Any other value shows the image
        // and limits the content to 4 lines.
        if (items.get(position).getHasImage()==0){
            contents.setMaxLines(6);
            iv_topic.setVisibility(View.GONE);
        }
        else {
            iv_topic.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, items.get(position).getImg(), iv_topic);
            contents.setMaxLines(4);
        }
        // Each count is shown as the number followed by a fixed suffix. For example, a like count
        // of 121 shows 121 plus the like suffix.
        likeNum.setText(items.get(position).getLikeCount()+"赞");
        readNum.setText(items.get(position).getReadCount()+"阅读");


        // A click listener is set on every bind. Clicks within one second after the first are
        // dropped. The intent carries no extras, so every row opens the same screen.
        RxView.clicks(readComment)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                v -> {
                    Intent intent=new Intent(context, TopicCommentActivity.class);
                    context.startActivity(intent);
                });

    }
}
