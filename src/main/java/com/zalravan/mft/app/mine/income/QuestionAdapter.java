/*
 * Lists question titles, one item_question row each, and opens a question's URL in
 * BaseWebViewActivity when its row is tapped. List handling matches the other adapters: the passed
 * list is kept, append ignores null or empty input, replace clears and copies, and both redraw
 * every row.
 */
package com.zalravan.mft.app.mine.income;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.base.BaseWebViewActivity;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuestionAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<QuestionResponse.QuestionItem> items;

    private LayoutInflater inflater;

    /**
     * This must be an Activity, because the click handler casts it to Activity to open the
     * question page.
     */
    private Context context;

    public QuestionAdapter(Context context, List<QuestionResponse.QuestionItem> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if(items != null){
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    public void appendItems(List<QuestionResponse.QuestionItem> items){
        if (items != null && items.size() != 0){
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * items must not be null here, because addAll would throw.
     */
    public void replaceItems(List<QuestionResponse.QuestionItem> items){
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

        View view = inflater.inflate(R.layout.item_question,viewGroup,false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        TextView name = (TextView) baseViewHolder.getView(R.id.name);
        name.setText(items.get(i).getQuestionTitle());
        // tapping the item opens the question page
        RxView.clicks(baseViewHolder.itemView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        BaseWebViewActivity.start((Activity) context,items.get(i).getQuestionTitle(),items.get(i).getUrl(),false,"",true);
                    }
                });

    }
}
