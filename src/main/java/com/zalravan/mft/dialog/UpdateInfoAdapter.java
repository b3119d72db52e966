/*
 * Lists the update notes one string per row. Each row is a plain TextView made in code, full width
 * and as tall as its text, so no item layout is inflated. The row count is the list's size at each
 * call, so a caller that changes the list must notify the adapter.
 */
package com.zalravan.mft.dialog;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per line of the update notes.
 */
public class UpdateInfoAdapter extends RecyclerView.Adapter<UpdateInfoAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<String> lines;

    public UpdateInfoAdapter(Activity activity, ArrayList<String> lines) {
        this.activity = activity;
        this.lines = lines;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(activity);
        // RecyclerView.LayoutParams are required here, because RecyclerView expects its own params
        // type on its children.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(text);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(lines.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is not handled here; the constructor stores whatever it is given.
        return lines.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView itemView) {
            super(itemView);
        }
    }
}
