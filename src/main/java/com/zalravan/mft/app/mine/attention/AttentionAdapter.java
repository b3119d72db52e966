/*
 * Shows attention items in a RecyclerView, each row with a title, an update time and a check icon.
 * Callers fill it through the constructor, addItems or setItems, and turn the check icons on or
 * off with setShowCheck; each of these changes triggers a full rebind. The adapter is itself the
 * click listener on every row: it maps the clicked view back to its position and hands both to the
 * ViewCallback set by setListener.
 */
package com.zalravan.mft.app.mine.attention;

import android.content.Context;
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
import java.util.List;

public class AttentionAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
    /**
     * Check mode that hides the check icons; any other value passed to setShowCheck shows them.
     */
    private static final int DEFAULT_CHECK_MODE = 0;
    /**
     * Captured in onAttachedToRecyclerView and used by onClick to turn a clicked row view into its
     * adapter position.
     */
    private RecyclerView recyclerView;
    private List<AttentionListResponse.AttentionItem> items;
    private LayoutInflater inflater;
    private Context context;
    private ViewCallback listener;
    private int showCheck = DEFAULT_CHECK_MODE;

    public AttentionAdapter(Context context, List<AttentionListResponse.AttentionItem> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // A non-null list is kept as given, not copied, so later addItems and setItems calls
        // change the caller's list too.
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    public void addItems(List<AttentionListResponse.AttentionItem> list) {
        // Null or empty input leaves the list untouched and skips the rebind.
        if (list == null || list.size() == 0)
            return;
        items.addAll(list);
        notifyDataSetChanged();
    }


    public void setItems(List<AttentionListResponse.AttentionItem> list) {
        // Clears the backing list before refilling it, so the same list object stays in use.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public AttentionListResponse.AttentionItem getItem(int position) {
        return items.get(position);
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


    //点击事件
    @Override
    public void onClick(View view) {
        // Relies on onAttachedToRecyclerView having stored the RecyclerView; onCreateViewHolder
        // sets this adapter as the click listener on each inflated row.
        int position = recyclerView.getChildAdapterPosition(view);
        // Read once into a local so the null check and the call see the same listener.
        ViewCallback callback = listener;
        if (callback != null)
            callback.accept(position, view);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_attention, parent, false);
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    public void setShowCheck(int showCheck) {
        this.showCheck = showCheck;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Holders are marked non-recyclable, so bound rows are not put back into the recycled pool
        // for reuse.
        holder.setIsRecyclable(false);
        TextView tvName = (TextView) holder.getView(R.id.item_attention_name);
        ImageView checkView = (ImageView) holder.getView(R.id.item_attention_check);
        TextView tvTime = (TextView) holder.getView(R.id.item_attention_time);
        tvName.setText(items.get(position).getTitle());
        tvTime.setText(items.get(position).getUpdateTime());
        // Example: setShowCheck(0) hides every check icon and setShowCheck(1) shows them; the
        // selected or unselected image is set either way.
        if (showCheck == DEFAULT_CHECK_MODE) {
            checkView.setVisibility(View.GONE);
        } else {
            checkView.setVisibility(View.VISIBLE);
        }
        if (items.get(position).isSelect()) {
            checkView.setImageResource(R.mipmap.ic_checked);
        } else {
            checkView.setImageResource(R.mipmap.ic_uncheck);
        }
    }

    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }
}
