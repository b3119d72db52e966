/*
 * Lists the question titles of one hot-spot class and serves as the nested list in each
 * HotSpotAdapter row. Tapping a title opens QuestionDetailActivity for that question, with clicks
 * limited to one per second. setData replaces the rows and addData appends to them; both skip a
 * null or empty list.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.details.QuestionDetailActivity;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.model.HotSpotInfo;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 描述：热点内容 <br>
 */
public class HotSpotContentAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<HotSpotInfo.DataBean.ContentsBean> data;
    private LayoutInflater inflater;
    private Context context;

    public HotSpotContentAdapter(Context context, List<HotSpotInfo.DataBean.ContentsBean> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (list != null) {
            // When HotSpotAdapter builds this adapter, this is the class bean's own contents list,
            // so addData or setData would also change that bean.
            data = list;
        } else {
            data = new ArrayList<>();
        }
    }

    public void addData(List<HotSpotInfo.DataBean.ContentsBean> list) {
        if (list != null && list.size() != 0) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setData(List<HotSpotInfo.DataBean.ContentsBean> list) {
        if (list != null && list.size() != 0) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Has no bounds check, so a position outside the list throws IndexOutOfBoundsException.
     */
    HotSpotInfo.DataBean.ContentsBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_hotspot_item_home, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView contentName = (TextView) holder.getView(R.id.item_contentName);
        // 得到当前的 bean
        HotSpotInfo.DataBean.ContentsBean dataBean = data.get(position);
        contentName.setText(dataBean.getContentName());
        // throttleFirst lets only the first click in each second through, so a double tap opens
        // one detail screen.
        RxView.clicks(holder.itemView).throttleFirst(1,
                TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(context, QuestionDetailActivity.class);
            intent.putExtra("title", dataBean.getContentName());
            // The id is sent as a String, so 42 becomes "42", and the detail screen has to read it
            // as a string extra.
            intent.putExtra("contentId", String.valueOf(dataBean.getContentId()));
            context.startActivity(intent);
        });
    }



}
