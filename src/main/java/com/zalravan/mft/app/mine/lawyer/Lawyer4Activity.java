/*
 * Shows the submitted lawyer authentication in two tabs: credentials and common information.
 * initData builds the two fragments and a matching title array and hands both to a
 * FragmentTabAdapter on the ViewPager. It then links the TabLayout to the pager, so the tabs and
 * their labels come from that adapter.
 */
package com.zalravan.mft.app.mine.lawyer;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.details.FragmentTabAdapter;
import com.zalravan.mft.app.mine.lawyer.finished.CredentialsFragment;
import com.zalravan.mft.app.mine.lawyer.finished.InformationFragment;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 律师认证信息：证件资料和常用信息两页
 */
public class Lawyer4Activity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyer4;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.lawyer_identification), false, null);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CredentialsFragment());
        fragments.add(new InformationFragment());
        // Titles pair with fragments by position, so both lists must keep the same order and
        // length.
        String[] titles = {getString(R.string.credentials_info), getString(R.string.common_info)};
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tablayout_lawyer4);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        // The TabLayout creates one tab per adapter page, labelled with the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
