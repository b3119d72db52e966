/*
 * Shows a list of lawyers in a RecyclerView, one row each with a photo, name, type label and up to
 * four practice fields, and opens LawyerDetailsActivity when a row is tapped. All rows read from
 * the lawyers field: setLawyers replaces its contents, addLawyers appends to it, and each change
 * redraws the whole list. onCreateViewHolder builds the rows and onBindViewHolder fills them from
 * the item at the same position.
 */
package com.zalravan.mft.app.mine.attention;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravan.mft.R;
import com.zalravan.mft.app.lawyer.details.LawyerDetailsActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.model.LawyerInfo;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.widget.CircleImageView;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class AttentionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * When a list is passed in, the adapter keeps that same list object, so clear and addAll in
     * setLawyers also change the caller's list.
     */
    private List<LawyerInfo> lawyers;
    private LayoutInflater inflater;
    private ViewCallback viewCallback;

    public AttentionListAdapter(Context context, List<LawyerInfo> lawyers) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (lawyers == null) {
            this.lawyers = new ArrayList<>();
        } else {
            this.lawyers = lawyers;
        }
    }

    public void addLawyers(List<LawyerInfo> lawyers) {
        // A null or empty batch is ignored, and no redraw happens.
        if (lawyers == null || lawyers.size() == 0) {
            return;
        }
        this.lawyers.addAll(lawyers);
        notifyDataSetChanged();
    }

    public void setLawyers(List<LawyerInfo> lawyers) {
        // An empty list also returns early, so an empty result leaves the previous rows on screen
        // instead of clearing them.
        if (lawyers == null || lawyers.size() == 0) {
            return;
        }
        this.lawyers.clear();
        this.lawyers.addAll(lawyers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lawyers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LawyerInfo lawyerInfo = lawyers.get(position);
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        ViewHolder holder1 = (ViewHolder) holder;
        if (TextUtils.isEmpty(lawyerInfo.getFieldName())) {
            holder1.shanchang.setVisibility(View.INVISIBLE);
        } else {
            holder1.shanchang.setVisibility(View.VISIBLE);
            // Fields are separated by semicolons and at most four are shown. Example: "A;B" puts A
            // in filed1 and B in filed2 and hides filed3 and filed4; INVISIBLE keeps the space
            // those views take up.
            String[] filed = lawyerInfo.getFieldName().split(";");
            holder1.filed1.setText(filed[0]);
            if (filed.length > 1) {
                holder1.filed2.setText(filed[1]);
                holder1.filed2.setVisibility(View.VISIBLE);
            } else {
                holder1.filed2.setVisibility(View.INVISIBLE);
            }
            if (filed.length > 2) {
                holder1.filed3.setText(filed[2]);
                holder1.filed3.setVisibility(View.VISIBLE);
            } else {
                holder1.filed3.setVisibility(View.INVISIBLE);
            }
            if (filed.length > 3) {
                holder1.filed4.setText(filed[3]);
                holder1.filed4.setVisibility(View.VISIBLE);
            } else {
                holder1.filed4.setVisibility(View.INVISIBLE);
            }
        }
        // With an empty URL the placeholder image is shown.
        if (!TextUtils.isEmpty(lawyerInfo.getImageUrl())) {
            ImageLoader.loadImage(context, lawyerInfo.getImageUrl(), holder1.imageview, R.mipmap.ic_photo_square);
        } else {
            holder1.imageview.setImageResource(R.mipmap.ic_photo_square);
        }
        holder1.name.setText(lawyerInfo.getLawyerName());
        // A realType of 0 gives the practising-lawyer label; any other value gives the
        // legal-adviser label.
        if (lawyerInfo.getRealType() == 0) {
            holder1.tag.setText("执业律师");
        } else {
            holder1.tag.setText("法律顾问");
        }
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap opens a single detail screen.
        RxView.clicks(holder1.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> {
            Intent intent = new Intent(context, LawyerDetailsActivity.class);
            intent.putExtra("userAccount", lawyerInfo.getUserAccount());
            intent.putExtra("imageUrl", lawyerInfo.getImageUrl());
            intent.putExtra("lawyerName", lawyerInfo.getLawyerName());
            context.startActivity(intent);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.attention_list_item, null));
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinding class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        CircleImageView imageview;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.filed1)
        TextView filed1;
        @BindView(R.id.filed2)
        TextView filed2;
        @BindView(R.id.filed3)
        TextView filed3;
        @BindView(R.id.filed4)
        TextView filed4;
        @BindView(R.id.shanchang)
        LinearLayout shanchang;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
