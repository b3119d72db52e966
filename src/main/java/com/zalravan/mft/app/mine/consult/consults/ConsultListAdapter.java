/*
 * Shows a user's consultation entries as RecyclerView rows and opens the detail screen for one of
 * them. The adapter holds the list it is given, grows or replaces it through addData and
 * replaceData, and binds each row from a ConsultInfo.DataBean. Tapping a row's look button first
 * asks the server to mark that consultation read. Only a result code of 200 hides the row's red
 * dot and starts ConsultDetailActivity with the bean's fields as extras.
 */
package com.zalravan.mft.app.mine.consult.consults;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.mine.consult.consultDetail.ConsultDetailActivity;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.TimeUtils;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConsultListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * This is the caller's own list object when a non-null list is passed to the constructor, so
     * rows added through addData also appear in the caller's list.
     */
    private List<ConsultInfo.DataBean> consults;
    private Context context;
    private LayoutInflater inflater;

    public ConsultListAdapter(Context context,List<ConsultInfo.DataBean> consults) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if (consults != null) {
            this.consults = consults;
        } else {
            this.consults = new ArrayList<>();
        }
    }

    public void addData(List<ConsultInfo.DataBean> data) {
        // Null or empty input is ignored, so an empty page never triggers a redraw.
        if (data != null && data.size() != 0) {
            this.consults.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    public void replaceData(List<ConsultInfo.DataBean> data) {
        // Null or empty input leaves the current rows in place, so an empty result cannot clear
        // the list.
        if (data != null && data.size() != 0) {
            this.consults.clear();
            this.consults.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size. The list is never null because the constructor substitutes an
        // empty one.
        return consults.size() > 0 ? consults.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_consult, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView tv_content_consult = (TextView) holder.getView(R.id.tv_content_consult);
        TextView tv_time_consult = (TextView) holder.getView(R.id.tv_time_consult);
        TextView tv_count_consult = (TextView) holder.getView(R.id.tv_count_consult);
        TextView type = (TextView) holder.getView(R.id.type);
        View redDotView = holder.getView(R.id.red_dot_consult);

        Button btn_look_consult= (Button) holder.getView(R.id.btn_look_consult);

        final ConsultInfo.DataBean bean = consults.get(position);
        tv_content_consult.setText(bean.getConsultContent());
        tv_time_consult.setText(TimeUtils.formatTime(bean.getCreateTime()));

        tv_count_consult.setText("回复 （"+bean.getReplayCount()+"）");
        // An isUnRead value of exactly 1 hides the dot, and INVISIBLE keeps its space in the
        // layout. Any other value, including 0, shows the dot.
        redDotView.setVisibility(bean.getIsUnRead() == 1 ? View.INVISIBLE : View.VISIBLE);

        // The label is hidden for an empty field name and shown again otherwise, since holders are
        // recycled between rows.
        if (TextUtils.isEmpty(bean.getFieldName())) {
            type.setVisibility(View.GONE);
        }else {
            type.setVisibility(View.VISIBLE);
            type.setText(bean.getFieldName());
        }



        // A new subscription is made on every bind. throttleFirst lets the first tap through and
        // drops further taps for one second, so taps at 0 ms and 600 ms reach the handler once.
        RxView.clicks(btn_look_consult)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    if (NetworkUtils.isConnected(context)) {
                        // The read mark uses the item at the position captured when the row was
                        // bound, while the extras below come from the captured bean.
                        ApiRequests.markConsultRead(PrefsStore.getUser().getUserAccount(), consults.get(position).getMasterId())
                                .subscribe((ApiResult result) -> {
                                    // Only code 200 goes on to the detail screen. Code 502 shows
                                    // the server message, and any other code or any error does
                                    // nothing visible.
                                    if (result.getCode() == 200) {
                                        redDotView.setVisibility(View.INVISIBLE);
                                        //进入详情页面成功
                                        final Intent intent = new Intent(context, ConsultDetailActivity.class);
                                        // Each extra copies one bean field under a fixed string
                                        // key, so renaming a key changes what the detail screen
                                        // receives.
                                        intent.putExtra("masterId", bean.getMasterId());
                                        intent.putExtra("contentId",bean.getContentId());
                                        intent.putExtra("content", bean.getConsultContent());
                                        intent.putExtra("name", bean.getNickName());
                                        intent.putExtra("type", bean.getFieldName());
                                        intent.putExtra("image", bean.getImageUrl());
                                        intent.putExtra("date", bean.getCreateTime());
                                        intent.putExtra("userAccount",bean.getUserAccount());
                                        intent.putExtra("isFromMine",true);
                                        context.startActivity(intent);
                                    } else if (result.getCode() == 502) {
                                        Toast.makeText(context, result.getMsg(),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }, (Throwable error) -> {
                                });
                    } else {
                        // Offline taps only show the network error toast, and no request is made.
                        Toast.makeText(context, context.getString(R.string.net_work_err_toast),
                                Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
