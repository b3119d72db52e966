/*
 * Shows chat-history pictures in a GridView and lets the user tick them in a select mode, then
 * deletes the ticked ones on the server. getView binds each row from the shared items list and
 * loads its thumbnail through AlbumBitmapCacheHelper. It also wires a checkbox that keeps
 * MediaItemInfo.isSelected(), selectedItems and the selection listener in step. setSelectMode
 * resets every item's flag. deleteSelected sends the selected messages to RongCloudManager, and on
 * success drops the matching items and leaves select mode. The Context given to the constructor
 * must be an Activity, because its layout inflater is taken by a cast.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.widget.SelectBox;

import io.rong.imkit.plugin.image.AlbumBitmapCacheHelper;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Grid列表Adapter
 */
public class PictureGridAdapter extends BaseAdapter {
    private final String TAG = "PicListAdapter";

    private Context context;

    /**
     * Holds the caller's list itself rather than a copy, so addItems, replaceItems and
     * removeMessages change the list the caller passed in. A null argument is replaced by an empty
     * list.
     */
    private List<MediaItemInfo> items;

    private GridView gridView;

    private LayoutInflater inflater;

    /**
     * Items ticked since select mode was last left, in click order. They are the same objects held
     * in items, and their order sets the order of messages sent by deleteSelected.
     */
    private ArrayList<MediaItemInfo> selectedItems;

    private OnGridSelectionChangedListener selectionListener;

    private OnDeleteFinishedListener deleteListener;

    /**
     * Target size handed to AlbumBitmapCacheHelper for each thumbnail.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * When true each row shows its checkbox; otherwise the box is INVISIBLE, so it still keeps its
     * space in the layout.
     */
    private boolean selectMode;

    private Conversation.ConversationType conversationType;
    private String targetId;

    private ExecutorService executor;

    public PictureGridAdapter(Context context, List<MediaItemInfo> items, GridView gridView, int imageWidth, int imageHeight, Conversation.ConversationType conversationType, String targetId, ExecutorService executor) {
        this.context = context;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        this.gridView = gridView;
        // Throws ClassCastException if context is not an Activity.
        inflater = ((Activity) this.context).getLayoutInflater();
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.conversationType = conversationType;
        this.targetId = targetId;

        this.executor = executor;
        selectedItems = new ArrayList<>();
    }

    public int getCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Ids are positions, so they shift whenever addItems prepends rows.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final MediaItemInfo item = items.get(position);
        final GridItemTag holder;
        // A recycled row without a GridItemTag is inflated afresh, so every row handled below has
        // a holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_image_grid, parent, false);
            holder = new GridItemTag();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.maskView = convertView.findViewById(R.id.mask);
            holder.checkBox = (SelectBox) convertView.findViewById(R.id.checkbox);
            holder.videoContainer = (LinearLayout) convertView.findViewById(R.id.video_container);
            holder.videoDuration = (TextView) convertView.findViewById(R.id.video_duration);
            convertView.setTag(holder);
        } else {
            holder = (GridItemTag) convertView.getTag();
        }
        if (selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.INVISIBLE);
        }

        // The old path tag belongs to the item this row showed before it was recycled. That path
        // is taken off the helper's show list before the new path is added and stored; the tag is
        // also what loadImage's callback searches for.
        if (holder.imageView.getTag() != null) {
            String path = (String) holder.imageView.getTag();
            AlbumBitmapCacheHelper.getInstance().removePathFromShowlist(path);
        }
        String path = item.getLocalPath();
        AlbumBitmapCacheHelper.getInstance().addPathToShowlist(path);
        holder.imageView.setTag(path);
        loadImage(path, holder.imageView, position);
        // Video details are always hidden, so every entry is shown as a picture.
        holder.videoContainer.setVisibility(View.GONE);
        holder.checkBox.setChecked(item.isSelected());
        // A new listener is set on each bind, so a recycled row toggles the item it shows now, not
        // the one it was first bound to.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box is flipped by hand and its state copied into the item. Ticking adds the
                // item to selectedItems and darkens the mask; unticking removes it and restores
                // the default mask drawable.
                holder.checkBox.setChecked(!holder.checkBox.getChecked());
                item.setSelected(holder.checkBox.getChecked());
                if (item.isSelected()) {
                    selectedItems.add(item);
                    holder.maskView.setBackgroundColor(context.getResources().getColor(R.color.color_picsel_grid_mask_pressed));
                } else {
                    try {
                        selectedItems.remove(item);
                    } catch (Exception e) {
                        Log.e(TAG, "PicListAdapter getView", e);
                    }
                    holder.maskView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sp_grid_mask));
                }
                // Reports the new total, for example 3 after a third tick and 2 after one is then
                // unticked.
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(getSelectedCount());
                }
            }
        });
        // The mask is reset on every bind because a recycled row still carries the previous item's
        // background.
        if (item.isSelected()) {
            holder.maskView.setBackgroundColor(context.getResources().getColor(R.color.color_picsel_grid_mask_pressed));
        } else {
            holder.maskView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sp_grid_mask));
        }
        return convertView;
    }

    /**
     * Returns 0 for an empty selection, matching getSelectedItems, which gives null in that case.
     */
    private int getSelectedCount() {
        if (selectedItems != null && selectedItems.size() > 0) {
            return selectedItems.size();
        } else {
            return 0;
        }
    }

    public void setSelectionListener(OnGridSelectionChangedListener listener) {
        selectionListener = listener;
    }

    public void setDeleteListener(OnDeleteFinishedListener listener) {
        deleteListener = listener;
    }

    /**
     * New items go to the front: [C, D] added to [A, B] gives [C, D, A, B]. Null or empty input
     * changes nothing and does not refresh.
     */
    public void addItems(List<MediaItemInfo> appendItems) {
        if (appendItems != null && appendItems.size() != 0) {
            items.addAll(0, appendItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Null or empty input keeps the current items but still refreshes, so this cannot be used to
     * empty the grid.
     */
    public void replaceItems(List<MediaItemInfo> newItems) {
        if (newItems != null && newItems.size() != 0) {
            items.clear();
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public List<MediaItemInfo> getItems() {
        return items;
    }

    /**
     * When getBitmap returns a bitmap it is shown at once. When it returns null the failure
     * picture is shown, and a bitmap that later reaches the callback replaces it.
     */
    private void loadImage(String key, final ImageView imageView, int position) {
        Bitmap bmp = AlbumBitmapCacheHelper.getInstance().getBitmap(
                key, imageWidth,
                imageHeight, new AlbumBitmapCacheHelper.ILoadImageCallback() {

                    public void onLoadImageCallBack(Bitmap bitmap, String path,
                                                    Object... objects) {
                        if (bitmap != null) {
                            BitmapDrawable drawable = new BitmapDrawable(
                                    context.getResources(), bitmap);
                            // The callback looks up the grid child whose tag equals this path
                            // instead of using the captured ImageView, so a row since rebound to
                            // another path is not painted.
                            View child = gridView.findViewWithTag(path);
                            if (child != null) {
                                child.setBackgroundDrawable(drawable);
                            }
                        }
                    }
                }, position);
        if (bmp != null) {
            imageView.setBackgroundDrawable(new BitmapDrawable(
                    context.getResources(), bmp));
        } else {
            imageView.setBackgroundResource(R.mipmap.ic_pic_failure);
        }
    }


    /**
     * Returns the live list, or null rather than an empty list when nothing is selected, so
     * callers must check for null.
     */
    public ArrayList<MediaItemInfo> getSelectedItems() {
        if (selectedItems != null && selectedItems.size() > 0) {
            return selectedItems;
        }
        return null;
    }

    /**
     * Every item's flag is cleared both on entering and on leaving select mode, but selectedItems
     * is emptied only when leaving. The listener then gets the current count, which is 0 after
     * leaving.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (items != null && items.size() > 0) {
            // 置空选择状态
            for (MediaItemInfo item : items) {
                item.setSelected(false);
            }
            notifyDataSetChanged();
        }
        if (!selectMode) {
            selectedItems.clear();
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(getSelectedCount());
        }
    }

    /**
     * Works over a copy so that removing from items does not shift the loop's indices. An item
     * goes when its getType() equals a message's getMessageId(): types [4, 9, 4] with message id 4
     * leave [9].
     */
    public void removeMessages(Message[] messages) {
        List<MediaItemInfo> copyItems = new ArrayList<MediaItemInfo>();
        copyItems.addAll(items);
        // An empty list skips the refresh.
        if (copyItems.size() > 0) {
            for (int i = 0; i < copyItems.size(); i++) {
                for (Message message : messages) {
                    if (copyItems.get(i).getType() == message.getMessageId()) {
                        items.remove(copyItems.get(i));
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The message array follows selectedItems order, and is sent empty when nothing is selected.
     * On success the matching items are removed and select mode is left, which clears flags and
     * the selection and reports 0; then the given listener, not the stored deleteListener, is
     * told. On error only a toast is shown and the selection stays as it was.
     */
    public void deleteSelected(final OnDeleteFinishedListener listener) {
        final Message[] messages = new Message[selectedItems.size()];
        for (int i = 0; i < selectedItems.size(); i++) {
            messages[i] = selectedItems.get(i).getMessage();
        }
        RongCloudManager.getInstance().deleteRemoteMessages(conversationType, targetId, messages, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "deleteRemoteMessages -> onSuccess: ");
                removeMessages(messages);
                setSelectMode(false);

                if (listener != null) {
                    listener.onDeleteFinished();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "deleteRemoteMessages -> onError, errorCode: " + errorCode.getMessage());
                ToastUtils.showToast(context.getString(R.string.delete_failure_try));
            }
        });
    }


    public interface OnGridSelectionChangedListener {
        void onSelectionChanged(int selectedCount);
    }

    public interface OnDeleteFinishedListener {
        void onDeleteFinished();
    }

    /**
     * Kept on each row view through setTag, so getView reaches the child views without searching
     * again.
     */
    private class GridItemTag {
        ImageView imageView;
        View maskView; // 选择时候的蒙版
        SelectBox checkBox;
        View videoContainer;
        TextView videoDuration;
    }
}
