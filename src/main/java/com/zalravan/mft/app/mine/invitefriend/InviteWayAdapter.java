/*
 * Adapts the four share-target icons. loadIcons fills the icon array in a fixed order. Each bind
 * sets the icon to 30% alpha when the app it needs is missing according to shareHelper: QQ for
 * positions 1 and 3, WEIXIN for 0 and 2. The adapter is the click listener of every item view.
 * Clicks that pass ClickUtils.isNotFastClick become an adapter position and go to the ViewCallback
 * set by setOnItemClickListener.
 */
package com.zalravan.mft.app.mine.invitefriend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.share.ShareHelper;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.listener.ViewCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InviteWayAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
    /**
     * Null until loadIcons runs; getItemCount reads its length.
     */
    private int[] iconIds;
    private Context context;
    private RecyclerView recyclerView;
    private ViewCallback listener;
    private ShareHelper shareHelper;

    InviteWayAdapter(Context context, RecyclerView recyclerView, ShareHelper shareHelper) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.shareHelper = shareHelper;
    }


    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        ImageView image = (ImageView) holder.getView(R.id.image);
        image.setImageDrawable(context.getResources().getDrawable(iconIds[position]));
        // Alpha is set in both branches because recycled views keep the previous value.
        if (position == 1 || position == 3) {
            if (shareHelper.isInstalled(SHARE_MEDIA.QQ))
                image.setAlpha(1.0f);
            else
                image.setAlpha(0.3f);
        }
        if (position == 0 || position == 2) {
            if (shareHelper.isInstalled(SHARE_MEDIA.WEIXIN))
                image.setAlpha(1.0f);
            else
                image.setAlpha(0.3f);
        }
    }

    /**
     * Called from the activity's onResume; replaces the array and rebinds every icon, which
     * rechecks installs.
     */
    public void loadIcons() {
        iconIds = null;
        iconIds = new int[]{R.mipmap.ic_invite_by_weixin, R.mipmap.ic_invite_by_qq
                , R.mipmap.ic_invite_by_weixin_circle, R.mipmap.ic_invite_by_qq_zone};
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }


    @Override
    public void onClick(View v) {
        if (ClickUtils.isNotFastClick()) {
            // The position of the tapped item view is what the activity's listener maps to a share
            // target.
            int pos = recyclerView.getChildAdapterPosition(v);
            if (listener != null) {
                listener.accept(pos, v);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_way, parent, false);
        // Registering the adapter itself on each new item view routes every tap through onClick.
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    public void setOnItemClickListener(ViewCallback callback) {
        listener = callback;
    }

}
