/*
 * Shows replies to consultations as clickable rows and reports the tapped position to a
 * ViewCallback. The adapter registers itself as the click listener of every row it inflates and
 * keeps the RecyclerView it is attached to. In onClick it uses that RecyclerView to turn the
 * clicked view into an adapter position. A tap also hides the row's red dot at once, before the
 * callback runs.
 */
package com.zalravan.mft.app.mine.consult.consults;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ConsultReplyAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements View.OnClickListener {

    private List<ConsultInfo.DataBean> replies;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Set in onAttachedToRecyclerView. onClick depends on it, so clicks can only be resolved once
     * the adapter is attached.
     */
    private RecyclerView recyclerView;
    private ViewCallback itemClickListener;

    public ConsultReplyAdapter(Context context,List<ConsultInfo.DataBean> replies) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if (replies != null) {
            this.replies = replies;
        } else {
            this.replies = new ArrayList<>();
        }
    }

    public void addData(List<ConsultInfo.DataBean> data) {
        if (data != null && data.size() != 0) {
            this.replies.addAll(data);
            this.notifyDataSetChanged();
        }
    }



    /**
     * Unlike addData there is no empty check, so an empty list clears every row. The argument must
     * not be null.
     */
    public void replaceData(List<ConsultInfo.DataBean> data) {
        this.replies.clear();
        this.replies.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return replies != null ? replies.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a view that is no
        // longer bound, and that value is passed to the callback unchanged.
        final int position = recyclerView.getChildAdapterPosition(v);
        // This hides the dot in the view only. The bean's isUnRead is not changed, so a later
        // rebind of this row shows the dot again unless the data is refreshed.
        v.findViewById(R.id.red_dot_consult).setVisibility(View.GONE);
        if (itemClickListener != null) {
            itemClickListener.accept(position, v);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_reply, parent, false);
        // One listener object, the adapter itself, serves all rows. The position is worked out at
        // click time, not fixed here.
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CircleImageView icon = (CircleImageView) holder.getView(R.id.icon);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView content = (TextView) holder.getView(R.id.content);
        final LinearLayout ll_kind = (LinearLayout) holder.getView(R.id.ll_kind);
        final TextView tv_type = (TextView) holder.getView(R.id.tv_type);
        TextView zhuiwen = (TextView) holder.getView(R.id.zhuiwen);
        TextView date = (TextView) holder.getView(R.id.date);
        View redDotView = holder.getView(R.id.red_dot_consult);

        ConsultInfo.DataBean dataBean = replies.get(position);

        // Same rule as the consult list: an isUnRead of 1 hides the dot, and any other value shows
        // it.
        redDotView.setVisibility(dataBean.getIsUnRead() == 1 ? View.INVISIBLE : View.VISIBLE);
        zhuiwen.setText(dataBean.getQuestionAnswerNum() + "追问");
        ImageLoader.loadImage(context, dataBean.getImageUrl(), icon);
        name.setText(dataBean.getNickName());
        content.setText(dataBean.getConsultContent());
        date.setText(TimeUtils.formatTime(dataBean.getCreateTime()));

        // Hiding the whole ll_kind container, not just tv_type, removes the label and its frame
        // together. Both branches set visibility so that recycled holders are reset.
        if (TextUtils.isEmpty(dataBean.getFieldName())) {
            ll_kind.setVisibility(View.GONE);
        } else {
            tv_type.setText(dataBean.getFieldName());
            ll_kind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * May be null, in which case taps only hide the red dot.
     */
    public void setItemClickListener(ViewCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
