/*
 * Supplies auto-complete suggestion rows. The filter keeps every item whose lowercased text
 * contains the lowercased typed text. It then publishes the matches as the list that getCount,
 * getItem and getView read. Filtering builds a fresh list and publishResults swaps it in before
 * notifying observers, so the full items list stays the source for every later search.
 */
package com.zalravan.mft.app.lawyer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.zalravan.mft.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for auto-complete suggestions. The count and rows are read from filteredItems, and a
 * null filteredItems list gives zero rows.
 */
public class AutoCompleteAdapter extends BaseAdapter implements Filterable {
    Context context;
    /**
     * items is the full source scanned on every filter pass; filteredItems starts as the same list
     * and is replaced by each published result.
     */
    List<String> items, filteredItems;
    int layoutRes;

    public AutoCompleteAdapter(@NonNull Context context, int layoutRes, List<String> items) {
        this.context = context;
        this.items = items;
        this.filteredItems = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        if (filteredItems == null) {
            return 0;
        } else {
            return filteredItems.size();
        }
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call, but every instance reads items and writes
        // filteredItems on this adapter.
        Filter myFilter = new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                Filter.FilterResults filterResults = new Filter.FilterResults();
                // With a null constraint nothing is added, so an empty list is published and the
                // adapter shows zero rows. Example: items ["Beijing","Nanjing"] with "jing" keeps
                // both, while "NAN" keeps only "Nanjing" because both sides are lowercased.
                List<String> tempList = new ArrayList<>();

                //constraint is the result from text you want to filter against.
                //items is your dataset you want to filter
                if (constraint != null) {
                    for (String str : items) {
                        if (str.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            tempList.add(str);
                        }
                    }
                }

                filterResults.values = tempList;
                filterResults.count = tempList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // Only the reference is replaced, so the items list is never edited by filtering.
                filteredItems = (List<String>) results.values;
                notifyDataSetChanged();
            }
        };
        return myFilter;
    }

    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the current filtered order rather than the
        // source order.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(layoutRes, null);
        ((TextView) v.findViewById(R.id.tv_auto)).setText(filteredItems.get(position));
        return v;
    }
}
