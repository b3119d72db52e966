/*
 * A LinearLayout that inflates layout_signdate and fills it with a month title from
 * CalenderUtils.getTitle, a Sunday-first week header and a grid of day cells. The day grid is
 * backed by SignDayAdapter, which fixes its signed flags when built, so setDateList swaps in a new
 * adapter rather than changing the old one.
 */
package com.zalravan.mft.app.home.pointmall.calender;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;

import java.util.ArrayList;
import java.util.List;

public class SignDate extends LinearLayout {

    private TextView yearText;
    private InnerGridView weekGrid;
    private InnerGridView dateGrid;
    private SignDayAdapter adapter;

    private List<Integer> dateList = new ArrayList<>();

    /**
     * Only the two-argument constructor calls initView; an instance made here has no inflated
     * children.
     */
    public SignDate(Context context) {
        super(context);
    }



    private void initView() {
        // Inflates into this layout itself, so the returned view is this SignDate and the lookups
        // search its new children.
        View view = View.inflate(getContext(), R.layout.layout_signdate, this);

        yearText = view.findViewById(R.id.tvYear);
        weekGrid = view.findViewById(R.id.gvWeek);
        dateGrid = view.findViewById(R.id.gvDate);

        yearText.setText(CalenderUtils.getTitle());
        weekGrid.setAdapter(new WeekHeaderAdapter(getContext()));

        // Starts from the empty dateList, so no day is marked signed until setDateList runs.
        adapter = new SignDayAdapter(getContext(), dateList);
        dateGrid.setAdapter(adapter);
    }


    public void setDateList(List<Integer> dates) {
        // Keeps the caller's list itself, not a copy.
        this.dateList = dates;
        adapter = new SignDayAdapter(getContext(), dateList);
        dateGrid.setAdapter(adapter);
    }


    public SignDate(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

}
