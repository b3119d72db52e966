/*
 * Binds MessageInfo items to message rows, showing the title, a formatted publish time and a read
 * or unread style. The adapter keeps its own list. updateMessages replaces its contents and
 * appendMessages adds to the end; both ignore null or empty input and redraw the whole list. A
 * listener set through setOnItemClickListener receives the tapped item and its position.
 */
package com.zalravan.mft.app.mine.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravan.mft.R;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter {

    private List<MessageInfo> messages;
    private LayoutInflater inflater;
    private Context context;
    private String timeFormat;
    private OnItemClickListener itemClickListener;

    public MessageListAdapter(Context context, List<MessageInfo> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list is replaced by an empty ArrayList so the other methods have a list to use; a
        // given list is kept as is.
        if (data == null) {
            this.messages = new ArrayList<MessageInfo>();
        } else {
            this.messages = data;
        }
    }

    @Override
    public int getItemCount() {

        return messages.size();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageInfo info = messages.get(position);

        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.name.setText(info.getMessageTitle());
        // timeFormat is whatever the last non-empty updateMessages call passed, and null before
        // that.
        viewHolder.time.setText(TimeUtils.formatTime(info.getPublishTime(), timeFormat));
        // 0 means unread, which gets the unread icon and black text. Any other value gets the read
        // icon and the muted exposition color.
        if (info.getIsUnRead() == 0) {
            ImageLoader.loadImage(context, R.mipmap.unreadmsg, viewHolder.imageview);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.time.setTextColor(context.getResources().getColor(R.color.black));
        }else {
            ImageLoader.loadImage(context, R.mipmap.readmsg, viewHolder.imageview);
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.exposition_font_color));
            viewHolder.time.setTextColor(context.getResources().getColor(R.color.exposition_font_color));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.message_item, null));
    }


    /**
     * Clears and refills the adapter's own list instead of adopting data, so the caller's list
     * stays separate while the MessageInfo objects are shared. Null or empty input leaves the rows
     * and timeFormat unchanged.
     */
    public void updateMessages(List<MessageInfo> data, String timeFormat) {
        if (data != null && data.size() != 0) {
            this.messages.clear();
            this.messages.addAll(data);
            this.timeFormat = timeFormat;
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves timeFormat as it is, so appended rows are formatted with the value from the last
     * update.
     */
    public void appendMessages(List<MessageInfo> data){
        if (data != null && data.size() != 0){
            this.messages.addAll(data);
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is checked when the holder is built, so a listener set later is not
            // attached to existing rows.
            if (itemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not at creation, so it follows the
                        // row as it is reused.
                        itemClickListener.onItemClick(v, messages.get(getPosition()), getPosition());
                    }
                });
            }

        }

    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }
    public interface OnItemClickListener {
        public void onItemClick(View view, MessageInfo data, int position);
    }
}
