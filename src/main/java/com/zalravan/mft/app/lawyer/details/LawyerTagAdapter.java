/*
 * Adapts an array of strings to a grid of tag cells. setTagMode picks one of two item layouts, and
 * outside tag mode each cell's text is turned white and given a white-stroke background. The mode
 * is read on every getView call, so it should be set before the grid asks for views, or be
 * followed by a refresh.
 */
package com.zalravan.mft.app.lawyer.details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalravan.mft.R;

/**
 * 律师信息专长分类显示
 */

public class LawyerTagAdapter extends BaseAdapter {

    private String[] tags;
    private LayoutInflater inflater;
    private Context context;
    private RecyclerView recyclerView;
    private boolean tagMode;

    LawyerTagAdapter(Context context, String[] data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.tags = data;
    }

    public void setTagMode(boolean tagMode) {
        this.tagMode = tagMode;
    }

    @Override
    public int getCount() {
        // A zero-length array gives a count of zero; the array itself must not be null, as its
        // length is read directly.
        return tags.length > 0 ? tags.length : 0;
    }

    @Override
    public Object getItem(int i) {
        return tags[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // The view passed in is never reused: a new cell is inflated on every call, so each cell
        // always matches the current mode.
        if (tagMode) {
            view = inflater.inflate(R.layout.item_lawyer_details_comment_tag, viewGroup, false);
        } else {
            view = inflater.inflate(R.layout.item_lawyer_details_field, viewGroup, false);
        }

        TextView textView = view.findViewById(R.id.text);
        textView.setText(tags[i]);
        // Tag mode keeps the colours set by its own layout.
        if (!tagMode) {
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setBackground(context.getResources().getDrawable(R.drawable.white_stroke));
        }

        return view;
    }
}
