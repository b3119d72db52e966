/*
 * Lists the subclasses of one online class as image-and-name rows inside ClassAdapter's nested
 * RecyclerView. Clicks reach onClick, which uses the RecyclerView captured on attach to turn the
 * clicked view into its adapter position and passes it to the listener from
 * setOnItemClickListener. ClassAdapter uses that position to open a web page.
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
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.listener.ViewCallback;


import java.util.List;
import com.bumptech.glide.request.RequestOptions;

/**
 * 在线
 */

public class SubClassAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

    /**
     * Kept by reference and may be null, in which case getItemCount returns 0, but updateData
     * needs a non-null list. When ClassAdapter builds this adapter, this is the entity's own
     * subclass list, so updateData changes that entity too.
     */
    private List<OnlineListInfo.SubClassEntity> mData;
    private LayoutInflater mInflater;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private ViewCallback mListener;

    public SubClassAdapter(Context context,List<OnlineListInfo.SubClassEntity> data){
        mInflater  = LayoutInflater.from(context);
        mContext = context;
        mData =data;
    }

    public void updateData(List<OnlineListInfo.SubClassEntity> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
    public List<OnlineListInfo.SubClassEntity> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return (mData != null) ? mData.size() : 0;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Must run before any click is handled, because onClick reads this field.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // Can be RecyclerView.NO_POSITION (-1) for a view that is no longer bound, and it is
        // passed on as is.
        int position = mRecyclerView.getChildAdapterPosition(v);
        if (mListener != null) {
            mListener.accept(position, v);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one layout exists, so viewType is ignored.
        View inflate = mInflater.inflate(R.layout.item_sub_online, parent, false);
        inflate.setOnClickListener(this);
        return new BaseViewHolder(inflate);
    }

    public  void  setOnItemClickListener(ViewCallback listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        OnlineListInfo.SubClassEntity subClassEntity = mData.get(position);
        ImageView imageView = holder.getView(R.id.image);
        TextView classTextView = holder.getView(R.id.classname);//分类名
        classTextView.setText(subClassEntity.getSubClassName());
        // The default icon replaces any subImgPath image that fails to load.
        RequestOptions options = new RequestOptions().error(R.mipmap.default_icon);
        ImageLoader.loadImage(mContext, subClassEntity.getSubImgPath(), options, imageView);

    }
}
