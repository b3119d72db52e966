package com.zalravan.mft.app.home.details;

import android.content.Context;

import com.zalravan.mft.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.a_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.c_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.a.d_2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.h.b_2;

class TitleNavigatorAdapter extends a_2 {
    final QuestionDetailActivity activity;

    TitleNavigatorAdapter(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int a() {
        return activity.tabTitleList == null ? 0 : activity.tabTitleList.size();
    }

    @Override
    public d_2 a(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setNormalColor(R.color.black);
        colorTransitionPagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.color_F73801));
        colorTransitionPagerTitleView.setText(activity.tabTitleList.get(index));
        colorTransitionPagerTitleView.setOnClickListener(v -> activity.viewPager.setCurrentItem(index, false));
        colorTransitionPagerTitleView.setTextSize(16);
        return colorTransitionPagerTitleView;
    }

    @Override
    public c_2 a(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setYOffset(b_2.a(context, 3));
        indicator.setLineHeight(3);
        indicator.setColors(activity.getResources().getColor(R.color.color_F73801));
        return indicator;
    }
}
