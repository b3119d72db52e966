/*
 * Binds a list of AdvertisementBean.DataBean items to rows inflated from
 * R.layout.item_advertisement, and each row shows a single image with rounded corners. The list
 * passed to the constructor becomes the adapter's data, and convert only loads each item's image
 * URL into the imagerUrl view.
 */
package com.zalravan.mft.app.home.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.AdvertisementBean;
import com.zalravan.mft.util.blur.ImageLoader;

import java.util.List;

/**
 * 广告位1
 **/
public class AdvertisementAdapter extends BaseQuickAdapter<AdvertisementBean.DataBean, BaseViewHolder> {

    public AdvertisementAdapter(@Nullable List<AdvertisementBean.DataBean> data) {
        super(R.layout.item_advertisement, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AdvertisementBean.DataBean item) {
        ImageLoader.loadRadius(mContext, 20, item.getImagerUrl(), helper.getView(R.id.imagerUrl));

    }
}
