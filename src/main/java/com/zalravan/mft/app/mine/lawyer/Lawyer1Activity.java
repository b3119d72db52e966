/*
 * Runs the first page of lawyer certification: it collects identity, practice and contact details,
 * checks them locally and then asks the server whether the ID card number or the practice licence
 * number is already registered. Only when both are unused does onCheckResult forward every value,
 * plus the chosen area code and certification type, to Lawyer2Activity as Intent extras. Area data
 * comes from the PrefsStore cache or from the server. A Handler message then starts one background
 * thread that turns it into the three nested name lists the city picker needs. Law-firm
 * suggestions and practice-field tags are fetched from the server as the user types or when
 * onRetry runs. Image names are only read back from PrefsStore at submit time.
 */
package com.zalravan.mft.app.mine.lawyer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.lawyer.AutoCompleteAdapter;
import com.zalravan.mft.app.mine.lawyer.bean.CheckInfo;
import com.zalravan.mft.app.mine.lawyer.bean.FieldInfo;
import com.zalravan.mft.app.mine.lawyer.photo.Photo1Activity;
import com.zalravan.mft.app.mine.lawyer.photo.Photo2Activity;
import com.zalravan.mft.app.mine.lawyer.photo.Photo3Activity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.model.AreaInfo;
import com.zalravan.mft.util.KeyboardUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.dialog.PopupHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.ClearEditText;
import com.zalravan.mft.widget.TagContainerLayout;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * @describe 律师认证第一页
 */
public class Lawyer1Activity extends BaseActivity {

    @BindView(R.id.btn_lawyer_next)
    Button btnNext;//下一步
    @BindView(R.id.tv_num_advice)
    TextView tvNum;//个人简介的字数显示
    @BindView(R.id.tv_lawfirm)
    ClearEditText tvLawfirm;//律所

    @BindView(R.id.tv_identify_type)
    TextView tvIdentifyType;    //认证类型
    @BindView(R.id.ll_identify_type)
    LinearLayout mType;         //律师类型LL

    @BindView(R.id.tv_name)
    ClearEditText tvName;      //律师姓名
    @BindView(R.id.tv_idCard)
    ClearEditText tvIdCard;  //律师身份证号

    @BindView(R.id.tv_licenseNumber)
    ClearEditText tvLicenseNumber;//执业证号LayoutID
    @BindView(R.id.tv_lawyer_start)
    TextView tvLawyerStart;//执业开始时间

    @BindView(R.id.tv_lawyer_city)
    TextView tvLawyerCity;//执业城市

    @BindView(R.id.tv_phone)
    ClearEditText tvPhone;//办公室电话

    @BindView(R.id.tv_email)
    ClearEditText tvEmail;//电子邮箱

    @BindView(R.id.et_personal_profile)
    EditText etPersonalProfile;//个人简介参数

    @BindView(R.id.ll_lawyer_start)
    LinearLayout llLawyerStart;//时间LL
    @BindView(R.id.ll_lawyer_city)
    LinearLayout llLawyerCity;//城市LL
    @BindView(R.id.ll_lawyer_photo)
    LinearLayout llLawyerPhoto;
    @BindView(R.id.ll_lawyer_id)
    LinearLayout llLawyerId;//身份证LL
    @BindView(R.id.ll_lawyer_career)
    LinearLayout llLawyerCareer;//职业证LL
    /**
     * Index picked in showIdentifyTypePicker, following that picker's list order (0 for the first
     * entry, 1 for the second); it is sent to the next page as the realType extra.
     */
    private int identifyTypeIndex;

    /**
     * Tags are added in fieldList order, so a tag's position is also its index in fieldList;
     * fieldList stays null until loadFields gets a 200 response.
     */
    @BindView(R.id.recycler_law)
    TagContainerLayout mRecycler;//擅长领域
    //用来存擅长领域的接口实体类
    List<FieldInfo.DataBean> fieldList;

    @BindView(R.id.rl_lawfirm)
    RelativeLayout rlLawfirm;//律所搜索部分的父布局
    @BindView(R.id.scroll)
    NestedScrollView scroll;

    /**
     * Built once in initSearchPopup and reused; searchLawfirm shows it, and losing focus,
     * scrolling or picking an item dismisses it.
     */
    private PopupHelper searchPopup;//弹出框
    private ListView searchList;//弹出框中的listview
    AutoCompleteAdapter searchAdapter;//弹出框中listview的适配器
    /**
     * The same list instance backs every AutoCompleteAdapter built here, and searchLawfirm clears
     * and refills it, so an item position maps straight back to a firm name.
     */
    List<String> lawfirmSuggestions = new ArrayList<>();//弹出框中listview的数据
    private AreaInfo areaInfo;  //区域列表数据实体类
    /**
     * Stays null until the city picker reports a selection; while it is null, submit stops at the
     * area check.
     */
    private String areaCode;

    /**
     * The three lists run in parallel, indexed [province][city][district], so that
     * OptionsPickerView can drive the cascade; buildAreaLists fills them on a background thread.
     */
    private ArrayList<String> provinceNames = new ArrayList<>();  //省
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();  //市
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    /**
     * Last picker selection, handed back to the picker so that it reopens where the user left it.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int districtIndex = 0;

    private static final int MSG_LOAD_AREA = 1;
    /**
     * Non-null once a build has started, which makes later load messages no-ops so the name lists
     * are not appended a second time.
     */
    private Thread loadThread;

    @SuppressLint("HandlerLeak")
    private Handler areaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_AREA:
                    // Message 1 comes both from onRetry (cached data) and from loadAreas (fresh
                    // data), and whichever arrives first triggers the single build.
                    if (loadThread == null) {
                        loadThread = new Thread(() -> buildAreaLists());
                        loadThread.start();
                    }
                    break;
            }
        }
    };

    /**
     * Validates fields in a fixed order and stops at the first failure with a toast; only when
     * everything passes does it call the duplicate check, passing all values to CheckInfoConsumer
     * together with this activity.
     */
    @SuppressLint("CheckResult")
    private void submit() {
        //验证
        String realName = tvName.getText().toString().trim();
        Log.e("111", "realName: "+realName );
        String lawfirm = tvLawfirm.getText().toString().trim();
        Log.e("111", "lawfirm: "+lawfirm );
        String idCrad = tvIdCard.getText().toString().trim();
        Log.e("111", "idCrad: "+idCrad );
        String licenseNumber = tvLicenseNumber.getText().toString().trim();
        Log.e("111", "licenseNumber: "+licenseNumber );
        String startTime = tvLawyerStart.getText().toString().trim();
        Log.e("111", "startTime: "+startTime );
        String lawyerPhone = tvPhone.getText().toString().trim();
        Log.e("111", "lawyerPhone: "+lawyerPhone );
        String lawyerEmail = tvEmail.getText().toString().trim();
        Log.e("111", "lawyerEmail: "+lawyerEmail );
        String lawyerDescribe = etPersonalProfile.getText().toString().trim();
        Log.e("111", "lawyerDescribe: "+lawyerDescribe );

        String fieldIds = getSelectedFieldIds();
        Log.e("111", "fieldIds: "+fieldIds );
        String selefImg = PrefsStore.getStringValue("selfImgName");
        String idCardImg1 = PrefsStore.getStringValue("id1Name");
        String idCardImg2 = PrefsStore.getStringValue("id2Name");
        // The two ID photo names are joined with a semicolon, e.g. "a.jpg" and "b.jpg" give
        // "a.jpg;b.jpg"; if only the first exists the result is "a.jpg;".
        String idCardImg = idCardImg1 + ";" + idCardImg2;
        String licenseImg = PrefsStore.getStringValue("licenseImgName");

        if (tvIdentifyType.getText().toString().trim().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_choose_auth_type));
            return;
        }
        if (!realName.matches("^[\\u0391-\\uFFE5·]{1,20}$")) {
            showToast(getString(R.string.please_enter_correct_name));
            return;
        }
        if (lawfirm.length() == 0) {
            showToast(getString(R.string.law_firms_cannot_be_empty));
            return;
        }
        if (ValidateUtils.containsSpecialChar(lawfirm)) {
            showToast(getString(R.string.wrong_law_firms));
            return;
        }
        // First form is 18 characters: a non-zero digit and 5 digits, a year starting 18, 19 or
        // 2x/3x, month 01-12, a day, 3 digits and a final digit or X. Second form is 15
        // characters, with a two-digit year and a 2-digit tail before the last character.
        if (!idCrad.matches("(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$)")) {
            showToast(getString(R.string.please_enter_the_correct_id_number));
            return;
        }
        // The practice licence number must be exactly 17 digits and nothing else.
        if (!licenseNumber.matches("^\\d{17}$")) {
            showToast(getString(R.string.please_enter_the_correct_practice_number));
            return;
        }
        if (startTime.length() == 0) {
            showToast(getString(R.string.please_enter_the_correct_practice_start_time));
            return;
        }
        if (selefImg.length() == 0) {
            showToast(getString(R.string.please_upload_id_photo));
            return;
        }
        // Fails only when both sides are missing, so one uploaded ID photo is enough to pass this
        // check.
        if (idCardImg1.length() == 0 && idCardImg2.length() == 0) {
            showToast(getString(R.string.please_upload_id_card_photo2));
            return;
        }
        if (licenseImg.length() == 0) {
            showToast(getString(R.string.please_upload_practice_card_photo));
            return;
        }
        // With no area chosen the toast shows and the method ends, because the phone, email and
        // profile checks and the server call all sit in the else branch.
        if (areaCode == null) {
            showToast(getString(R.string.please_choose_area));
        } else {
            // A hyphen selects the landline pattern: 0, then 2-3 digits, the hyphen, then 7-8
            // digits, e.g. "010-12345678". Any other input must be a mobile number: 1 followed by
            // 10 digits. A landline typed without its hyphen therefore fails.
            if (lawyerPhone.contains("-")) {
                if (!lawyerPhone.matches("^0\\d{2,3}-?\\d{7,8}$")) {
                    showToast(getString(R.string.please_input_phone_or_tel));
                    return;
                }
            } else {
                if (!lawyerPhone.matches("^1\\d{10}$")){
                    showToast(getString(R.string.please_input_phone_or_tel));
                    return;
                }
            }
            if (lawyerEmail.length() == 0) {
                showToast(getString(R.string.please_enter_email));
                return;
            } else if (!ValidateUtils.isEmail(lawyerEmail)) {
                showToast(getString(R.string.please_enter_the_correct_email));
                return;
            }
            if (lawyerDescribe.length() == 0) {
                showToast(getString(R.string.please_enter_your_personal_profile));
                return;
            } else if (!lawyerDescribe.matches("^[^^#%*&\\\\/\"'><}{|?]+$")) {
                showToast(getString(R.string.incorrect_personal_profile));
                return;
            } else {
                // A network error only shows a toast; the user can press next again after the
                // 3-second throttle.
                ApiRequests.getCheckInfo(idCrad, licenseNumber)
                        .subscribe(new CheckInfoConsumer(this,realName,lawfirm,idCrad,licenseNumber,startTime,selefImg,idCardImg,licenseImg, lawyerPhone,lawyerEmail,lawyerDescribe,fieldIds),
                                throwable -> showToast(getString(R.string.net_work_err_toast)));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyer;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The outer layout takes focus at startup so that no input field grabs it and opens the
        // keyboard, and tapping blank space gives focus back to it.
        ToolbarHelper.setupBarNoRight(this, getResources().getString(R.string.lawyer_identification), false, null);
        //将获焦点的位置替换
        View view = findViewById(R.id.ll_lawyer_layout);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnClickListener(v -> view.requestFocus());

        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                // Whenever the outer layout gains focus, the keyboard is hidden using the window
                // token of the view that currently has focus.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        //弹出框
        initSearchPopup();
    }

    @SuppressLint("CheckResult")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void loadData() {
        //律师类型
        RxView.clicks(mType)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    // throttleFirst keeps only the first click in each 1-second window, so a
                    // double tap opens one picker or one photo page.
                    showIdentifyTypePicker(mType);
                });
        //律师的执业时间
        RxView.clicks(llLawyerStart)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    showStartDatePicker(llLawyerStart);
                });
        //城市
        RxView.clicks(llLawyerCity)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    showCityPicker(llLawyerCity);
                });
        RxView.clicks(llLawyerPhoto)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    //跳转到照相页面
                    Photo1Activity.start(getActivity(), null, true);
                });
        //身份证
        RxView.clicks(llLawyerId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    //跳转到照相页面
                    Photo2Activity.start(getActivity(), null, true);
                });
        RxView.clicks(llLawyerCareer)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    //跳转到照相页面
                    Photo3Activity.start(getActivity(), null, true);
                });
        //下一步
        RxView.clicks(btnNext)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(click -> {
                    // Next uses a longer 3-second window, which also keeps a second
                    // duplicate-check request from starting while the first is still pending.
                    submit();
                });

        //个人简介的文字变动
        RxTextView.textChanges(etPersonalProfile)
                .subscribe(charSequence -> {
                    //计算字数
                    int num = charSequence.toString().trim().length();
                    // Counts trimmed characters; above 500 the label keeps its last value, e.g.
                    // typing a 501st character leaves it at 500.
                    if (num > 500) {
                        return;
                    } else {
                        tvNum.setText(String.valueOf(num));
                    }
                });
        //律所搜索
        RxTextView.textChanges(tvLawfirm)
                .subscribe(charSequence -> {
                    // Only typing while the field has focus starts a search; a suggestion click
                    // clears focus before calling setText, so filling in the chosen firm does not
                    // search again.
                    if (!tvLawfirm.isFocused()) {
                        return;
                    }
                    searchLawfirm();
                });
        //监听律所的焦点
        tvLawfirm.setOnFocusChangeListener((v, hasFocus) -> {
            //律所注册失焦，则消失
            if (!hasFocus) {
                // Leaving the law-firm field closes the suggestion list.
                if (null != searchPopup) {
                    searchPopup.dismiss();
                }
            }
        });
        //scrollview的滑动监听
        scroll.setOnTouchListener((v, event) -> {
            // Any drag inside the scroll view closes the suggestion popup; returning false lets
            // the scroll view still handle the drag.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    //滑动
                    if (null != searchPopup) {
                        searchPopup.dismiss();
                    }
                    break;
            }
            return false;
        });
        //擅长领域的标签的点击事件
        mRecycler.setOnTagClickListener((position, text) -> {
            //如果的选中状态，更改为未选中
            if (fieldList.get(position).isSelected()) {
                // Tapping a selected tag always deselects it and gives it the unselected style;
                // the state flag is flipped only after the styling, at the end of the listener.
                text.setTextColor(Color.parseColor("#999999"));
                text.setBackground(getResources().getDrawable(R.drawable.shape_btn_unselect));
            } else {
                //判断有几个被选中
                int num = 0;
                // Counts the selected tags and bails out as soon as the count reaches 10, so with
                // 10 already chosen an eleventh tap shows the limit toast and nothing changes.
                for (int i = 0; i < fieldList.size(); i++) {
                    if (fieldList.get(i).isSelected()) {
                        //记录所有被选中的数量
                        num++;
                    }
                    //想要新选中，则先判断领域的标签是否大于10
                    if (num > 9) {
                        showToast(getString(R.string.choose_at_most_10));
                        return;
                    }
                }
                //显示为选中的样式
                text.setTextColor(Color.parseColor("#F73801"));
                // Reached only when fewer than 10 tags are selected.
                text.setBackground(getResources().getDrawable(R.drawable.shape_btn_logout));
            }
            //点击后相反的状态
            fieldList.get(position).setSelected(!fieldList.get(position).isSelected());
        });
        // While a finger is down on the profile field, the parent is told not to intercept touches
        // so the multi-line field can scroll its own text; ACTION_UP hands scrolling back. Masking
        // with ACTION_MASK removes the pointer-index bits before the compare.
        etPersonalProfile.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });

    }

    @Override
    protected void onRetry() {
        // Cached areas are reused unless the stored insert time is expired or nothing is cached;
        // otherwise a fresh request runs, and it posts the same message once it has saved the
        // data.
        areaInfo = PrefsStore.getArea();
        if (TimeUtils.isExpired(PrefsStore.getLong("inserttime")) || areaInfo == null) {
            loadAreas();
        } else {
            areaHandler.sendEmptyMessage(1);
        }
        //领域的标题请求
        loadFields();
    }
    //根据输入搜索律所
    private void searchLawfirm() {
        // Each qualifying keystroke sends one request with the whole current text. A 200 response
        // replaces the suggestion list, and an empty result hides the popup instead of showing an
        // empty list.
        ApiRequests.getStringList(tvLawfirm.getText().toString())
                .subscribe(s -> {
                    if (200 == s.getCode()) {
                        lawfirmSuggestions.clear();
                        lawfirmSuggestions.addAll(s.getData());
                        if (lawfirmSuggestions.size() == 0) {
                            searchPopup.dismiss();
                            return;
                        } else {
                            // A new adapter is built over the refilled list each time before the
                            // popup is anchored below the law-firm row.
                            searchAdapter = new AutoCompleteAdapter(this, R.layout.rv_item_auto, lawfirmSuggestions);
                            searchList.setAdapter(searchAdapter);
                            //显示在律所布局的下面
                            searchPopup.showAsDropDown(rlLawfirm, 0, 0);
                        }
                    }
                }, throwable -> {
                    // A failed search leaves the popup as it was and only hides any loading
                    // indicator.
                    throwable.printStackTrace();
                    hideLoading();
                });
    }

    /**
     * 制作城市添加
     */
    private void buildAreaLists() {
        // The first pass edits areaInfo's own lists in place, putting a "全部" entry at index 0 of
        // every province's cities and of every city's districts. Each placeholder carries its
        // parent's code, so the picker indices later match areaInfo in showCityPicker.
        List<AreaInfo.DataBean> dataBeans = this.areaInfo.getData();
        for (int i = 0; i < dataBeans.size(); i++) {
            AreaInfo.DataBean f = new AreaInfo.DataBean();
            f.setAreaName("全部");
            f.setAreaCode(dataBeans.get(i).getAreaCode());
            List<AreaInfo.DataBean> tmp = dataBeans.get(i).getChildren();
            // Reverse, append, reverse puts the placeholder first, e.g. [A, B] gives [B, A], then
            // [B, A, 全部], then [全部, A, B].
            Collections.reverse(tmp);
            tmp.add(f);
            Collections.reverse(tmp);
            // Starts at 1 to skip the city placeholder just inserted at index 0, so only real
            // cities get a district placeholder.
            for (int j = 1; j < tmp.size(); j++) {
                AreaInfo.DataBean k = new AreaInfo.DataBean();
                k.setAreaName("全部");
                k.setAreaCode(tmp.get(j).getAreaCode());
                List<AreaInfo.DataBean> l = tmp.get(j).getChildren();
                Collections.reverse(l);
                l.add(k);
                Collections.reverse(l);
            }
        }
        // The second pass copies names into the three parallel lists, putting an empty string
        // wherever a level would be null or empty so that every province and city offers at least
        // one entry.
        for (int i = 0; i < dataBeans.size(); i++) {
            //省
            provinceNames.add(dataBeans.get(i).getAreaName());
            ArrayList<String> cityList = new ArrayList<>();  //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> districtList = new ArrayList<>();  //该省的所有地区列表（第三级）
            for (int j = 0; j < dataBeans.get(i).getChildren().size(); j++) {
                //市
                if (dataBeans.get(i).getChildren().get(j).getAreaName() == null) {
                    cityList.add("");
                } else {
                    //将这个省里的城市的集合
                    cityList.add(dataBeans.get(i).getChildren().get(j).getAreaName());
                }
                ArrayList<String> perCityDistrictList = new ArrayList<>();  //该省的某城市的地区列表
                // A city with a null name or no districts gets a single empty district, which
                // keeps districtNames the same shape as cityNames.
                if (dataBeans.get(i).getChildren().get(j).getAreaName() == null || dataBeans.get(i).getChildren().get(j).getChildren().size() == 0) {
                    perCityDistrictList.add("");
                } else {
                    for (int k = 0; k < dataBeans.get(i).getChildren().get(j).getChildren().size(); k++) {
                        //区的集合
                        perCityDistrictList.add(dataBeans.get(i).getChildren().get(j).getChildren().get(k).getAreaName());
                    }
                }
                districtList.add(perCityDistrictList);
            }
            // 添加城市数据
            if (cityList.size() == 0) {
                cityList.add("");
            }
            if (districtList.size() == 0) {
                ArrayList<String> perCityDistrictList = new ArrayList<>();  //该省的某城市的地区列表
                perCityDistrictList.add("");
                districtList.add(perCityDistrictList);
            }

            cityNames.add(cityList);
            // 添加地区数据
            districtNames.add(districtList);
        }
    }

    /**
     * 初始化搜索的弹窗以及布局内控件
     */
    private void initSearchPopup() {
        // Created once and reused; its list shares lawfirmSuggestions with every adapter.
        searchPopup = new PopupHelper.Builder(this)
                .setLayoutId(R.layout.pop_search)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(800)
                .setAlpha(1f)
                .create();
        searchList = (ListView) searchPopup.findViewById(R.id.search_list_lv);
        searchAdapter = new AutoCompleteAdapter(this, R.layout.rv_item_auto, lawfirmSuggestions);
        searchList.setAdapter(searchAdapter);
        // Dragging the suggestion list hides the keyboard; returning false keeps the list
        // scrolling.
        searchList.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    KeyboardUtils.hideKeyboard(tvLawfirm);
                    break;
            }
            return false;
        });
        //搜索的结果的点击
        searchList.setOnItemClickListener((parent, view, position, id) -> {
            // The field is changed only when the chosen name differs. Focus is cleared first, so
            // the focus-gated text watcher does not search again, and the popup is dismissed in
            // both cases.
            if (!lawfirmSuggestions.get(position).equals(tvLawfirm.getText().toString())) {
                //输入框失焦
                tvLawfirm.clearFocus();
                rlLawfirm.hasFocus();
                //律所布局父布局可获取焦点
                rlLawfirm.setFocusableInTouchMode(true);
                //律所布局可获取焦点
                rlLawfirm.setFocusable(true);
                //显示搜索结果的点击后的内容填写到律所
                tvLawfirm.setText(lawfirmSuggestions.get(position));
            }
            searchPopup.dismiss();
        });
    }

    //领域标题请求
    @SuppressLint("CheckResult")
    private void loadFields() {
        // On a 200 response fieldList is replaced and one tag is added per entry in list order,
        // which keeps tag positions equal to list indices; on failure the throwable's message is
        // shown.
        ApiRequests.getLawyerFieldList()
                .subscribe(data -> {
                    if (data.getCode() == 200) {
                        //将获取的数值添加到集合
                        fieldList = data.getData();
                        for (int i = 0; i < fieldList.size(); i++) {
                            FieldInfo.DataBean dataBean = fieldList.get(i);
                            mRecycler.addTagFromBean(dataBean, false);
                        }
                    }
                }, throwable -> {
                    //设置的错误
                    showToast(throwable.getMessage());
                });
    }

    //区域列表请求
    @SuppressLint("CheckResult")
    public void loadAreas() {
        //获取区域列表数据
        ApiRequests.getAreaInfo("")
                .subscribe(areaInfo -> {
                    // The area list and the current time are cached before the build message is
                    // sent, so a later onRetry can skip the request until TimeUtils reports the
                    // time expired.
                    hideLoading();
                    this.areaInfo = areaInfo;
                    PrefsStore.putString("inserttime", TimeUtils.getCurrentTime());
                    PrefsStore.saveArea(this.areaInfo);
                    Lawyer1Activity.this.areaHandler.sendEmptyMessage(1);
                }, throwable -> {
                    showToast(getString(R.string.net_work_err_toast));
                });
    }

    /**
     * Returns the IDs of selected fields in list order, each followed by a semicolon, e.g. "3;7;";
     * with nothing selected it returns an empty string.
     */
    public String getSelectedFieldIds() {
        StringBuilder fieldIds = new StringBuilder();
        List<FieldInfo.DataBean> selectedField = new ArrayList<>();
        for (int i = 0; i < fieldList.size(); i++) {
            if (fieldList.get(i).isSelected()) {
                selectedField.add(fieldList.get(i));
            }
        }
        for (int j = 0; j < selectedField.size(); j++) {
            FieldInfo.DataBean field = selectedField.get(j);
            fieldIds.append(field.getFieldId()).append(";");
        }
        return fieldIds.toString();
    }

    /**
     * 城市
     *
     * @param view 控件
     */
    private void showCityPicker(View view) {
        // Hides the keyboard first so the picker is not covered.
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int province, int city, int district, View v) {
                String area = "";
                // Uses the deepest level the chosen indices reach in areaInfo: a district code,
                // then the city code, then the province code. Because buildAreaLists added
                // placeholders, picking district 0 ("全部") returns that city's own code, and the
                // label joins the names with hyphens.
                if (areaInfo.getData().size() > province) {
                    if (areaInfo.getData().get(province).getChildren().size() > city) {
                        if (areaInfo.getData().get(province).getChildren().get(city).getChildren().size() > district) {
                            areaCode = areaInfo.getData().get(province).getChildren().get(city).getChildren().get(district).getAreaCode();
                            area = provinceNames.get(province) + "-" + cityNames.get(province).get(city) + "-" + districtNames.get(province).get(city).get(district);
                            provinceIndex = province;
                            cityIndex = city;
                            districtIndex = district;
                        } else {
                            areaCode = areaInfo.getData().get(province).getChildren().get(city).getAreaCode();
                            area = provinceNames.get(province) + "-" + cityNames.get(province).get(city);
                            provinceIndex = province;
                            cityIndex = city;
                        }
                    } else {
                        areaCode = areaInfo.getData().get(province).getAreaCode();
                        area = provinceNames.get(province);
                        provinceIndex = province;
                    }
                } else {
                    // A province index past the data gives this fixed code and an empty label.
                    areaCode = "000000";
                    area = "";
                }
                tvLawyerCity.setText(area);
            }
        })
                .setTitleText(getString(R.string.choose_city))
                .setContentTextSize(20)
                .setOutSideCancelable(true)
                .build();
        // The picker reads the lists that buildAreaLists filled, then preselects the stored
        // indices.
        pvCustomOptions.setPicker(provinceNames, cityNames, districtNames);
        //选中上次选中的值
        pvCustomOptions.setSelectOptions(provinceIndex, cityIndex, districtIndex);
        pvCustomOptions.show();
    }

    /**
     * 律师类型
     *
     * @param view 控件
     */
    private void showIdentifyTypePicker(View view) {
        // The list order fixes identifyTypeIndex: 0 for the first string, 1 for the second.
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        final List<String> list = new ArrayList<>();
        list.add(getString(R.string.practing_lawyer));
        list.add(getString(R.string.legal_adviser));
        OptionsPickerView tp = new OptionsPickerBuilder(this, (i1, i2, i3, v) -> {
            tvIdentifyType.setText(list.get(i1));
            identifyTypeIndex = i1;
        })
                .build();
        tp.setPicker(list);
        tp.show();
    }

    /**
     * 展示起始日期选择
     *
     * @param view 控件
     */
    private void showStartDatePicker(View view) {
        // The range runs from 1 January 1960 to today, with 1 January 2000 preselected; Calendar
        // months start at 0, so set(2000, 0, 1) means January.
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Calendar selectedDate = Calendar.getInstance();
        //这是开始时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1960, 0, 1);
        //这是结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),
                endDate.get(Calendar.DATE));
        //这是设置默认选中的时间
        selectedDate.set(2000, 0, 1);

        // Only year, month and day columns are shown, and the pick is written as yyyy-MM-dd, e.g.
        // 2005-03-09.
        new TimePickerBuilder(Lawyer1Activity.this, (date, v) -> {//选中事件回调
            SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");
            tvLawyerStart.setText(dateformat1.format(date));

        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isDialog(false)
                .build()
                .show();
    }

    //身份证号和执业证号的查重结果，均未重复时跳转到下一页
    public void onCheckResult(String realName, String lawfirm, String idCrad, String licenseNumber, String startTime,
                              String selefImg, String idCardImg, String licenseImg, String lawyerPhone,
                              String lawyerEmail, String lawyerDescribe, String fieldIds, CheckInfo info) throws Exception {
        // A flag of 1 shows the matching toast and stops, with the ID card checked first. The next
        // page opens only when both flags are exactly 0, so any other value ends the method
        // silently.
        int idCardExist = info.getData().getIdCardExist();
        int licenseNumberExist = info.getData().getLicenseNumberExist();
        if (idCardExist == 1) {
            showToast(getString(R.string.ID_number_already_exists_please_reenter_it));
            return;
        }
        if (licenseNumberExist == 1) {
            showToast(getString(R.string.practice_number_already_exists_please_reenter_it));
            return;
        }
        if (idCardExist == 0 && licenseNumberExist == 0) {
            // Extras carry the validated values plus areaCode, read from the field at this moment,
            // and the type index under the key realType.
            Intent intent = new Intent(this, Lawyer2Activity.class);
            intent.putExtra("realType", identifyTypeIndex);
            intent.putExtra("realName", realName);
            intent.putExtra("lawfirm", lawfirm);
            intent.putExtra("idCrad", idCrad);
            intent.putExtra("licenseNumber", licenseNumber);
            intent.putExtra("startTime", startTime);
            intent.putExtra("selefImg", selefImg);
            intent.putExtra("idCardImg", idCardImg);
            intent.putExtra("licenseImg", licenseImg);
            intent.putExtra("areaCode", areaCode);
            intent.putExtra("lawyerPhone", lawyerPhone);
            intent.putExtra("lawyerEmail", lawyerEmail);
            intent.putExtra("lawyerDescribe", lawyerDescribe);
            intent.putExtra("fieldIds", fieldIds);
            startActivity(intent);
        }
    }


}
