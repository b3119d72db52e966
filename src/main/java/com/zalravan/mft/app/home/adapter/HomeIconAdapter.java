/*
 * Shows each HomeIconData as an icon loaded from a resource through ImageLoader.loadRes, with a
 * name label, in an item_home_icon row. The data comes from the constructor list, and both views
 * are set on every bind, so a recycled row keeps nothing from its earlier item.
 */
package com.zalravan.mft.app.home.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravan.mft.R;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.model.HomeIconData;

import java.util.List;

public class HomeIconAdapter extends BaseQuickAdapter<HomeIconData, BaseViewHolder> {

    public HomeIconAdapter(@Nullable List<HomeIconData> data) {
        super(R.layout.item_home_icon, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeIconData item) {
        ImageLoader.loadRes(mContext, item.getRes(), helper.getView(R.id.icon));
        helper.setText(R.id.name, item.getName());
    }
}
