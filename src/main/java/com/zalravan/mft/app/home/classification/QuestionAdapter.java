/*
 * Binds content item names into a RecyclerView and reports taps. Every inflated row gets this
 * adapter as its click listener. onClick turns the clicked view back into its adapter position and
 * hands the position and the view to the registered ViewCallback. The RecyclerView is captured
 * when the adapter is attached, and onClick relies on that reference.
 */
package com.zalravan.mft.app.home.classification;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.listener.ViewCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示内容名称列表
 *
 */
public class QuestionAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener{
	private List<ClassGroup.ContentItem> items;
	private LayoutInflater inflater;
	private Context context;

	private ViewCallback listener;
	private RecyclerView  recyclerView;

	public QuestionAdapter(Context context, List<ClassGroup.ContentItem> items) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		// A null list becomes an empty ArrayList so replaceItems can always clear and refill it; a
		// non-null list is kept by reference and is itself emptied and refilled by replaceItems.
		if(items != null){
			this.items = items;
		}else {
			this.items = new ArrayList<>();
		}
	}

	public void replaceItems(List<ClassGroup.ContentItem> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;
	}

	@Override
	public void onClick(View v) {
		// The position can be RecyclerView.NO_POSITION (-1) while the row is being removed or the
		// data has changed before layout; it is passed on as it is.
		int position = recyclerView.getChildAdapterPosition(v);
		if (listener != null) {
			listener.accept(position,v);
		}
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = inflater.inflate(R.layout.question_list_item, viewGroup, false);
		view.setOnClickListener(this);
		return new BaseViewHolder(view);
	}

	public void setOnItemClickListener(ViewCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
		TextView content = (TextView) baseViewHolder.getView(R.id.content);
		content.setText(items.get(i).getContentName());
	}
}
