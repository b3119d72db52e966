/*
 * Lists the questions of one hot-spot class as title rows inside the nested list of a section.
 * Tapping a row opens QuestionDetailActivity with the question title and content id, and taps are
 * throttled to the first one per second.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravan.mft.R;
import com.zalravan.mft.app.home.details.QuestionDetailActivity;
import com.zalravan.mft.model.HotSpotInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 *有没有法律问题内容adapter
 */
public class LawAskItemAdapter extends BaseQuickAdapter<HotSpotInfo.DataBean.ContentsBean, BaseViewHolder> {

    public LawAskItemAdapter(List<HotSpotInfo.DataBean.ContentsBean> data) {
        super(R.layout.item_law_ask_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HotSpotInfo.DataBean.ContentsBean item) {
        TextView title = helper.getView(R.id.item_contentName);
        title.setText(item.getContentName());
        RxView.clicks(helper.itemView)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(mContext, QuestionDetailActivity.class);
            intent.putExtra("title", item.getContentName());
            // The content id is sent as a String extra. An id of 42, for example, travels as "42",
            // so the receiving screen must read it as a string.
            intent.putExtra("contentId", String.valueOf(item.getContentId()));
            mContext.startActivity(intent);
        });
    }
}
