/*
 * Feeds a MagicIndicator tab strip from the owning FreeConsultListActivity, one tab per entry in
 * its fieldList. Tapping a tab sets the activity's mViewpager to that index, and the indicator is
 * a line in the accent colour. The adapter reads the activity's fields on each call, so fieldList
 * and mViewpager must be set before the navigator asks for titles. A change to fieldList shows
 * only after notifyDataSetChanged.
 */
package com.zalravan.mft.app.lawyer.consult;

import android.content.Context;

import com.zalravan.mft.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

class FreeConsultTabAdapter extends CommonNavigatorAdapter {
    final FreeConsultListActivity activity;

    FreeConsultTabAdapter(FreeConsultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list gives no tabs rather than an exception.
        return activity.fieldList == null ? 0 : activity.fieldList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(activity.fieldList.get(i).getFieldName());
        // Resolves the normal colour through getResources, like the selected colour.
        titleView.setNormalColor(activity.getResources().getColor(R.color.black));
        titleView.setSelectedColor(activity.getResources().getColor(R.color.color_F73801));
        titleView.setOnClickListener(v -> activity.mViewpager.setCurrentItem(i));
        // The size comes from a string resource, and text that does not parse as a float throws
        // NumberFormatException here.
        titleView.setTextSize(Float.parseFloat(activity.getResources().getString(R.string.title_size)));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 1));
        indicator.setMode(2);
        indicator.setYOffset(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3));
        // This later call replaces the dip-based height set above, so the line ends up 3 pixels
        // high.
        indicator.setLineHeight(3);
        indicator.setColors(activity.getResources().getColor(R.color.color_F73801));
        return indicator;
    }
}
