/*
 * Binds lawyer entries into RecyclerView rows, with an optional header view and a footer view that
 * is counted only while a header is set. getItemCount, getItemViewType and onBindViewHolder share
 * one position scheme, so the offset used to map a position to a list index must match the number
 * of fixed rows. setLawyers replaces the backing list and appendLawyers extends it; both ignore
 * null or empty input. Every bound lawyer row opens the detail screen for that lawyer when tapped.
 */
package com.zalravan.mft.app.lawyer;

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

/**
 * RecyclerView adapter for lawyer rows. With a header, position 0 is the header, position 1 is the
 * footer if one is set, and lawyer rows follow.
 */
public class LawyerListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * A non-null header turns on header mode, which reserves the leading positions described in
     * getItemCount.
     */
    private View headerView;
    /**
     * The footer takes a position only while headerView is also set; without a header it is
     * neither counted nor bound.
     */
    private View footerView;
    private RecyclerView recyclerView;

    private List<LawyerInfo> mLawyers;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder and onBindViewHolder branch
     * on them.
     */
    private int TYPE_ITEM = 0;
    private int TYPE_HEADER = 1;
    private int TYPE_FOOTER = 2;

    public LawyerListAdapter(Context context, List<LawyerInfo> lawyers) {
        mInflater = LayoutInflater.from(context);
        this.context = context;

        // A null argument becomes an empty list, so later clear, addAll and size calls always have
        // a list to work on.
        if (lawyers != null) {
            this.mLawyers = lawyers;
        } else {
            this.mLawyers = new ArrayList<>();
        }
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // Notifies position 1, the slot that getItemViewType gives the footer when a header
        // exists.
        notifyItemInserted(1);
    }

    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public void setLawyers(List<LawyerInfo> lawyers) {
        // Null or empty input returns early, so the current rows stay rather than being cleared.
        if (lawyers == null || lawyers.size() == 0) {
            return;
        }
        // The constructor keeps the caller's list itself, so clear and addAll here also change
        // that caller's list.
        this.mLawyers.clear();
        this.mLawyers.addAll(lawyers);
        notifyDataSetChanged();
    }

    LawyerInfo getItem(int position) {
        return mLawyers.get(position);
    }

    @Override
    public int getItemCount() {
        if (headerView != null) {
            // Header mode reserves position 0 for the header and position 1 for the footer, if set.
            return mLawyers.size() + (footerView != null ? 2 : 1);
        }
        // Without a header the count is just the list size, which is 0 for an empty list.
        return mLawyers.size() > 0 ? mLawyers.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with both header and footer set, position 0 is TYPE_HEADER, 1 is TYPE_FOOTER,
        // and 2 onward are TYPE_ITEM.
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        } else if (headerView != null && footerView != null && position == 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Header and footer holders wrap the single stored views instead of inflating new
            // ones.
            return new BaseViewHolder(headerView);
        } else if (viewType == TYPE_FOOTER) {
            return new BaseViewHolder(footerView);
        } else {
            // Inflating with the parent but attachToRoot false gives the row RecyclerView layout
            // params without adding it to the parent.
            View view = mInflater.inflate(R.layout.item_lawyer2, parent, false);

            return new BaseViewHolder(view);
        }
    }

    public void appendLawyers(List<LawyerInfo> lawyers) {
        if (lawyers == null || lawyers.size() == 0) {
            return;
        }
        this.mLawyers.addAll(lawyers);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header and footer rows carry no lawyer data, so they return before any list lookup.
        final int type = getItemViewType(position);
        if (type == TYPE_HEADER) return;
        if (type == TYPE_FOOTER) return;
        // Example: header, footer and three lawyers give five positions, and position 4 maps to
        // index 4 - 2 = 2.
        int realPosition;
        if (headerView != null) {
            // Skips the fixed positions, so the first lawyer row maps to mLawyers index 0.
            realPosition = position - (footerView != null ? 2 : 1);
        } else {
            // Without a header, positions map one to one onto mLawyers.
            realPosition = position;
        }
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

        final LawyerInfo lawyer = mLawyers.get(realPosition);
        // TextUtils.isEmpty covers both null and empty URLs; either case falls back to the
        // ic_photo_square resource.
        if (!TextUtils.isEmpty(lawyer.getImageUrl())) {
            ImageLoader.loadImage(context, lawyer.getImageUrl(), icon);
        } else {
            ImageLoader.loadImage(context, R.mipmap.ic_photo_square, icon);
        }
        name.setText(lawyer.getLawyerName());
        // realType 0 shows the practising-lawyer label, and any other value shows the
        // legal-adviser label.
        if (lawyer.getRealType() == 0) {
            tag.setText(context.getString(R.string.practing_lawyer));
        } else {
            tag.setText(context.getString(R.string.legal_adviser));
        }

        // Joins the work-years and score parts into one line, with the score text produced by
        // ValidateUtils.formatScore.
        zhiye.setText(context.getString(R.string.work) + lawyer.getPYear() + context.getString(R.string.year) + " | " + context.getString(R.string.the_score) + ValidateUtils.formatScore(lawyer.getScore()));
        local.setText(lawyer.getArea());
        // INVISIBLE rather than GONE keeps the block's space, so rows with and without field names
        // keep the same height.
        if (TextUtils.isEmpty(lawyer.getFieldName())) {
            shanchang.setVisibility(View.INVISIBLE);
        } else {
            shanchang.setVisibility(View.VISIBLE);
            // Splits on the ideographic comma and fills at most four slots, ignoring any parts
            // beyond the fourth. Example: "A、B" fills filed1 and filed2 and hides filed3 and
            // filed4.
            String fields[] = lawyer.getFieldName().split("、");
            filed1.setText(fields[0]);
            filed1.setVisibility(View.VISIBLE);
            if (fields.length > 1) {
                filed2.setText(fields[1]);
                filed2.setVisibility(View.VISIBLE);
            } else {
                // Each slot is set on both branches because a recycled holder still shows the text
                // and visibility of the row it last bound.
                filed2.setVisibility(View.INVISIBLE);
            }
            if (fields.length > 2) {
                filed3.setText(fields[2]);
                filed3.setVisibility(View.VISIBLE);
            } else {
                filed3.setVisibility(View.INVISIBLE);
            }
            if (fields.length > 3) {
                filed4.setText(fields[3]);
                filed4.setVisibility(View.VISIBLE);
            } else {
                filed4.setVisibility(View.INVISIBLE);
            }
        }

        // throttleFirst passes only the first tap in each one-second window, so a quick double tap
        // opens a single detail screen. The extras carry the account, image URL and name to
        // LawyerDetailsActivity.
        RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    Intent intent = new Intent(context, LawyerDetailsActivity.class);
                    intent.putExtra("userAccount", lawyer.getUserAccount());
                    intent.putExtra("imageUrl", lawyer.getImageUrl());
                    intent.putExtra("lawyerName", lawyer.getLawyerName());
                    context.startActivity(intent);
                });
    }
}
