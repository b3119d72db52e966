/*
 * Adapter that shows a list of image URLs, one image view per row, loading each through Glide into
 * a custom target that gives the view a fixed size before it sets the bitmap.
 */
package com.zalravan.mft.app.discovery2;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.util.screen.ScreenUtils;


import java.util.List;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;
    private RecyclerView recyclerView;
    private List<String> imageUrls;
    private ViewCallback viewCallback;

    public ImageListAdapter(Context context, RecyclerView recyclerView, List<String> imageUrls) {
        this.context = context;
        this.recyclerView = recyclerView;
        // The list is kept by reference and must not be null, since getItemCount reads its size.
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.img);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.default_icon).centerCrop();
        // Integer.MIN_VALUE for both sizes asks Glide for the image at its original size, and the
        // view's size is then set by hand.
        ImageLoader.loadWithTarget(context, imageUrls.get(position), imageView, options, new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {


            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Requires the image's parent in item_around_sth_img to be a LinearLayout, since
                // the layout params are cast to that type.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                int width = (ScreenUtils.getScreenWidth(context) - 40) / 3;
                // The size is fixed at 210 by 170 pixels, whatever the screen width or density.
                lp.width = (int) 210.0f;
                lp.height = 170;
                imageView.setLayoutParams(lp);
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so the view type is not checked.
        View view = LayoutInflater.from(context).inflate(R.layout.item_around_sth_img, parent, false);
        return new BaseViewHolder(view);
    }
}
