/*
 * Runs the order form for a lawyer service: the user enters a requirement text, a phone number, an
 * area and, for one service type, their own price, and a successful order opens PaymentActivity.
 * serviceType, read from the launch intent, decides which rows are shown and which fields must be
 * filled before the pay button is enabled. Area data comes from the PrefsStore cache while it is
 * not expired, or else from the server. A Handler message then starts one background thread that
 * builds the three name lists the area picker shows. A broadcast with action "finsh" closes the
 * screen, and finish unregisters that receiver.
 */
package com.zalravan.mft.app.lawyer.details.server;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.app.pay.PaymentActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.model.AreaInfo;
import com.zalravan.mft.model.LawyerInfo;
import com.zalravan.mft.util.EditTextUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * 起草文书服务下单
 */
public class DrawnUpDocActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.liucheng_img)
    ImageView liuchengImg;
    @BindView(R.id.shuoming_txt)
    TextView shuomingTxt;
    @BindView(R.id.intro_txt)
    TextView introTxt;
    @BindView(R.id.feiyong_txt)
    TextView feiyongTxt;
    @BindView(R.id.view_placeholder)
    View viewPlaceHolder;
    @BindView(R.id.xuqiu_edit)
    EditText xuqiuEdit;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.paybtn)
    TextView paybtn;
    @BindView(R.id.unit_yaun)
    TextView unit_yaun;
    @BindView(R.id.price_rl)
    RelativeLayout priceRl;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.baojia)
    EditText baojia;
    @BindView(R.id.baojia_rl)
    RelativeLayout baojiaRl;
    @BindView(R.id.server_rl)
    RelativeLayout serverRl;
    @BindView(R.id.phone_rl)
    RelativeLayout phoneRl;
    @BindView(R.id.address_rl)
    RelativeLayout addressRl;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.tv_tips)
    TextView tvTips;


    /**
     * Title from the launch intent, shown in the toolbar and passed on to the payment screen.
     */
    private String title;
    private String lawyerName;
    private String lawyerIcon;
    /**
     * Service id from the intent; it must hold digits, since the pay click parses it with
     * Integer.parseInt.
     */
    private String serveId;
    /**
     * Passed through unchanged to PaymentActivity.
     */
    private int realType;

    private String lawyerAccount;
    private String orderDemand;
    private String phoneNumber;
    private String priceUnit;
    /**
     * Shown only as the hint of the price field when serviceType is 2.
     */
    private String suggestPrice;
    /**
     * Starts as the intent's value and is replaced by the area picker; it is sent with every
     * order, including type 0 orders whose area row is hidden.
     */
    private String areaCode;
    private String serviceIcon;
    private String serviceTitle;
    /**
     * Holds the intent price for types 0 and 1, and for type 2 the value read back from the price
     * label at the moment of payment.
     */
    private double strPrice;
    private User user;
    /**
     * 0 hides the phone, address and price rows and leaves pay enabled; 1 needs address, phone and
     * requirement; 2 also needs the user's own price.
     */
    private int serviceType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drawn_up_doc;
    }

    /**
     * The last picker selection, reused as the preselected position the next time the picker
     * opens.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int districtIndex = 0;

    /**
     * 选择区域
     */
    private void showAreaPicker() {
        // The callback keeps the deepest level that exists in areaInfo; for example options
        // (2,0,3) with at least four districts give "P-C-D" and that district's code. Index 0 at
        // city or district level is the inserted "全部" entry, which carries its parent's code, so
        // picking it selects the whole parent area.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(DrawnUpDocActivity.this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String areaName = "";
            if (areaInfo.getData().size() > options1) {
                if (areaInfo.getData().get(options1).getChildren().size() > options2) {
                    if (areaInfo.getData().get(options1).getChildren().get(options2).getChildren().size() > options3) {
                        // The names come from the lists built in loadAreaData, whose indices match
                        // areaInfo's children because both are built from the same data after the
                        // "全部" entries are inserted.
                        areaName = provinceNames.get(options1) +
                                "-" + cityNames.get(options1).get(options2) +
                                "-" + districtNames.get(options1).get(options2).get(options3);
                        areaCode = areaInfo.getData().get(options1).getChildren().get(options2).getChildren().get(options3).getAreaCode();
                        provinceIndex = options1;
                        cityIndex = options2;
                        districtIndex = options3;
                    } else {
                        // The district list at this index is shorter than options3, for example
                        // when only a "" placeholder was shown, so the city's code is used and
                        // districtIndex keeps its old value.
                        areaCode = areaInfo.getData().get(options1).getChildren().get(options2).getAreaCode();
                        areaName = provinceNames.get(options1) +
                                "-" + cityNames.get(options1).get(options2);
                        provinceIndex = options1;
                        cityIndex = options2;
                    }
                } else {
                    areaCode = areaInfo.getData().get(options1).getAreaCode();
                    areaName = provinceNames.get(options1);
                    provinceIndex = options1;
                }
            } else {
                // The province index is outside the data, so a fixed code and an empty name are
                // used.
                areaCode = "000000";
                areaName = "";
            }

            address.setText(areaName);
            // The field is only a trigger for the picker, so it is made non-focusable to keep the
            // keyboard from opening.
            address.setFocusable(false);
        }).setTitleText(getString(R.string.choose_city)).setContentTextSize(20).setOutSideCancelable(true).build();
        //三级联动效果
        pvOptions.setPicker(provinceNames, cityNames, districtNames);
        //设置默认选中的三级项目
        pvOptions.setSelectOptions(provinceIndex, cityIndex, districtIndex);
        //显示选择器
        pvOptions.show();
    }

    private static final int MSG_LOAD_AREA = 1;

    @SuppressLint("HandlerLeak")
    private Handler areaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_AREA:
                    // Only the first message starts a thread. loadAreaData inserts into areaInfo
                    // and appends to the name lists, so a second run would add "全部" entries and
                    // names twice.
                    if (areaThread == null) {
                        areaThread = new Thread(() -> loadAreaData());
                        areaThread.start();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private Thread areaThread;

    private AreaInfo areaInfo;
    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();

    /**
     * Runs on areaThread. For example, a city list [A, B] is reversed to [B, A], gets X appended
     * to make [B, A, X], and is reversed back to [X, A, B], so X ends up first.
     */
    private void loadAreaData() {
        List<AreaInfo.DataBean> data = areaInfo.getData();
        for (int i = 0; i < data.size(); i++) {
            //在每个省的市列表最前面加入"全部"
            AreaInfo.DataBean dataBean = new AreaInfo.DataBean();
            dataBean.setAreaName("全部");
            // The "全部" city entry takes the province's code, so choosing it orders for the whole
            // province.
            dataBean.setAreaCode(data.get(i).getAreaCode());
            List<AreaInfo.DataBean> children = data.get(i).getChildren();
            Collections.reverse(children);
            children.add(dataBean);
            Collections.reverse(children);
            // Starting at 1 skips the "全部" entry just put at index 0, so only real cities get a
            // "全部" district.
            for (int j = 1; j < children.size(); j++) {
                //在每个市的区列表最前面加入"全部"
                AreaInfo.DataBean dataBean1 = new AreaInfo.DataBean();
                dataBean1.setAreaName("全部");
                dataBean1.setAreaCode(children.get(j).getAreaCode());
                List<AreaInfo.DataBean> children1 = children.get(j).getChildren();
                Collections.reverse(children1);
                children1.add(dataBean1);
                Collections.reverse(children1);

            }
        }

        // Builds parallel lists for the picker: provinceNames[i], cityNames[i][j] and
        // districtNames[i][j][k] match areaInfo's data at the same indices.
        for (int i = 0; i < data.size(); i++) {
            provinceNames.add(data.get(i).getAreaName());
            ArrayList<String> nameL2 = new ArrayList<>();
            ArrayList<ArrayList<String>> nameL3 = new ArrayList<>();
            for (int j = 0; j < data.get(i).getChildren().size(); j++) {
                if (data.get(i).getChildren().get(j).getAreaName() == null) {
                    nameL2.add("");
                } else {
                    nameL2.add(data.get(i).getChildren().get(j).getAreaName());
                }

                ArrayList<String> nameL4 = new ArrayList<>();
                // A city with a null name or no districts gets a single "" entry, so the picker's
                // third column always has an item to show.
                if (data.get(i).getChildren().get(j).getAreaName() != null &&
                        data.get(i).getChildren().get(j).getChildren().size() != 0) {
                    for (int k = 0; k < data.get(i).getChildren().get(j).getChildren().size(); k++) {
                        nameL4.add(data.get(i).getChildren().get(j).getChildren().get(k).getAreaName());
                    }
                } else {
                    nameL4.add("");
                }
                nameL3.add(nameL4);
            }

            // A province with no cities gets "" placeholders at both lower levels, keeping the
            // three lists the same length.
            if (nameL2.size() == 0) {
                nameL2.add("");
            }
            if (nameL3.size() == 0) {
                ArrayList<String> nameL4 = new ArrayList<>();
                nameL4.add("");
                nameL3.add(nameL4);
            }
            cityNames.add(nameL2);
            districtNames.add(nameL3);
        }
    }

    /**
     * Fetches the full area tree and caches it together with the current time under "inserttime".
     * initData compares that time with TimeUtils.isExpired to decide whether to reuse the cache or
     * call this method again.
     */
    public void loadAreaInfo() {
        ApiRequests.getArea("").subscribe(areaInfo -> {
            hideLoading();
            this.areaInfo = areaInfo;

            PrefsStore.putString("inserttime", TimeUtils.getCurrentTime());
            PrefsStore.saveAreaInfo(this.areaInfo);
            // The list building is left to the handler, so it runs on areaThread rather than in
            // this callback.
            areaHandler.sendEmptyMessage(MSG_LOAD_AREA);
        }, err -> {
            showToast(getString(R.string.net_work_err_toast));
        });
    }

    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // Any broadcast with this action, including one sent after a successful payment
            // elsewhere, closes the order form.
            if (arg1.getAction().equals("finsh")) {
                finish();
            }
        }
    };

    @Override
    public void finish() {
        // Pairs with the registerReceiver call in initData; every path that closes the screen
        // through finish also unregisters the receiver.
        unregisterReceiver(finishReceiver);
        super.finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.xuqiu_edit:
                if (EditTextUtils.isScrollable(xuqiuEdit)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        // Returning false lets the EditText handle the event as usual, including cursor placement
        // and its own scrolling.
        return false;
    }

    /**
     * All listeners here depend on serviceType, so it must already hold the intent's value when
     * this runs. RxBinding's textChanges emits the current text on subscribe, so each check also
     * runs once at setup.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        RxTextView.textChanges(xuqiuEdit).subscribe(charSequence -> {

            // The counter uses trimmed length; for example "  ab " shows "2/400".
            int len = xuqiuEdit.getText().toString().trim().length();
            if (len > 0) {
                tvNum.setText(len + "/400");
                // The character just typed, before the cursor, is checked and removed when
                // isValidXmlChar returns true. A character at index 0 is not checked, because only
                // positions above 0 pass.
                int selectStartIndex = xuqiuEdit.getSelectionStart() - 1;
                if (selectStartIndex > 0) {
                    if (isValidXmlChar(charSequence.charAt(selectStartIndex))) {
                        xuqiuEdit.getText().delete(selectStartIndex, selectStartIndex + 1);
                        // we consumed 1 char
                    }
                }
                if (serviceType == 1) {
                    if (TextUtils.isEmpty(address.getText().toString()) || TextUtils.isEmpty(phone.getText().toString()) || TextUtils.isEmpty(xuqiuEdit.getText().toString())
                    ) {
                        paybtn.setEnabled(false);
                    } else {
                        paybtn.setEnabled(true);
                    }
                } else if (serviceType == 2) {
                    if (TextUtils.isEmpty(address.getText().toString()) || TextUtils.isEmpty(phone.getText().toString()) || TextUtils.isEmpty(xuqiuEdit.getText().toString()) ||
                            TextUtils.isEmpty(baojia.getText().toString())) {
                        paybtn.setEnabled(false);
                    } else {
                        paybtn.setEnabled(true);
                    }
                }
            } else if (serviceType != 0) {
                paybtn.setEnabled(false);
            }
        });

        if (serviceType == 1) {

            RxTextView.textChanges(address).subscribe(charSequence -> {
                if (TextUtils.isEmpty(charSequence) || TextUtils.isEmpty(phone.getText().toString()) || TextUtils.isEmpty(xuqiuEdit.getText().toString())
                ) {
                    paybtn.setEnabled(false);
                } else {
                    paybtn.setEnabled(true);
                }
            });
            RxTextView.textChanges(phone).subscribe(charSequence -> {
                if (TextUtils.isEmpty(address.getText().toString()) || TextUtils.isEmpty(phone.getText().toString()) || TextUtils.isEmpty(xuqiuEdit.getText().toString())
                ) {
                    paybtn.setEnabled(false);
                } else {
                    paybtn.setEnabled(true);
                }
            });
        } else if (serviceType == 2) {
            RxTextView.textChanges(baojia).subscribe(charSequence -> {
                if (TextUtils.isEmpty(charSequence)) {
                    paybtn.setEnabled(false);
                } else {
                    if (TextUtils.isEmpty(phone.getText().toString()) || TextUtils.isEmpty(address.getText().toString()) || TextUtils.isEmpty(xuqiuEdit.getText().toString())
                    ) {
                        paybtn.setEnabled(false);
                    } else {
                        paybtn.setEnabled(true);
                    }
                    String strPrice = baojia.getText().toString();

                    // The label mirrors the typed price through formatPrice. The pay click later
                    // parses this label, not the field itself.
                    price.setText(ValidateUtils.formatPrice(strPrice));
                }


            });
            RxTextView.textChanges(address).subscribe(charSequence -> {
                if (TextUtils.isEmpty(charSequence) || TextUtils.isEmpty(phone.getText().toString())
                        || TextUtils.isEmpty(baojia.getText().toString()) || TextUtils.isEmpty(xuqiuEdit.getText().toString())
                ) {
                    paybtn.setEnabled(false);
                } else {
                    paybtn.setEnabled(true);
                }
            });
            baojia.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    // When the field loses focus, the typed price is rewritten in the form
                    // produced by ValidateUtils.normalizePrice.
                    baojia.setText(ValidateUtils.normalizePrice(baojia.getText().toString()));
                }
            });
            RxTextView.textChanges(phone).subscribe(charSequence -> {
                if (TextUtils.isEmpty(address.getText().toString()) || TextUtils.isEmpty(phone.getText().toString())
                        || TextUtils.isEmpty(baojia.getText().toString()) || TextUtils.isEmpty(xuqiuEdit.getText().toString())
                ) {
                    paybtn.setEnabled(false);
                } else {
                    paybtn.setEnabled(true);
                }
            });
        }

        // throttleFirst lets the first tap through and drops any further taps in the next second,
        // so a double tap cannot place two orders.
        RxView.clicks(paybtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (!PrefsStore.isLogin()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                if (serviceType == 2) {
                    // For example, a price of 100000 gives 1, which is above 0, so the order is
                    // refused; exactly 99999 gives 0 and is allowed.
                    double priceError = Double.parseDouble(baojia.getText().toString()) - 99999;
                    if (priceError > 0) {
                        showToast(getString(R.string.the_service_price_cannot_exceed_99999_yuan));
                        return;
                    }

                }
                // Types 1 and 2 check the phone format before any request; type 0 has no phone row
                // and sends an empty phone.
                if ((serviceType != 0)) {
                    if (!ValidateUtils.isMobile(phone.getText().toString())) {
                        showToast(getString(R.string.Mobile_phone_format_error));
                        return;
                    }
                }

                user = PrefsStore.getUser();
                showLoading();

                if (serviceType == 2) {
                    orderDemand = xuqiuEdit.getText().toString();
                    phoneNumber = phone.getText().toString();
                    // Removes the yen sign (U+00A5) from the label, so the rest of formatPrice's
                    // output must parse as a double.
                    strPrice = Double.parseDouble(price.getText().toString().replace("\u00a5", ""));
                    // Type 2 orders are sent without a lawyer account, matching the detail request
                    // in onRetry.
                    lawyerAccount = "";
                } else if (serviceType == 1) {
                    orderDemand = xuqiuEdit.getText().toString();
                    phoneNumber = phone.getText().toString();
                } else if (serviceType == 0) {
                    phoneNumber = "";
                }
                int agreeFlag;
                if (mCheckBox.isChecked()) {
                    agreeFlag = 1;
                } else {
                    agreeFlag = 0;
                }
                //下单
                ApiRequests.createOrder(user.getUserAccount(), user.getSid(), orderDemand,
                        phoneNumber, areaCode, Integer.parseInt(serveId), ValidateUtils.formatAmount(strPrice), lawyerAccount, agreeFlag).subscribe(result -> {
                    hideLoading();
                    // 200 opens payment with the server's order number, and the other values are
                    // passed so the next screen can show the order.
                    if (result.getCode() == 200) {
                        Intent intent = new Intent(this, PaymentActivity.class);
                        intent.putExtra("orderCode", result.getData().getOrderNo());
                        intent.putExtra("title", title);
                        intent.putExtra("lawyerAccount", lawyerAccount);
                        intent.putExtra("serIcon", serviceIcon);
                        intent.putExtra("strPrice", ValidateUtils.formatAmount(strPrice));
                        intent.putExtra("lawyerName", lawyerName);
                        intent.putExtra("lawyerIcon", lawyerIcon);
                        intent.putExtra("realType", realType);
                        intent.putExtra("type", serviceType);
                        intent.putExtra("serveId", serveId);
                        intent.putExtra("serviceTitle", serviceTitle);
                        // A "全部" choice would read "Province-全部", so the payment screen is given
                        // just "Province".
                        if (address.getText().toString().trim().contains("-全部")) {
                            intent.putExtra("address", address.getText().toString().replace("-全部", ""));
                        } else {
                            intent.putExtra("address", address.getText().toString());
                        }
                        intent.putExtra("phone", phone.getText().toString());
                        intent.putExtra("xuqiu", xuqiuEdit.getText().toString());
                        startActivity(intent);
                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
                    } else {
                        showToast(result.getMsg());
                    }
                }, err -> {
                    hideLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });
            }
        });

        // Taps do nothing until areaInfo has been loaded from the cache or the server.
        RxView.clicks(address).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (areaInfo == null) {
                return;
            }
            showAreaPicker();
        });
    }

    private static boolean isValidXmlChar(char ch) {
        // true for control characters other than NUL, tab, LF and CR, and for characters above U+D7FF;
        // such characters are removed from the input
        return ch != 0x0
                && ch != 0x9
                && ch != 0x0A
                && ch != 0x0D
                && (ch < 0x20 || ch > 0xD7FF)
                || ch >= 0xE000 && ch <= 0xFFFD
                || ch >= 0x10000 && ch <= 0x10FFFF;
    }


    /**
     * Loads the service description for this lawyer and service. No network shows error layout 1,
     * and a failed request or any code other than 200 or 311 shows error layout 4.
     */
    @Override
    protected void onRetry() {
        //先判断网络
        if (!NetworkUtils.isConnected(this)) {
            showErrorLayout(1);
            return;
        }
        showLoading();
        if (serviceType == 2) {
            lawyerAccount = "";
        }
        ApiRequests.getServeDetail(lawyerAccount, serveId).subscribe(result -> {
            hideLoading();
            if (result.getCode() == 200) {
                showServiceInfo(result.getData());
            } else if (result.getCode() == 311) {
                // After the user confirms, code 311 sends them to the main screen's lawyer tab and
                // closes this form.
                DialogHelper.showMessageDialog(this, result.getMsg(), getString(R.string.confirm), () -> {
                    startActivity(new Intent(this, MainActivity.class));
                    MainActivity.getInstance().selectLawyerTab();
                    finish();
                });
            } else {
                showErrorLayout(4);
            }
        }, error -> {
            hideLoading();
            showErrorLayout(4);
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("finsh");
        // From Android 13, a receiver registered at runtime must declare whether it is exported.
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from within the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, localIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(finishReceiver, localIntentFilter);
        }
        xuqiuEdit.setOnTouchListener(this);
        Intent dateIntent = getIntent();
        title = dateIntent.getStringExtra("title");
        ToolbarHelper.setupBarNoRight(this, title, false, null);

        serviceType = dateIntent.getIntExtra("type", 0);
        realType = dateIntent.getIntExtra("realType", 0);
        serveId = dateIntent.getStringExtra("serveId");
        lawyerName = dateIntent.getStringExtra("lawyerName");
        serviceTitle = dateIntent.getStringExtra("serviceTitle");
        lawyerAccount = dateIntent.getStringExtra("lawyerAccount");
        lawyerIcon = dateIntent.getStringExtra("lawyerIcon");
        orderDemand = dateIntent.getStringExtra("orderDemand");
        phoneNumber = dateIntent.getStringExtra("phone");
        areaCode = dateIntent.getStringExtra("areaCode");
        suggestPrice = dateIntent.getStringExtra("suggest_price");
        priceUnit = dateIntent.getStringExtra("strUnit");
        serviceIcon = dateIntent.getStringExtra("serIcon");
        // Defaults to 0 when the intent has no price.
        strPrice = dateIntent.getDoubleExtra("strPrice", 0);

        if (!TextUtils.isEmpty(priceUnit)) {
            unit.setText("/" + priceUnit);
        }
        introTxt.setText(serviceTitle);
        mCheckBox.setChecked(false);
        if (serviceType == 0) {
            viewPlaceHolder.setVisibility(View.VISIBLE);
            serverRl.setVisibility(View.GONE);
            phoneRl.setVisibility(View.GONE);
            addressRl.setVisibility(View.GONE);
            baojiaRl.setVisibility(View.GONE);
            paybtn.setEnabled(true);
            // serveId must be non-null here, since equals is called on it. Service "2" of type 0
            // swaps the agreement checkbox for the tips text.
            if (serveId.equals("2")) {
                mCheckBox.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
            }
        } else if (serviceType == 2) {
            baojiaRl.setVisibility(View.VISIBLE);
            baojia.setHint(suggestPrice);
        } else {
            paybtn.setEnabled(false);
        }
        // For types 0 and 1, this label shows the intent's price; for type 2, it is later replaced
        // as the user types.
        price.setText(ValidateUtils.formatPrice(String.valueOf(strPrice)));

        unit_yaun.setText(getString(R.string.unit) + "：" + priceUnit);
        areaInfo = PrefsStore.getAreaInfo();
        // The cached tree is reused only while "inserttime" is not expired and the cache exists;
        // otherwise it is fetched again.
        if ((!TimeUtils.isExpired(PrefsStore.getString("inserttime"))) &&
                areaInfo != null) {
            areaHandler.sendEmptyMessage(MSG_LOAD_AREA);
        } else {
            loadAreaInfo();
        }
    }

    /**
     * Fills the description area from the server's service record; appending "" turns the fee
     * value into text whatever its type.
     */
    private void showServiceInfo(LawyerInfo.ServersBean item) {
        ImageLoader.loadImage(this, item.getServeImage(), liuchengImg);
        shuomingTxt.setText(item.getServeContent());
        feiyongTxt.setText(item.getFeeContent() + "");
    }
}
