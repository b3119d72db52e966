/*
 * Reuses the lawyer love-reply list adapter's data and binding for the home screen, and changes
 * only the row layout it inflates.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalravan.mft.R;
import com.zalravan.mft.app.lawyer.lovereply.list.LoveReplyListAdapter;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.model.ConsultInfo;

import java.util.List;

public class LoveReplyAdapter extends LoveReplyListAdapter {
    public LoveReplyAdapter(Context context, List<ConsultInfo.DataBean> items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false keeps the layout's own size
        // parameters, and RecyclerView then attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_love_reply,parent,false);
        return new BaseViewHolder(view);
    }
}
