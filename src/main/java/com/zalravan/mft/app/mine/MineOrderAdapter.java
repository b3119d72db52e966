/*
 * Renders each order entry with an icon, a name and an unread badge, using
 * item_mine_fragment_order through BaseQuickAdapter.
 */
package com.zalravan.mft.app.mine;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravan.mft.R;
import com.zalravan.mft.model.MineOrderMode;

import java.util.List;

/**
 * 我的页面fragment订单列表适配器
 */

public class MineOrderAdapter extends BaseQuickAdapter<MineOrderMode, BaseViewHolder> {

    public MineOrderAdapter(List<MineOrderMode> list) {
        super(R.layout.item_mine_fragment_order,list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MineOrderMode item) {
        helper.setImageDrawable(R.id.image,mContext.getResources().getDrawable(item.getResId()));
        helper.setText(R.id.tv,item.getName());
        int unread=item.getUnReadNum();
        // The badge shows only for a positive count; zero or a negative value hides it as GONE.
        if (unread>0){
            // In BaseQuickAdapter, setGone with true makes the view visible.
            helper.setGone(R.id.tv_num,true);
            // Counts above 99 are capped in the text: 150 shows "99", while 42 shows "42".
            if (unread>99){
                helper.setText(R.id.tv_num,"99");
            }else {
                helper.setText(R.id.tv_num,String.valueOf(unread));
            }
        }else {
            helper.setGone(R.id.tv_num,false);
        }
    }
}
