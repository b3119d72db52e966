/*
 * Builds the tab strip above the detail ViewPager from activity.tabTitleList, with one
 * colour-fading title per entry and a single underline drawn in the same highlight colour. Tapping
 * a title switches the pager without animation, which still reaches the page-change listener and
 * its speech check.
 */
package com.zalravan.mft.app.home.details;

import android.content.Context;

import com.zalravan.mft.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

class TitleNavigatorAdapter extends CommonNavigatorAdapter {
    final QuestionDetailActivity activity;

    TitleNavigatorAdapter(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs, so the navigator can be attached before the titles
        // exist.
        return activity.tabTitleList == null ? 0 : activity.tabTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(activity.getResources().getColor(R.color.black));
        colorTransitionPagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.color_F73801));
        colorTransitionPagerTitleView.setText(activity.tabTitleList.get(index));
        // index is captured per title view, so each click jumps to that view's own page.
        colorTransitionPagerTitleView.setOnClickListener(v -> activity.viewPager.setCurrentItem(index, false));
        colorTransitionPagerTitleView.setTextSize(16);
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY gives the line a fixed width instead of spanning the title. The 3 dp offset
        // is converted with dip2px, while the height of 3 is passed unconverted.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        indicator.setLineHeight(3);
        indicator.setColors(activity.getResources().getColor(R.color.color_F73801));
        return indicator;
    }
}
