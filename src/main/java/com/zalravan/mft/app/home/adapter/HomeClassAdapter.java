/*
 * Shows home categories as fixed-size cells, each with a name and an icon that falls back to a
 * default image when loading fails. On every bind, convert sets the text, starts the image load
 * and resizes the cell so that four cells fit across the screen width.
 */
package com.zalravan.mft.app.home.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.HomeClassInfo;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.DensityUtil;
import com.zalravan.mft.util.screen.ScreenUtils;
import com.bumptech.glide.request.RequestOptions;


/**
 *首頁類別
 */
public class HomeClassAdapter extends BaseQuickAdapter<HomeClassInfo.DataBean, BaseViewHolder> {


    /**
     * Takes no list here, so the adapter starts empty and its items are supplied later through the
     * adapter's data methods.
     */
    public HomeClassAdapter() {
        super(R.layout.home_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeClassInfo.DataBean item) {
        ImageView icon = helper.getView(R.id.icon);
        TextView name = helper.getView(R.id.name);
        name.setText(item.getClassName());
        // The RequestOptions options are built fresh for every bound row and carry R.mipmap.default_icon into
        // the image load.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.mipmap.default_icon);
        ImageLoader.loadWithOptions(mContext, item.getImgPath(), requestOptions, icon);
        LinearLayout firsts = helper.getView(R.id.home_item_firsts);
        // The cell width is the screen width minus dip2px(24), divided by 4 with integer division.
        // For example, a 1080 px screen where dip2px(24) returns 72 gives (1080 - 72) / 4 = 252
        // px. The height is dip2px(90).
        firsts.setLayoutParams(new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 24)) / 4, DensityUtil.dip2px(mContext, 90)));
    }
}
