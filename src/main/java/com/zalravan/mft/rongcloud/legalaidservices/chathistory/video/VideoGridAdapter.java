/*
 * Shows a grid of videos with a thumbnail per cell and an optional selection mode. getView binds
 * each recycled cell to a VideoItem, shows a default icon, and hands thumbnail decoding to the
 * shared executor. The finished bitmap is posted back to the UI thread and applied only if the
 * cell still shows that item. Clicks keep selection state in two places in step: the item's
 * selected flag and the selectedUris list, whose size is reported to the listener. setEditMode
 * resets every item and clears the URI list only when edit mode ends.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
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
import com.zalravan.mft.widget.SelectBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VideoGridAdapter extends BaseAdapter {
    private final String logTag = "PicListAdapter";

    private Context context;
    private LayoutInflater inflater;
    private GridView gridView;
    /**
     * Backing list: the constructor keeps the caller's list itself, or a new empty one for null.
     * replaceVideos clears it before copying, so the argument to replaceVideos must not be this
     * same list.
     */
    private List<VideoListResponse.VideoItem> videos;
    private ArrayList<Uri> selectedUris;
    private OnSelectionChangedListener listener;
    private int columnWidth;
    private int rowHeight;
    /**
     * Shared pool for thumbnail decoding; each getView call submits one task, so scrolling back
     * over a cell decodes it again.
     */
    private ExecutorService executor;

    public VideoGridAdapter(Context context, List<VideoListResponse.VideoItem> videos, GridView gridView,
                            int columnWidth, int rowHeight, ExecutorService executor) {
        this.context = context;
        if (videos != null) {
            this.videos = videos;
        } else {
            this.videos = new ArrayList<>();
        }
        this.gridView = gridView;
        // The context must be an Activity: the inflater comes from it here, and thumbnails are
        // posted back through runOnUiThread.
        inflater = ((Activity) this.context).getLayoutInflater();
        this.columnWidth = columnWidth;
        this.rowHeight = rowHeight;
        this.executor = executor;
        this.selectedUris = new ArrayList<>();
    }

    @Override
    public int getCount() {
        if (videos != null && videos.size() > 0) {
            return videos.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Cached child views of one cell; boundVideo records which item the cell showed last, so a
     * late thumbnail can tell the cell has been recycled.
     */
    private class ViewHolder {
        ImageView thumbnail;
        View mask;
        SelectBox checkBox;
        View videoContainer;
        TextView duration;
        VideoListResponse.VideoItem boundVideo;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        final VideoListResponse.VideoItem video = videos.get(position);

        // A view without a tag is inflated afresh, so only views built here, which carry a
        // ViewHolder tag, are reused.
        if (convertView == null || convertView.getTag() == null) {
            view = inflater.inflate(R.layout.item_image_grid, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.thumbnail = (ImageView) view.findViewById(R.id.image);
            viewHolder.mask = view.findViewById(R.id.mask);
            viewHolder.checkBox = (SelectBox) view.findViewById(R.id.checkbox);
            viewHolder.videoContainer = (LinearLayout) view.findViewById(R.id.video_container);
            viewHolder.videoContainer.setVisibility(View.VISIBLE);
            viewHolder.duration = (TextView) view.findViewById(R.id.video_duration);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        if (video.isEdit()) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.INVISIBLE);
        }

        // The placeholder is set before decoding starts so a recycled cell does not show the
        // previous item's frame while the new one loads.
        viewHolder.thumbnail.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_video_default));
        final ViewHolder finalViewHolder = viewHolder;
        // Set before the task is queued; the UI-thread check compares against this reference, so a
        // cell rebound to another item ignores the older result.
        finalViewHolder.boundVideo = video;
        Runnable thumbnailRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread; the result is applied only if the holder is still bound
                // to this item when it arrives.
                final Bitmap thumbnail = loadVideoThumbnail(video.getUrl());
                if (thumbnail != null) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalViewHolder.boundVideo == video) {
                                finalViewHolder.thumbnail.setImageBitmap(thumbnail);
                            }
                        }
                    });
                }
            }
        };

        executor.execute(thumbnailRunnable);

        viewHolder.duration.setText(video.getTime());
        viewHolder.checkBox.setChecked(video.isSelected());

        // The listener is replaced on every bind so a click always acts on the item this cell
        // shows now.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View checkBoxView) {
                // The box state is flipped by hand and then copied into the item, so the item flag
                // and the box stay equal.
                finalViewHolder.checkBox.setChecked(!finalViewHolder.checkBox.getChecked());
                video.setSelected(finalViewHolder.checkBox.getChecked());

                if (video.isSelected()) {
                    selectedUris.add(Uri.parse("file://" + video.getUrl()));
                    finalViewHolder.mask.setBackgroundColor(context.getResources().getColor(R.color.color_picsel_grid_mask_pressed));
                } else {
                    try {
                        selectedUris.remove(Uri.parse("file://" + video.getUrl()));
                    } catch (Exception e) {
                        Log.e(logTag, "PicListAdapter getView", e);
                    }
                    finalViewHolder.mask.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sp_grid_mask));
                }
                if (listener != null) {
                    listener.onSelectionCountChanged(getSelectedCount());
                }
            }
        });

        // The mask is set on every bind, not only on click, because a recycled cell may still
        // carry the previous item's mask.
        if (video.isSelected()) {
            finalViewHolder.mask.setBackgroundColor(context.getResources().getColor(R.color.color_picsel_grid_mask_pressed));
        } else {
            finalViewHolder.mask.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sp_grid_mask));
        }

        return view;
    }

    /**
     * Null or empty input is ignored, so the grid keeps showing the old items rather than going
     * blank.
     */
    public void replaceVideos(List<VideoListResponse.VideoItem> videos) {
        if (videos == null || videos.size() == 0) {
            return;
        }
        this.videos.clear();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Adds after the existing items; null or empty input changes nothing and skips the redraw.
     */
    public void appendVideos(List<VideoListResponse.VideoItem> videos) {
        if (videos == null || videos.size() == 0) {
            return;
        }
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    public interface OnSelectionChangedListener {
        void onSelectionCountChanged(int count);
    }

    private int getSelectedCount() {
        if (selectedUris != null && selectedUris.size() > 0) {
            return selectedUris.size();
        } else {
            return 0;
        }
    }

    /**
     * Each item gets the new edit flag and loses its selection, but selectedUris is emptied only
     * when edit is false. The listener is told the resulting count every time, even for an empty
     * list.
     */
    public void setEditMode(boolean edit) {
        if (videos != null && videos.size() > 0) {
            for (VideoListResponse.VideoItem video : videos) {
                video.setEdit(edit);
                video.setSelected(false);
            }
            notifyDataSetChanged();
        }

        if (!edit) {
            selectedUris.clear();
        }

        if (listener != null) {
            listener.onSelectionCountChanged(getSelectedCount());
        }
    }

    /**
     * Decodes one frame from the file at filePath using an empty header map. Returns null when the
     * path is rejected with IllegalArgumentException, and the retriever is released on every path
     * out.
     */
    private Bitmap loadVideoThumbnail(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // release() declares IOException on newer SDKs
            try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }

        return null;
    }
}
