/*
 * Shows income detail items in a RecyclerView, one item_income_detail row each, with description,
 * per-entry amount, running total and time. The list passed in is kept and changed in place by
 * appendItems and replaceItems, and each of them redraws every row with notifyDataSetChanged. A
 * null list is replaced by an empty one so those methods always have a list to work on.
 */
package com.zalravan.mft.app.mine.income;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<IncomeDetailResponse.IncomeDetailItem> items;

    private LayoutInflater inflater;

    /**
     * The given list is stored as is, not copied, so later appends and replaces also change the
     * caller's list.
     */
    IncomeDetailAdapter(Context context, List<IncomeDetailResponse.IncomeDetailItem> items) {
        inflater = LayoutInflater.from(context);

        if(items != null){
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    /**
     * Null or empty input is ignored without a redraw, so an empty next page leaves the shown rows
     * unchanged.
     */
    public void appendItems(List<IncomeDetailResponse.IncomeDetailItem> items){
        if (items != null && items.size() != 0){
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike appendItems, items must not be null here, because addAll(null) throws
     * NullPointerException; an empty list clears all rows.
     */
    public void replaceItems(List<IncomeDetailResponse.IncomeDetailItem> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = inflater.inflate(R.layout.item_income_detail,viewGroup,false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        TextView name = (TextView) baseViewHolder.getView(R.id.name);
        TextView moneyEnd = (TextView) baseViewHolder.getView(R.id.money_end);
        TextView time = (TextView) baseViewHolder.getView(R.id.time);
        TextView moneyAll = (TextView) baseViewHolder.getView(R.id.money_all);

        name.setText(items.get(i).getDetail());
        moneyAll.setText(ValidateUtils.formatMoney(items.get(i).getCumulativeAmount()));
        // The per-entry amount gets a leading plus sign: if formatMoney returns "12.50", the text
        // becomes "+12.50".
        moneyEnd.setText(String.format("+%s", ValidateUtils.formatMoney(items.get(i).getAmount())));
        // Shows only the first 16 characters of the creation time; a null value or one shorter
        // than 16 characters makes substring throw.
        time.setText(items.get(i).getCreateTime().substring(0,16));

    }
}
