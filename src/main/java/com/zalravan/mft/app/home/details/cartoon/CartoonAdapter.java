/*
 * Shows related cartoon items in a RecyclerView and turns a tap into a detail screen. Each row
 * shows a cover, a title and a picture count, and its share icon opens the ShareHelper menu. A tap
 * on the row fetches the item's pictures by relation id and passes them, with the title and share
 * path, to CartoonDetailActivity.start. The fragment fills rows through replaceItems for the first
 * page and appendItems for later ones, and calls release to free the share SDK.
 */
package com.zalravan.mft.app.home.details.cartoon;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.details.DetailsModel;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.share.ShareHelper;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 漫画（相关内容）
 */

public class CartoonAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * When the constructor gets a non-null list it keeps that same object, so appendItems and
     * replaceItems also change the caller's list.
     */
    private List<DetailsModel.RelatedContentItem> items;
    private Context context;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private ShareHelper shareHelper;

    CartoonAdapter(Context content, List<DetailsModel.RelatedContentItem> data, ShareHelper shareHelper) {
        this.inflater = LayoutInflater.from(content);
        this.context = content;
        if (data != null) {
            items = data;
        } else {
            items = new ArrayList<>();
        }
        this.shareHelper = shareHelper;
    }

    /**
     * Adds rows at the end and redraws all of them; null or empty input is ignored and causes no
     * redraw.
     */
    void appendItems(List<DetailsModel.RelatedContentItem> data) {
        if (data != null && data.size() != 0) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Null or empty input returns early, so the old rows stay and this method can never empty the
     * list.
     */
    void replaceItems(List<DetailsModel.RelatedContentItem> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void release() {
        if (shareHelper != null) {
            shareHelper.releaseSdk();
        }
    }

    DetailsModel.RelatedContentItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cartoon,
                parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView ivCover = holder.getView(R.id.iv_cartoon);
        TextView tvTitle = holder.getView(R.id.tv_cartoon_title);
        ImageView ivShare = holder.getView(R.id.iv_cartoon_share);

        TextView tvNumber = holder.getView(R.id.tv_cartoon_number);
        ImageLoader.loadImage(context, items.get(position).getImgPath(), ivCover);
        // The count gets the suffix appended, e.g. 12 pages gives "12图".
        tvNumber.setText(items.get(position).getTotalPages() + "图");
        tvTitle.setText(items.get(position).getRelationName());
        ivShare.setOnClickListener(v -> {
            if (shareHelper != null) {
                shareHelper.showShareMenu(null, ShareHelper.TYPE_DEFAULT, items.get(position).getRelationName(), items.get(position).getSharePath());
            }
        });

        // throttleFirst lets the first tap in each one-second window through and drops the rest,
        // so a quick double tap starts one request and one detail screen.
        RxView.clicks(holder.itemView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            if (NetworkUtils.isConnected(context)) {
                DetailsModel.RelatedContentItem item = items.get(position);
                ApiRequests.getCartoonPictures(item.getRelationId()).subscribe(result -> {
                    // The cast requires the adapter to have been built with an Activity context.
                    CartoonDetailActivity.start((Activity) context, result.getData(), item.getRelationName(), item.getSharePath());
                }, throwable -> {
                });
            } else {
                ToastUtils.show((CharSequence) context.getString(R.string.net_work_err_toast));
            }
        });
    }

}
