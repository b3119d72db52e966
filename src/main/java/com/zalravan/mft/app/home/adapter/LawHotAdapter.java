/*
 * Renders each law hot-spot class as a header with its name, a nested vertical list built from
 * item.getContents() through HotSpotContentAdapter, and a link to QuestionListActivity. The nested
 * list is rebuilt on every bind with a fresh layout manager and adapter, so a recycled row shows
 * only the current class's contents. The link is throttled to one tap per second and sends
 * classCode, title and the stored area code.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalravan.mft.R;
import com.zalravan.mft.app.home.classification.QuestionListActivity;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.model.HotSpotInfo;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 *法律热点
 */
public class LawHotAdapter extends BaseQuickAdapter<HotSpotInfo.DataBean, BaseViewHolder> {

    public LawHotAdapter() {
        super(R.layout.item_hotspot_home);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HotSpotInfo.DataBean item) {
        TextView className = helper.getView(R.id.hotspot_className);
        TextView hototo = helper.getView(R.id.hotspot_into);
        RecyclerView recyclerView = helper.getView(R.id.item_hotrecyler);
        className.setText(item.getClassName());
        // A new layout manager is created on each bind instead of being shared, because one
        // LinearLayoutManager can be attached to only one RecyclerView.
        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager2);
        HotSpotContentAdapter spotContentAdapter = new HotSpotContentAdapter(mContext, item.getContents());
        recyclerView.setAdapter(spotContentAdapter);
        RxView.clicks(hototo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(mContext, QuestionListActivity.class);
                    intent.putExtra("classCode", item.getClassCode());
                    intent.putExtra("title", item.getClassName());
                    // PrefsStore.getAdCode() is read at tap time, so the area sent is the one
                    // stored when the user taps.
                    intent.putExtra("areaCode", PrefsStore.getAdCode());
                    mContext.startActivity(intent);
                });

    }



}
