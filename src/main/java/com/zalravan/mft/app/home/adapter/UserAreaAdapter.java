/*
 * Shows region names as a list in which each item's own isChoose flag decides whether it looks
 * chosen, so several items or none can be marked. Rows use the same area_item layout and look as
 * AreaAdapter.
 */
package com.zalravan.mft.app.home.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravan.mft.R;
import com.zalravan.mft.model.RegionAreaInfo;

public class UserAreaAdapter extends BaseQuickAdapter<RegionAreaInfo.DataBean, BaseViewHolder> {

    public UserAreaAdapter() {
        // Starts with no list, and BaseQuickAdapter supplies the rows later.
        super(R.layout.area_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RegionAreaInfo.DataBean data) {
        ImageView imageView = holder.getView(R.id.check);
        TextView textView = holder.getView(R.id.name);
        textView.setText(data.getRegionName());

        if (data.isChoose()) {
            imageView.setVisibility(View.VISIBLE);
            // mContext is the base adapter's context field.
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_F94802));
        } else {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }

    }
}
