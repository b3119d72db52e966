/*
 * Lists download items in a RecyclerView with swipe-to-delete rows and a select mode that shows a
 * checkbox on each row. The adapter itself is the click and check listener for every row.
 * onBindViewHolder writes the row position into view tags, and onClick and onCheckedChanged read
 * it back to find the item. Selection is held in selectedItems, and each real add or remove posts
 * a DownloadEvent with the new count on RxBus. Every holder ever created is kept in viewHolders,
 * so setEditMode and selectAll can restyle rows that are not currently bound.
 */
package com.zalravan.mft.app.mine.download;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.download.DownloadResult.DownloadItem;
import com.zalravan.mft.app.mine.node.groupAdapter.OnItemClickListener;
import com.zalravan.mft.app.mine.node.groupAdapter.OnItemDeleteListener;
import com.zalravan.mft.util.RxBus;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.FileViewHolder> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private LayoutInflater inflater;
    /**
     * Read by onClick and onCreateViewHolder; change it through setEditMode so that existing rows
     * are restyled and swipe is toggled along with it.
     */
    public boolean selectMode;
    private OnItemClickListener itemClickListener;
    private OnItemDeleteListener deleteListener;
    /**
     * Set once in the constructor and afterwards only mutated; a non-null list passed in is used
     * directly, not copied, so the caller sees every add, replace and clear.
     */
    private List<DownloadItem> items;
    //选中项集合
    private Set<DownloadItem> selectedItems = new HashSet<>();
    /**
     * Only grows: each holder from onCreateViewHolder is added and none is ever removed.
     */
    private List<FileViewHolder> viewHolders = new ArrayList<>();

    public DownloadAdapter(LayoutInflater inflater, List<DownloadItem> datas, OnItemClickListener clickListener,
                           OnItemDeleteListener deleteListener) {
        super();
        this.inflater = inflater;
        this.itemClickListener = clickListener;
        this.deleteListener = deleteListener;
        // A null datas gives the adapter its own empty list.
        if (datas != null) {
            items = datas;
        } else {
            items = new ArrayList<>();
        }
    }

    public void addItems(List<DownloadItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceItems(List<DownloadItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public Set<DownloadItem> getSelectedItems() {
        return selectedItems;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public List<DownloadItem> getData() {
        return items;
    }

    public DownloadItem getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the position written by onBindViewHolder, which sets it before calling
        // setChecked, so a change fired during binding already sees the new row's index.
        int pos = (int) buttonView.getTag();
        DownloadItem checkedItem = items.get(pos);
        if (isChecked) {
            // The contains checks limit count events to real changes: when selectAll or
            // updateAllHolders has already updated selectedItems, the checkbox toggles that follow
            // post nothing.
            if (!selectedItems.contains(checkedItem)) {
                selectedItems.add(checkedItem);
                RxBus.getInstance().post(new DownloadEvent(selectedItems.size(), "添加"));
            }

        } else if (selectedItems.contains(checkedItem)) {
            selectedItems.remove(checkedItem);
            RxBus.getInstance().post(new DownloadEvent(selectedItems.size(), "移除"));
        }
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        switch (view.getId()) {
            case R.id.item_file_ll:
                // In select mode a row tap only flips the checkbox stored on the row, and the
                // selection then updates through onCheckedChanged.
                if (selectMode) {
                    CheckBox box1 = (CheckBox) view.getTag(R.id.item_file_checkedBox);
                    if (box1.isChecked()) {
                        box1.setChecked(false);
                    } else {
                        box1.setChecked(true);
                    }
                } else //设置条目的点击事件
                {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
                break;
            case R.id.item_file_delete:
                try {
                    // Any open swipe menu is closed before the listener receives the position; an
                    // exception from either step is printed and swallowed.
                    closeSwipeMenu();
                    if (deleteListener != null) {
                        deleteListener.onItemDelete(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Touches only the holders in viewHolders; rows bound later take their state from
     * selectedItems in onBindViewHolder. Unchecking leaves checkbox visibility unchanged.
     */
    private void setCheckBoxes(boolean checked) {
        for (FileViewHolder holder : viewHolders) {
            if (null == holder) {
                continue;
            }
            try {
                if (checked) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            } catch (Exception e) {
                continue;
            }
        }
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root does not take layout params from the RecyclerView.
        View view = inflater.inflate(R.layout.item_file, null);
        FileViewHolder viewHolder = new FileViewHolder(view);
        viewHolder.itemLayout.setOnClickListener(this);
        //删除监听
        viewHolder.deleteButton.setOnClickListener(this);
        //选择监听
        viewHolder.checkBox.setOnCheckedChangeListener(this);
        // A holder created while select mode is already on starts with its checkbox shown and
        // swipe disabled.
        if (selectMode && !viewHolders.contains(viewHolder)) {
            setHolderEditMode(selectMode, viewHolder);
        }
        viewHolders.add(viewHolder);
        return viewHolder;
    }

    /**
     * selectedItems is updated before the checkboxes, so their change callbacks find it already
     * matching and post no DownloadEvent; a caller that shows the count must read getSelectedItems
     * itself.
     */
    public void selectAll(boolean check) {
        if (check) {
            selectedItems.addAll(items);
        } else {
            selectedItems.clear();
        }
        setCheckBoxes(check);
    }

    /**
     * The open swipe menu is closed first so that no row stays half open once swiping is disabled.
     */
    public void setEditMode(boolean mode) {
        closeSwipeMenu();
        selectMode = mode;
        updateAllHolders(mode);
    }

    private void updateAllHolders(boolean mode) {
        // Clearing before the loop means the unchecking done in setHolderEditMode posts no removal
        // events.
        if (!mode) {
            selectedItems.clear();
        }
        for (FileViewHolder holder : viewHolders) {
            setHolderEditMode(mode, holder);
        }
    }

    public void clearSelection() {
        selectedItems.clear();
    }

    /**
     * Acts only when checkbox visibility does not yet match the mode, so repeated calls change
     * nothing. The row root must be a SwipeMenuLayout, or the cast throws.
     */
    private void setHolderEditMode(boolean mode, @NonNull FileViewHolder holder) {
        if (mode) {
            //如果已经是隐藏状态，就显示
            if (holder.checkBox.getVisibility() == View.GONE) {
                holder.checkBox.setVisibility(View.VISIBLE);
                SwipeMenuLayout layout = (SwipeMenuLayout) holder.itemView;
                layout.setSwipeEnable(false);
            }
        } else {
            if (holder.checkBox.getVisibility() == View.VISIBLE) {
                holder.checkBox.setChecked(false);
                holder.checkBox.setVisibility(View.GONE);
                SwipeMenuLayout layout = (SwipeMenuLayout) holder.itemView;
                layout.setSwipeEnable(true);
            }
        }
    }

    private void closeSwipeMenu() {
        // The layout the library holds in its cache, if any, is smoothly closed; with none cached
        // nothing happens.
        SwipeMenuLayout swipeMenuLayout = SwipeMenuLayout.getViewCache();
        if (swipeMenuLayout != null) {
            swipeMenuLayout.smoothClose();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        // Position tags go on the row, the checkbox and the delete button, and the checkbox itself
        // is stored on the row under its id so that onClick can toggle it.
        holder.itemLayout.setTag(position);
        //把checkedbox压入条目
        holder.itemLayout.setTag(R.id.item_file_checkedBox, holder.checkBox);
        holder.checkBox.setTag(position);
        holder.deleteButton.setTag(position);
        holder.nameView.setText(items.get(position).getTitle());
        // Keeps only the text before the first space, so "A B" is shown as "A"; a value with no
        // space is shown whole.
        String time = items.get(position).getUpdateTime().split(" ")[0];
        holder.timeView.setText(time);
        // Holders are reused for other positions, so the check state is restored from
        // selectedItems on each bind.
        if (selectedItems.contains(items.get(position))) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

    }

    /**
     * 刷新item，删除动画
     */
    public void onItemRemoved(int position) {
        // 删除动画
        notifyItemRemoved(position);
        // 刷新被删除数据，以及其后面的数据
        notifyItemRangeChanged(position, items.size());
    }


    /**
     * Each view is looked up once per holder; the enclosing adapter reads these private fields
     * directly.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private CheckBox checkBox;
        private TextView nameView;
        private TextView timeView;
        private Button deleteButton;

        public FileViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_file_ll);
            checkBox = itemView.findViewById(R.id.item_file_checkedBox);
            nameView = itemView.findViewById(R.id.item_file_name);
            timeView = itemView.findViewById(R.id.item_file_time);
            deleteButton = itemView.findViewById(R.id.item_file_delete);
        }
    }
}
