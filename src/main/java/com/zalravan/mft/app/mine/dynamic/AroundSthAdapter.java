/*
 * Shows posts as RecyclerView rows whose layout depends on how many picture URLs each post
 * carries. getItemViewType maps the picture count to a view type, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills the texts, loads zero, one or three pictures and
 * wires a throttled click that opens the post's detail screen. The item list is shared with the
 * caller: the constructor keeps the list it is given, and replaceItems and appendItems change that
 * same list, then ask for a full redraw.
 */
package com.zalravan.mft.app.mine.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.discovery2.AroundSthDetailsActivity;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.model.AroundSthListInfo;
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

public class AroundSthAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private Context context;

    private List<AroundSthListInfo.DataBean> items;
    /**
     * View type values are returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; only equality matters, so TYPE_TRIPLE being 3 rather than 2 has no effect.
     */
    private int TYPE_EMPTY = 0;
    private int TYPE_SINGLE = 1;
    private int TYPE_TRIPLE = 3;

    public AroundSthAdapter(Context context, List<AroundSthListInfo.DataBean> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // A non-null list is kept by reference rather than copied, so replaceItems and appendItems
        // also change the caller's list; null falls back to a private empty list.
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    public void replaceItems(List<AroundSthListInfo.DataBean> items) {
        // A null or empty list is ignored, so a reload that returns nothing leaves the previous
        // rows on screen.
        if (items == null || items.size() == 0) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    AroundSthListInfo.DataBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The picture count picks the layout: 0 gives TYPE_EMPTY, 1 or 2 give TYPE_SINGLE, and 3
        // gives TYPE_TRIPLE. A null list or more than three URLs, for example five, falls through
        // to TYPE_EMPTY, so that post shows no picture.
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

    public void appendItems(List<AroundSthListInfo.DataBean> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View item = inflater.inflate(R.layout.item_around_sth, parent, false);
            return new BaseViewHolder(item);
        } else if (viewType == TYPE_SINGLE) {
            View item = inflater.inflate(R.layout.item_around_sth1, parent, false);
            return new BaseViewHolder(item);
        } else {
            View item = inflater.inflate(R.layout.item_around_sth3, parent, false);
            return new BaseViewHolder(item);
        }

    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is computed again so that the binding matches the layout inflated for this
        // position.
        int viewType = getItemViewType(position);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvLike = (TextView) holder.getView(R.id.tv_like);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);

        final AroundSthListInfo.DataBean dataBean = items.get(position);
        tvTitle.setText(dataBean.getNewsTitle());
        tvName.setText(dataBean.getNickName());
        // Like counts above 999 are capped, so 1500 is displayed as 999 with the same suffix that
        // smaller counts get.
        if (dataBean.getLikeNum() > 999) {
            tvLike.setText("999点赞");
        } else {
            tvLike.setText(dataBean.getLikeNum() + "点赞");
        }
        tvTime.setText(TimeUtils.formatTime(dataBean.getCurrentTime(), dataBean.getPushTime()));
        if (dataBean.getPicUrl() != null && dataBean.getPicUrl().size() > 0) {
            // A post with two URLs is TYPE_SINGLE, so only its first picture is shown.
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
            // Because of throttleFirst, this runs only for the first tap in each one-second
            // window, so a quick double tap opens one detail screen.
            Intent intent = new Intent(context, AroundSthDetailsActivity.class);
            intent.putExtra("id",dataBean.getId());
            // Without a stored user, the detail screen still receives a userAccount extra, set to
            // an empty string.
            if(PrefsStore.hasUser()){
                intent.putExtra("userAccount", PrefsStore.getUser().getUserAccount());
            }else{
                intent.putExtra("userAccount","");
            }
            context.startActivity(intent);
        });
    }

    /**
     * Loads picture i of the post into imageView; the callers pass 0, 1 and 2, which exist because
     * the post was typed TYPE_TRIPLE with exactly three URLs.
     */
    private void loadImage(AroundSthListInfo.DataBean dataBean, ImageView imageView, int i) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_icon);
        // Integer.MIN_VALUE is Glide's original-size marker, so the bitmap is not scaled to the
        // view; the callbacks set the view's size by hand instead.
        ImageLoader.load(context, dataBean.getPicUrl().get(i), imageView, options, new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // Each picture gets a third of the screen width, so a 1080 px screen gives 360 px,
                // and a fixed height from db_around_img_height.
                int width = ScreenUtils.getScreenWidth(context) / 3;
                layoutParams.width = width;
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.db_around_img_height);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load gets the same size, so a row with a broken picture keeps its
                // shape, and default_icon is shown as the background.
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                int width = ScreenUtils.getScreenWidth(context) / 3;
                layoutParams.width = width;
                layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.db_around_img_height);
                imageView.setLayoutParams(layoutParams);
                imageView.setBackground(context.getResources().getDrawable(R.mipmap.default_icon));
            }
        });
    }
}
