/*
 * Hosts the consult screens as tabs in a ViewPager under a MagicIndicator title bar. initData
 * reads the intent extras and fills fragments according to the user's role: when roleId differs
 * from defaultPageType it adds three pages (ConsultFragment, conversation list, VoIP list) and
 * marks unread consults as read; otherwise it adds two (ReplyFragment, conversation list). onRetry
 * repeats the same role check to build the matching titles, installs the pager adapter and
 * navigator, and selects the starting tab. It relies on fragments already being filled by
 * initData.
 */
package com.zalravan.mft.app.mine.consult.consults;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.details.FragmentTabAdapter;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.rongcloud.ConversionListFragment;
import com.zalravan.mft.rongcloud.voipcall.VoipListFragment;
import com.zalravan.mft.util.PrefsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class ConsultListActivity extends BaseActivity {
    @BindView(R.id.indicator_consult)
    MagicIndicator mIndicator;
    @BindView(R.id.viewpager_consult)
    ViewPager mViewpager;

    private String[] titles;
    /**
     * Fixed-size list view over titles, read by the navigator adapter for its count and its
     * labels.
     */
    private List<String> titleList;
    /**
     * From the "isFromWait" extra; when true the screen opens on page 1 and ignores index.
     */
    private boolean fromWait;
    /**
     * Starting tab from the "index" extra, 0 when absent.
     */
    private int index;
    /**
     * One fragment per tab, filled in initData and handed to FragmentTabAdapter in onRetry.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onRetry() {
        // Uses the same role test as initData, so there are three titles for three fragments or
        // two for two.
        if (PrefsStore.getUser().getRoleId() != AppConstants.defaultPageType) {
            titles = new String[]{getString(R.string.tab_name_1),getString(R.string.tab_name_2),
                    getString(R.string.tab_name_4)};
        }else {
            titles = new String[]{getString(R.string.tab_name_1),getString(R.string.tab_name_2)};
        }
        titleList = Arrays.asList(titles);
        mViewpager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));

        CommonNavigator commonNavigator = new CommonNavigator(getAppContext());
        // Adjust mode makes the titles share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titleList has not been built yet.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_F73801));
                simplePagerTitleView.setText(titleList.get(index));
                // The click selects the page of this title's own position; the lambda captures the
                // index parameter, not the field.
                simplePagerTitleView.setOnClickListener((view)->{
                    mViewpager.setCurrentItem(index);
                });
                simplePagerTitleView.setTextSize(16);
                return simplePagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineHeight(3);
                linePagerIndicator.setColors(getResources().getColor(R.color.color_F73801));
                return linePagerIndicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection in step with swipes on the pager.
        ViewPagerHelper.bind(mIndicator, mViewpager);
        // fromWait takes priority, e.g. isFromWait true with index 2 opens page 1; onPageSelected
        // is also called directly so the indicator highlights the starting tab immediately.
        if (fromWait) {
            mViewpager.setCurrentItem(1);
            commonNavigator.onPageSelected(1);
        }else {
            mViewpager.setCurrentItem(index);
            commonNavigator.onPageSelected(index);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        User user = PrefsStore.getUser();
        fromWait = getIntent().getBooleanExtra("isFromWait", false);
        index = getIntent().getIntExtra("index",0);
        // Created once and placed second in both tab sets.
        ConversionListFragment conversationListFragment = new ConversionListFragment();
        if (user.getRoleId() != AppConstants.defaultPageType) {
            ToolbarHelper.setupBarNoRight(this, getString(R.string.mine_ask), false, null);
            ConsultFragment consultFragment = new ConsultFragment();
            fragments.add(consultFragment);
            fragments.add(conversationListFragment);
            VoipListFragment voipListFragment = new VoipListFragment();
            fragments.add(voipListFragment);
            // Only the branch with three tabs marks the user's unread consults as read.
            cleanConsultUnread(user);
        }else {
            ToolbarHelper.setupBarNoRight(this, getString(R.string.mine_reply), false, null);
            ReplyFragment replyFragment = new ReplyFragment();
            fragments.add(replyFragment);
            fragments.add(conversationListFragment);
        }
    }

    // 用户查看咨询时，将未读咨询更改为已读
    private void cleanConsultUnread(User user){
        // The result and any failure are only logged, so the screen does not depend on this call.
        ApiRequests.sendNotice(user.getUserAccount(), user.getSid())
                .subscribe(result ->{
                    Log.e("MFT","cleanConsultUnread >>>> code: "+result.getCode()+", msg: "+result.getMsg());
                }, throwable ->{
                    Log.e("MFT","clean consult unread failed");
                });
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consult;
    }
}
