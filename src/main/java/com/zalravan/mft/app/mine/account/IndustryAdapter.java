/*
 * Adapter that shows each industry with its first child's name and marks the selected row with a
 * check image. The selection is a set of positions: the constructor, updateData and selectItem
 * each leave at most one entry, and getSelectedIndustry reads it back. Every row's click goes to
 * this adapter's onClick, which maps the view to its adapter position and forwards it to the
 * ViewCallback given to setOnItemClickListener.
 */
package com.zalravan.mft.app.mine.account;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.listener.ViewCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Package com.zalravan.mft.app.mine.account
 * @FileName IndustryAdapter
 * @Description 行业选择适配器
 */
public class IndustryAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Needed in onClick to turn a clicked row view back into its adapter position.
     */
    private RecyclerView recyclerView;
    /**
     * Owned list whose contents updateData replaces in place; a non-null list passed to the
     * constructor is kept as is, not copied.
     */
    private List<IndustryInfo.IndustryBean> industries;
    /**
     * The set holds at most one position after selectItem. updateData clears it before adding, so
     * no stale entry stays next to a new one.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    /**
     * Null until setOnItemClickListener runs; until then clicks are ignored.
     */
    private ViewCallback onItemClickListener;

    public IndustryAdapter(Context context, RecyclerView recyclerView, int selectedIndex,
                           List<IndustryInfo.IndustryBean> industries) {
        this.context = context;
        this.recyclerView = recyclerView;
        // A negative index means no initial selection.
        if (selectedIndex >= 0) {
            selectedPositions.add(selectedIndex);
        }
        if (industries != null) {
            this.industries = industries;
        } else {
            // A null argument becomes an empty list, so updateData can clear and fill it.
            this.industries = new ArrayList<>();
        }
    }

    public void updateData(List<IndustryInfo.IndustryBean> industries, int selectedIndex) {
        this.industries.clear();
        this.industries.addAll(industries);
        selectedPositions.clear();
        if (selectedIndex >= 0) {
            selectedPositions.add(selectedIndex);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the item for the last position the loop visits, or null when the set is empty; with
     * {2} it returns industries.get(2).
     */
    IndustryInfo.IndustryBean getSelectedIndustry() {
        IndustryInfo.IndustryBean industry = null;
        for (Integer position : selectedPositions) {
            industry = industries.get(position);
        }
        return industry;
    }

    @Override
    public int getItemCount() {
        return this.industries != null ? this.industries.size() : 0;
    }

    @Override
    public void onClick(View v) {
        int position = recyclerView.getChildAdapterPosition(v);
        if (this.onItemClickListener != null) {
            this.onItemClickListener.accept(position, v);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_industry, parent, false);
        // A single listener, this adapter, serves every row, and onClick tells rows apart by
        // position.
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        TextView tv_industry_name = (TextView) holder.getView(R.id.tv_industry_name);
        TextView tv_industry_scecond_level = (TextView) holder.getView(R.id.tv_industry_scecond_level);
        tv_industry_name.setText(industries.get(position).getIndustryName());
        // Only the first child is shown, matching the "parentId_firstChildId" key used for
        // selection.
        tv_industry_scecond_level.setText(industries.get(position).getChildren().get(0).getIndustryName());

        ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
        if (selectedPositions.contains(position)) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so rows stay aligned.
            iv_select.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnItemClickListener(ViewCallback listener) {
        this.onItemClickListener = listener;
    }

    void selectItem(int position) {
        // Choosing the already selected position keeps the set unchanged but still refreshes.
        if (!selectedPositions.contains(position)) {
            selectedPositions.clear();
            selectedPositions.add(position);
        }
        // A full refresh redraws both the old and the new row, so the check moves without tracking
        // the old position.
        notifyDataSetChanged();
    }
}
