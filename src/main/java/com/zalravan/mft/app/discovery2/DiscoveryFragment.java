/*
 * Container that shows one of two child fragments in frame_container, chosen from the stored
 * user's role id. switchFragment finds each child by tag, creating it on first use, and hides the
 * other one. When this fragment is hidden, both children are hidden as well, and when it is shown
 * again or resumed while visible the choice is made anew. Loading indicators are passed on to the
 * hosting MainActivity.
 */
package com.zalravan.mft.app.discovery2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zalravan.mft.R;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.PrefsStore;

/**
 * 发现模块
 */

public class DiscoveryFragment extends BaseFragment {

    private Fragment discoveryFragment;
    private Fragment gakuhoFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Tags used to look up existing children so that each one is added only once and later just
     * shown or hidden.
     */
    public static final String TAG_DISCOVERY = "dis";
    public static final String TAG_GAKUHO = "gak";
    private User user;

    @Override
    protected int getLayoutId() {
        return com.zalravan.mft.R.layout.fragment_lawyer;
    }

    @Override
    protected void initView(View view) {
        user = PrefsStore.getUser();
        // Children are managed by the activity's fragment manager, not a child manager, so they do
        // not follow this fragment's visibility by themselves and must be hidden and shown
        // explicitly.
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Assumes the host activity is MainActivity; any other host makes this cast fail.
     */
    @Override
    public void showLoading() {
        ((MainActivity) getActivity()).showLoading();
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        ((MainActivity) getActivity()).hideLoading();
        super.hideLoading();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            switchFragment();
        } else {
            transaction = fragmentManager.beginTransaction();
            discoveryFragment = fragmentManager.findFragmentByTag(TAG_DISCOVERY);
            gakuhoFragment = fragmentManager.findFragmentByTag(TAG_GAKUHO);

            if (gakuhoFragment != null) {
                transaction.hide(gakuhoFragment);
            }
            if (discoveryFragment != null) {
                transaction.hide(discoveryFragment);
            }

            transaction.commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Only a visible container re-checks the role on resume, so a hidden tab does not bring
        // its children back into view.
        if (isVisible()) {
            switchFragment();
        }
        super.onResume();
    }

    /**
     * The user is read again on every call, so a login or role change since the last switch takes
     * effect. A role equal to AppConstants.defaultPageType shows Discovery2Fragment, and any other
     * role or no user shows GakuhoFragment.
     */
    public void switchFragment() {
        transaction = fragmentManager.beginTransaction();
        user = PrefsStore.getUser();
        if (user != null && user.getRoleId() == AppConstants.defaultPageType) {
            discoveryFragment = fragmentManager.findFragmentByTag(TAG_DISCOVERY);
            gakuhoFragment = fragmentManager.findFragmentByTag(TAG_GAKUHO);

            if (gakuhoFragment != null) {
                transaction.hide(gakuhoFragment);
            }

            if (discoveryFragment == null) {
                discoveryFragment = new Discovery2Fragment();
                transaction.add(com.zalravan.mft.R.id.frame_container, discoveryFragment, TAG_DISCOVERY);
            } else {
                transaction.show(discoveryFragment);
            }
        } else {

            gakuhoFragment = fragmentManager.findFragmentByTag(TAG_GAKUHO);
            discoveryFragment = fragmentManager.findFragmentByTag(TAG_DISCOVERY);


            if (discoveryFragment != null) {
                transaction.hide(discoveryFragment);
            }

            if (gakuhoFragment == null) {
                gakuhoFragment = new GakuhoFragment();
                transaction.add(com.zalravan.mft.R.id.frame_container, gakuhoFragment, TAG_GAKUHO);
            } else {
                transaction.show(gakuhoFragment);
            }
        }
        // This can run from onResume and onHiddenChanged, and committing with state loss avoids an
        // exception if the state was already saved.
        transaction.commitAllowingStateLoss();
    }

}
