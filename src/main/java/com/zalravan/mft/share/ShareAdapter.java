/*
 * Supplies list rows that show each ShareItem's icon and content text. Rows are reused through a
 * holder kept in the row view's tag, so recycled views skip inflating and view lookups.
 */
package com.zalravan.mft.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseListAdapter;

import java.util.List;

public class ShareAdapter extends BaseListAdapter<ShareItem> {

    public ShareAdapter(Context context, List<ShareItem> items) {
        super(context, items);
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {

        ShareItem shareItem = items.get(i);
        ShareViewHolder shareViewHolder = null;
        if (view == null) {
            shareViewHolder = new ShareViewHolder();
            // Inflating with a null parent drops any layout params set on the layout's root
            // element.
            view = inflater.inflate(R.layout.item_share, null);
            shareViewHolder.icon = (ImageView) view.findViewById(R.id.share_icon_iv);
            shareViewHolder.text = (TextView) view.findViewById(R.id.share_text_tv);
            view.setTag(shareViewHolder);
        } else {
            // A recycled view always carries the holder set when that view was first created.
            shareViewHolder = (ShareViewHolder) view.getTag();
        }

        // These run on both paths, because a recycled row still shows the data of the item it last
        // displayed.
        shareViewHolder.icon.setImageResource(shareItem.getIconRes());
        shareViewHolder.text.setText(shareItem.getContent());

        return view;
    }

    static class ShareViewHolder {
        ImageView icon;
        TextView text;
    }
}
