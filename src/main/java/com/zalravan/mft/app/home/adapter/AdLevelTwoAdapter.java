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
 * 广告位2
 **/
public class AdLevelTwoAdapter extends BaseQuickAdapter<AdvertisementBean.DataBean, BaseViewHolder> {

    /**
     * Each row uses the item_adlevelwwo layout; a null list is accepted and the adapter starts
     * empty.
     */
    public AdLevelTwoAdapter(@Nullable List<AdvertisementBean.DataBean> data) {
        super(R.layout.item_adlevelwwo, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AdvertisementBean.DataBean item) {
        // Each row loads the banner image into the imagerUrl view with a corner radius of 20
        // passed to ImageLoader.
        ImageLoader.loadRadius(mContext, 20, item.getImagerUrl(), helper.getView(R.id.imagerUrl));

    }
}
