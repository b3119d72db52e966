/*
 * 编辑当前登录用户的个人资料（头像、昵称、性别、生日、地区）。initData 用 PrefsStore 中保存的用户填充视图，并安装工具栏确认按钮；loadData
 * 注册节流的点击处理，分别打开性别和生日选择器、请求码为 3 的地区选择页，或经 PermissionUtils 进入拍照/相册流程。选择器和返回结果的回调把新值写入字段并设置对应的
 * *Changed 标志，选好的头像会替换 avatarBody。确认和返回时都把这些状态与已保存的用户比较，据此提交（submitUserInfo）、先询问再离开，或直接关闭；只有返回码
 * 200 时，编辑后的值才以结果码 1 交回调用方。
 */
package com.zalravan.mft.app.mine.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Register.UserAreaActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.model.RegionMode;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.permission.PermissionUtils;
import com.zalravan.mft.common.takephoto.CropOptions;
import com.zalravan.mft.common.takephoto.ImagePicker;
import com.zalravan.mft.common.takephoto.TakePhotoImpl;
import com.zalravan.mft.common.takephoto.compress.CompressConfig;
import com.zalravan.mft.common.takephoto.util.ImageFileUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.utils.takephoto.mode.TImage;
import com.zalravan.mft.widget.popup.PhotoSelectPopup;



import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 编辑个人资料页面
 */
public class EditUserInfoActivity extends BaseActivity implements
        PermissionUtils.PermissionCallback, ImagePicker.TakePhotoListener {
    /**
     * 所有 Log 调用使用的日志标签。
     */
    private final String tag = EditUserInfoActivity.class.getSimpleName();

    @BindView(R.id.parent)
    LinearLayout mParent;
    @BindView(R.id.iv_avatar)
    ImageView mAvatarIv;
    @BindView(R.id.et_change_nickname)
    EditText mChangeNickNameEt;
    @BindView(R.id.tv_sex)
    TextView mSexTv;
    @BindView(R.id.tv_birthday)
    TextView mBirthdayTv;
    @BindView(R.id.ll_container_birthday)
    LinearLayout mContainerBirthday;
    @BindView(R.id.tv_address)
    TextView mAddressTv;
    @BindView(R.id.ll_container_avatar)
    LinearLayout mContainerAvatar;
    @BindView(R.id.tv_username)
    TextView mUserNameTv;
    @BindView(R.id.ll_container_sex)
    LinearLayout mContainerSex;
    @BindView(R.id.ll_container_address)
    LinearLayout mContainerAddress;
    @BindView(R.id.ll_container_username)
    LinearLayout mContainerUserName;

    /**
     * 由 showPhotoPopup 创建，由 photoClickListener 关闭，所以监听器依赖弹窗已经先显示过。
     */
    PhotoSelectPopup photoPopup;
    /**
     * 每次点击弹窗按钮都会重新创建；onActivityResult 只在它非空时转发，也就是至少点过一次拍照或相册之后。
     */
    private ImagePicker photoHelper;
    /**
     * 初始为空的请求体，内容长度为 0；后面判断 contentLength() != 0，以此表示已选了新头像。
     */
    private RequestBody avatarBody = RequestBody.create(null, "");
    //带参Post请求体
    private String nickName = "";
    /**
     * 只有 sexChanged 为 true 时才保留选择器写入的值，否则提交前会用已保存用户的性别覆盖。
     */
    private int sex = 1;   // 1:女 2:男
    /**
     * 与 regionName、regionCode 一样由选择器写入；提交前，对应标志未置位的字段会被替换成已保存用户的值。
     */
    private String birthday = "";
    private String regionName = "";
    private String regionCode = "";

    /**
     * 这三个标志只会被置为 true，本页面内从不重置，所以用户把原值选回来后，标志仍保持 true。
     */
    private boolean sexChanged = false;//性别发生变化
    private boolean birthdayChanged = false;//生日发生变化
    private boolean regionChanged = false;//地址发生变化

    /**
     * 以请求码 0 和空权限列表调用 PermissionUtils，并把本页面作为回调传入。
     */
    public void checkPhotoPermissions() {
        int requestCode = 0;
        String[] deniedPermissions = {};
        PermissionUtils.requestPermissions(EditUserInfoActivity.this, requestCode, deniedPermissions, EditUserInfoActivity.this);
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 用户只读取一次，并被确认按钮的 lambda 捕获，所以比较用的是打开页面时保存的用户；用户为 null 时，确认不做任何事，视图也不填充。
        final User user = PrefsStore.getUser();
        ToolbarHelper.setupRightBar(getActivity(),
                getString(R.string.edit_personal_data),
                R.mipmap.ic_confirm,
                v -> {
                    if (user != null) {
                        // 按去掉首尾空白后的长度判断，空的或全是空白的昵称只弹出提示，不发请求。
                        if (mChangeNickNameEt.getText().toString().trim().length() <= 0) {
                            showToast(getString(R.string.nickname_not_null));
                            return;
                        }
                        //提交信息
                        try {
                            // contentLength() 声明会抛 IOException，所以放在 try
                            // 里。昵称按未去空白的原文与保存值比较，因此只加一个尾随空格也算修改。
                            if (avatarBody.contentLength() != 0 || !mChangeNickNameEt.getText().toString().equals(user.getNickName())
                                    || sexChanged
                                    || birthdayChanged
                                    || regionChanged) {
                                //头像、姓名、生日、性别、地址 其中有一项或者多项内容进行了修改
                                if (!sexChanged) {
                                    // 未修改的字段用已保存用户的值补齐，保证请求带上完整资料。例如只改了昵称，性别、生日、地区都取自已保存的用户。
                                    sex = user.getSex();
                                }
                                if (!birthdayChanged) {
                                    birthday = user.getBirthday();
                                }
                                if (!regionChanged) {
                                    regionName = user.getRegionName();
                                    regionCode = user.getRegionCode();
                                }
                                // 发送的是未去空白的原文，只有校验时用了 trim。
                                nickName = mChangeNickNameEt.getText().toString();
                                // areaCode 直接取自已保存的用户，选中的地区代码作为 cityCode 参数传入。
                                submitUserInfo(
                                        user.getUserAccount(), user.getSid(), sex, birthday,
                                        user.getAreaCode(), nickName, regionCode, avatarBody);
                            } else {
                                //头像、姓名、生日、性别、地址 均没有进行修改
                                Log.e(tag, "user info is no update");
                                // 没有任何修改，不发请求直接关闭页面。
                                finish();
                            }
                        } catch (IOException e) {
                            // 读取长度失败时只打印异常，页面保持打开，也不提交。
                            e.printStackTrace();
                        }
                    }
                });


        //父布局获取焦点
        mParent.setFocusable(true);
        // 在触摸模式下，视图还必须设为 focusableInTouchMode 才能 requestFocus 成功；让父布局先拿到焦点，昵称输入框一开始就不会持有焦点。
        mParent.setFocusableInTouchMode(true);
        mParent.requestFocus();

        // 点击空白区域把焦点移回父布局，从而触发下面隐藏键盘的监听。
        mParent.setOnClickListener(view -> mParent.requestFocus());

        //隐藏键盘
        mParent.setOnFocusChangeListener((view, b) -> {
            // 只在获得焦点时处理，失去焦点时什么也不做。
            if (b) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        if (user != null) {
            ImageLoader.loadAvatar(getAppContext(), user.getImageUrl(), mAvatarIv, user.getSex());
            if (!TextUtils.isEmpty(user.getNickName())) {
                nickName = user.getNickName();
                mChangeNickNameEt.setText(nickName);
            }
            if (!TextUtils.isEmpty(user.getUserAccount())) {
                mUserNameTv.setText(PrefsStore.getUser().getUserAccount());
            }

            // 性别值既不是 1 也不是 2 时，mSexTv 保持布局里的初始文字。
            if (user.getSex() == 1) { //性别：1：女，2：男
                mSexTv.setText(getString(R.string.sex_woman));
            } else if (user.getSex() == 2) {
                mSexTv.setText(getString(R.string.sex_man));
            }
            if (!TextUtils.isEmpty(user.getBirthday())) {
                mBirthdayTv.setText(user.getBirthday());
            } else {
                mBirthdayTv.setText(R.string.please_choose_birthday);
            }

            String mRegionName = user.getRegionName();
            if (!TextUtils.isEmpty(mRegionName)) {
                // getLineCount 要等到布局之后才有意义，所以放到 post 里；这个 Runnable 在下面的 setText
                // 之后、布局完成后才执行，因此量到的是新文本的行数。
                mAddressTv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mAddressTv.getLineCount() <= 1) {
                            //只有一行的时候，靠右对齐
                            mAddressTv.setGravity(Gravity.RIGHT);
                        } else {
                            mAddressTv.setGravity(Gravity.LEFT);
                        }
                    }
                });
                mAddressTv.setText(mRegionName);
            } else {
                // 没有地区时显示占位文字，并始终右对齐。
                mAddressTv.setText(R.string.please_choose_address);
                mAddressTv.setGravity(Gravity.RIGHT);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    private CropOptions buildCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // 裁剪比例按给定的 1000:1001，输出尺寸固定为 500×500。
        builder.setAspectX(1000).setAspectY(1001);
        builder.setOutputX(500).setOutputY(500);
        return builder.create();
    }

    /**
     * 每次点击弹窗按钮都新建拾取器和压缩配置；文件以当前毫秒时间命名，放在照片目录下，目录不存在时先创建，因此每次选择都写入新文件。
     */
    private View.OnClickListener photoClickListener = view -> {
        photoHelper = new TakePhotoImpl(EditUserInfoActivity.this, EditUserInfoActivity.this);
        CompressConfig.CompressConfigBuilder builder = new CompressConfig.CompressConfigBuilder();
        CompressConfig compressConfig = builder.setMaxSize(100 * 1024).setMaxPixel(500).setKeepOriginal(false).create();
        photoHelper.enableCompress(compressConfig, false);
        File file = new File(ImageFileUtils.getPhotoDir(EditUserInfoActivity.this),
                System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // 启动拾取前先关闭弹窗；除这两个按钮外，点击其他 id 只会关闭弹窗。
        photoPopup.dismiss();
        switch (view.getId()) {
            case R.id.btn_take_photo:
                //拍照
                photoHelper.pickFromCaptureWithCrop(imageUri, buildCropOptions());
                break;

            case R.id.btn_pick_photo:
                // 去相册选择照片
                photoHelper.pickFromGalleryWithCrop(imageUri, buildCropOptions());
                break;
        }
    };


    @Override
    public void showPhotoPopup() {
        // 每次都重新构建弹窗并存入字段，让 photoClickListener 能关闭它；弹窗以 mParent 为锚点，显示在底部居中。
        photoPopup = new PhotoSelectPopup(getActivity(), photoClickListener
                , true, getString(R.string.takephoto)
                , getString(R.string.gallery));
        photoPopup.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 先转发给拾取器，让它处理自己的请求码；拍照和相册的结果都从这里进入。
        if (photoHelper != null)
            photoHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // 3 对应 loadData 中启动地区选择页时用的请求码；没有数据或没有 regionMode 的结果直接忽略。
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            RegionMode regionMode = (RegionMode) data.getSerializableExtra("regionMode");
            if (regionMode == null) {
                return;
            }
            String regionName;
            String regionCode;

            // 直接逐层取子对象，要求返回结果中五层对象都存在，即使某层的代码为空。
            RegionMode.Level2 level2 = regionMode.getLevel2();
            RegionMode.Level2.Level3 level3 = level2.getLevel3();
            RegionMode.Level2.Level3.Level4 level4 = level3.getLevel4();
            RegionMode.Level2.Level3.Level4.Level5 level5 = level4.getLevel5();
            // 取代码非空的最深一层，名称按层用 "-" 连接。例如第四层代码为空、第三层有代码时，regionCode 为第三层代码，regionName 为 "一级-二级-三级"。
            if (!TextUtils.isEmpty(level5.getRegionCode())) {
                //已选择第五级
                regionCode = level5.getRegionCode();
                regionName = regionMode.getRegionName()
                        + "-" + level2.getRegionName()
                        + "-" + level3.getRegionName()
                        + "-" + level4.getRegionName()
                        + "-" + level5.getRegionName();
            } else if (!TextUtils.isEmpty(level4.getRegionCode())) {
                //已选择第四级
                regionCode = level4.getRegionCode();
                regionName = regionMode.getRegionName()
                        + "-" + level2.getRegionName()
                        + "-" + level3.getRegionName()
                        + "-" + level4.getRegionName();
            } else if (!TextUtils.isEmpty(level3.getRegionCode())) {
                //已选择第三级
                regionCode = level3.getRegionCode();
                regionName = regionMode.getRegionName()
                        + "-" + level2.getRegionName()
                        + "-" + level3.getRegionName();
            } else if (!TextUtils.isEmpty(level2.getRegionCode())) {
                //已选择第二级
                regionCode = level2.getRegionCode();
                regionName = regionMode.getRegionName()
                        + "-" + level2.getRegionName();
            } else {
                //选择第一级
                regionCode = regionMode.getRegionCode();
                regionName = regionMode.getRegionName();
            }
            Log.d(tag, "mRegionCode: " + regionCode);
            // 存入字段，确认时如果 regionChanged 为 true，就会提交这两个值。
            this.regionCode = regionCode;
            this.regionName = regionName;

            // 与覆盖前显示的文字比较：占位文字与任何路径都不同，所以第一次选择必定算修改；选中与当前显示相同的路径则不会置位。
            if (!mAddressTv.getText().toString().equals(regionName)) {
                regionChanged = true;
            }

            mAddressTv.setText(regionName);
            // 单行时右对齐，多行时左对齐，规则与 initData 中相同。
            if (mAddressTv.getLineCount() <= 1) {
                //只有一行的时候，靠右对齐
                mAddressTv.setGravity(Gravity.RIGHT);
            } else {
                mAddressTv.setGravity(Gravity.LEFT);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // 系统返回键与工具栏返回按钮走同一个修改检查。
        confirmExit();
    }

    /**
     * 退出确认
     */
    private void confirmExit() {
        try {
            // 修改判断与确认按钮相同，但这里每次都重新读取 PrefsStore 中的用户，而不是用 initData 捕获的那个。
            if (avatarBody.contentLength() != 0 || !mChangeNickNameEt.getText().toString().equals(PrefsStore.getUser().getNickName())
                    || sexChanged
                    || birthdayChanged
                    || regionChanged) {
                //头像、姓名、生日、性别、地址 其中有一项或者多项内容进行了修改
                DialogHelper.showConfirmDialog(getActivity(),
                        getString(R.string.The_information_is_not_saved_Are_you_sure_to_return_it),
                        getString(R.string.confirm),
                        getString(R.string.cancel), () -> finish(), null);
            } else {
                //头像、姓名、生日、性别、地址 均没有进行修改
                Log.e(tag, "user info is no update");
                finish();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交个人资料
     */
    @SuppressLint("CheckResult")
    private void submitUserInfo(String userAccount, String sid,
                                int sex, String birthday, String areaCode,
                                String nickName, String cityCode,
                                RequestBody avatarBody) {
        // 无网络时只弹出提示并返回，不显示加载框，页面保持打开。
        if (!NetworkUtils.isConnected(this)) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        // 只有仍保存着用户时才发送请求，否则什么也不做。
        if (PrefsStore.getUser() != null) {
            showLoading();
            ApiRequests.uploadDetailedRecord(userAccount, sid,
                    sex, birthday, areaCode, nickName, cityCode, avatarBody)
                    .subscribe(result -> {
                        hideLoading();
                        Log.e(tag, "doEditUserInfo code: " + result.getCode() + ", msg: " + result.getMsg());
                        // 返回码 200 表示成功：显示服务端消息，把编辑后的值放进结果 Intent。地址取自 regionName 字段，因为参数里没有地区名称。
                        if (200 == result.getCode()) {
                            //显示成功信息
                            showToast(result.getMsg());

                            //返回值
                            Intent intent = new Intent();
                            intent.putExtra("nickName", nickName);//修改后名称
                            intent.putExtra("", sex);//修改后性别
                            intent.putExtra("birthday", birthday);//修改后生日
                            intent.putExtra("address", regionName);//地址

                            //回调结果码
                            setResult(1, intent);
                            finish();
                        } else if (result.getCode() == 502 || result.getCode() == 301) {
                            DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
                        } else {
                            //显示失败信息
                            showToast(result.getMsg());
                            finish();
                        }
                    }, throwable -> {
                        // 请求出错时隐藏加载框、关闭页面，除日志外不给用户任何提示。
                        hideLoading();
                        finish();
                        Log.e(tag, "doEditUserInfo throwable: " + throwable.getMessage());
                    });
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // 工具栏返回按钮走与系统返回键相同的确认流程。
        findViewById(R.id.iv_bar_back).setOnClickListener(v -> confirmExit());

        // throttleFirst 只放行每个 1 秒窗口内的第一次点击，快速连点不会打开两个选择器。
        RxView.clicks(mContainerAvatar).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(aVoid -> checkPhotoPermissions());
        RxView.clicks(mContainerSex).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> showSexPicker(mContainerSex));
        RxView.clicks(mContainerBirthday).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> showBirthdayPicker(mContainerBirthday));
        RxView.clicks(mContainerAddress).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // 按用户已保存的选择构建 RegionMode，让地区选择页打开时预先选中。第 i 个代码属于第 i+1 层，各层名称来自用 "-" 拆分的
                    // regionName，所以路径段数必须不少于代码数。
                    String selectedRegionPath;
                    List<String> selectedRegionCodeList;
                    User user = PrefsStore.getUser();
                    RegionMode region;
                    RegionMode.Level2 level2;
                    RegionMode.Level2.Level3 level3;
                    RegionMode.Level2.Level3.Level4 level4;
                    RegionMode.Level2.Level3.Level4.Level5 level5;
                    if (user != null) {
                        //已登录
                        selectedRegionPath = user.getRegionName();
                        selectedRegionCodeList = user.getRegionCodeList();

                        // 只有一级时，整个 regionName 不经拆分直接作为顶层名称；第二层只带上一级代码，其余为空。
                        if (selectedRegionCodeList.size() == 1) {
                            //第一级
                            level5 = new RegionMode.Level2.Level3.Level4.Level5(false, "", "", "");
                            level4 = new RegionMode.Level2.Level3.Level4(false, "", "", "", level5);
                            level3 = new RegionMode.Level2.Level3(false, "", "", "", level4);
                            level2 = new RegionMode.Level2(false, selectedRegionCodeList.get(0), "", "", level3);
                            region = new RegionMode(true, "0", selectedRegionCodeList.get(0),
                                    selectedRegionPath, level2);
                        } else {
                            String[] regionPathArr = selectedRegionPath.split("-");
                            // 每层的第二个参数是上一层的代码，第三个是本层代码。例如代码 [a,b] 和路径 "X-Y"：顶层为 a/X，第二层为
                            // b/Y，第三层只带上一级代码 b。
                            if (selectedRegionCodeList.size() == 2) {
                                //第二级
                                level5 = new RegionMode.Level2.Level3.Level4.Level5(false, "", "", "");
                                level4 = new RegionMode.Level2.Level3.Level4(false, "", "", "", level5);
                                level3 = new RegionMode.Level2.Level3(false, selectedRegionCodeList.get(1), "", "", level4);
                                level2 = new RegionMode.Level2(false, selectedRegionCodeList.get(0), selectedRegionCodeList.get(1),
                                        regionPathArr[1], level3);
                                region = new RegionMode(true, "0", selectedRegionCodeList.get(0),
                                        regionPathArr[0], level2);
                            } else if (selectedRegionCodeList.size() == 3) {
                                //第三级
                                level5 = new RegionMode.Level2.Level3.Level4.Level5(false, "", "", "");
                                level4 = new RegionMode.Level2.Level3.Level4(false, selectedRegionCodeList.get(2), "", "", level5);
                                level3 = new RegionMode.Level2.Level3(false, selectedRegionCodeList.get(1), selectedRegionCodeList.get(2),
                                        regionPathArr[2], level4);
                                level2 = new RegionMode.Level2(false, selectedRegionCodeList.get(0), selectedRegionCodeList.get(1),
                                        regionPathArr[1], level3);
                                region = new RegionMode(true, "0", selectedRegionCodeList.get(0),
                                        regionPathArr[0], level2);
                            } else if (selectedRegionCodeList.size() == 4) {
                                //第四级
                                level5 = new RegionMode.Level2.Level3.Level4.Level5(false, selectedRegionCodeList.get(3), "", "");
                                level4 = new RegionMode.Level2.Level3.Level4(false, selectedRegionCodeList.get(2), selectedRegionCodeList.get(3),
                                        regionPathArr[3], level5);
                                level3 = new RegionMode.Level2.Level3(false, selectedRegionCodeList.get(1), selectedRegionCodeList.get(2),
                                        regionPathArr[2], level4);
                                level2 = new RegionMode.Level2(false, selectedRegionCodeList.get(0), selectedRegionCodeList.get(1),
                                        regionPathArr[1], level3);
                                region = new RegionMode(true, "0", selectedRegionCodeList.get(0),
                                        regionPathArr[0], level2);
                            } else if (selectedRegionCodeList.size() == 5) {
                                //第五级
                                level5 = new RegionMode.Level2.Level3.Level4.Level5(false, selectedRegionCodeList.get(3), selectedRegionCodeList.get(4),
                                        regionPathArr[4]);
                                level4 = new RegionMode.Level2.Level3.Level4(false, selectedRegionCodeList.get(2), selectedRegionCodeList.get(3),
                                        regionPathArr[3], level5);
                                level3 = new RegionMode.Level2.Level3(false, selectedRegionCodeList.get(1), selectedRegionCodeList.get(2),
                                        regionPathArr[2], level4);
                                level2 = new RegionMode.Level2(false, selectedRegionCodeList.get(0), selectedRegionCodeList.get(1),
                                        regionPathArr[1], level3);
                                region = new RegionMode(true, "0", selectedRegionCodeList.get(0),
                                        regionPathArr[0], level2);
                            } else {
                                // 代码数为 0 或超过 5 时 region 为 null，但仍会带着 null 附加值启动选择页。
                                region = null;
                            }
                        }
                        Intent intent = new Intent(EditUserInfoActivity.this, UserAreaActivity.class);
                        intent.putExtra("regionMode", region);
                        // 请求码 3 与 onActivityResult 中的检查对应。
                        startActivityForResult(intent, 3);
                    }
                });
    }

    /**
     * 性别弹出框
     */
    private void showSexPicker(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // 先收起键盘，避免遮住选择器。选项顺序决定取值：下标 0 为女，1 为男。
        final List<String> data = new ArrayList<>();
        data.add(getString(R.string.sex_woman));
        data.add(getString(R.string.sex_man));

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            mSexTv.setText(data.get(options1));
            // 下标 0 映射为 1，其他映射为 2。例如保存的是 2、选了下标 0，则 sex=1 且 sexChanged 置位；之后再选回男，标志仍为 true。
            sex = options1 == 0 ? 1 : 2;
            if (PrefsStore.getUser().getSex() != sex) {
                sexChanged = true;
            }
        }).build();
        pickerView.setPicker(data);
        pickerView.show();
    }

    /**
     * 生日选择
     */
    private void showBirthdayPicker(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar 的月份从 0 开始，所以 0 表示一月；可选范围是 1940-01-01 到今天。endDate 用它自己的年月日重新设置，日期不变，时刻保留。
        startDate.set(1940, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        // 初始选中日期固定为 1985-01-01，不取已有的生日。
        selectedDate.set(1985, 0, 1);
        new TimePickerBuilder(EditUserInfoActivity.this,
                (date, v) -> {
                    // 格式化为 yyyy-MM-dd 再与当前显示的文字比较；占位文字与任何日期都不同，所以第一次选择必定算修改。下面的 type 数组只显示年、月、日三列。
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String format = sdf.format(date);
                    if (!mBirthdayTv.getText().toString().equals(format)) {
                        birthdayChanged = true;
                    }
                    mBirthdayTv.setText(format);
                    // 无论是否算作修改都会写入 birthday，但只有 birthdayChanged 为 true 时，提交才会使用它。
                    birthday = format;
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isDialog(false)
                .build()
                .show();
    }

    @Override
    public void onTakeSuccess(TImage image) {
        //选择照片成功
        ImageLoader.loadAvatar(getAppContext(), image.getCompressPath(), mAvatarIv, PrefsStore.getUser().getSex());
        // 把压缩后的文件包装成 multipart 请求体；文件非空时长度不为 0，confirm 和 confirmExit 就会把头像视为已修改。
        File file = new File(image.getCompressPath());
        RequestBody avatarRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        avatarBody = avatarRequestBody;
    }

    @Override
    public void onTakeFail(TImage image, String msg) {

    }

    public void onUploadStart() {
    }

    @Override
    public void onTakeCancel() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 把结果交给 PermissionUtils，由它通知 checkPhotoPermissions 中登记的回调。
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
