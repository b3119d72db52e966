/*
 * Account-management screen that shows the cached user profile from PrefsStore, scores how
 * complete it is and lets the user edit each part. initData fills the views from the cached User
 * and sets the progress bar to 40 plus 10 for each of six filled fields. loadData wires throttled
 * clicks that open other screens; their results come back through onActivityResult, which adjusts
 * the bar and calls getUserInfo to refresh the cache from the server. Interest edits flow from the
 * popup listener through isSameInterests into updateInterests, and RxBus User events refresh the
 * phone and email rows.
 */
package com.zalravan.mft.app.mine.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.account.AccountManager.BindChangePhoneMailActivity;
import com.zalravan.mft.app.mine.account.AccountManager.ChangePwdActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.model.InterestsInfo;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.TagContainerLayout;
import com.zalravan.mft.widget.popup.InterestsPopup;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Progress is kept in two places, the ProgressBar and progressValue; every later change reads the
 * bar, adds or subtracts 10, then writes both the bar and the percent text.
 */
public class AccountActivity extends BaseActivity {

    private final String TAG = AccountActivity.class.getSimpleName();

    @BindView(R.id.parent)
    LinearLayout mParent;
    @BindView(R.id.ll_container_phone)
    LinearLayout mContainerChangePhone;
    @BindView(R.id.ll_container_email)
    LinearLayout mContainerChangeMail;
    @BindView(R.id.ll_container_password)
    LinearLayout mContainerChangePassword;
    @BindView(R.id.iv_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_progress)
    TextView mProgressTv;


    @BindView(R.id.ib_edit_personal_data)
    ImageButton mEditPersonalDataIB;
    @BindView(R.id.tv_nickname)
    TextView mNickNameTv;
    @BindView(R.id.tv_user_name)
    TextView mUserNameTv;
    @BindView(R.id.iv_sex)
    ImageView mSexIv;

    @BindView(R.id.ll_container_birthday)
    LinearLayout mContainerBirthday;
    @BindView(R.id.tv_birthday)
    TextView mBirthdayTv;
    @BindView(R.id.ll_container_address)
    LinearLayout mContainerAddress;
    @BindView(R.id.tv_address)
    TextView mAddressTv;
    @BindView(R.id.ll_container_industry)
    LinearLayout mContainerIndustry;
    @BindView(R.id.tv_industry)
    TextView mIndustryTv;

    @BindView(R.id.tag_interests)
    TagContainerLayout mContainerInterests;
    @BindView(R.id.tv_add)
    TextView mAddTv;

    @BindView(R.id.tv_phone)
    TextView mPhoneTv;
    @BindView(R.id.tv_change_phone)
    TextView mChangePhoneTv;
    @BindView(R.id.tv_email)
    TextView mEmailTv;
    @BindView(R.id.tv_change_email)
    TextView mChangeEmailTv;

    /**
     * Sum of the 10-point scores found in initData, added to progressValue once at the end of that
     * method.
     */
    private int filledScore = 0;
    /**
     * Base percentage before any field is counted; after initData it holds the shown percent, e.g.
     * 40 + avatar, birthday and email = 70.
     */
    private int progressValue = 40;

    /**
     * Interests currently saved for the user: seeded from the cached user in initData, replaced
     * after a successful update, and compared with the popup's choice to decide whether to send an
     * update.
     */
    private List<InterestsInfo.DataBean> selectedInterests = new ArrayList<>();
    /**
     * Copies of the user's interests found in the catalogue by getInterests; updateInterests
     * clears it and points it at the popup's selection.
     */
    private List<InterestsInfo.DataBean> tempInterests = new ArrayList<>();

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they must
     * stay distinct.
     */
    private int requestEditInfo = 0;
    private int requestChangePassword = 1;
    private int requestIndustry = 2;
    /**
     * Full interest catalogue from the server, handed to InterestsPopup when the popup is first
     * created; the add button opens nothing while it is empty.
     */
    List<InterestsInfo.DataBean> allInterests = new ArrayList<>();

    /**
     * Current industry id, taken from the cached user and from the industry screen's result, and
     * sent back to that screen as an extra.
     */
    private String industryId = "";

    @SuppressLint("CheckResult")
    private void getInterests() {
        if (!NetworkUtils.isNetworkConnected(AccountActivity.this)) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }

        // doFinally below hides the loading view whether the request succeeds or errors.
        showLoading();

        ApiRequests.getInterests()
                .doFinally(this::dismissLoading)
                .subscribe(interestsInfo -> {
                    if (interestsInfo.getCode() == 200) {

                        // Appends to the existing catalogue without clearing it first.
                        allInterests.addAll(interestsInfo.getData());

                        if (allInterests != null && allInterests.size() > 0) {

                            //兴趣标签
                            User user = PrefsStore.getUser();
                            // Without a cached user the catalogue stays loaded but nothing is
                            // marked selected.
                            if (user == null) {
                                return;
                            }

                            List<User.Interest> interest = user.getInterest();
                            if (interest != null && interest.size() > 0) {
                                // Compares every catalogue entry with every user interest by id;
                                // each match flags the catalogue entry as selected, so the popup
                                // opens with it checked, and stores a selected copy in
                                // tempInterests.
                                for (int i = 0; i < allInterests.size(); i++) {
                                    for (int j = 0; j < interest.size(); j++) {
                                        if (allInterests.get(i).getInterestId().equals(interest.get(j).getInterestId())) {
                                            InterestsInfo.DataBean dateBean = new InterestsInfo.DataBean();
                                            dateBean.setInterestId(interest.get(j).getInterestId());
                                            dateBean.setInterestName(interest.get(j).getInterestName());
                                            dateBean.setSelected(true);
                                            allInterests.get(i).setSelected(true);
                                            tempInterests.add(dateBean);
                                        }
                                    }
                                }

                                // The add view goes at index interest.size(), just after the
                                // user's tags; the popup is built on first tap and reused
                                // afterwards, so it keeps the catalogue it was given then.
                                View view1 = getLayoutInflater().inflate(R.layout.layout_add, null);
                                mContainerInterests.addCustomView(view1, interest.size(), v -> {

                                    if (interestsPopup == null)
                                        interestsPopup = new InterestsPopup(AccountActivity.this, popupClickListener, allInterests);
                                    interestsPopup.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                                });
                            }
                        }
                    }
                }, throwable -> {
                    // Failures are only logged; the screen keeps whatever it already shows.
                    Log.e(TAG, "doGetInterest throwable: " + throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    private void getUserInfo() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }

        showLoading();

        final User user = PrefsStore.getUser();
        if (user == null) {
            return;
        }

        // Codes other than 200, 502 and 301 are ignored without any message.
        ApiRequests.queryUser(user.getUserAccount(), user.getSid())
                .doFinally(this::dismissLoading)
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        User user1 = result.getData();
                        // Status 1 means locked; confirming the dialog posts an empty User on
                        // RxBus, which also reaches this screen's own User subscription.
                        if (user1.getStatus() == 1) {
                            DialogHelper.showAccountLockedDialog(getActivity(), null,
                                    getString(R.string.the_account_is_locked), getString(R.string.confirm),
                                    () -> RxBus.getInstance().post(new User()));

                        } else {
                            // Only profile fields are copied onto the cached object, so its
                            // account and sid stay as they were for later requests.
                            user.setImageUrl(user1.getImageUrl());
                            user.setNickName(user1.getNickName());
                            user.setSex(user1.getSex());
                            user.setBirthday(user1.getBirthday());
                            user.setAddress(user1.getAddress());
                            user.setAreaCode(user1.getAreaCode());
                            user.setIndustryId(user1.getIndustryId());
                            user.setIndustryName(user1.getIndustryName());
                            user.setInterest(user1.getInterest());
                            user.setUserPhone(user1.getUserPhone());
                            user.setUserEmail(user1.getUserEmail());
                            user.setRegionCode(user1.getRegionCode());
                            user.setRegionName(user1.getRegionName());
                            user.setRegionCodeList(user1.getRegionCodeList());

                            PrefsStore.saveUser(user);

                            // Avatar reload passes the sex so the loader can choose its default
                            // image.
                            ImageLoader.loadAvatar(getAppContext(), user1.getImageUrl(), mAvatarIv, user1.getSex());
                        }
                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        // Codes 502 and 301 both lead to the login-required dialog showing the
                        // server message and that code.
                        DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
                    }
                }, throwable -> showToast(getString(R.string.net_work_err_toast)));

    }


    /**
     * Assigned in subscribeUserChange; subscribe and onDestroy both dereference it, so initData
     * must run before either is reached.
     */
    private RxBus rxBus;

    /**
     * On each User event, rereads the cached user from PrefsStore rather than the event object and
     * refreshes the phone and email rows and their modify/bind labels.
     */
    private void subscribeUserChange() {
        rxBus = RxBus.getInstance();
        subscribe(User.class, user -> {

            // Assumes a cached user exists; PrefsStore.getUser() is dereferenced without a null
            // check.
            if (!TextUtils.isEmpty(PrefsStore.getUser().getUserPhone())) {
                // Keeps the first three and last three digits of an 11-digit run, e.g. 13812345678
                // becomes 138*****678; a number with no such run is shown unchanged.
                String phone = PrefsStore.getUser().getUserPhone().replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1*****$2");
                mPhoneTv.setText(phone);
                mChangePhoneTv.setText(getString(R.string.go_to_modify));
            } else {
                mChangePhoneTv.setText(getString(R.string.go_to_bind));
            }

            String userEmail = PrefsStore.getUser().getUserEmail();
            // Read before the row is overwritten so the check below can tell a first-time bind
            // from a change.
            String emailText = mEmailTv.getText().toString();

            if (!TextUtils.isEmpty(userEmail)) {
                String emailCrypto = ValidateUtils.maskEmail(PrefsStore.getUser().getUserEmail().toString());
                mEmailTv.setText(emailCrypto);
                mChangeEmailTv.setText(getString(R.string.go_to_modify));

                if (TextUtils.isEmpty(emailText)) {
                    // Only a newly bound email adds 10; replacing an existing email leaves the bar
                    // alone.
                    progressValue = mProgressBar.getProgress() + 10;
                    mProgressBar.setProgress(progressValue);
                    mProgressTv.setText(String.format("%d%%", progressValue));
                }
            } else {
                mChangeEmailTv.setText(getString(R.string.go_to_bind));
            }
        });
    }

    /**
     * Subscribes to one event type on RxBus, logs errors, and registers the disposable under this
     * activity, the same key onDestroy passes to unregister.
     */
    private <T> void subscribe(Class<T> eventType, Consumer<T> action) {
        Disposable disposable = rxBus.subscribe(eventType, action, throwable -> Log.e("NewsMainPresenter", throwable.toString()));
        rxBus.register(this, disposable);
    }

    private InterestsPopup interestsPopup;
    /**
     * Closing the popup sends an update only when the chosen set differs from the saved set.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            interestsPopup.dismiss();

            if (!isSameInterests(selectedInterests, interestsPopup.getSelectedInterests())) {
                updateInterests();
            }

        }
    };

    /**
     * Order-insensitive comparison of two interest lists by id: both are sorted in place by
     * numeric id, then compared by size and position. Example: ids [3,1] and [1,3] both sort to
     * [1,3], so the result is true. Sorting reorders the callers' lists, and Integer.valueOf
     * throws NumberFormatException for an id that is not a number.
     */
    private boolean isSameInterests(List<InterestsInfo.DataBean> listA, List<InterestsInfo.DataBean> listB) {

        Collections.sort(listA, (o1, o2) -> {
            int a1 = Integer.valueOf(o1.getInterestId());
            int b1 = Integer.valueOf(o2.getInterestId());
            return a1 - b1;
        });

        Collections.sort(listB, (o1, o2) -> {
            int a1 = Integer.valueOf(o1.getInterestId());
            int b1 = Integer.valueOf(o2.getInterestId());
            return a1 - b1;
        });

        // Sizes are checked after sorting, so unequal lists still get sorted first.
        if (listA.size() != listB.size()) {
            Log.e(TAG, "size is not same");
            return false;
        }

        for (int i = 0; i < listA.size(); i++) {
            if (!listA.get(i).getInterestId().equals(listB.get(i).getInterestId())) {
                Log.e(TAG, i + "positon element is not same");
                return false;
            }

        }
        Log.e(TAG, "list is same");
        return true;
    }

    /**
     * Whether the interests' 10 points are counted in the bar, so an update adds or removes them
     * only once.
     */
    private boolean hasInterests = false;

    @SuppressLint("CheckResult")
    private void updateInterests() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }

        final User user = PrefsStore.getUser();

        if (user == null) {
            return;
        }

        showLoading();

        // The popup must already exist here; this method is reached only through the popup's own
        // click listener.
        List<InterestsInfo.DataBean> localTempList = interestsPopup.getSelectedInterests();


        // Joins the ids with commas and no trailing comma, e.g. ids 2, 5, 9 become "2,5,9"; an
        // empty selection sends an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < localTempList.size(); i++) {
            if (i == localTempList.size() - 1) {
                sb.append(localTempList.get(i).getInterestId());
            } else {
                sb.append(localTempList.get(i).getInterestId());
                sb.append(",");
            }
        }

        String result = sb.toString();

        ApiRequests.updateProfileField(user.getUserAccount(), user.getSid(), result)
                .doFinally(this::dismissLoading)
                .subscribe(result1 -> {
                    // The server message is shown for every response, success or not.
                    showToast(result1.getMsg());
                    if (result1.getCode() == 200) {

                        // All tags are removed, and the add view is re-added below only when at
                        // least one interest remains.
                        mContainerInterests.removeAllTags();

                        tempInterests.clear();
                        tempInterests = interestsPopup.getSelectedInterests();
                        selectedInterests.clear();
                        // selectedInterests keeps its own list object and takes a copy of the
                        // elements, so later clears of tempInterests do not empty it.
                        selectedInterests.addAll(tempInterests);

                        if (selectedInterests.size() > 0) {
                            for (int j = 0; j < selectedInterests.size(); j++) {
                                mContainerInterests.addTag(selectedInterests.get(j).getInterestName(), j, true);
                            }

                            // The add view sits at index selectedInterests.size(), after the last
                            // tag, and reuses the shared popup.
                            View view = getLayoutInflater().inflate(R.layout.layout_add, null);
                            mContainerInterests.addCustomView(view, selectedInterests.size(), v -> {
                                if (interestsPopup == null)
                                    interestsPopup = new InterestsPopup(AccountActivity.this, popupClickListener, allInterests);
                                interestsPopup.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                            });
                            mContainerInterests.setVisibility(View.VISIBLE);
                            mAddTv.setVisibility(View.GONE);

                            // The first time interests exist, add 10, e.g. 70 becomes 80.
                            if (!hasInterests) {
                                progressValue = mProgressBar.getProgress() + 10;
                                mProgressBar.setProgress(progressValue);
                                mProgressTv.setText(String.format("%d%%", progressValue));

                                hasInterests = true;
                            }


                        } else {
                            // With no interests the text add button replaces the tag row.
                            mAddTv.setVisibility(View.VISIBLE);
                            mContainerInterests.setVisibility(View.GONE);

                            // Clearing all interests removes the 10 points once, e.g. 80 back to
                            // 70.
                            if (hasInterests) {
                                progressValue = mProgressBar.getProgress() - 10;
                                mProgressBar.setProgress(progressValue);
                                mProgressTv.setText(String.format("%d%%", progressValue));

                                hasInterests = false;
                            }

                        }

                        // Pulls the profile again so the cached interests match what the server
                        // saved.
                        getUserInfo();

                    } else if (result1.getCode() == 502 || result1.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(getActivity(), result1.getMsg(), getString(R.string.confirm), result1.getCode());
                    }

                }, throwable -> {
                    Log.e(TAG, "doUpdateInterest throwable: " + throwable.getMessage());
                });
    }

    /**
     * Values for the "BindType" extra of the bind screen: bind when no phone or email is cached,
     * change when one is.
     */
    public static final int BIND_TYPE_PHONE_BIND = 10001;
    public static final int BIND_TYPE_PHONE_CHANGE = 10002;
    public static final int BIND_TYPE_EMAIL_BIND = 10003;
    public static final int BIND_TYPE_EMAIL_CHANGE = 10004;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestEditInfo) {// 修改基本个人信息
            // 信息更改，更新进度条
            if (resultCode == 1 && data != null) {
                String nickName = data.getStringExtra("nickName");
                // A missing sex extra defaults to 1, the woman icon.
                int sex = data.getIntExtra("sex", 1);
                String birthday = data.getStringExtra("birthday");
                String address = data.getStringExtra("address");

                // Row texts are read before being overwritten; a row still showing its placeholder
                // means the field was empty, so filling it adds 10.
                String existBirthday = mBirthdayTv.getText().toString().trim();
                String existAddress = mAddressTv.getText().toString().trim();

                mNickNameTv.setText(nickName);
                if (sex == 1) {
                    mSexIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sex_woman));
                } else if (sex == 2) {
                    mSexIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sex_man));
                }

                // Example: bar at 60, birthday row still shows the placeholder and a birthday
                // comes back, so the bar becomes 70; a second edit of the birthday adds nothing.
                if (!TextUtils.isEmpty(birthday)) {
                    if (existBirthday.equals(getString(R.string.please_choose_birthday))) {
                        progressValue = mProgressBar.getProgress() + 10;
                        mProgressBar.setProgress(progressValue);
                        mProgressTv.setText(String.format("%d%%", progressValue));
                    }

                    mBirthdayTv.setText(birthday);
                }

                // This writes the "address" extra, while initData fills the row from the region
                // name.
                if (!TextUtils.isEmpty(address)) {
                    if (existAddress.equals(getString(R.string.please_choose_address))) {
                        progressValue = mProgressBar.getProgress() + 10;
                        mProgressBar.setProgress(progressValue);
                        mProgressTv.setText(String.format("%d%%", progressValue));
                    }

                    mAddressTv.setText(address);
                }

                // 更新本地缓存数据
                getUserInfo();
            }

        } else if (requestCode == requestChangePassword) {// 修改密码

            // A successful password change closes this screen.
            if (resultCode == 1) {
                finish();
            }

        } else if (requestCode == requestIndustry) { // 选择行业
            // The industry id is stored even when the name is empty; only a non-empty name updates
            // the row and score.
            if (resultCode == 1 && data != null) {
                industryId = data.getStringExtra("industryId");
                String industryName = data.getStringExtra("industryName");
                String existIndustry = mIndustryTv.getText().toString();
                if (!TextUtils.isEmpty(industryName)) {
                    // The industry row text is compared untrimmed, unlike the birthday and address
                    // rows.
                    if (existIndustry.equals(getString(R.string.please_choose_industry))) {
                        progressValue = mProgressBar.getProgress() + 10;
                        mProgressBar.setProgress(progressValue);
                        mProgressTv.setText(String.format("%d%%", progressValue));
                    }
                    mIndustryTv.setText(industryName);
                }

                // 更新本地缓存数据
                getUserInfo();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes what subscribe registered under this activity; throws if initData never
        // assigned rxBus.
        rxBus.unregister(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {

        // Shared by the edit button, the birthday row and the address row, all opening the same
        // edit screen under requestEditInfo.
        Consumer<Object> editInfoAction = o -> {
            Intent intent = new Intent(AccountActivity.this, EditUserInfoActivity.class);
            startActivityForResult(intent, requestEditInfo);
        };

        //进入修改基本信息页面
        RxView.clicks(mEditPersonalDataIB).throttleFirst(1, TimeUnit.SECONDS).subscribe(editInfoAction);

        RxView.clicks(mContainerBirthday).throttleFirst(1, TimeUnit.SECONDS).subscribe(editInfoAction);

        RxView.clicks(mContainerAddress).throttleFirst(1, TimeUnit.SECONDS).subscribe(editInfoAction);

        //行业
        RxView.clicks(mContainerIndustry).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(AccountActivity.this, IndustryActivity.class);
            // The "from" extra tells the industry screen it was opened from here; the current
            // industry id goes with it.
            intent.putExtra("from", "account");
            intent.putExtra("industryId", industryId);
            startActivityForResult(intent, requestIndustry);
        });

        //选择兴趣爱好
        RxView.clicks(mAddTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Does nothing until getInterests has filled the catalogue.
            if (allInterests != null && allInterests.size() > 0) {
                if (interestsPopup == null)
                    interestsPopup = new InterestsPopup(AccountActivity.this, popupClickListener, allInterests);
                interestsPopup.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        });


        // 绑定手机/更换手机
        RxView.clicks(mContainerChangePhone).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(AccountActivity.this, BindChangePhoneMailActivity.class);
            // Stores the "enterOrder" flag as true in PrefsStore before opening the bind screen.
            PrefsStore.putBoolean("enterOrder", true);
            // Picks bind or change from the cached phone at click time, not from the row's label.
            if (TextUtils.isEmpty(PrefsStore.getUser().getUserPhone())) {
                intent.putExtra("BindType", BIND_TYPE_PHONE_BIND);
            } else {
                intent.putExtra("BindType", BIND_TYPE_PHONE_CHANGE);
            }

            // Opened without a result code, so onActivityResult does not handle its return.
            startActivity(intent);
        });

        //绑定邮箱/更换邮箱
        RxView.clicks(mContainerChangeMail).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(AccountActivity.this, BindChangePhoneMailActivity.class);
            PrefsStore.putBoolean("enterOrder", true);
            if (TextUtils.isEmpty(PrefsStore.getUser().getUserEmail())) {
                intent.putExtra("BindType", BIND_TYPE_EMAIL_BIND);
            } else {
                intent.putExtra("BindType", BIND_TYPE_EMAIL_CHANGE);
            }

            startActivity(intent);
        });

        //修改登陆密码
        RxView.clicks(mContainerChangePassword).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(AccountActivity.this, ChangePwdActivity.class);
            // Result code 1 from this screen closes the account screen in onActivityResult.
            startActivityForResult(intent, requestChangePassword);
        });
    }

    @Override
    protected void onRetry() {
        // getInterests is called from here; initData and loadData do not call it.
        getInterests();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(getActivity(), getString(R.string.account_manage), false, null);

        // 监听User的变化
        subscribeUserChange();

        final User user = PrefsStore.getUser();
        if (user != null) {
            //头像
            ImageLoader.loadAvatar(getAppContext(), user.getImageUrl(), mAvatarIv, user.getSex());
            // A non-empty avatar URL scores 10; nickname, sex and account are shown but never
            // scored.
            if (!TextUtils.isEmpty(user.getImageUrl())) {
                filledScore = filledScore + 10;
            }

            //昵称
            if (!TextUtils.isEmpty(user.getNickName())) {
                mNickNameTv.setText(user.getNickName());
            }

            //性别
            if (user.getSex() == 1) {
                mSexIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sex_woman));
            } else if (user.getSex() == 2) {
                mSexIv.setImageDrawable(getResources().getDrawable(R.mipmap.ic_sex_man));
            }

            //用户账号
            if (!TextUtils.isEmpty(user.getUserAccount())) {
                // The account row rereads the cached user instead of using the local variable.
                mUserNameTv.setText(PrefsStore.getUser().getUserAccount());
            }

            //生日、地区、行业、兴趣标签
            if (!TextUtils.isEmpty(user.getBirthday())) {
                mBirthdayTv.setText(user.getBirthday());
                filledScore = filledScore + 10;
            } else {
                mBirthdayTv.setText(R.string.please_choose_birthday);
            }

            // The address row shows the region name; the separate address field is not used here.
            if (!TextUtils.isEmpty(user.getRegionName())) {
                mAddressTv.setText(user.getRegionName());
                filledScore = filledScore + 10;
            } else {
                mAddressTv.setText(R.string.please_choose_address);
            }

            industryId = user.getIndustryId();
            if (!TextUtils.isEmpty(user.getIndustryName())) {
                mIndustryTv.setText(user.getIndustryName());
                filledScore = filledScore + 10;
            } else {
                mIndustryTv.setText(R.string.please_choose_industry);
            }

            //兴趣标签
            List<User.Interest> interest = user.getInterest();
            // Each interest becomes a tag at index i and a selected copy in selectedInterests, the
            // baseline the popup's choice is compared with.
            if (interest != null && interest.size() > 0) {

                hasInterests = true;

                for (int i = 0; i < interest.size(); i++) {
                    mContainerInterests.addTag(interest.get(i).getInterestName(), i, true);
                    InterestsInfo.DataBean dateBean = new InterestsInfo.DataBean();
                    dateBean.setInterestId(interest.get(i).getInterestId());
                    dateBean.setInterestName(interest.get(i).getInterestName());
                    dateBean.setSelected(true);
                    selectedInterests.add(dateBean);
                }

                mContainerInterests.setVisibility(View.VISIBLE);
                mAddTv.setVisibility(View.GONE);
                // Interests score 10 together, not per interest.
                filledScore = filledScore + 10;
            } else {
                // With no interests the add text keeps its layout visibility so the user can open
                // the popup.
                mContainerInterests.setVisibility(View.GONE);

                hasInterests = false;
            }

            // 绑定手机号码
            if (!TextUtils.isEmpty(user.getUserPhone())) {

                String phone = user.getUserPhone().replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1*****$2");
                mPhoneTv.setText(phone);
                mChangePhoneTv.setText(getString(R.string.go_to_modify));
            } else {
                mChangePhoneTv.setText(getString(R.string.go_to_bind));
            }

            // 绑定邮箱地址
            if (!TextUtils.isEmpty(user.getUserEmail())) {
                String emailCrypto = ValidateUtils.maskEmail(user.getUserEmail().toString());
                mEmailTv.setText(emailCrypto);
                mChangeEmailTv.setText(getString(R.string.go_to_modify));
                // Masking keeps the row readable while scoring the bound email.
                filledScore = filledScore + 10;
            } else {
                mChangeEmailTv.setText(getString(R.string.go_to_bind));
            }
        }

        // Six fields at 10 each give at most 40 + 60 = 100; without a cached user the bar shows
        // 40.
        progressValue = progressValue + filledScore;
        mProgressBar.setProgress(progressValue);
        mProgressTv.setText(String.format("%d%%", progressValue));

    }
}
