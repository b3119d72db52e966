/*
 * Fills each row of the mine page list with an item's icon and name, using the
 * item_mine_fragment_list layout through BaseQuickAdapter.
 */
package com.zalravan.mft.app.mine;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravan.mft.R;
import com.zalravan.mft.model.MineListItemMode;

import java.util.List;

/**
 * 我的页面fragment列表适配器
 */

public class MineListAdapter extends BaseQuickAdapter<MineListItemMode, BaseViewHolder> {

    public MineListAdapter(List<MineListItemMode> list) {
        super(R.layout.item_mine_fragment_list,list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineListItemMode item) {
        // getResId is read as a drawable resource id and resolved through the adapter's context.
        helper.setImageDrawable(R.id.iv,mContext.getResources().getDrawable(item.getResId()));
        helper.setText(R.id.text,item.getName());
        // Only the row at layout position 3 changes img_new: setGone with true shows it, and other
        // positions leave its visibility as it is.
        if (helper.getLayoutPosition()==3){
            helper.setGone(R.id.img_new,true);
        }
    }
}
