/*
 * Shows a list of online class entries as rows, each with a name and an image loaded with a
 * fallback icon, and reports row clicks to a ViewCallback. The adapter sets itself as the click
 * listener on every row it inflates and remembers the RecyclerView it is attached to. In onClick
 * it turns the clicked row view back into an adapter position and passes position and view to the
 * callback.
 */
package com.zalravan.mft.app.online;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.listener.ViewCallback;


import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.request.RequestOptions;

public class OnLineClassAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the caller's own list when one was passed, so setData and outside changes act on the
     * same object; never null after construction.
     */
    private List<OnlineListInfo.OnLineClassEntity> data;
    private ViewCallback listener;
    /**
     * Set in onAttachedToRecyclerView and used by onClick to map a row view to its position, so
     * clicks need the adapter to be attached first.
     */
    private RecyclerView recyclerView;

    public OnLineClassAdapter(Context context, List<OnlineListInfo.OnLineClassEntity> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if (null != list) {
            this.data = list;
        } else {
            data = new ArrayList<>();
        }
    }

    /**
     * Empties the current list and copies every element of data into it instead of swapping
     * references, then redraws all rows.
     */
    public void setData(List<OnlineListInfo.OnLineClassEntity> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public List<OnlineListInfo.OnLineClassEntity> getData() {
        return data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_function, parent, false);
        // One shared listener for all rows; the position is looked up at click time, so a recycled
        // row still reports its current index.
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        ImageView item_function_img = (ImageView) holder.getView(R.id.item_function_img);
        TextView item_function_name = (TextView) holder.getView(R.id.item_function_name);
        item_function_name.setText(data.get(position).getClassName());
        // If the image fails to load, Glide shows default_icon instead.
        RequestOptions options = new RequestOptions().error(R.mipmap.default_icon);
        ImageLoader.loadImage(context, data.get(position).getImgPath(), options, item_function_img);
    }

    @Override
    public int getItemCount() {

        return null == data ? 0 : data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isClickAllowed()) {
            // Can be RecyclerView.NO_POSITION (-1) when the view is no longer bound to an item.
            int pos = recyclerView.getChildAdapterPosition(v);
            if (listener != null) {
                listener.accept(pos, v);
            }
        }
    }

    public void setCallback(ViewCallback listener) {
        this.listener = listener;
    }
}
