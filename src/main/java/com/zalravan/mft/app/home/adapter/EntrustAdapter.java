/*
 * Reuses UserEntrustAdapter's data and binding for entrustments and changes only the row layout,
 * to the home-screen version.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalravan.mft.R;
import com.zalravan.mft.app.lawyer.UserEntrustAdapter;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.model.EntrustmentInfo;

import java.util.List;

public class EntrustAdapter extends UserEntrustAdapter {

    public EntrustAdapter(Context context, List<EntrustmentInfo> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflater is the field inherited from UserEntrustAdapter, and the parent's
        // onBindViewHolder binds these rows.
        View view = inflater.inflate(R.layout.home_item_user_entrust, parent, false);
        return new BaseViewHolder(view);
    }
}
