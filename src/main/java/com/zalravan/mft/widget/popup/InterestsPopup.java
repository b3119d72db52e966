/*
 * Lets the user pick interests from a full-width bottom popup with one tag per item. A tag tap
 * writes its new selected state straight into the matching item of the given list, so the caller's
 * items change as the user taps. The confirm button goes to the caller's listener, which can read
 * the result through getSelectedInterests.
 */
package com.zalravan.mft.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalravan.mft.R;
import com.zalravan.mft.model.InterestsInfo;
import com.zalravan.mft.widget.TagContainerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣选择：每个兴趣一个标签，点标签切换选中（记在条目的 selected 上），点“确定”交给 listener
 */
public class InterestsPopup extends PopupWindow {
    private List<InterestsInfo.DataBean> interests;

    public InterestsPopup(Context context, View.OnClickListener listener, List<InterestsInfo.DataBean> interests) {
        super(context);
        this.interests = interests;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_interests, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // A transparent background, together with setOutsideTouchable(true), lets a tap outside
        // the popup close it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);

        TagContainerLayout tagContainer = contentView.findViewById(R.id.tag_container_interests);
        // position is the list index passed to addPopupTag below, so each tag updates its own
        // item.
        tagContainer.setOnInterestPopupTagClickListener((position, selected) -> interests.get(position).setSelected(selected));
        for (int i = 0; i < interests.size(); i++) {
            // Tags start from each item's current selected flag, so reopening shows earlier
            // choices.
            tagContainer.addPopupTag(interests.get(i).getInterestName(), i, interests.get(i).isSelected());
        }
        contentView.findViewById(R.id.tv_interests_confirm).setOnClickListener(listener);
    }

    public List<InterestsInfo.DataBean> getSelectedInterests() {
        // Keeps list order and holds the same item objects; an empty list or no selection gives an
        // empty list.
        List<InterestsInfo.DataBean> selected = new ArrayList<>();
        for (InterestsInfo.DataBean interest : interests) {
            if (interest.isSelected()) {
                selected.add(interest);
            }
        }
        return selected;
    }
}
