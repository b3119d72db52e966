/*
 * Row holder that caches findViewById results per id, so each id is searched only once. A missing
 * view is cached as null, and a wrong type argument fails with ClassCastException where the result
 * is used.
 */
package com.zalravan.mft.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class  BaseViewHolder extends RecyclerView.ViewHolder{

    private Map<Integer, View> views = new HashMap();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = null;
        if (views.containsKey(id)) {
            view = views.get(id);
        } else {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
