/*
 * Shows income record rows, one item_income_record view per IncomeRecordItem. It keeps its list
 * the same way as the detail adapter: append ignores null or empty input, replace clears and then
 * copies, and both redraw every row. Binding decides which parts of a row are visible from
 * chargeoffTime and settleStatus, and sets the status and amount labels from settleStatus.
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

public class IncomeRecordAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;

    private List<IncomeRecordResponse.IncomeRecordItem> items;

    private LayoutInflater inflater;

    /**
     * A null list is replaced by an empty one; a non-null list is kept and later changed in place.
     */
    public IncomeRecordAdapter(Context context, List<IncomeRecordResponse.IncomeRecordItem> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if(items != null){
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    public void appendItems(List<IncomeRecordResponse.IncomeRecordItem> items){
        if (items != null && items.size() != 0){
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * items must not be null here, because addAll would throw.
     */
    public void replaceItems(List<IncomeRecordResponse.IncomeRecordItem> items){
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

        View view = inflater.inflate(R.layout.item_income_record,viewGroup,false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        TextView time = (TextView) baseViewHolder.getView(R.id.time);
        TextView moneyAll = (TextView) baseViewHolder.getView(R.id.money_all);
        TextView state = (TextView) baseViewHolder.getView(R.id.state);
        TextView name = (TextView) baseViewHolder.getView(R.id.name);
        View llEnd = baseViewHolder.getView(R.id.ll_end);
        TextView timeAll = (TextView) baseViewHolder.getView(R.id.time_all);
        TextView moneyEnd = (TextView) baseViewHolder.getView(R.id.money_end);

        time.setText(items.get(i).getSettleCycle());
        moneyAll.setText(ValidateUtils.formatMoney(items.get(i).getBillAmount()));
        // Without a charge-off time, both the time line and the settled block are hidden. With
        // one, a settled record (status 1) shows its settled amount and settle time. Any other
        // status shows the charge-off time and hides the settled block.
        if (items.get(i).getChargeoffTime() != null){
            timeAll.setVisibility(View.VISIBLE);
            if (items.get(i).getSettleStatus() == 1){
                llEnd.setVisibility(View.VISIBLE);
                moneyEnd.setText(ValidateUtils.formatMoney(items.get(i).getSettleAmount()));
                // When the status is 1, settleTime must be non-null and at least 16 characters
                // long or substring throws; only its first 16 characters are shown.
                timeAll.setText(items.get(i).getSettleTime().substring(0,16));
            } else {
                llEnd.setVisibility(View.GONE);
                timeAll.setText(items.get(i).getChargeoffTime().substring(0,16));
            }
        } else {
            timeAll.setVisibility(View.GONE);
            llEnd.setVisibility(View.GONE);
        }
        // Statuses 0 and 1 give different state texts with the same name label, and status 2 gives
        // a third pair. Any other value leaves both texts as they were, which on a recycled row is
        // whatever the previous item set.
        int status = items.get(i).getSettleStatus();
        switch (status){
            case 0:
                state.setText("已出账");
                name.setText("出账金额");
                break;
            case 1:
                state.setText("已结算");
                name.setText("出账金额");
                break;
            case 2:
                state.setText("未出账");
                name.setText("本月收入");
                break;
            default:
                break;
        }
    }
}
