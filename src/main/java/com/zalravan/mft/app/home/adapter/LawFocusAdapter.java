/*
 * Shows law news items in one of two layouts chosen by item type: 0 for text only and 1 for text
 * with a picture. Both layouts must contain tv_title, tv_time and tv_source. convert loads the
 * picture only for type 1, then fills the shared fields, and a throttled tap opens
 * LawFocusDetailsActivity with the item's id and title.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravan.mft.R;
import com.zalravan.mft.app.tbs.LawFocusDetailsActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.model.NewsHotInfo;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 *法律焦点adapter
 */
public class LawFocusAdapter extends BaseMultiItemQuickAdapter<NewsHotInfo.DataBean, BaseViewHolder> {

    public LawFocusAdapter() {
        // Passing null starts the adapter with no items, and data is set later.
        super(null);
        // Only item types 0 and 1 have layouts registered, and the switch in convert uses the same
        // two values.
        addItemType(0, R.layout.item_law_focus_txt);
        addItemType(1, R.layout.item_law_focus_txt_img);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewsHotInfo.DataBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                break;
            case 1:
                ImageView img = helper.getView(R.id.img_focus);
                ImageLoader.loadImage(mContext, item.getPicUrl(), img);
                break;
            default:
                break;
        }
        //法律事件标题
        helper.setText(R.id.tv_title, item.getNewsTitle());
        //时间
        helper.setText(R.id.tv_time, item.getPushTime());
        //来源
        if (TextUtils.isEmpty(item.getSource())) {
            // An empty source is written as "" explicitly, so a recycled row does not keep the
            // previous item's source line. A source of "X" is shown as "来源: X".
            helper.setText(R.id.tv_source, "");
        } else {
            helper.setText(R.id.tv_source, "来源: " + item.getSource());
        }

        RxView.clicks(helper.itemView)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(mContext, LawFocusDetailsActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("title", item.getNewsTitle());
            mContext.startActivity(intent);
        });

    }

}
