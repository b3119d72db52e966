/*
 * Renders one lawyer card per LawyerInfo: photo, name, a type tag, a line with years and score,
 * the area, and up to five specialty labels. A tap opens LawyerDetailsActivity. convert reads each
 * field afresh on every bind and switches the visibility of the shanchang container and its five
 * filed labels to match the current item. The tap handler captures the bound item and passes its
 * account, image URL and name as intent extras.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravan.mft.R;
import com.zalravan.mft.app.lawyer.details.LawyerDetailsActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.model.LawyerInfo;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 *热门律师
 */
public class HotLawyerAdapter extends BaseQuickAdapter<LawyerInfo, BaseViewHolder> {

    public HotLawyerAdapter() {
        super(R.layout.item_hot_lawyer);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final LawyerInfo item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView name = helper.getView(R.id.name);
        TextView tag = helper.getView(R.id.tag);
        TextView filed1 = helper.getView(R.id.filed1);
        TextView filed2 = helper.getView(R.id.filed2);
        TextView filed3 = helper.getView(R.id.filed3);
        TextView filed4 = helper.getView(R.id.filed4);
        TextView filed5 = helper.getView(R.id.filed5);
        TextView zhiye = helper.getView(R.id.zhiye);
        TextView local = helper.getView(R.id.local);
        LinearLayout shanchang = helper.getView(R.id.shanchang);
        // With an empty URL no load starts, so the photo is cleared instead to avoid a recycled
        // row keeping the previous lawyer's photo.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            ImageLoader.loadUrl(mContext, item.getImageUrl(), icon);
        } else {
            icon.setImageDrawable(null);
        }
        name.setText(item.getLawyerName());
        // Only a realType of exactly 0 shows the practicing-lawyer label. Every other value falls
        // to the legal-adviser label.
        if (item.getRealType()==0){
            tag.setText(mContext.getString(R.string.practing_lawyer));
        }else {
            tag.setText(mContext.getString(R.string.legal_adviser));
        }
        // The line is built by plain concatenation. With a pYear of 8 it reads: the work string,
        // then 8, then the year string, then " | ", then the score label and the score as
        // formatted by ValidateUtils.formatScore.
        zhiye.setText(mContext.getString(R.string.work)+item.getPYear()+mContext.getString(R.string.year)+" | "+mContext.getString(R.string.the_score)+ ValidateUtils.formatScore(item.getScore()));
        local.setText(item.getArea());
        // INVISIBLE rather than GONE keeps the container's space, so cards with and without
        // specialties have the same height.
        if (TextUtils.isEmpty(item.getFieldName())) {
            shanchang.setVisibility(View.INVISIBLE);
        } else {
            shanchang.setVisibility(View.VISIBLE);
            // The field name is split on the Chinese enumeration comma. For example, "A、B" gives
            // two entries, so filed1 and filed2 show them and filed3 to filed5 become invisible.
            // Any entries after the fifth are not shown.
            String[] specialty = item.getFieldName().split("、");
            filed1.setText(specialty[0]);
            filed1.setVisibility(View.VISIBLE);
            // Each later label is set explicitly in both branches, so a recycled row that showed
            // five specialties does not keep old labels when the new item has fewer.
            if (specialty.length > 1) {
                filed2.setText(specialty[1]);
                filed2.setVisibility(View.VISIBLE);
            } else {
                filed2.setVisibility(View.INVISIBLE);
            }
            if (specialty.length > 2) {
                filed3.setText(specialty[2]);
                filed3.setVisibility(View.VISIBLE);
            } else {
                filed3.setVisibility(View.INVISIBLE);
            }
            if (specialty.length > 3) {
                filed4.setText(specialty[3]);
                filed4.setVisibility(View.VISIBLE);
            } else {
                filed4.setVisibility(View.INVISIBLE);
            }
            if (specialty.length > 4) {
                filed5.setText(specialty[4]);
                filed5.setVisibility(View.VISIBLE);
            } else {
                filed5.setVisibility(View.INVISIBLE);
            }
        }


        // throttleFirst passes only the first tap in each one-second window, so a quick double tap
        // starts LawyerDetailsActivity once.
        RxView.clicks(helper.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(mContext, LawyerDetailsActivity.class);
                    intent.putExtra("userAccount", item.getUserAccount());
                    intent.putExtra("imageUrl", item.getImageUrl());
                    intent.putExtra("lawyerName", item.getLawyerName());
                    mContext.startActivity(intent);
                });

    }
}
