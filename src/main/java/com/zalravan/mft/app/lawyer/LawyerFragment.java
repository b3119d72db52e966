/*
 * Hosts one of two child screens in the activity's frame_container, chosen by the stored user's
 * role. LawyerLoginFragment is used when roleId equals AppConstants.defaultPageType.
 * UserLoginFragment is used otherwise, including when no user is stored. switchFragment runs when
 * this fragment becomes visible, or resumes while visible; it creates each child once under its
 * tag and afterwards only shows or hides it. The children live in the activity's fragment manager
 * rather than inside this fragment, so hiding this fragment also hides each tagged child
 * explicitly.
 */
package com.zalravan.mft.app.lawyer;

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

public class LawyerFragment extends BaseFragment {

    private User user;
    private FragmentManager fragmentManager;
    private Fragment lawyerFragment;
    private Fragment userFragment;
    private FragmentTransaction transaction;
    /**
     * Tags under which the children are added and later looked up; they are how an existing child
     * is found again instead of a second copy being added, so the two must stay distinct.
     */
    public static final String LAWYER_TAG = "llawyer";
    public static final String USER_TAG = "luser";

    @Override
    protected void initView(View view) {
        user = PrefsStore.getUser();
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Casts the host to MainActivity, so this fragment only works inside that activity; the
     * activity loader is shown before the base class's.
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
            // Hides whichever tagged children exist and skips a missing one, so hiding before any
            // child was created commits an empty transaction.
            transaction = fragmentManager.beginTransaction();
            lawyerFragment = fragmentManager.findFragmentByTag(LAWYER_TAG);
            if (lawyerFragment != null) {
                userFragment = fragmentManager.findFragmentByTag(USER_TAG);
                if (userFragment != null) {
                    transaction.hide(userFragment);
                }
                transaction.hide(lawyerFragment);
            } else {
                userFragment = fragmentManager.findFragmentByTag(USER_TAG);
                if (userFragment != null) {
                    transaction.hide(userFragment);
                }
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
        // Skipped while this fragment is hidden, so resuming does not reveal a child over another
        // screen; the MsgJump flag then moves the user to the Mine tab.
        if (isVisible()) {
            switchFragment();
            if (PrefsStore.getBoolean("MsgJump")) {
                MainActivity.getInstance().selectMineTab();
            }
        }
        super.onResume();
    }

    public void switchFragment() {
        transaction = fragmentManager.beginTransaction();
        // The user is re-read on every switch rather than taken from initView, so a login or role
        // change since the last call picks the matching child.
        this.user = PrefsStore.getUser();
        if (user != null && user.getRoleId() == AppConstants.defaultPageType) {
            lawyerFragment = fragmentManager.findFragmentByTag(LAWYER_TAG);
            userFragment = fragmentManager.findFragmentByTag(USER_TAG);
            if (userFragment != null) {
                transaction.hide(userFragment);
            }
            if (lawyerFragment == null) {
                lawyerFragment = new LawyerLoginFragment();
                transaction.add(R.id.frame_container, lawyerFragment, LAWYER_TAG);
            } else {
                transaction.show(lawyerFragment);
            }
        } else {
            userFragment = fragmentManager.findFragmentByTag(USER_TAG);
            lawyerFragment = fragmentManager.findFragmentByTag(LAWYER_TAG);
            if (lawyerFragment != null) {
                transaction.hide(lawyerFragment);
            }
            if (userFragment == null) {
                userFragment = new UserLoginFragment();
                transaction.add(R.id.frame_container, userFragment, USER_TAG);
            } else {
                transaction.show(userFragment);
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, at the cost of this change not being part of that saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lawyer;
    }

    public void refresh() {

    }
}
