/*
 * Backs a list of bids, one row each with the bidder's name, a type label, a round avatar and a
 * check mark. Rows reuse their inflated views through a ViewHolder kept in the view's tag. Callers
 * replace the contents with setData and mark one row with setSelection, which stores the position
 * and the check icon to use. getView reads both each time it binds a row, and getSelectedItem
 * returns the marked row's bean. Tapping a row's avatar or name opens the details screen for that
 * account, but only for users of type 2.
 */
package com.zalravan.mft.app.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.lawyer.details.LawyerDetailsActivity;
import com.zalravan.mft.app.mine.order.bean.BidInfo;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BidAdapter extends BaseAdapter {
    private Activity context;
    private List<BidInfo.DataBean> data;
    private LayoutInflater inflater;
    /**
     * -1 means no row is marked, and getSelectedItem returns null in that case.
     */
    private int selectedPosition = -1;
    /**
     * Chooses the check icon: true draws ic_selected and false draws ic_bingo.
     */
    private boolean showSelected = false;


    /**
     * A null list is replaced by a new empty list, so getCount and setData never see null. A
     * non-null list is kept as given, so later setData calls clear and refill that same list
     * object.
     */
    public BidAdapter(Activity context, List<BidInfo.DataBean> data) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        if (data != null) {
            this.data = data;
        } else {
            this.data = new ArrayList<>();
        }
    }

    /**
     * Empties the held list, copies the new items in, then asks the list view to rebind. The
     * argument must not be null, or addAll throws.
     */
    public void setData(List<BidInfo.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public BidInfo.DataBean getItem(int i) {
        return data.get(i);
    }

    /**
     * Returns the bean at the stored position, which must still lie inside the list after any
     * setData call.
     */
    public BidInfo.DataBean getSelectedItem() {
        if (selectedPosition != -1) return data.get(selectedPosition);
        else return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Child views are looked up only when a row is first inflated; a recycled row brings its
        // holder back through the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_bid, null);
            holder.nameView = (TextView) view.findViewById(R.id.lawyer_name);
            holder.typeView = (TextView) view.findViewById(R.id.lawyer_type);
            holder.checkView = (ImageView) view.findViewById(R.id.check);
            holder.iconView = (CircleImageView) view.findViewById(R.id.lawyer_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.nameView.setText(data.get(i).getRealName());
        holder.typeView.setText(data.get(i).getRealType() == 0 ? "" : "");
        ImageLoader.loadImage(context, data.get(i).getImageUrl(), holder.iconView);
        // Listeners are set again on every bind, so a recycled row opens the details for its
        // current position i and not the one it was built for.
        holder.iconView.setOnClickListener(v -> {
            // Only users whose type is 2 can open the details, and only when ClickUtils.canClick
            // allows it. The extras pass the account, name and image URL.
            if (PrefsStore.getUser().getUserType() == 2 && ClickUtils.canClick()) {
                Intent intent = new Intent(context, LawyerDetailsActivity.class);
                intent.putExtra("userAccount", data.get(i).getUserAccount());
                intent.putExtra("lawyerName", data.get(i).getRealName());
                intent.putExtra("imageUrl", data.get(i).getImageUrl());
                context.startActivity(intent);
            }
        });
        // The same navigation as the avatar, bound to the name text.
        holder.nameView.setOnClickListener(v -> {
            if (PrefsStore.getUser().getUserType() == 2 && ClickUtils.canClick()) {
                Intent intent = new Intent(context, LawyerDetailsActivity.class);
                intent.putExtra("userAccount", data.get(i).getUserAccount());
                intent.putExtra("lawyerName", data.get(i).getRealName());
                intent.putExtra("imageUrl", data.get(i).getImageUrl());
                context.startActivity(intent);
            }
        });
        // Both branches set visibility because a recycled row may still show the check of an
        // earlier position. INVISIBLE keeps the icon's space in the row.
        if (selectedPosition == i) {
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.checkView.setVisibility(View.INVISIBLE);
        }
        if (showSelected) {
            holder.checkView.setImageResource(R.mipmap.ic_selected);
        } else {
            holder.checkView.setImageResource(R.mipmap.ic_bingo);
        }
        return view;
    }

    class ViewHolder {
        TextView nameView, typeView;
        CircleImageView iconView;
        ImageView checkView;
    }

    /**
     * Stores the position and icon choice without refreshing the list, so callers must call
     * notifyDataSetChanged to redraw. Example: setSelection(2, true) followed by a refresh shows
     * ic_selected on the third row only.
     */
    public void setSelection(int selectedPosition, boolean selected) {
        this.selectedPosition = selectedPosition;
        showSelected = selected;
    }
}
