/*
 * Shows the online category list in a RecyclerView and picks one of two row layouts for each
 * entry. An entry with a non-empty subclass list gets a layout that holds a nested RecyclerView
 * driven by a SubClassAdapter, and every other entry gets a plain row. Every row shows its name
 * text and an image that falls back to an icon. Row clicks go to onClick, which uses the
 * RecyclerView captured on attach to turn the clicked view into an adapter position and passes it
 * to the listener set by setOnItemClickListener. Tapping a subclass item that has a detail URL
 * opens WebViewActivity.
 */
package com.zalravan.mft.app.online;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.WebViewActivity;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.listener.ViewCallback;


import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.request.RequestOptions;

/**
 * 在线
 */

public class ClassAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

    /**
     * Holds the list passed to the constructor by reference, or a new empty list when that was
     * null, so it is never null afterward.
     */
    private List<OnlineListInfo.OnLineClassEntity> mData;
    private LayoutInflater mInflater;
    /**
     * Set only in onAttachedToRecyclerView, and onClick depends on it, so clicks are handled only
     * after the adapter is attached.
     */
    private RecyclerView mRecyclerView;
    private Context mContext;
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int TYPE_CLASS = 1;
    private static final int TYPE_SUB_CLASS = 2;
    private ViewCallback mListener;

    public ClassAdapter(Context context,List<OnlineListInfo.OnLineClassEntity> data){
        mInflater  = LayoutInflater.from(context);
        mContext = context;
        if(data!=null){
            mData =data;
        }else{
            mData=new ArrayList<>();
        }
    }

    /**
     * Refills the same list object instead of swapping the reference, so a list given to the
     * constructor is emptied too. Passing that very list leaves the adapter empty because clear
     * runs before addAll, and a null argument throws at addAll after the list is already cleared.
     */
    public void updateData(List<OnlineListInfo.OnLineClassEntity> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
    public List<OnlineListInfo.OnLineClassEntity> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return (mData != null) ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // An entry counts as having subclasses only when its list is non-null with at least one
        // element; a null or empty list gives TYPE_CLASS.
        OnlineListInfo.OnLineClassEntity onLineClass = mData.get(position);
        if(onLineClass.getSubClass() != null && onLineClass.getSubClass().size() != 0){
            return TYPE_SUB_CLASS;
        }else {
            return TYPE_CLASS;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view not bound to a
        // current position, and that value reaches the listener unchanged.
        int position = mRecyclerView.getChildAdapterPosition(v);
        if (mListener != null) {
            mListener.accept(position, v);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_CLASS){
            View inflate = mInflater.inflate(R.layout.item_online_class, parent, false);
            // The adapter itself is the click listener for every row, so one onClick serves both
            // layouts.
            inflate.setOnClickListener(this);
            return new BaseViewHolder(inflate);
        }else{
            View inflate = mInflater.inflate(R.layout.item_online_second_class, parent, false);
            inflate.setOnClickListener(this);
            return new BaseViewHolder(inflate);
        }
    }

    public  void  setOnItemClickListener(ViewCallback listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        OnlineListInfo.OnLineClassEntity onLineClassEntity = mData.get(position);
        ImageView imageView = holder.getView(R.id.image);
        TextView classTextView = holder.getView(R.id.classname);//分类名
        classTextView.setText(onLineClassEntity.getClassName());

        // Shows the default icon if the image fails to load.
        RequestOptions options = new RequestOptions().error(R.mipmap.default_icon);
        ImageLoader.loadImage(mContext, onLineClassEntity.getImgPath(), options, imageView);
        if(getItemViewType(position) == TYPE_SUB_CLASS){

            RecyclerView recyclerView = holder.getView(R.id.recycler);

            // A span count of 1 with vertical orientation lays out the subclasses as a single
            // column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);

            // A new adapter and layout manager are built on every bind, so a recycled row always
            // shows the subclasses of the entry now bound. The nested adapter holds the entity's
            // own subclass list.
            final SubClassAdapter subClassAdapter = new SubClassAdapter(mContext, onLineClassEntity.getSubClass());
            recyclerView.setAdapter(subClassAdapter);

            // position1 is the index inside the nested list, and it is looked up again in the
            // nested adapter's data.
            subClassAdapter.setOnItemClickListener((position1, v) -> {
                String detailURL=   subClassAdapter.getData().get(position1).getSubDetailURL();

                // Items with a null or empty subDetailURL do nothing when clicked.
                if (!TextUtils.isEmpty(detailURL)){
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("isAddImageClickListener",false);
                    intent.putExtra("title", subClassAdapter.getData().get(position1).getSubClassName());
                    intent.putExtra("secondUrl",subClassAdapter.getData().get(position1).getSubOnlineURL());
                    intent.putExtra("isShare",true);
                    intent.putExtra("secondBtn",mContext.getString(R.string.online_processing));

                    // The page URL is detailURL, then ValidateUtils.getUrlSuffix(), then the
                    // channelCode parameter. The shareUrl set below is the same string without the
                    // channelCode part.
                    intent.putExtra("url",  detailURL+ ValidateUtils.getUrlSuffix()+"&channelCode="+AppConstants.channelCode);
                    intent.putExtra("shareUrl",  detailURL+ ValidateUtils.getUrlSuffix());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
