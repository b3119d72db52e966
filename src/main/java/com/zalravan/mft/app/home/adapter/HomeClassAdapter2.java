/*
 * A deprecated version of the category grid: each row shows a class name and an image and is
 * resized so four fit across the screen. As in ClassGridAdapter, the adapter is the click handler
 * of every row. It finds the clicked row's position through the attached RecyclerView, then passes
 * the position and the view to a ViewCallback. onAttachedToRecyclerView has to run before the
 * first click.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.ClassInfo;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.screen.ScreenUtils;
import com.zalravan.mft.util.DensityUtil;
import com.zalravan.mft.util.listener.ViewCallback;


import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.request.RequestOptions;

/**
 * Description： 类别列表适配器<br>
 */
@Deprecated
public class HomeClassAdapter2 extends RecyclerView.Adapter<BaseViewHolder> implements  View.OnClickListener {

    private List<ClassInfo> data;
    private LayoutInflater inflater;
    private Context context;
    private ViewCallback listener;
    private RecyclerView recyclerView;

    public HomeClassAdapter2(Context context, List<ClassInfo> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (list != null) {
            // Copies the list, so the caller's later changes do not affect the grid.
            this.data = new ArrayList<>(list);
        } else {
            data = new ArrayList<>();
        }
    }

    public void setData(List<ClassInfo> list) {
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
        // The position is found at click time. A view RecyclerView cannot place yields NO_POSITION
        // (-1), which is passed on unchanged.
        int position =  recyclerView.getChildAdapterPosition(v);
        if (listener != null){
            listener.accept(position,v);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_item, parent, false);
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    public void setListener(ViewCallback  listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView icon = (ImageView) holder.getView(R.id.icon);
        TextView name = (TextView) holder.getView(R.id.name);
        name.setText(data.get(position).getClassName());

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_icon);

        ImageLoader.load(context,data.get(position).getImgPath(),options,icon);

        // For example, on a 1080-pixel-wide screen where DensityUtil.dp2px returns 72 for 24, each
        // item is (1080 - 72) / 4 = 252 pixels wide. The height is whatever dp2px returns for 90,
        // and the integer division drops any remainder.
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.home_item_firsts);
        //设置每行最多4个
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                (ScreenUtils.getScreenWidth(context) - DensityUtil.dp2px(context,24.0F))/4,
                DensityUtil.dp2px(context,90.0F)));

    }
}
