/*
 * Shows BroseInfo items as RecyclerView rows, choosing a plain, one-picture or three-picture
 * layout from each item's picture count. getItemViewType picks the type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder sets the title and time, loads pictures and
 * wires a throttled click. The click uses the item's type field to choose one of three detail
 * screens and passes the item's relation id. The list given to the constructor is kept and changed
 * in place by replaceItems and appendItems, and each change is followed by a full redraw.
 */
package com.zalravan.mft.app.mine.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.discovery2.AroundSthDetailsActivity;
import com.zalravan.mft.app.home.details.QuestionDetailActivity;
import com.zalravan.mft.app.home.newshot.NewsHotDetailsActivity;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.model.BroseInfo;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.screen.ScreenUtils;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding2.view.RxView;

public class BroseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private Context context;

    private List<BroseInfo> items;
    /**
     * These view type values are compared by equality in onCreateViewHolder and onBindViewHolder;
     * the numbers themselves carry no meaning.
     */
    private int TYPE_EMPTY = 0;
    private int TYPE_SINGLE = 1;
    private int TYPE_TRIPLE = 3;

    public BroseAdapter(Context context, List<BroseInfo> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // A non-null list is held by reference, not copied, so later replace and append calls also
        // change the caller's list; null gives a private empty list.
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    public void replaceItems(List<BroseInfo> items) {
        // An empty or null result is ignored, which keeps the rows already shown.
        if (items == null || items.size() == 0) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    BroseInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The mapping is 0 URLs to TYPE_EMPTY, 1 or 2 to TYPE_SINGLE, and 3 to TYPE_TRIPLE; null
        // or four or more URLs also give TYPE_EMPTY and show no picture.
        if (items.get(position).getPicUrl() != null) {
            int size = items.get(position).getPicUrl().size();
            if (size == 0) {
                return TYPE_EMPTY;
            } else if (size == 1 || size == 2) {
                return TYPE_SINGLE;
            } else if (size == 3) {
                return TYPE_TRIPLE;
            }
        }
        return TYPE_EMPTY;

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void appendItems(List<BroseInfo> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View item = inflater.inflate(R.layout.item_brose, parent, false);
            return new BaseViewHolder(item);
        } else if (viewType == TYPE_SINGLE) {
            View item = inflater.inflate(R.layout.item_brose1, parent, false);
            return new BaseViewHolder(item);
        } else {
            // This final branch serves TYPE_TRIPLE, the only remaining value getItemViewType
            // produces.
            View item = inflater.inflate(R.layout.item_brose3, parent, false);
            return new BaseViewHolder(item);
        }

    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Recomputing the type keeps the image lookups below matched to the layout inflated for
        // this position.
        int viewType = getItemViewType(position);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvLike = (TextView) holder.getView(R.id.tv_like);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);

        final BroseInfo dataBean = items.get(position);
        tvTitle.setText(dataBean.getTitle());
        tvTime.setText(TimeUtils.formatTime( dataBean.getCreateTime()));
        if (dataBean.getPicUrl() != null && dataBean.getPicUrl().size() > 0) {
            // With one or two URLs, only the first picture is loaded into the single image view.
            if (viewType == TYPE_SINGLE) {
                ImageView img = (ImageView) holder.getView(R.id.img);
                ImageLoader.display(context, dataBean.getPicUrl().get(0), img);
            } else if (viewType == TYPE_TRIPLE) {
                ImageView img1 = (ImageView) holder.getView(R.id.img1);
                ImageView img2 = (ImageView) holder.getView(R.id.img2);
                ImageView img3 = (ImageView) holder.getView(R.id.img3);
                loadImage(dataBean, img1, 0);
                loadImage(dataBean, img2, 1);
                loadImage(dataBean, img3, 2);
            }
        }
        // 设置单击事件
        RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(clicked -> {
            // Type 0 opens the question detail screen; relationId + "" turns the id into a String,
            // so contentId arrives as text while the other branches pass relationId unchanged.
            if(dataBean.getType() == 0){
                Intent intent = new Intent(context, QuestionDetailActivity.class);
                intent.putExtra("title", dataBean.getTitle());
                intent.putExtra("contentId", dataBean.getRelationId()+"");
                context.startActivity(intent);
            }else  if(dataBean.getType() == 1){
                // Type 1 opens the post detail screen with an id and a userAccount extra, which is
                // an empty string when no user is stored.
                Intent intent = new Intent(context, AroundSthDetailsActivity.class);
                intent.putExtra("id",dataBean.getRelationId());
                if(PrefsStore.hasUser()){
                    intent.putExtra("userAccount",PrefsStore.getUser().getUserAccount());
                }else{
                    intent.putExtra("userAccount","");
                }
                context.startActivity(intent);
            }else{
                // Any other type value, including unexpected ones, opens the news detail screen
                // with id and title.
                Intent intent = new Intent(context, NewsHotDetailsActivity.class);
                intent.putExtra("id",dataBean.getRelationId());
                intent.putExtra("title", dataBean.getTitle());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Loads picture i into imageView; the indices 0 to 2 are valid because only TYPE_TRIPLE items,
     * which have three URLs, reach here.
     */
    private void loadImage(BroseInfo dataBean, ImageView imageView, int i) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_icon);
        // Integer.MIN_VALUE asks Glide for the bitmap at its original size; the view is sized by
        // hand once the bitmap arrives.
        ImageLoader.load(context, dataBean.getPicUrl().get(i), imageView, options, new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The cast requires img1 to img3 to sit inside a LinearLayout in item_brose3; any
                // other parent would throw ClassCastException when a bitmap arrives.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // The width is one third of the screen, so a 1080 px screen gives 360 px, and the
                // height comes from db_around_img_height.
                int width = ScreenUtils.getScreenWidth(context) / 3;
                linearParams.width = width;
                linearParams.height = context.getResources().getDimensionPixelSize(R.dimen.db_around_img_height);
                imageView.setLayoutParams(linearParams);
                imageView.setImageBitmap(resource);
            }
        });
    }
}
