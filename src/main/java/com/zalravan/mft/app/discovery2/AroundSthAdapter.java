/*
 * Adapter for a RecyclerView list of "around" items, with an optional header view in front of the
 * data rows. getItemViewType picks one of four layouts from the header flag and the size of each
 * item's picture list. onCreateViewHolder inflates the chosen layout, and onBindViewHolder fills
 * it with title, name, like count, time and pictures. Each header offset is applied by subtracting
 * one from the adapter position before reading dataList. A click on a row opens the detail screen
 * for that item's id.
 */
package com.zalravan.mft.app.discovery2;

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
import io.reactivex.functions.Consumer;

/**
 * Data rows live in dataList, and the header, when set, occupies adapter position 0 and pushes
 * every data row down by one.
 */
public class AroundSthAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<AroundSthListInfo.DataBean> dataList;
    /**
     * View-type codes returned by getItemViewType; any code other than header, 0 or 1 falls
     * through to the three-image layout in onCreateViewHolder.
     */
    private final int typeHeader = 5;
    private int typeNoImage = 0;
    private int typeOneImage = 1;
    private int typeThreeImage = 3;
    private RecyclerView recyclerView;
    private View headerView;

    public AroundSthAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        dataList = new ArrayList<>();
    }

    /**
     * The header takes position 0, so an insertion is signalled there and getItemCount grows by
     * one from now on.
     */
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Replaces the whole list; a null or empty argument just empties it, so the list shows only
     * the header, if any.
     */
    public void setData(List<AroundSthListInfo.DataBean> list) {
        if (list == null || list.size() == 0) {
            dataList.clear();
            notifyDataSetChanged();
            return;
        }
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Takes an index into dataList, not an adapter position; with a header, callers must subtract
     * one first.
     */
    AroundSthListInfo.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        // With a header and 4 items this returns 5; without a header it is simply the list size.
        if (headerView != null) {
            return dataList.size() + 1;
        } else
            return dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return typeHeader;
        }
        if (headerView != null) {
            // Shift past the header, e.g. adapter position 3 becomes data index 2.
            position = position - 1;
        }
        // Two pictures also use the one-image layout, and a null list or more than three pictures
        // falls back to the no-image layout, e.g. 5 URLs give typeNoImage.
        if (dataList.get(position).getPicUrl() != null) {
            switch (dataList.get(position).getPicUrl().size()) {
                case 0:
                    return typeNoImage;
                case 1:
                    return typeOneImage;
                case 2:
                    return typeOneImage;
                case 3:
                    return typeThreeImage;
            }
        }
        return typeNoImage;

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * The passed list is kept as is, so later setData and addData calls change the caller's list
     * too.
     */
    public AroundSthAdapter(Context context, List<AroundSthListInfo.DataBean> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (list != null)
            dataList = list;
        else
            dataList = new ArrayList<>();
    }

    /**
     * Appends to the current rows and refreshes everything; null or empty input leaves the adapter
     * untouched.
     */
    public void addData(List<AroundSthListInfo.DataBean> list) {
        if (list == null || list.size() == 0)
            return;
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // The header holder wraps the view given to addHeaderView, so no layout is inflated for
        // it.
        if (type == typeHeader) {
            return new BaseViewHolder(headerView);
        } else if (type == typeNoImage) {
            View v = inflater.inflate(R.layout.item_around_sth, viewGroup, false);
            return new BaseViewHolder(v);
        } else if (type == typeOneImage) {
            View v = inflater.inflate(R.layout.item_around_sth1, viewGroup, false);
            return new BaseViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.item_around_sth3, viewGroup, false);
            return new BaseViewHolder(v);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int pos) {
        // The header view arrives already filled, so there is nothing to bind for it.
        final int type = getItemViewType(pos);
        if (type == typeHeader) {
            // 头部
            return;
        }
        // Same header offset as in getItemViewType, turning the adapter position into a dataList
        // index.
        int position = pos;
        if (headerView != null) {
            position = position - 1;
        }
        ImageView imgTop = (ImageView) holder.getView(R.id.iv_top);
        TextView titleTv = (TextView) holder.getView(R.id.tv_title);
        TextView nameTv = (TextView) holder.getView(R.id.tv_name);
        TextView likeTv = (TextView) holder.getView(R.id.tv_like);
        TextView timeTv = (TextView) holder.getView(R.id.tv_time);
        final AroundSthListInfo.DataBean item = dataList.get(position);
        // Only topping type 2 shows the top marker; 1 and any other value hide it while keeping
        // its space.
        if (item.getToppingType() == 1) {
            imgTop.setVisibility(View.INVISIBLE);
        } else if (item.getToppingType() == 2) {
            imgTop.setVisibility(View.VISIBLE);
        } else {
            imgTop.setVisibility(View.INVISIBLE);
        }
        titleTv.setText(item.getNewsTitle());
        String name = item.getNickName();
        // Names longer than three characters are cut, e.g. "Alexander" becomes "Ale...".
        name = name.length() > 3 ? name.substring(0, 3) + "..." : name;
        nameTv.setText(name);
        // Counts above 999 are shown as 999, e.g. 1500 likes display as "999点赞".
        if (item.getLikeNum() > 999) {
            likeTv.setText("999点赞");
        } else {
            likeTv.setText(item.getLikeNum() + "点赞");
        }
        timeTv.setText(TimeUtils.formatTimeAgo(item.getCurrentTime(), item.getPushTime()));
        if (item.getPicUrl() != null && item.getPicUrl().size() > 0) {
            // The one-image layout shows only the first URL, even when the item has two.
            if (type == typeOneImage) {
                ImageView img = (ImageView) holder.getView(R.id.img);
                ImageLoader.loadUrl(context, item.getPicUrl().get(0), img);
            } else if (type == typeThreeImage) {
                ImageView image1 = (ImageView) holder.getView(R.id.img1);
                ImageView image2 = (ImageView) holder.getView(R.id.img2);
                ImageView image3 = (ImageView) holder.getView(R.id.img3);
                // Three-image rows load URLs 0 to 2; getItemViewType only returns this type when
                // the list has exactly three.
                loadImage(item, image1, 0);
                loadImage(item, image2, 1);
                loadImage(item, image3, 2);
            }
        }

        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // quick double tap opens one screen.
        RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(context, AroundSthDetailsActivity.class);
                intent.putExtra("id", item.getId());
                // Without a stored user, an empty account string is sent instead of leaving the
                // extra out.
                if (PrefsStore.hasUser()) {
                    intent.putExtra("userAccount", PrefsStore.getUser().getUserAccount());
                } else {
                    intent.putExtra("userAccount", "");
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * Loads one picture of a three-image row; Integer.MIN_VALUE for both sizes is Glide's
     * original-size request, and the view is sized by hand once the result arrives.
     */
    private void loadImage(AroundSthListInfo.DataBean item, ImageView imageView, int pos) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_icon).centerCrop();
        ImageLoader.loadWithTarget(context, item.getPicUrl().get(pos), imageView, options, new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE
        ) {

            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                // Each cell gets a third of the screen width, e.g. 1080 px gives 360 px, with a
                // fixed height from the dimension resource.
                int width = ScreenUtils.getScreenWidth(context) / 3;
                lp.width = width;
                lp.height = context.getResources().getDimensionPixelSize(R.dimen.db_around_img_height);
                imageView.setLayoutParams(lp);
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                int width = ScreenUtils.getScreenWidth(context) / 3;
                lp.width = width;
                lp.height = context.getResources().getDimensionPixelSize(R.dimen.db_around_img_height);
                imageView.setLayoutParams(lp);
                imageView.setBackground(context.getResources().getDrawable(R.mipmap.default_icon));
            }
        });
    }
}
