/*
 * Shows hot topics grouped by class. Each row has the class name and a nested vertical list of
 * that class's questions, which HotSpotContentAdapter draws. Tapping the row's into view opens
 * QuestionListActivity for that class and the stored area code. setData replaces the rows and
 * addData appends to them; both ignore a null or empty list.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.classification.QuestionListActivity;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.model.HotSpotInfo;
import com.zalravan.mft.util.PrefsStore;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 描述：热点 <br>
 */
public class HotSpotAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<HotSpotInfo.DataBean> data;
    private LayoutInflater inflater;
    private Context context;

    public HotSpotAdapter(Context context, List<HotSpotInfo.DataBean> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (list != null) {
            // Keeps the caller's list itself, so addData and setData also change that list.
            data = list;
        } else {
            data = new ArrayList<>();
        }
    }

    public void addData(List<HotSpotInfo.DataBean> list) {
        if (list != null && list.size() != 0) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setData(List<HotSpotInfo.DataBean> list) {
        if (list != null && list.size() != 0) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    HotSpotInfo.DataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hotspot_home, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView className = (TextView) holder.getView(R.id.hotspot_className);
        TextView into = (TextView) holder.getView(R.id.hotspot_into);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_hotrecyler);
        // 得到当前的 bean
        HotSpotInfo.DataBean dataBean = data.get(position);
        className.setText(dataBean.getClassName());
        // Each bind gives the nested list a new LinearLayoutManager and a new
        // HotSpotContentAdapter, so a recycled row shows the new class's contents, not the old
        // one's.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new HotSpotContentAdapter(context, dataBean.getContents()));

        // Only the into view is clickable here, limited to the first click per second. Taps on the
        // inner rows are handled by HotSpotContentAdapter.
        RxView.clicks(into).throttleFirst(1,
                TimeUnit.SECONDS).subscribe(o -> {

            Intent intent = new Intent(context, QuestionListActivity.class);
            intent.putExtra("classCode", dataBean.getClassCode());
            intent.putExtra("title", dataBean.getClassName());
            // The area code is read from PrefsStore at click time, not at bind time, so it
            // reflects any change made after the row was drawn.
            intent.putExtra("areaCode", PrefsStore.getAdCode());

            context.startActivity(intent);
        });
    }

}
