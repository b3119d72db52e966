/*
 * Shows each EntrustmentInfo as an order card with avatar, nickname, service, fee and unit,
 * requirement, area and date, and opens EntrustmentDetailActivity when tapped. Most labels are
 * built by putting a string resource in front of an item field. The tap handler copies ten item
 * fields into intent extras, and the date goes raw rather than formatted.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravan.mft.R;
import com.zalravan.mft.app.lawyer.entrustment.EntrustmentDetailActivity;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.model.EntrustmentInfo;
import com.zalravan.mft.widget.CircleImageView;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 接单
 */
public class OrderTakingAdapter extends BaseQuickAdapter<EntrustmentInfo, BaseViewHolder> {
    public OrderTakingAdapter() {
        super(R.layout.home_item_user_entrust);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EntrustmentInfo item) {
        CircleImageView icon = helper.getView(R.id.icon);
        TextView name = helper.getView(R.id.name);
        TextView server = helper.getView(R.id.server);
        TextView price = helper.getView(R.id.price);
        TextView local = helper.getView(R.id.local);
        TextView needs = helper.getView(R.id.needs);
        TextView date = helper.getView(R.id.date);
        TextView times = helper.getView(R.id.times);

        name.setText(item.getNickName());
        // R.mipmap.ic_avatar_woman is passed as the placeholder drawable for the avatar load.
        ImageLoader.loadWithPlaceholder(mContext, item.getImageUrl(), icon, R.mipmap.ic_avatar_woman);
        // An empty or null service name adds "" instead of the value, so StringBuilder never
        // appends the text "null" and the row shows only the label.
        server.setText((new StringBuilder()).append(mContext.getString(R.string.service_content)).append(TextUtils.isEmpty(item.getServiceName()) ? "" : item.getServiceName()).toString());
        price.setText(ValidateUtils.formatFee(item.getFee()));
        // A unit of "hour" gives "/hour". A missing unit shows the one_part string instead.
        if (!TextUtils.isEmpty(item.getPriceUnit())) {
            times.setText("/" + item.getPriceUnit());
        } else {
            times.setText(mContext.getString(R.string.one_part));
        }
        needs.setText(mContext.getString(R.string.needs_content) + item.getRequirement());
        local.setText(mContext.getString(R.string.area_content) + item.getArea());
        // Only the displayed date goes through TimeUtils.formatDate. The "date" extra below
        // carries the unformatted getDate() value.
        date.setText(TimeUtils.formatDate(item.getDate()));
        RxView.clicks(helper.itemView)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(mContext, EntrustmentDetailActivity.class);
            intent.putExtra("orderNo", item.getOrderNo());
            intent.putExtra("area", item.getArea());
            intent.putExtra("image", item.getImageUrl());
            intent.putExtra("fee", item.getFee());
            intent.putExtra("unit", item.getPriceUnit());
            // The extra key is spelled "requeirement", so the detail screen must read that exact
            // key.
            intent.putExtra("requeirement", item.getRequirement());
            intent.putExtra("serviceName", item.getServiceName());
            intent.putExtra("nickName", item.getNickName());
            intent.putExtra("phone", item.getPhone());
            intent.putExtra("date", item.getDate());
            mContext.startActivity(intent);
        });
    }
}
