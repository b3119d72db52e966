/*
 * Fills a grid of categories, each row showing a class name and an image. The adapter itself is
 * set as the click handler on every row when the row is inflated. At click time it asks the
 * attached RecyclerView for the row's adapter position and passes that position and the view to
 * OnItemClickListener. For this reason onAttachedToRecyclerView has to run before any row is
 * clicked.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.ClassInfo;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;


import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.request.RequestOptions;

/**
 * Description： 类别列表适配器<br>
 */
public class ClassGridAdapter extends RecyclerView.Adapter<BaseViewHolder> implements  View.OnClickListener {

    private List<ClassInfo> data;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener listener;
    private RecyclerView recyclerView;

    public ClassGridAdapter(Context context, List<ClassInfo> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (list != null) {
            // The constructor copies the list, so later changes to the caller's list do not reach
            // the grid.
            this.data = new ArrayList<>(list);
        } else {
            data = new ArrayList<>();
        }
    }

    public void setData(List<ClassInfo> list) {
        // Replaces every row with the given list and redraws the whole grid.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // The position is looked up at click time rather than at bind time. RecyclerView returns
        // NO_POSITION (-1) for a view it has no position for, and that value is passed on
        // unchanged.
        int position =  recyclerView.getChildAdapterPosition(v);
        if (listener != null){
            listener.onItemClick(position,v);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gakuho, parent, false);
        // A single handler object serves every row, so no listener is created per bind.
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView icon = holder.getView(R.id.icon);
        TextView name = holder.getView(R.id.name);
        name.setText(data.get(position).getClassName());

        // The options name default_icon as the image to use if loading fails.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_icon);

        ImageLoader.load(context,data.get(position).getImgPath(),options,icon);

    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
