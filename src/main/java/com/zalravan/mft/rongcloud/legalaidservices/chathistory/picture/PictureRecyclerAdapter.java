/*
 * Runs the same picture-selection and remote-deletion flow as the grid adapter, but for a
 * RecyclerView whose rows are BaseViewHolder lookups by id. Each row view sends taps to this
 * adapter, which turns the view into an adapter position and passes it to the ViewCallback.
 * onBindViewHolder loads the thumbnail through AlbumBitmapCacheHelper and keeps the checkbox,
 * MediaItemInfo.isSelected() and selectedItems in step. deleteSelected deletes on the server
 * through RongCloudManager, and on success removes matching items in place and leaves select mode.
 * The Context must be an Activity, because its layout inflater is taken by a cast.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.widget.SelectBox;

import io.rong.imkit.plugin.image.AlbumBitmapCacheHelper;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class PictureRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
    private final String TAG = "PicListAdapter2";

    /**
     * Replaced by the view the adapter is attached to, which onClick uses to find positions.
     */
    private RecyclerView recyclerView;
    /**
     * The caller's list itself, changed in place by the add, replace and remove methods; a null
     * argument becomes an empty list.
     */
    private List<MediaItemInfo> items;
    /**
     * Ticked items in click order, the same objects held in items. Their order sets the order of
     * messages in deleteSelected.
     */
    private ArrayList<MediaItemInfo> selectedItems = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnRecyclerDeleteFinishedListener deleteListener;

    /**
     * Shows checkboxes when true; otherwise they are GONE and take no space.
     */
    private boolean selectMode;

    private Conversation.ConversationType conversationType;
    private String targetId;
    private ExecutorService executor;

    private ViewCallback itemClickListener;

    private OnRecyclerSelectionChangedListener selectionListener;

    private int imageWidth;
    private int imageHeight;

    public PictureRecyclerAdapter(Context context, List<MediaItemInfo> items,
                                  RecyclerView recyclerView, int imageWidth, int imageHeight, Conversation.ConversationType conversationType, String targetId, ExecutorService executor) {
        this.context = context;
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
        this.recyclerView = recyclerView;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.executor = executor;
        inflater = ((Activity) this.context).getLayoutInflater();
    }

    /**
     * Returns the live list, or null rather than an empty list when nothing is selected.
     */
    public ArrayList<MediaItemInfo> getSelectedItems() {
        if (selectedItems != null && selectedItems.size() > 0) {
            return selectedItems;
        }
        return null;
    }

    public int getSelectedCount() {
        if (selectedItems != null && selectedItems.size() > 0) {
            return selectedItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a view not bound to a
     * position, and that value is passed on unchanged.
     */
    @Override
    public void onClick(View view) {
        int position = recyclerView.getChildAdapterPosition(view);
        if (itemClickListener != null) {
            itemClickListener.accept(position, view);
        }
    }

    public void setOnItemClickListener(ViewCallback listener) {
        itemClickListener = listener;
    }

    public void setDeleteListener(OnRecyclerDeleteFinishedListener listener) {
        deleteListener = listener;
    }

    public List<MediaItemInfo> getItems() {
        return items;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_image_grid, parent, false);
        // Every row uses this adapter as its click listener, so onClick handles taps for all rows.
        itemView.setOnClickListener(this);
        return new BaseViewHolder(itemView);
    }

    public void setSelectionListener(OnRecyclerSelectionChangedListener listener) {
        selectionListener = listener;
    }

    /**
     * Null or empty input keeps the current items but still refreshes.
     */
    public void replaceItems(List<MediaItemInfo> newItems) {
        if (newItems != null && newItems.size() != 0) {
            items.clear();
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Prepends: [C, D] onto [A, B] gives [C, D, A, B]. Nothing happens for null or empty input.
     */
    public void addItems(List<MediaItemInfo> appendItems) {
        if (appendItems != null && appendItems.size() != 0) {
            items.addAll(0, appendItems);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final ImageView imageView = (ImageView) holder.getView(R.id.image);
        final View maskView = holder.getView(R.id.mask);
        final SelectBox checkBox = (SelectBox) holder.getView(R.id.checkbox);
        final LinearLayout videoContainer = (LinearLayout) holder.getView(R.id.video_container);
        final TextView videoDuration = (TextView) holder.getView(R.id.video_duration);
        final MediaItemInfo item = items.get(position);
        if (selectMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // The tag holds the path last bound to this ImageView. That path is dropped from the
        // helper's show list before the new path is registered and stored, and loadImage's
        // callback compares against the tag.
        if (imageView.getTag() != null) {
            String path = (String) imageView.getTag();
            AlbumBitmapCacheHelper.getInstance().removePathFromShowlist(path);
        }
        String path = item.getLocalPath();
        AlbumBitmapCacheHelper.getInstance().addPathToShowlist(path);
        imageView.setTag(path);
        loadImage(path, imageView, position);
        // Video details are always hidden.
        videoContainer.setVisibility(View.GONE);
        checkBox.setChecked(item.isSelected());
        // Set on every bind so that a recycled row acts on the item bound now. The box is flipped
        // by hand and copied into the item, and the item is added to or removed from selectedItems
        // with the matching mask. The listener then gets the new count.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox.setChecked(!checkBox.getChecked());
                item.setSelected(checkBox.getChecked());
                if (item.isSelected()) {
                    selectedItems.add(item);
                    maskView.setBackgroundColor(context.getResources().getColor(R.color.color_picsel_grid_mask_pressed));
                } else {
                    try {
                        selectedItems.remove(item);
                    } catch (Exception e) {
                        Log.e(TAG, "PicListAdapter getView", e);
                    }
                    maskView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sp_grid_mask));
                }
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(getSelectedCount());
                }
            }
        });

        // Reset on each bind so a recycled row does not keep the previous item's mask.
        if (item.isSelected()) {
            maskView.setBackgroundColor(context.getResources().getColor(R.color.color_picsel_grid_mask_pressed));
        } else {
            maskView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sp_grid_mask));
        }
    }

    private void loadImage(final String key, final ImageView imageView, int position) {
        Bitmap bmp = AlbumBitmapCacheHelper.getInstance().getBitmap(key, imageWidth, imageHeight, new AlbumBitmapCacheHelper.ILoadImageCallback() {
            @Override
            public void onLoadImageCallBack(Bitmap bitmap, String path, Object... objects) {
                if (bitmap != null && key.equals(imageView.getTag())) {
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    // The captured view may have been rebound to another item by the time this
                    // runs, so it is only painted while its tag still holds this key.
                    imageView.setBackgroundDrawable(drawable);
                }
            }
        }, position);
        // A bitmap returned at once is shown directly; null shows the failure picture until the
        // callback paints the decoded one.
        if (bmp != null) {
            imageView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bmp));
        } else {
            imageView.setBackgroundResource(R.mipmap.ic_pic_failure);
        }
    }

    /**
     * The message array follows selectedItems order, and is empty when nothing is selected. On
     * success matching items are removed, select mode is left and the given listener, not
     * deleteListener, is called. On error only a toast is shown and the selection remains.
     */
    public void deleteSelected(final OnRecyclerDeleteFinishedListener listener) {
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
                Log.e(TAG, "deleteRemoteMessages -> onError, errorCode: " + errorCode);
                ToastUtils.showToast(context.getString(R.string.delete_failure_try));
            }
        });
    }

    /**
     * Removes in place each item whose getType() equals one of ids. With types [5, 7, 7] and ids
     * [7], it removes at index 1, checks index 1 again and removes there too, leaving [5]. A
     * refresh happens only when the list started non-empty.
     */
    public void removeMessagesById(int[] ids) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                for (int id : ids) {
                    if (items.get(i).getType() == id) {
                        items.remove(i);
                        // re-check the element that moved into this index
                        i--;
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Same in-place removal as removeMessagesById, matching getType() against each message's
     * getMessageId().
     */
    public void removeMessages(Message[] messages) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                for (Message message : messages) {
                    if (items.get(i).getType() == message.getMessageId()) {
                        items.remove(i);
                        // re-check the element that moved into this index
                        i--;
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Clears every item's flag and refreshes, but selectedItems is emptied only when leaving
     * select mode. Unlike the grid adapter, no selection listener is called here.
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
    }

    /**
     * Receives the number of ticked items after each checkbox tap.
     */
    public interface OnRecyclerSelectionChangedListener {
        void onSelectionChanged(int selectedCount);
    }

    public interface OnRecyclerDeleteFinishedListener {
        void onDeleteFinished();
    }
}
