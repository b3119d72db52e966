/*
 * Supplies a RecyclerView with rows inflated from item_process, always reporting two rows and
 * binding no data into them except to hide the divider of the last row. Each holder caches its
 * findViewById results by view id, so repeated lookups in a row skip the view-tree search.
 */
package com.zalravan.mft.app.mine.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalravan.mft.R;

import java.util.HashMap;
import java.util.Map;

public class ProcessAdapter extends RecyclerView.Adapter<ProcessAdapter.ProcessViewHolder>{
    private Context context;
    private LayoutInflater inflater;

    public ProcessAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ProcessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_process, parent, false);
        return new ProcessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProcessViewHolder holder, int position) {

        // With getItemCount() returning 2, only position 1 hides its divider.
        if (position == getItemCount() -1){
            holder.getView(R.id.divider).setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return 2;
    }


    public class ProcessViewHolder extends RecyclerView.ViewHolder{
        private Map<Integer, View> viewCache = new HashMap<>();

        /**
         * The first lookup of an id searches itemView and stores the result, even a null one, so
         * later calls return the cached value without searching again.
         */
        private View getView(int viewId){
            View v;
            if (viewCache.containsKey(viewId)){
                v = viewCache.get(viewId);
            }else {
                v = itemView.findViewById(viewId);
                viewCache.put(viewId, v);
            }
            return v;
        }

        private ProcessViewHolder(View itemView) {
            super(itemView);
        }
    }
}
