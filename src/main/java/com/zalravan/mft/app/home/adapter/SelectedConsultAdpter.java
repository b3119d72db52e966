/*
 * Shows featured free consultations in one of two layouts chosen by item type 0 or 1. convert
 * reads content, type and date views without checking the type, so both layouts must contain all
 * three. Each row shows the consult text, the raw create time and an optional field tag, and a
 * throttled tap opens ConsultDetailActivity.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.consult.consultDetail.ConsultDetailActivity;
import com.zalravan.mft.model.ConsultInfo;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 *精选的免费咨询
 */
public class SelectedConsultAdpter extends BaseMultiItemQuickAdapter<ConsultInfo.DataBean, BaseViewHolder> {

    public SelectedConsultAdpter() {
        super(null);
        /*
         * 设置item类型
         */
        addItemType(0, R.layout.item_free_consult_home_new);
        // Only item types 0 and 1 have layouts registered here. Both are bound by the same convert
        // code.
        addItemType(1, R.layout.item_free_consult_home_new_multi);

    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConsultInfo.DataBean item) {
        TextView content = helper.getView(R.id.content);
        TextView type_tag = helper.getView(R.id.type);
        TextView time = helper.getView(R.id.date);
        content.setText(item.getConsultContent());
        // The create time is shown exactly as received, with no formatting step.
        time.setText(item.getCreateTime());
        // INVISIBLE rather than GONE keeps the tag's space, so rows with and without a field name
        // line up the same way.
        if (!TextUtils.isEmpty(item.getFieldName())) {
            type_tag.setText(item.getFieldName());
            type_tag.setVisibility(View.VISIBLE);
        } else {
            // The tag is hidden when the item has no field name.
            type_tag.setVisibility(View.INVISIBLE);
        }
        RxView.clicks(helper.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(mContext, ConsultDetailActivity.class);
                    intent.putExtra("masterId", item.getMasterId());
                    intent.putExtra("content", item.getConsultContent());
                    intent.putExtra("name", item.getNickName());
                    intent.putExtra("type", item.getFieldName());
                    intent.putExtra("image", item.getImageUrl());
                    intent.putExtra("date", item.getCreateTime());
                    intent.putExtra("userAccount", item.getUserAccount());
                    // The extras use the same keys as QuickReplyAdapter's tap handler, plus this
                    // boolean, which is always true when the screen is opened from this list.
                    intent.putExtra("isFromFreeConsult", true);
                    mContext.startActivity(intent);
                });
    }
}
