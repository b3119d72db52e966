/*
 * Lists quick-reply consultations. Each row shows the asker's avatar, nickname, consult text,
 * creation time and an optional field tag, and a tap opens LoveReplyDetailActivity. convert binds
 * the views first and then subscribes a one-second-throttled click on the whole row, which
 * forwards masterId, content, name, field, image, raw create time and user account as extras.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravan.mft.R;
import com.zalravan.mft.app.lawyer.lovereply.detail.LoveReplyDetailActivity;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.model.QuickReplayMode;
import com.zalravan.mft.widget.CircleImageView;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 快速回复
 */
public class QuickReplyAdapter extends BaseQuickAdapter<QuickReplayMode.DataBean, BaseViewHolder> {
    public QuickReplyAdapter() {
        super(R.layout.home_item_love_reply);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QuickReplayMode.DataBean item) {
        CircleImageView icon = helper.getView(R.id.icon);
        TextView name = helper.getView(R.id.name);
        TextView content = helper.getView(R.id.content);
        TextView type = helper.getView(R.id.type);
        TextView date = helper.getView(R.id.date);

        // The avatar load uses R.mipmap.ic_avatar_woman as its placeholder.
        ImageLoader.loadWithPlaceholder(mContext, item.getImageUrl(), icon, R.mipmap.ic_avatar_woman);
        name.setText(item.getNickName());
        content.setText(item.getConsultContent());
        // The time is formatted with TimeUtils.formatDateTime for display, while the "date" extra
        // sends the raw getCreateTime() value.
        date.setText(TimeUtils.formatDateTime(item.getCreateTime()));
        // The tag is hidden when the field is empty and made visible again otherwise. A
        // recycled row that was hidden is therefore shown again when its new item has a field
        // name.
        if (!TextUtils.isEmpty(item.getFieldName())) {
            type.setVisibility(View.VISIBLE);
            type.setText(item.getFieldName());
        } else {
            // GONE removes the tag's space so the row closes up, unlike the INVISIBLE used by the
            // consult and lawyer lists.
            type.setVisibility(View.GONE);
        }
        // The lambda captures the item bound in this call, so the extras always describe the row
        // that was tapped.
        RxView.clicks(helper.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(mContext, LoveReplyDetailActivity.class);
                    intent.putExtra("masterId", item.getMasterId());
                    intent.putExtra("content", item.getConsultContent());
                    intent.putExtra("name", item.getNickName());
                    intent.putExtra("type", item.getFieldName());
                    intent.putExtra("image", item.getImageUrl());
                    intent.putExtra("date", item.getCreateTime());
                    intent.putExtra("userAccount", item.getUserAccount());
                    mContext.startActivity(intent);
                });
    }
}
