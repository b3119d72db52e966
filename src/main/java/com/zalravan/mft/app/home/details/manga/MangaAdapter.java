/*
 * Shows related content items as rows with a cover image and a name. Tapping a row opens
 * LandVideoActivity, passing the item's relation path, share path and name as the "url",
 * "sharepath" and "title" extras. The owning fragment replaces the rows with setItems for the
 * first page and adds to them with appendItems for later pages. The list given to the constructor
 * is kept and changed in place, and getData returns that same list. One ShareHelper serves every
 * row's share icon and is freed through release.
 */
package com.zalravan.mft.app.home.details.manga;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.details.DetailsModel;
import com.zalravan.mft.app.home.details.video.LandVideoActivity;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.share.ShareHelper;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MangaAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private LayoutInflater inflater;
    private List<DetailsModel.RelatedContentItem>  items;
    private Context context;
    private ShareHelper shareHelper;

    /**
     * A null list becomes a new ArrayList, so items is never null and can be changed in place; a
     * non-null list is stored as given, so the caller's reference sees every later change.
     */
    public MangaAdapter(Context context, List<DetailsModel.RelatedContentItem> items, ShareHelper shareHelper) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        this.shareHelper = shareHelper;
    }

    public void appendItems(List<DetailsModel.RelatedContentItem> list) {
        if (list != null && list.size() != 0) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * The content is replaced only when the new list has items; an empty or null list leaves the
     * old rows on screen.
     */
    public void setItems(List<DetailsModel.RelatedContentItem> list) {
        if (list != null && list.size() != 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Frees the share SDK of the helper that every row uses; the fragment calls this from
     * onDestroy.
     */
    public void release() {
        if (shareHelper != null)
            shareHelper.releaseSdk();
    }

    public List<DetailsModel.RelatedContentItem>  getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_manga, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        ImageView cover = (ImageView) holder.getView(R.id.iv_manga);
        TextView title = (TextView) holder.getView(R.id.tv_manga_title);
        ImageView shareButton = (ImageView) holder.getView(R.id.iv_manga_share);
        // Row taps are throttled to the first click in each second, so a double tap opens only one
        // player or dialog. With Wi-Fi the player opens directly; on any other network a
        // confirmation dialog must be accepted first; with no network only a toast appears.
        RxView.clicks(holder.itemView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            if (NetworkUtils.isNetworkAvailable(context)) {
                if (NetworkUtils.isWifi(context)) {
                    Intent intent = new Intent(context, LandVideoActivity.class);
                    intent.putExtra("url", items.get(position).getRelationPath());
                    intent.putExtra("sharepath",  items.get(position).getSharePath());
                    intent.putExtra("title",  items.get(position).getRelationName());
                    context.startActivity(intent);
                } else {
                    // The context is cast to Activity for the dialog, so the adapter must be built
                    // with an Activity context. The positive action builds the same intent as the
                    // Wi-Fi branch, and the negative action is null.
                    DialogHelper.showConfirmDialog((Activity) context, "当前是非WIFI环境，继续播放可能会被运营商收取网络费用", "继续播放", "取消",
                            () -> {
                                Intent intent = new Intent(context, LandVideoActivity.class);
                                intent.putExtra("url",  items.get(position).getRelationPath());
                                intent.putExtra("sharepath",  items.get(position).getSharePath());
                                intent.putExtra("title",  items.get(position).getRelationName());
                                context.startActivity(intent);
                            }, null);
                }
            } else {
                Toast.makeText(context, context.getString(R.string.net_work_err_toast), Toast.LENGTH_SHORT).show();
            }
        });
        // The cover and title come from the item at the bound position; the share handler passes
        // that item's name and share path, with no anchor view.
        ImageLoader.loadImage(context,  items.get(position).getImgPath(), cover);
        title.setText( items.get(position).getRelationName());
        // 分享
        shareButton.setOnClickListener(v -> {
            if (shareHelper != null)
                shareHelper.showShareMenu(null, ShareHelper.TYPE_DEFAULT,  items.get(position).getRelationName(), items.get(position).getSharePath());
        });
    }
}
