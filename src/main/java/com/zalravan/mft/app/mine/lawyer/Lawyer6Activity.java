/*
 * Lets a lawyer edit the long-form details of the profile passed in the intent's "data" extra
 * (region, phone, email, profile text, practice fields, per-service prices and a terminal flag)
 * and posts them with submitLongForm. initData reads the extra and attaches an empty service
 * adapter. onRetry fills the inputs from it and starts three loads: area data (cached or fetched),
 * the field tags and the service list. Area data is flattened on a background thread into three
 * parallel name lists for the picker, while areaCode and the three picker indexes record the
 * chosen region. Field choices live in the selected flags of fieldList, which getFieldIds joins
 * when submit runs.
 */
package com.zalravan.mft.app.mine.lawyer;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.lawyer.adapter.ServiceAdapter;
import com.zalravan.mft.app.mine.lawyer.bean.FieldInfo;
import com.zalravan.mft.app.mine.lawyer.bean.LawyerInfo;
import com.zalravan.mft.app.mine.lawyer.bean.ServiceInfo;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.popup.LawyerCertPopup;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.model.AreaInfo;
import com.zalravan.mft.widget.ClearEditText;
import com.zalravan.mft.widget.TagContainerLayout;



import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.functions.Consumer;

/**
 * 律师长表单填写的组件信息页面
 */
public class Lawyer6Activity extends BaseActivity {

    @BindView(R.id.tv_lawyer_city)
    TextView tvLawyerCity;
    @BindView(R.id.ll_lawyer_city)
    LinearLayout llLawyerCity;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_email)
    ClearEditText etEmail;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_content_num)
    TextView tvContentNum;
    @BindView(R.id.tv_total_advice)
    TextView tvTotalAdvice;
    @BindView(R.id.mRecycler_field)
    TagContainerLayout mRecyclerField;
    @BindView(R.id.mRecycler_service)
    RecyclerView mRecyclerService;

    /**
     * Rebuilt on every getFieldIds call, so it holds only the entries of fieldList that were
     * selected at that moment.
     */
    private List<FieldInfo.DataBean> selectedFields;
    private ServiceAdapter serviceAdapter;
    @BindView(R.id.btn_lawyer6)
    Button btnLawyer6;
    @BindView(R.id.smart_terminal_tips)
    ImageView smartTerminalTips;
    @BindView(R.id.smart_terminal)
    CheckBox smartTerminal;
    /**
     * Profile text must be one or more characters, none of them ^ # % * & \ / " ' > < } { | or ?;
     * e.g. "abc" passes and "a<b" fails.
     */
    String contentPattern = "^[^^#%*&\\\\/\"'><}{|?]+$";

    private LawyerInfo.DataBean lawyerInfo;

    /**
     * 地区信息
     */
    private AreaInfo areaInfo;
    /**
     * Region code sent with the form. onRetry starts it from lawyerInfo, and the picker's confirm
     * callback replaces it.
     */
    private String areaCode;
    private static final int MSG_LOAD_AREA = 1;
    /**
     * Assigned once and never cleared, so the area tree is parsed at most once per activity.
     * showCityPicker refuses to open while this thread is alive.
     */
    private Thread areaThread;
    /**
     * The three lists run in parallel: cityNames[i] belongs to provinceNames[i], and
     * districtNames[i][j] belongs to cityNames[i][j]. This is the shape the three-level picker
     * expects.
     */
    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    /**
     * Mobile form: "1" followed by exactly ten digits, eleven digits in all.
     */
    private String phoneRegex = "^1\\d{10}$";
    /**
     * Landline form: a leading 0, two or three more digits, an optional hyphen, then seven or
     * eight digits, e.g. "010-12345678".
     */
    private String telRegex = "^0\\d{2,3}-?\\d{7,8}$";
    /**
     * Initial picker positions. parseAreaData presets them from the city text, and the confirm
     * callback overwrites them with the last pick.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int districtIndex = 0;
    /**
     * 1 while the checkbox is checked, otherwise 0; it is passed as the last argument of
     * submitLongForm.
     */
    private int terminalServer = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * MSG_LOAD_AREA is handled there and only starts the worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_AREA:
                    // A repeated MSG_LOAD_AREA, for example from a second onRetry, starts no
                    // second parse because the thread already exists.
                    if (areaThread == null) {
                        areaThread = new Thread(() -> parseAreaData());
                        areaThread.start();
                    }
                    break;
            }
        }
    };

    /**
     * 获取法务通服务列表
     */
    @SuppressLint("CheckResult")
    private void loadServices() {
        // Read before the request is made, so lawyerInfo must already be set; initData sets it.
        // Each service whose server id matches a saved entry gets that entry's price as its hint,
        // and the list then goes to the adapter with false as the second argument.
        List<LawyerInfo.DataBean.ServerNamesBean> serverNames = lawyerInfo.getServerNames();
        ApiRequests.getServiceList(0)
                .subscribe((ApiResult<List<ServiceInfo.DataBean>> listApiResult) -> {
                    List<ServiceInfo.DataBean> serviceList = listApiResult.getData();
                    for (int i = 0; i < serviceList.size(); i++) {
                        ServiceInfo.DataBean dataBean = serviceList.get(i);
                        if (serverNames != null) {
                            for (int j = 0; j < serverNames.size(); j++) {
                                LawyerInfo.DataBean.ServerNamesBean serverNamesBean = serverNames.get(j);
                                if (dataBean.getServerId() == serverNamesBean.getServerId()) {
                                    dataBean.setHint(serverNamesBean.getPrice());
                                }
                            }
                            serviceAdapter.replaceServices(serviceList, false);
                        } else {
                            serviceAdapter.replaceServices(serviceList, false);
                        }
                    }
                }, (Throwable throwable) -> {
                    showToast(getString(R.string.service_amount_format_error));
                });

    }

    /**
     * 解析三级地区列表
     */
    private void parseAreaData() {
        // Runs on the worker thread. It mutates areaInfo's tree in place, so the confirm callback
        // can index areaInfo with the same positions it uses for the name lists. The current city
        // text, either "P-C-D" or just a province, is used to preset the picker indexes.
        String lawyerCity = tvLawyerCity.getText().toString();
        List<AreaInfo.DataBean> data = areaInfo.getData();
        //在市、区两级列表最前面插入“全部”选项
        for (int i = 0; i < data.size(); i++) {
            AreaInfo.DataBean bean = new AreaInfo.DataBean();
            bean.setAreaName("全部");
            bean.setAreaCode(data.get(i).getAreaCode());
            List<AreaInfo.DataBean> childrenList = data.get(i).getChildren();
            Collections.reverse(childrenList);
            childrenList.add(bean);
            Collections.reverse(childrenList);
            // Starts at 1 to skip the "全部" entry just inserted. Each real city gets a leading "全部"
            // district that carries the city's code.
            for (int j = 1; j < childrenList.size(); j++) {
                AreaInfo.DataBean bean1 = new AreaInfo.DataBean();
                bean1.setAreaName("全部");
                bean1.setAreaCode(childrenList.get(j).getAreaCode());
                List<AreaInfo.DataBean> childrenList2 = childrenList.get(j).getChildren();
                Collections.reverse(childrenList2);
                childrenList2.add(bean1);
                Collections.reverse(childrenList2);
            }
        }
        for (int i = 0; i < data.size(); i++) {
            String provinces = data.get(i).getAreaName();
            //记录下来原来点击的是哪个省份
            if (!TextUtils.isEmpty(lawyerCity)) {
                if (lawyerCity.contains("-")) {
                    String[] split = lawyerCity.split("-");
                    String s = split[0];
                    if (provinces.equals(s)) {
                        provinceIndex = i;
                    }
                } else {
                    if (provinces.equals(lawyerCity)) {
                        provinceIndex = i;
                    }
                }
            }
            provinceNames.add(provinces);
            ArrayList<String> city = new ArrayList<>();
            ArrayList<ArrayList<String>> dis = new ArrayList<>();
            for (int j = 0; j < data.get(i).getChildren().size(); j++) {
                String citys = data.get(i).getChildren().get(j).getAreaName();
                city.add(citys);
                if (!TextUtils.isEmpty(lawyerCity)) {
                    if (lawyerCity.contains("-")) {
                        String[] split = lawyerCity.split("-");
                        String s = split[1];
                        if (citys.equals(s)) {
                            cityIndex = j;
                        }
                    }
                }
                ArrayList<String> districts = new ArrayList<>();
                // A city with no districts gets a single empty string, so every city still has a
                // district list of the picker's shape.
                if (data.get(i).getChildren().get(j).getAreaName() != null && data.get(i).getChildren().get(j).getChildren().size() != 0) {
                    for (int m = 0; m < data.get(i).getChildren().get(j).getChildren().size(); m++) {
                        String district = data.get(i).getChildren().get(j).getChildren().get(m).getAreaName();
                        districts.add(district);
                        if (!TextUtils.isEmpty(lawyerCity)) {
                            if (lawyerCity.contains("-")) {
                                String[] split2 = lawyerCity.split("-");
                                if (split2.length == 3) {
                                    if (district.equals(split2[2])) {
                                        districtIndex = m;
                                    }
                                }

                            }
                        }
                    }
                } else {
                    districts.add("");
                }
                dis.add(districts);
            }
            // Same padding at the province level: a province without cities still contributes one
            // empty city and one empty district list.
            if (city.size() == 0) {
                city.add("");
            }
            if (dis.size() == 0) {
                ArrayList<String> list = new ArrayList<>();
                list.add("");
                dis.add(list);
            }
            cityNames.add(city);
            districtNames.add(dis);
        }

    }


    /**
     * 加载专业领域列表
     */

    @SuppressLint("CheckResult")
    private void loadFields() {
        // Adds one tag per field in list order, so a tag's position equals its index in fieldList;
        // the tag click listener relies on this. Fields whose id appears in the lawyer's saved
        // fieldNames start selected.
        ApiRequests.getLawyerFieldList()
                .subscribe((ApiResult<List<FieldInfo.DataBean>> listApiResult) -> {
                    // fieldList stays null until this succeeds; getFieldIds then finds no
                    // selection, and no tag exists for the click listener to read it.
                    fieldList = listApiResult.getData();
                    List<LawyerInfo.DataBean.FieldNamesBean> fieldNamesBeanList = lawyerInfo.getFieldNames();
                    for (int i = 0; i < fieldList.size(); i++) {
                        FieldInfo.DataBean dataBean = fieldList.get(i);
                        if (fieldNamesBeanList != null) {
                            for (int j = 0; j < fieldNamesBeanList.size(); j++) {
                                if (fieldNamesBeanList.get(j).getFieldId() == dataBean.getFieldId()) {
                                    dataBean.setSelected(true);
                                }
                            }
                        }
                        mRecyclerField.addTagFromBean(dataBean, dataBean.isSelected());
                    }
                }, (Throwable throwable) -> {
                    showToast(getString(R.string.net_work_err_toast));
                });

    }

    @SuppressLint("CheckResult")
    private void submit() {
        // Checks run in this order: phone, email present, email format, profile present, profile
        // characters, service prices. The first failure shows a toast and returns before
        // showLoading, so no request is sent.
        User u = PrefsStore.getUser();
        String phone = etPhone.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String personalities = etContent.getText().toString().trim();
        // Taken before validation. It is an empty string when no field is selected.
        String fieldIds = getFieldIds();
        if (!(phone.matches(phoneRegex) || phone.matches(telRegex))) {
            showToast(getString(R.string.please_input_phone_or_tel));
            return;
        }
        if (email.length() == 0) {
            showToast(getString(R.string.please_enter_email));
            return;
        }
        if (!ValidateUtils.isEmail(email)) {
            showToast(getString(R.string.please_enter_the_correct_email));
            return;
        }
        if (personalities.length() == 0) {
            showToast(getString(R.string.please_enter_your_personal_profile));
            return;
        }
        if (!personalities.matches(contentPattern)) {
            showToast(getString(R.string.incorrect_personal_profile));
            return;
        }
        if (!serviceAdapter.isValid()) {
            showToast(getString(R.string.service_amount_format_error));
            return;
        }
        showLoading();

        // The prices go as the JSON array's text, and the field ids as the semicolon-terminated
        // string from getFieldIds.
        JSONArray pricesJson = serviceAdapter.getPricesJson();
        ApiRequests.submitLongForm(u.getUserAccount(), PrefsStore.getUser().getSid(), 2,
                lawyerInfo.getRealType(), null, null, null,
                null, null, null, null, null, areaCode, phone, email, personalities, fieldIds, pricesJson.toString(), null, terminalServer).subscribe(
                (ApiResult result) -> {
                    hideLoading();
                    // hideLoading runs first on every response. Code 200 toasts, sets result code
                    // 2 and closes. Codes 502 and 301 open the login-required dialog with that
                    // code. Any other code only shows the server message.
                    if (result.getCode() == 200) {
                        showToast(result.getMsg());
                        setResult(2);
                        finish();
                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
                    } else {
                        showToast(result.getMsg());
                    }
                }, (Throwable throwable) -> {
                    showToast(getString(R.string.net_work_err_toast));
                    hideLoading();
                });

    }

    private void showCityPicker(View view) {
        // Returns silently while the parse is running, so the picker is never shown over
        // half-built lists. If no parse has started yet, the picker opens over whatever the lists
        // hold.
        if (areaThread != null && areaThread.isAlive()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//强制隐藏键盘
        /**
         * 显示选择城市的对话框
         */
        OptionsPickerView pvOptions = new OptionsPickerBuilder(Lawyer6Activity.this, (options1, option2, options3, v) -> {
            // Uses the deepest level whose index exists in areaInfo. Example: the picks (2,1,0)
            // point at city 1 of province 2, and its district 0 is the inserted "全部" entry. That
            // gives the city's code and the text "P-C-全部", which parseAreaData later splits on "-"
            // to preset the indexes.
            String cityName;
            if (areaInfo.getData().size() > options1) {
                if (areaInfo.getData().get(options1).getChildren().size() > option2) {
                    if (areaInfo.getData().get(options1).getChildren().get(option2).getChildren().size() > options3) {
                        areaCode = areaInfo.getData().get(options1).getChildren().get(option2).getChildren().get(options3).getAreaCode();
                        cityName = provinceNames.get(options1) + "-" + cityNames.get(options1).get(option2) + "-" + districtNames.get(options1).get(option2).get(options3);
                        provinceIndex = options1;
                        cityIndex = option2;
                        districtIndex = options3;

                    } else {
                        areaCode = areaInfo.getData().get(options1).getChildren().get(option2).getAreaCode();
                        cityName = provinceNames.get(options1) + "-" + cityNames.get(options1).get(option2);
                        provinceIndex = options1;
                        cityIndex = option2;
                    }

                } else {
                    areaCode = areaInfo.getData().get(options1).getAreaCode();
                    cityName = provinceNames.get(options1);
                    provinceIndex = options1;
                }
            } else {
                // Reached only when the province index lies past the area list. The text is then
                // cleared as well.
                areaCode = "000000";
                cityName = "";
            }
            tvLawyerCity.setText(cityName);
        }).setTitleText(getString(R.string.choose_city)).setContentTextSize(20).setOutSideCancelable(true).build();
        pvOptions.setPicker(provinceNames, cityNames, districtNames);//三级选择器
        Log.e("111", "showCityPicker: " + provinceIndex);
        Log.e("111", "showCityPicker: " + cityIndex);
        Log.e("111", "showCityPicker: " + districtIndex);
        // Reopening starts at the last confirmed pick, or at the position preset from the
        // prefilled text.
        pvOptions.setSelectOptions(provinceIndex, cityIndex, districtIndex);
        pvOptions.show();
    }

    /**
     * 加载地区信息
     */
    public void loadAreaData() {
        // Caches the tree together with the current time under "inserttime", which onRetry checks
        // for expiry. It then posts MSG_LOAD_AREA so the tree is parsed on the worker thread. On
        // failure it only shows a toast.
        ApiRequests.getAreaInfo("").subscribe((AreaInfo info) -> {
            hideLoading();
            areaInfo = info;
            //记录插入时间
            PrefsStore.putString("inserttime", TimeUtils.currentTime());
            PrefsStore.saveArea(areaInfo);
            handler.sendEmptyMessage(MSG_LOAD_AREA);
        }, (Throwable throwable) -> {
            showToast(getString(R.string.net_work_err_toast));
        });
    }

    List<FieldInfo.DataBean> fieldList;

    /**
     * Returns the ids of the selected fields in fieldList order, each followed by ";". For
     * example, selecting ids 3 and 7 gives "3;7;". It gives "" when nothing is selected or
     * fieldList is still null.
     */
    public String getFieldIds() {
        StringBuilder sb = new StringBuilder();
        selectedFields = new ArrayList<>();
        if (fieldList != null) {
            for (int i = 0; i < fieldList.size(); i++) {
                if (fieldList.get(i).isSelected()) {
                    selectedFields.add(fieldList.get(i));
                }
            }
        }
        for (int i = 0; i < selectedFields.size(); i++) {
            sb.append(selectedFields.get(i).getFieldId());
            sb.append(";");
        }
        return sb.toString();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        RxTextView.textChanges(etContent)
                .subscribe((CharSequence charSequence) -> {
                    // The counter shows the trimmed length. Above 500 it is not updated and keeps
                    // its last value, e.g. 501 leaves it at 500.
                    int num = charSequence.toString().trim().length();
                    if (num <= 500) {
                        tvContentNum.setText(String.valueOf(num));
                    }
                });
        RxView.clicks(btnLawyer6)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // throttleFirst ignores further taps within one second. The button then takes
                    // focus from the text fields before submit reads them.
                    btnLawyer6.setFocusable(true);
                    btnLawyer6.setFocusableInTouchMode(true);
                    btnLawyer6.requestFocusFromTouch();
                    submit();
                });

        mRecyclerField.setOnTagClickListener((position, tagTextView) -> {
            // position indexes fieldList, matching the tag order set in loadFields. Deselecting is
            // always allowed. Selecting counts the current selections and refuses once the count
            // passes 9: with 10 already selected, the toast shows and the early return leaves the
            // flag unchanged.
            if (fieldList.get(position).isSelected()) {
                tagTextView.setTextColor(Color.parseColor("#999999"));
                tagTextView.setBackground(getResources().getDrawable(R.drawable.shape_btn_unselect));
            } else {
                int selectedLength = 0;
                for (FieldInfo.DataBean bean : fieldList) {
                    if (bean.isSelected()) {
                        selectedLength++;
                    }
                    if (selectedLength > 9) {
                        showToast(getString(R.string.choose_at_most_10));
                        return;
                    }
                }
                tagTextView.setTextColor(Color.parseColor("#F73801"));
                tagTextView.setBackground(getResources().getDrawable(R.drawable.shape_btn_logout));
            }
            // Flipped only after the tag is restyled, so a refused selection leaves both the style
            // and the flag as they were.
            fieldList.get(position).setSelected(!fieldList.get(position).isSelected());
        });

        RxView.clicks(llLawyerCity)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    showCityPicker(llLawyerCity);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("111", "accept: " + throwable.getMessage());
                    }
                });

        etContent.setOnTouchListener((v, event) -> {
            // While a finger is down, the parent may not intercept, so the multi-line field
            // scrolls its own text. ACTION_UP hands scrolling back. Returning false keeps the
            // normal EditText handling.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        smartTerminal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                terminalServer = 1;
            } else {
                terminalServer = 0;
            }
        });
        RxView.clicks(smartTerminalTips)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Object o) -> {
                    LawyerCertPopup lawyerCertPopup = new LawyerCertPopup(this);
                    lawyerCertPopup.showAsDropDown(smartTerminalTips);
                });

        // View.setNestedScrollingEnabled exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etContent.setNestedScrollingEnabled(false);
        }
    }

    @Override
    protected void onRetry() {
        if (lawyerInfo != null) {
            tvLawyerCity.setText(lawyerInfo.getAddress());
            etPhone.setText(lawyerInfo.getLawyerPhone());
            etEmail.setText(lawyerInfo.getLawyerEmail());
            etContent.setText(lawyerInfo.getLawyerDescribe());
            // The checkbox is set explicitly so it matches the restored value. Its change listener
            // from loadData sets terminalServer to the same value.
            terminalServer = lawyerInfo.getTerminalServer();
            if (terminalServer == 0) {
                smartTerminal.setChecked(false);
            } else {
                smartTerminal.setChecked(true);
            }
        }
        areaCode = lawyerInfo.getAreaCode();
        areaInfo = PrefsStore.getArea();
        Log.e("111", "initData: " + areaInfo);
        // The area data is fetched again when the cached timestamp has expired or nothing is
        // cached; otherwise the cached tree is parsed directly.
        if (TimeUtils.isExpired(PrefsStore.getLong("inserttime")) || areaInfo == null) {
            loadAreaData();
        } else {
            handler.sendEmptyMessage(MSG_LOAD_AREA);
        }
        loadFields();
        loadServices();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this,
                getString(R.string.lawyer_identification), false, null);
        lawyerInfo = (LawyerInfo.DataBean) getIntent().getSerializableExtra("data");
        mRecyclerService.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerService.setNestedScrollingEnabled(false);
        // Created with no services; loadServices fills it once the list arrives.
        serviceAdapter = new ServiceAdapter(this, null);
        mRecyclerService.setAdapter(serviceAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyer6;
    }
}
