/*
 * Backs a RecyclerView of file messages from one conversation and adds a multi-select mode for
 * bulk deletion. Each row shows the sender, the send time and the file details. When select mode
 * is on, rows show a checkbox. Ticking a checkbox toggles the item's own selected flag, keeps
 * selectedItems in step and reports the new count to a SelectionChangeListener. deleteMessages
 * sends the selected messages to RongCloudManager for remote deletion. On success it removes them
 * from the list, leaves select mode and calls the caller's DeleteCompleteListener. The activity
 * drives the list through replaceItems, addItems, updateItem and the remove methods, each of which
 * refreshes the whole list.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.file;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.SelectBox;

import io.rong.imkit.utils.FileTypeUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
    private final String tag = "FileListAdapter";

    private RecyclerView recyclerView;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Never null after construction, because the constructor substitutes an empty list for a null
     * argument. The caller's list is kept, not copied, so changes made here are visible to the
     * caller and the reverse.
     */
    private List<FileItemInfo> items;

    private ViewCallback itemClickListener;

    /**
     * Read during binding to show or hide each row's checkbox. It only takes effect on rows bound
     * after setSelectMode refreshes the list.
     */
    private boolean selectMode;

    /**
     * Items ticked in the current select session, in tick order; deleteMessages turns them into
     * the message array it sends.
     */
    private ArrayList<FileItemInfo> selectedItems = new ArrayList<>();

    private SelectionChangeListener selectionListener;
    private DeleteCompleteListener deleteListener;
    /**
     * Together with targetId, names the conversation whose remote messages deleteMessages removes.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;


    public FileListAdapter(Context context, List<FileItemInfo> items
            , RecyclerView recyclerView, Conversation.ConversationType ct, String tar) {
        this.context = context;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        this.recyclerView = recyclerView;
        conversationType = ct;
        targetId = tar;
        // The context must be an Activity, otherwise this cast throws a ClassCastException.
        this.inflater = ((Activity) this.context).getLayoutInflater();
    }

    public int getSelectedCount() {
        // Returns 0 for an empty selection.
        return selectedItems != null && selectedItems.size() > 0 ? selectedItems.size() : 0;
    }

    @Override
    public int getItemCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

    }

    public void setItemClickListener(ViewCallback listener) {
        itemClickListener = listener;
    }

    public void setDeleteListener(DeleteCompleteListener listener) {
        deleteListener = listener;
    }

    public List<FileItemInfo> getItems() {
        return items;
    }

    public ArrayList<FileItemInfo> getSelectedItems() {
        // Returns null rather than an empty list when nothing is selected, so callers must check
        // for null.
        return selectedItems != null && selectedItems.size() > 0 ? selectedItems : null;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_file_message, parent, false);
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    @Override
    public void onClick(View v) {

    }

    public void setSelectionListener(SelectionChangeListener listener) {
        selectionListener = listener;
    }

    public void replaceItems(List<FileItemInfo> items) {
        if (items != null && items.size() != 0) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<FileItemInfo> items) {
        // An empty or null batch does nothing and skips the refresh.
        if (items != null && items.size() != 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Every item whose message id matches gets the new message and remote URL, so duplicates are
     * all updated. The list is refreshed even when nothing matched.
     */
    public void updateItem(int msgId, Message message, String remoteUrl) {
        if (items != null && items.size() != 0) {
            for (FileItemInfo item : items) {
                if (item.getMessageId() == msgId) {
                    item.setMessage(message);
                    item.setRemoteUrl(remoteUrl);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, final int position) {
        CircleImageView icon = (CircleImageView) viewHolder.getView(R.id.icon);
        TextView senderName = (TextView) viewHolder.getView(R.id.tv_sender_username);
        TextView fileTime = (TextView) viewHolder.getView(R.id.tv_file_time);
        final LinearLayout container = (LinearLayout) viewHolder.getView(R.id.container_file);
        final SelectBox checkbox = (SelectBox) viewHolder.getView(R.id.checkbox);
        ImageView fileIcon = (ImageView) viewHolder.getView(R.id.icon_file);
        TextView fileName = (TextView) viewHolder.getView(R.id.tv_file_name);
        TextView fileType = (TextView) viewHolder.getView(R.id.tv_file_type);
        TextView fileSize = (TextView) viewHolder.getView(R.id.tv_file_size);

        // position is captured by the listeners below and passed to itemClickListener together
        // with the tapped container.
        final FileItemInfo info = items.get(position);

        Log.e(tag, "SenderPortraitUri(): " + info.getSenderPortraitUri());
        ImageLoader.loadImage(context, info.getSenderPortraitUri(), icon, R.mipmap.ic_avatar_woman);
        senderName.setText(info.getSenderName());
        fileTime.setText(TimeUtils.formatTime(info.getSentTime()));

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.accept(position, container);
                }
            }
        });

        if (selectMode) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }

        // Restores the tick from the item itself, because a recycled row may still show the
        // previous item's state.
        checkbox.setChecked(info.isSelected());
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is derived from the box's current state. One tap on an unticked
                // box sets it and the item to true, adds the item to selectedItems and reports a
                // count one higher.
                checkbox.setChecked(!checkbox.getChecked());
                info.setSelected(checkbox.getChecked());

                if (info.isSelected()) {
                    selectedItems.add(info);
                } else {
                    selectedItems.remove(info);
                }

                if (selectionListener != null) {
                    selectionListener.onSelectedCountChanged(getSelectedCount());
                }
            }
        });

        // The icon is chosen from the local path; the name column also shows the local path.
        fileIcon.setImageResource(FileTypeUtils.fileTypeImageId(info.getLocalPath()));
        fileName.setText(info.getLocalPath());
        fileType.setText(info.getFileType());
        // The byte count is formatted by the Rong library, not shown raw.
        fileSize.setText(FileTypeUtils.formatFileSize(info.getFileSize()));
    }

    /**
     * Builds the array in selectedItems order. With nothing selected, it sends an empty array. On
     * failure it only logs and shows a retry toast, so the list and the selection stay unchanged.
     */
    public void deleteMessages(final DeleteCompleteListener listener) {
        final Message[] messages = new Message[selectedItems.size()];
        for (int index = 0; index < selectedItems.size(); index++) {
            messages[index] = selectedItems.get(index).getMessage();
        }

        RongCloudManager.getInstance().deleteRemoteMessages(conversationType, targetId, messages, new RongIMClient.OperationCallback() {
            @Override
            public void onError(RongIMClient.ErrorCode code) {
                Log.e(tag, "deleteRemoteMessages -> onError, errorCode: " + code);
                ToastUtils.show((CharSequence) context.getString(R.string.delete_failure_try));
            }

            @Override
            public void onSuccess() {
                Log.e(tag, "deleteRemoteMessages -> onSuccess: ");
                // The order matters: the rows are removed first, then select mode is cleared
                // (which empties selectedItems), and only then is the listener told.
                removeMessages(messages);
                setSelectMode(false);
                if (listener != null) {
                    listener.onDeleted();
                }
            }
        });
    }

    /**
     * A null or empty list returns early without a refresh.
     */
    public void removeItemsById(int[] msgIds) {
        if (items == null || items.size() <= 0) {
            return;
        }

        // Walk backwards so removing an item does not skip the one after it
        for (int index = items.size() - 1; index >= 0; index--) {
            for (int id : msgIds) {
                // break stops checking further ids once this index has been removed, so the
                // removed slot is never read again.
                if (items.get(index).getMessageId() == id) {
                    items.remove(index);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Example: with item ids [5, 7, 9] and messages 7 and 9, index 2 (9) is removed, then index 1
     * (7), leaving [5] before one refresh.
     */
    public void removeMessages(Message[] messages) {
        if (items == null || items.size() <= 0) {
            return;
        }

        // Walk backwards so removing an item does not skip the one after it
        for (int index = items.size() - 1; index >= 0; index--) {
            for (Message message : messages) {
                if (items.get(index).getMessageId() == message.getMessageId()) {
                    items.remove(index);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Every item's selected flag is cleared and the list is refreshed in both directions, so
     * checkboxes appear or disappear at once. selectedItems is emptied only when leaving select
     * mode.
     */
    public void setSelectMode(boolean mode) {
        selectMode = mode;
        if (items != null && items.size() > 0) {
            for (FileItemInfo item : items) {
                item.setSelected(false);
            }
            notifyDataSetChanged();
        }
        if (!selectMode) {
            selectedItems.clear();
        }
    }

    /**
     * Receives the size of selectedItems after each checkbox tap.
     */
    public interface SelectionChangeListener {
        void onSelectedCountChanged(int count);
    }

    public interface DeleteCompleteListener {
        void onDeleted();
    }
}
