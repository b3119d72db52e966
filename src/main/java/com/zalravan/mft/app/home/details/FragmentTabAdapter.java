/*
 * Pages through a fixed list of fragments with matching tab titles. The pager asks getCount for
 * the size, getItem for the fragment and getPageTitle for the label, all at the same index.
 */
package com.zalravan.mft.app.home.details;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class FragmentTabAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    /**
     * Must hold at least as many entries as fragments, since getPageTitle indexes it by pager
     * position.
     */
    private String[] titles;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
