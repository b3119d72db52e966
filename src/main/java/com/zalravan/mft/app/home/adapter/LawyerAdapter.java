/*
 * A deprecated list of lawyers for the home screen. Each row shows a photo and name. It also shows
 * a tag chosen by the lawyer's type, a line with years of practice and score, and the area. Up to
 * four fields of practice are split out of one text. Tapping a row opens LawyerDetailsActivity
 * with the lawyer's account, image URL and name. setData replaces the rows and addData appends to
 * them; both ignore a null or empty list.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.lawyer.details.LawyerDetailsActivity;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.model.LawyerInfo;
import com.zalravan.mft.util.ValidateUtils;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

@Deprecated
public class LawyerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<LawyerInfo> data;
    private LayoutInflater inflater;
    private Context context;

    public LawyerAdapter(Context context, List<LawyerInfo> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (list != null) {
            // Keeps the caller's list itself, so addData and setData also change that list.
            data = list;
        } else {
            data = new ArrayList<>();
        }
    }

    public void addData(List<LawyerInfo> list) {
        if (list != null && list.size() != 0) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setData(List<LawyerInfo> list) {
        if (list != null && list.size() != 0) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    LawyerInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_lawyer_home, parent, false);
        return new BaseViewHolder(view);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView icon = holder.getView(R.id.icon);
        TextView name = holder.getView(R.id.name);
        TextView tag = holder.getView(R.id.tag);

        TextView filed1 = holder.getView(R.id.filed1);
        TextView filed2 = holder.getView(R.id.filed2);
        TextView filed3 = holder.getView(R.id.filed3);
        TextView filed4 = holder.getView(R.id.filed4);
        TextView zhiye = holder.getView(R.id.zhiye);
        TextView local = holder.getView(R.id.local);

        LinearLayout shanchang = holder.getView(R.id.shanchang);

        LawyerInfo bean = data.get(position);

        // With no URL the image view is cleared, so a recycled row does not show the
        // previous lawyer's photo.
        if (!TextUtils.isEmpty(bean.getImageUrl())) {
            ImageLoader.loadImage(context, bean.getImageUrl(), icon);
        } else {
            icon.setImageDrawable(null);
        }
        name.setText(bean.getLawyerName());
        // Only realType 0 gets practing_lawyer; every other value shows legal_adviser.
        if (bean.getRealType() == 0) {
            tag.setText(context.getString(R.string.practing_lawyer));
        } else {
            tag.setText(context.getString(R.string.legal_adviser));
        }
        // For example, with pYear 5 the line reads the work string, then 5, the year string, " |
        // ", and the score string. It ends with the score as ValidateUtils.formatScore returns it.
        zhiye.setText(context.getString(R.string.work) + bean.getPYear() + context.getString(R.string.year) + " | " + context.getString(R.string.the_score) +
                ValidateUtils.formatScore(bean.getScore()));
        local.setText(bean.getArea());

        // INVISIBLE, rather than GONE, keeps the space of the fields row when a lawyer has no
        // fields.
        if (TextUtils.isEmpty(bean.getFieldName())) {
            shanchang.setVisibility(View.INVISIBLE);
        } else {
            shanchang.setVisibility(View.VISIBLE);
            // For example, "A、B" splits into 2 parts: filed1 shows A, filed2 shows B, and filed3
            // and filed4 are hidden. Parts after the fourth are not shown. Java's split drops
            // trailing empty parts, so "A、B、" also gives 2.
            String[] split = bean.getFieldName().split("、");

            // The first part always goes to filed1. Only filed2 to filed4 change visibility, and
            // each is shown when the split has that many parts.
            filed1.setText(split[0]);
            if (split.length > 1) {
                filed2.setText(split[1]);
                filed2.setVisibility(View.VISIBLE);
            } else {
                // Each field is hidden explicitly because a recycled row may still show a field
                // from an earlier lawyer.
                filed2.setVisibility(View.INVISIBLE);
            }

            if (split.length > 2) {
                filed3.setText(split[2]);
                filed3.setVisibility(View.VISIBLE);
            } else {
                filed3.setVisibility(View.INVISIBLE);
            }

            if (split.length > 3) {
                filed4.setText(split[3]);
                filed4.setVisibility(View.VISIBLE);
            } else {
                filed4.setVisibility(View.INVISIBLE);
            }
        }

        // Only the first click in each second opens the details, so a double tap starts one
        // screen.
        RxView.clicks(holder.itemView).throttleFirst(1,
                TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(context, LawyerDetailsActivity.class);
            intent.putExtra("userAccount", bean.getUserAccount());
            intent.putExtra("imageUrl", bean.getImageUrl());
            intent.putExtra("lawyerName", bean.getLawyerName());

            context.startActivity(intent);
        });
    }

}
