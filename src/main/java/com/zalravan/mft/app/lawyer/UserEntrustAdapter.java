/*
 * Shows entrustment orders in a RecyclerView, with an optional header view taking position 0 ahead
 * of the data rows. When a header is set, each data index is the adapter position minus one, and
 * getItemCount, getItemViewType and onBindViewHolder all follow that offset. Each bound row fills
 * its text and avatar from one EntrustmentInfo. When tapped, it opens EntrustmentDetailActivity
 * with that order's fields as extras.
 */
package com.zalravan.mft.app.lawyer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.lawyer.entrustment.EntrustmentDetailActivity;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.model.EntrustmentInfo;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.widget.CircleImageView;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class UserEntrustAdapter extends RecyclerView.Adapter<BaseViewHolder> {
	public LayoutInflater inflater;
	private List<EntrustmentInfo> entrustments;
	private Context context;
	private RecyclerView recyclerView;
	private int TYPE_NORMAL = 0;
	private int TYPE_HEADER = 1;
	private View headerView;
	private View footerView;

	public UserEntrustAdapter(Context context, List<EntrustmentInfo> entrustments) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		// A non-null list is kept as is, not copied, so setEntrustments and appendEntrustments
		// later change the caller's list; null starts an empty list owned by the adapter.
		if (entrustments != null) {
			this.entrustments = entrustments;
		} else {
			this.entrustments = new ArrayList<>();
		}
	}

	public void appendEntrustments(List<EntrustmentInfo> entrustments) {
		// Null or empty pages are ignored, so no redraw is triggered when paging runs out.
		if (entrustments == null || entrustments.size() == 0) {
			return;
		}
		this.entrustments.addAll(entrustments);
		notifyDataSetChanged();
	}

	public void addHeaderView(View headerView) {
		this.headerView = headerView;
		// Only the header slot is announced; getItemCount now reports one more row than there are
		// entrustments.
		notifyItemInserted(0);
	}

	public void setEntrustments(List<EntrustmentInfo> entrustments) {
		// Null leaves the current rows in place, while an empty list clears them.
		if (entrustments != null) {
			this.entrustments.clear();
			this.entrustments.addAll(entrustments);
			notifyDataSetChanged();
		}
	}

	/**
	 * Takes a data index, not an adapter position, so with a header set a caller must subtract one
	 * first.
	 */
	EntrustmentInfo getItem(int position) {
		return entrustments.get(position);
	}

	@Override
	public int getItemCount() {
		// With a header the count is size plus one, so an empty list still shows the header alone.
		if (headerView != null) {
			return entrustments.size() + 1;
		} else {
			return entrustments.size() > 0 ? entrustments.size() : 0;
		}
	}

	@Override
	public int getItemViewType(int position) {
		if (headerView == null) {
			return TYPE_NORMAL;
		} else if (position == 0) {
			return TYPE_HEADER;
		} else {
			return TYPE_NORMAL;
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
			return new BaseViewHolder(headerView);
		} else {
			View layout = inflater.inflate(R.layout.item_user_entrust, parent, false);
			return new BaseViewHolder(layout);
		}
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		if (getItemViewType(position) == TYPE_HEADER){
			return;
		}
		// With a header, adapter position 3 maps to entrustments.get(2); without one, positions
		// map one to one.
		int pos = headerView != null ? position - 1 : position;
		CircleImageView icon = holder.getView(R.id.icon);
		TextView name = holder.getView(R.id.name);
		TextView server = holder.getView(R.id.server);
		TextView price = holder.getView(R.id.price);
		TextView local = holder.getView(R.id.local);
		TextView needs = holder.getView(R.id.needs);
		TextView date = holder.getView(R.id.date);
		TextView times = holder.getView(R.id.times);
		final EntrustmentInfo entrust = entrustments.get(pos);
		name.setText(entrust.getNickName());
		ImageLoader.loadImage(context, entrust.getImageUrl(), icon, R.mipmap.ic_avatar_woman);
		// A missing service name leaves only the label, and times falls back to the one_part
		// string when no price unit is set.
		server.setText(context.getString(R.string.service_content) + (TextUtils.isEmpty(entrust.getServiceName()) ? "" : entrust.getServiceName()));
		price.setText(ValidateUtils.formatPrice(entrust.getFee()));
		if (!TextUtils.isEmpty(entrust.getPriceUnit())) {
			times.setText("/" + entrust.getPriceUnit());
		} else {
			times.setText(context.getString(R.string.one_part));
		}
		needs.setText(context.getString(R.string.needs_content) + entrust.getRequirement());
		local.setText(context.getString(R.string.area_content) + entrust.getArea());
		date.setText(TimeUtils.formatDate(entrust.getDate()));
		// throttleFirst passes the first tap and drops further taps for one second, so a double
		// tap opens the detail screen once.
		RxView.clicks(holder.itemView)
				.throttleFirst(1L, TimeUnit.SECONDS)
				.subscribe(click -> {
					Intent intent = new Intent(context, EntrustmentDetailActivity.class);
					intent.putExtra("orderNo", entrust.getOrderNo());
					intent.putExtra("area", entrust.getArea());
					intent.putExtra("image", entrust.getImageUrl());
					intent.putExtra("fee", entrust.getFee());
					intent.putExtra("unit", entrust.getPriceUnit());
					intent.putExtra("requeirement", entrust.getRequirement());
					intent.putExtra("serviceName", entrust.getServiceName());
					intent.putExtra("nickName", entrust.getNickName());
					intent.putExtra("phone", entrust.getPhone());
					intent.putExtra("date", entrust.getDate());
					context.startActivity(intent);
				});
	}


}
