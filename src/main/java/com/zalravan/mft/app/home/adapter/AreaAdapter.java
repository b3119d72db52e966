/*
 * Shows a list of area names with one row drawn as chosen. The adapter keeps a single selected
 * index, and onBindViewHolder compares each row's position with it. The matching row gets the
 * check image and the accent text colour; every other row gets black text and no check. A click
 * passes the row's position to the OnItemClickListenter, and setData swaps the rows in place.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.model.AreaInfo;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private List<AreaInfo.DataBean> data;
    private LayoutInflater inflater;
    private OnItemClickListenter listener;
    /**
     * Starts at 0, so the first row shows as chosen before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;//选中的位置
    private RecyclerView recyclerView;

    public AreaAdapter(Context context, List<AreaInfo.DataBean> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The caller's list object is kept rather than copied, so setData's clear and addAll also
        // change that list.
        if (list != null) {
            this.data = list;
        } else {
            this.data = new ArrayList<>();
        }
    }

    public void setData(List<AreaInfo.DataBean> list) {
        // A null or empty list is ignored, and the current rows stay on screen.
        if (list != null && list.size() != 0) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data.size() > 0 ? data.size():0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.area_item, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * Only stores the index. Rows change their look the next time they are bound, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView imageView1 = holder.getView(R.id.check);
        TextView textView1 = holder.getView(R.id.name);
        textView1.setText(data.get(position).getAreaName());

        // Both branches set visibility and colour because a recycled row may still carry the
        // chosen look from an earlier position.
        if (selectedPosition == position) {
            imageView1.setVisibility(View.VISIBLE);
            textView1.setTextColor(ContextCompat.getColor(context,R.color.color_F94802));
        }else {
            imageView1.setVisibility(View.GONE);
            textView1.setTextColor(ContextCompat.getColor(context,R.color.black));
        }

        // The lambda reports the position passed to this bind. With no listener set, the click
        // does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListenter listener) {
        this.listener = listener;
    }

    public interface OnItemClickListenter {
        void onItemClick(int position);
    }
}
