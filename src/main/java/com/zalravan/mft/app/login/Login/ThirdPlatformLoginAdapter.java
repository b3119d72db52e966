/*
 * Shows one image per list entry, where each entry is a drawable resource id, using the
 * item_login_third_platform layout for every row.
 */
package com.zalravan.mft.app.login.Login;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravan.mft.R;

import java.util.List;

public class ThirdPlatformLoginAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ThirdPlatformLoginAdapter(List<Integer> data) {
        super(R.layout.item_login_third_platform,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        // The entry is used directly as a drawable id, so the list must hold only valid drawable
        // resources.
        helper.setImageDrawable(R.id.image,mContext.getResources().getDrawable(item));
    }
}
