/*
 * Adapts a caller-owned list of note groups to RecyclerView rows that swipe open a delete button
 * and, in edit mode, show a selection checkbox. Selected groups are kept in a set. Each real
 * change to it posts a DeleteMessage carrying the new count on RxBus. The adapter keeps every
 * holder it creates, so edit mode and select-all can be pushed straight to those holders. Position
 * tags set in bindItem let one shared listener resolve clicks and check changes. So any change to
 * the list must be followed by the matching notify call.
 */
package com.zalravan.mft.app.mine.node.groupAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.model.NodeGroup;
import com.zalravan.mft.model.eventbus.DeleteMessage;
import com.zalravan.mft.util.RxBus;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NodeGroupAdapter extends RecyclerView.Adapter<NodeGroupAdapter.NodeGroupViewHolder> implements
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * The list is the caller's and is not copied. Remove from it before calling onItemRemoved.
     */
    private final List<NodeGroup> groups;
    private final LayoutInflater inflater;
    /**
     * Membership uses NodeGroup's equals/hashCode, and it survives recycling, because bindItem
     * restores each checkbox from this set.
     */
    private Set<NodeGroup> selectedGroups = new HashSet<>();
    public boolean editMode;
    private OnItemClickListener itemClickListener;
    private OnItemDeleteListener deleteListener;
    private Context context;
    /**
     * Every created holder is added and none is ever removed. Bulk updates reach all of them,
     * including holders that are scrapped or waiting to be reused.
     */
    private List<NodeGroupViewHolder> viewHolders = new ArrayList<>();

    public NodeGroupAdapter(Context context, LayoutInflater inflater, List<NodeGroup> groups, OnItemClickListener listener, OnItemDeleteListener deleteListener) {
        this.context = context;
        this.inflater = inflater;
        this.groups = groups;
        this.itemClickListener = listener;
        this.deleteListener = deleteListener;

    }


    @NonNull
    @Override
    public NodeGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.noderecycleradapter_item, null);
        NodeGroupViewHolder holder = new NodeGroupViewHolder(view);
        // The adapter is the one listener for all rows. It reads the row position from the tags
        // that bindItem sets.
        holder.contentLayout.setOnClickListener(this);
        holder.deleteBtn.setOnClickListener(this);
        holder.checkBox.setOnCheckedChangeListener(this);
        // A holder made while edit mode is already on must get the visible checkbox and disabled
        // swipe at once. setEditMode only reaches holders that exist when it is called.
        if (editMode) {
            if (!viewHolders.contains(holder)) {
                setHolderEditMode(editMode, holder);
            }


        }
        viewHolders.add(holder);
        Log.e("TAG", viewHolders.size() + "");
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull NodeGroupViewHolder holder, final int position) {
        bindItem(groups.get(position), holder, position);
    }


    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the position from the last bind. It is boxed as an Integer and cast back
        // here.
        int position = (int) buttonView.getTag();
        NodeGroup group = groups.get(position);
        if (isChecked) {
            // The contains check keeps rebinding from posting. bindItem calls setChecked(true) on
            // an already selected group, the set is unchanged, and no message goes out.
            if (!selectedGroups.contains(group)) {
                selectedGroups.add(group);
                RxBus.getInstance().post(new DeleteMessage(selectedGroups.size(), context.getString(R.string.add_ch)));
            }
        } else {
            if (selectedGroups.contains(group)) {
                selectedGroups.remove(group);
                RxBus.getInstance().post(new DeleteMessage(selectedGroups.size(),context.getString(R.string.remove)));
            }
        }

    }


    private void bindItem(NodeGroup group, NodeGroupViewHolder holder, final int position) {
        // The row layout also carries its checkbox under a second tag key, so onClick can toggle
        // the box from the row view alone.
        holder.contentLayout.setTag(position);
        holder.contentLayout.setTag(R.id.noderecycleradapter_item_checkedbox, holder.checkBox);
        holder.checkBox.setTag(position);
        holder.deleteBtn.setTag(position);
        holder.titleTv.setText(group.getContentName());
        holder.noteNumTv.setText(group.getNotesNum()+context.getString(R.string.Number_of_notes));
        // Recycled holders keep their old check state, so it is reset from the selection set on
        // every bind.
        if (selectedGroups.contains(groups.get(position))) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.noderecycleradapter_item_relativelayout:
                //如果是编辑模式
                if (editMode) {
                    CheckBox checkBox = (CheckBox) v.getTag(R.id.noderecycleradapter_item_checkedbox);
                    // The toggle goes through onCheckedChanged, which updates the selection set
                    // and posts the count.
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }

                } else {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
                break;
            case R.id.noderecycleradapter_item_delete:
                try {
                    // Any open swipe menu is closed before the listener sees the delete.
                    // Exceptions are printed and swallowed so a failed delete does not crash the
                    // click.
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

    private void closeSwipeMenu() {
        // The swipe library keeps the currently open menu layout in a static cache. It is closed
        // only if one exists.
        SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
        if (viewCache != null) {
            viewCache.smoothClose();
        }
    }

    /**
     * The set is updated before the holders. When setHolderChecked then fires onCheckedChanged,
     * the contains check already matches, so select-all posts no DeleteMessage and the caller must
     * update any count itself.
     */
    public void selectAll(boolean checked) {
        if (checked) {
            selectedGroups.addAll(groups);
        } else {
            selectedGroups.clear();
        }
        applySelectionToHolders(checked);
    }

    private void applySelectionToHolders(boolean checked) {
        for (int i = 0; i < viewHolders.size(); i++) {
            try {
                NodeGroupViewHolder holder = viewHolders.get(i);
                if (holder != null) {
                    setHolderChecked(checked, holder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void setHolderChecked(boolean checked, NodeGroupViewHolder holder) {
        // Checking also forces the checkbox visible. Unchecking leaves visibility alone.
        if (checked) {
            if (!holder.checkBox.isChecked()) {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(true);
            }
        } else {
            holder.checkBox.setChecked(false);
        }

    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // An open swipe menu is closed before rows switch to checkboxes, where swiping is turned
        // off.
        closeSwipeMenu();
        refreshCheckBoxes(editMode);
    }

    private void refreshCheckBoxes(boolean editMode) {
        // On leaving edit mode the set is cleared first. Then each holder's setChecked(false)
        // finds nothing to remove and posts no message.
        if (!editMode) {
            selectedGroups.clear();
        }

        for (NodeGroupViewHolder holder : viewHolders) {
            setHolderEditMode(editMode, holder);
        }
    }

    private void setHolderEditMode(boolean editMode, NodeGroupViewHolder holder) {
        if (editMode) {
            // It acts only when visibility actually changes, so holders already in the right state
            // keep their swipe setting untouched.
            if (holder.checkBox.getVisibility() == View.GONE) {
                holder.checkBox.setVisibility(View.VISIBLE);
                ((SwipeMenuLayout) holder.itemView).setSwipeEnable(false);
            }
        } else {
            if (holder.checkBox.getVisibility() == View.VISIBLE) {
                holder.checkBox.setChecked(false);
                holder.checkBox.setVisibility(View.GONE);
                ((SwipeMenuLayout) holder.itemView).setSwipeEnable(true);
            }
        }
    }

    public Set<NodeGroup> getSelectedGroups() {
        // This returns the live set, so the caller sees later changes and can change the adapter's
        // selection through it.
        return selectedGroups;
    }

    public void clearSelection() {
        selectedGroups.clear();
    }

    public void onItemRemoved(int position) {
        // Rows after the removed one must be rebound so their position tags shift down. With five
        // rows, removing position 2 makes old rows 3 and 4 the new 2 and 3.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, groups.size());

    }

    public void onItemChanged(int position) {
        notifyItemChanged(position);
    }


    /**
     * Holds the row's views found by id, so binding does no lookups.
     */
    public static class NodeGroupViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv, noteNumTv;
        private TextView deleteBtn;
        private CheckBox checkBox;
        private RelativeLayout contentLayout;

        public NodeGroupViewHolder(View view) {

            super(view);
            checkBox = view.findViewById(R.id.noderecycleradapter_item_checkedbox);
            titleTv = view.findViewById(R.id.noderecycleradapter_item_title);
            noteNumTv = view.findViewById(R.id.noderecycleradapter_item_note_num_tv);
            deleteBtn = view.findViewById(R.id.noderecycleradapter_item_delete);
            contentLayout = view.findViewById(R.id.noderecycleradapter_item_relativelayout);

        }
    }

    public void refreshData() {
        // Rebinds every row, which also rewrites every position tag.
        notifyDataSetChanged();
    }
}
