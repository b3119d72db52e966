/*
 * Shows a pull-to-refresh, paged list that is either lawyers or, for a user whose role equals the
 * default page type, entrustments, filtered by area, a service or field choice, a second tab's
 * choice and, for lawyers, a search keyword. initData reads the stored user once, and setupAdapter
 * picks the presenter, adapter and labels from its role. loadData then wires the search box, the
 * refresh handler, the area picker and the two filter tabs. Filter changes, refreshes, area
 * returns and bus events all lead to requestList, which turns the shared indices into request
 * parameters. The presenter answers through onEntrustmentsLoaded or showLawyers, which replace the
 * list on page 1 and append on later pages.
 */
package com.zalravan.mft.app.lawyer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.ChooseAreaActivity;
import com.zalravan.mft.app.home.adapter.LawyerAdapter;
import com.zalravan.mft.app.home.model.BannerInfo;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.lawyer.consult.FieldChooseAdapter;
import com.zalravan.mft.app.lawyer.picker.ChoiceAdapter;
import com.zalravan.mft.app.mine.lawyer.bean.ServiceInfo;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.model.AreaInfo;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.model.EntrustmentInfo;
import com.zalravan.mft.model.FieldInfo;
import com.zalravan.mft.model.LawyerData;
import com.zalravan.mft.model.LawyerInfo;
import com.zalravan.mft.model.eventbus.LawyerEvent;
import com.zalravan.mft.widget.ClearEditText;



import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.disposables.Disposable;

/**
 * 查看顾问列表(主届面)
 */
public class LawyerListActivity extends BaseActivity implements
        LawyerContract.LawyerLoginView, LawyerContract.LawyerListView {

    /**
     * The views below are assigned by LawyerListActivity_ViewBinding, which sets them directly, so
     * they must not be private.
     */
    @BindView(R.id.loc)
    TextView loc;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.ptr_classic)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.tab_rb_2)
    RadioButton tabRb2;
    @BindView(R.id.tab_rb_3)
    RadioButton tabRb3;
    @BindView(R.id.tab_rg_menu)
    RadioGroup tabRgMenu;
    @BindView(R.id.choice_item)
    ListView choiceItem;
    @BindView(R.id.fieldgrid)
    GridView fieldGridview;
    @BindView(R.id.choice_layout)
    RelativeLayout choiceLayout;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.searsh_container)
    RelativeLayout searshContainer;

    private LawyerAdapter lawyerAdapter;
    private UserEntrustAdapter entrustAdapter;

    /**
     * initData looks this up by the same id as tabRb2, so it is the same button; setupAdapter
     * relabels it for the role.
     */
    private RadioButton tabButton;

    /**
     * The 1-based page requested next. Refresh and tab clicks reset it to 1 and load-more
     * increments it; the result callbacks compare it with 1 to choose between replacing and
     * appending.
     */
    private int pageNo = 1;

    private LawyerListPresenterImpl lawyerPresenter;

    private RxBus eventBus;

    /**
     * Read once in initData. Its role picks entrustments or lawyers, and a null user takes the
     * lawyer path in every role test here.
     */
    private User currentUser;
    // 用户委托查询
    private UserLoginPresenter entrustPresenter;

    /**
     * Positions in districts and cities whose area code requestList prefers over the stored code.
     */
    private int cityIndex = 0;
    private int districtIndex = 0;
    /**
     * -1 means nothing chosen. In entrustment mode it indexes serviceList and in lawyer mode
     * fields; both lists hold an "all" entry at position 0.
     */
    private int serviceIndex = -1;
    /**
     * Position chosen in the second tab's list, or -1 if none. It also equals the id given to that
     * entry in choiceFields.
     */
    private int fieldIndex = -1;
    /**
     * Passed only to loadLawyers; it is emptied when the search box is cleared.
     */
    private String searchKey = "";

    private List<AreaInfo.DataBean> cities;
    private List<AreaInfo.DataBean> districts;
    private List<AreaInfo.DataBean> areas;

    private List<FieldInfo> fields;
    private List<ServiceInfo.DataBean> serviceList;

    private ChoiceAdapter serviceAdapter;
    private FieldChooseAdapter fieldAdapter;
    /**
     * Rebuilt each time the second tab opens and null until then, which requestList turns into id
     * 0.
     */
    private List<FieldInfo> choiceFields;


    /**
     * Builds the query from the current filters and pageNo and sends it to the presenter for the
     * role; the answer comes back in onEntrustmentsLoaded or showLawyers.
     */
    private void requestList() {
        String areaCode = PrefsStore.getStringValue("AdCode");
        // Area code precedence is the selected district, then the selected city, then the stored
        // AdCode, then the literal below. For example, with districts null and a city code at
        // cityIndex, the city code wins and AdCode is not used.
        if (districts != null && !TextUtils.isEmpty(districts
                .get(districtIndex)
                .getAreaCode())) {
            areaCode = districts
                    .get(districtIndex)
                    .getAreaCode();
        } else if (cities != null && !TextUtils.isEmpty(cities
                .get(cityIndex)
                .getAreaCode())) {
            areaCode = cities
                    .get(cityIndex)
                    .getAreaCode();
        }
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "000000";
        }

        // Calls entrustPresenter, which exists only when setupAdapter took its entrustment branch.
        if (currentUser != null && currentUser.getRoleId() != AppConstants.platformType) {
            // 用户查看委托
            int serviceId = 0;
            if (serviceIndex != -1 && serviceList != null ) {
                serviceId = serviceList.get(serviceIndex)
                        .getServerId();
            }
            // An unset service is sent as an empty string: serviceId 0 gives "" and serviceId 7
            // gives "7".
            String serviceIdString = "";
            if (serviceId != 0) {
                serviceIdString += serviceId;
            }
            int fieldId = 0;
            // choiceFields ids are list positions. Picking the third entry gives fieldIndex 2, id
            // "2" and fieldId 2.
            if (fieldIndex != -1) {
                fieldId = choiceFields != null ?Integer.parseInt(choiceFields.get(fieldIndex)
                        .getFieldId()) : 0;
            }
            entrustPresenter.loadEntrustments(this,
                    pageNo,
                    AppConstants.defaultPageSize,
                    areaCode,
                    serviceIdString,
                    fieldId,
                    1);

        } else {

            String fieldId = "";
            // In lawyer mode serviceIndex points into fields. Position 0 is the inserted "all"
            // entry with id "", so choosing it sends no field filter.
            if (serviceIndex != -1 && fields != null) {
                fieldId = fields
                        .get(serviceIndex)
                        .getFieldId();
            }


            // Same position-to-id mapping as above; with no choice, 0 is sent.
            int Star = 0;
            if (fieldIndex != -1 ) {
                Star = choiceFields != null ? Integer.parseInt(choiceFields.get(fieldIndex)
                        .getFieldId()) : 0;
            }

            lawyerPresenter.loadLawyers(1,
                    pageNo,
                    AppConstants.defaultPageSize,
                    areaCode,
                    fieldId,
                    Star,
                    searchKey);
        }
    }

    /**
     * Prepends an "all" entry with an empty id, so grid position 0 clears the field filter and the
     * server entries start at 1. It runs after each fetch because fields is replaced every time.
     */
    private void insertAllField() {
        FieldInfo all = new FieldInfo();
        all.setFieldName(getString(R.string.the_all));
        all.setFieldId("");
        fields.add(0, all);
    }

    /**
     * Does the same for services, but the entry sets only a name.
     */
    private void insertAllService() {
        ServiceInfo.DataBean all = new ServiceInfo.DataBean();
        all.setServiceName(getString(R.string.the_all));
        serviceList.add(0, all);
    }


    /**
     * Needs tabButton and currentUser to be set first, as initData does. It creates one presenter
     * and one adapter; the other pair stays null, so later code must follow the same role branch.
     */
    private void setupAdapter() {
        if (currentUser != null && currentUser.getRoleId() == AppConstants.defaultPageType) {
            // 用户查看委托
            entrustPresenter = new UserLoginPresenter();
            entrustPresenter.attachView(this);
            ToolbarHelper.setupBarNoRight(this, getString(R.string.find_entrust), false, null);
            entrustAdapter = new UserEntrustAdapter(getAppContext(), null);
            mRecycler.setAdapter(entrustAdapter);
            tabButton.setText(getString(R.string.service));
            // The search box is hidden here; the entrustment request does not use searchKey.
            searshContainer.setVisibility(View.GONE);
        } else {
            // 查看律师列表/
            lawyerPresenter = new LawyerListPresenterImpl();
            lawyerPresenter.attachView(this);
            ToolbarHelper.setupBarNoRight(this, getString(R.string.find_lawyer), false, null);
            lawyerAdapter = new LawyerAdapter(getAppContext(), null);
            mRecycler.setAdapter(lawyerAdapter);
            tabButton.setText(getString(R.string.good_at_field));
            searshContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the stored district name as it is; onActivityResult adds the fallback text when that
     * name is empty.
     */
    public void showLocation() {
        loc.setText(PrefsStore.getStringValue("District"));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, including a cancel, relabels the location and reloads the list. Neither the
        // request code nor the result code is checked.
        if (!TextUtils.isEmpty(PrefsStore.getStringValue("District"))) {
            loc.setText(PrefsStore.getStringValue("District"));
        } else {
            loc.setText(getString(R.string.loc_err));
        }
        onRetry();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the bus subscription registered in initData, so events no longer reach this
        // activity.
        eventBus.unregister(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyer_list;
    }

    @Override
    protected void loadData() {
        // RxBinding's textChangeEvents also emits the current text on subscribe. Only empty text
        // acts here: it clears the keyword and the banner and reloads, while typing alone sends
        // nothing.
        RxTextView.textChangeEvents(etSearch)
                .subscribe(
                        textViewTextChangeEvent -> {
                            if (textViewTextChangeEvent
                                    .text()
                                    .length() == 0) {
                                searchKey = "";
                                nodata.setVisibility(View.GONE);
                                onRetry();
                            }
                        });
        etSearch.setOnKeyListener(
                (view, keyCode, event) -> {
                    //是否是回车键
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Runs on Enter key-down only. It hides the keyboard and searches with the
                        // trimmed text, and a blank entry just shows a hint toast.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);

                        searchKey = etSearch
                                .getText()
                                .toString()
                                .trim();
                        if (searchKey.equals("")) {
                            Toast.makeText(this, getString(R.string.hint_search_key),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            requestList();
                        }
                    }
                    // Returning false leaves the key event unconsumed.
                    return false;
                });
        // Load-more advances pageNo before the request, and pull-down resets it to 1 so the
        // callbacks replace the list.
        mRefresh.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                pageNo++;
                requestList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                requestList();
            }
        });
        // Tapping the dim mask closes the filter panel without changing any filter.
        mask
                .setOnClickListener(
                        view -> {
                            choiceLayout.setVisibility(View.GONE);
                            mask.setVisibility(View.GONE);
                        });

        // 选择地区
        RxView
                .clicks(loc)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                        click -> {
                            // throttleFirst drops further taps within one second, so the picker is
                            // not started twice; its result comes back to onActivityResult.
                            startActivityForResult(new Intent(getActivity(), ChooseAreaActivity.class), 0);
                        });

        // 选择擅长
        RxView
                .clicks(tabRb2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                        click -> {
                            // Opens the panel with both lists hidden until the fetch below fills
                            // one. The list is fetched again on every open, and pageNo is reset so
                            // the next result replaces the list.
                            pageNo = 1;
                            tabRb3.setChecked(false);
                            choiceLayout.setVisibility(View.VISIBLE);
                            fieldGridview.setVisibility(View.GONE);
                            choiceItem.setVisibility(View.GONE);
                            mask.setVisibility(View.VISIBLE);

                            if (currentUser != null && currentUser.getRoleId() == AppConstants.defaultPageType) {
                                // 用户查看服务
                                ApiRequests.getServiceList(1)
                                        .subscribe(result -> {
                                            serviceList = result.getData();
                                            insertAllService();
                                            serviceAdapter = new ChoiceAdapter(fields, serviceList,
                                                    LawyerListActivity.this,
                                                    AppConstants.defaultPageType);
                                            serviceAdapter.setSelectedPosition(serviceIndex);
                                            choiceItem.setAdapter(serviceAdapter);
                                            choiceItem.setVisibility(View.VISIBLE);

                                        }, throwable -> {
                                            showToast(getString(R.string.net_work_err_toast));
                                        });

                                // This listener is set before the fetch returns, and a click reads
                                // serviceList as it is at that moment. The position is stored
                                // before requestList so the request uses it.
                                choiceItem.setOnItemClickListener((parent, view, position, id) -> {
                                    serviceIndex = position;
                                    requestList();
                                    tabRb2.setText(serviceList
                                            .get(position)
                                            .getServiceName());
                                    serviceAdapter.setSelectedPosition(position);
                                    choiceLayout.setVisibility(View.GONE);
                                    mask.setVisibility(View.GONE);
                                });
                            } else {
                                // Field grid for lawyer mode; it follows the same flow as the
                                // service list, using the grid and fields.
                                ApiRequests.getFieldList()
                                        .subscribe(result -> {
                                            fields = result.getData();
                                            insertAllField();
                                            fieldAdapter = new FieldChooseAdapter(this, fields);
                                            fieldAdapter.setSelectedPosition(serviceIndex);
                                            fieldGridview.setAdapter(fieldAdapter);
                                            fieldGridview.setVisibility(View.VISIBLE);
                                        }, throwable -> {
                                            showToast(getString(R.string.net_work_err_toast));
                                        });

                                fieldGridview.setOnItemClickListener((parent, view, position, id) -> {
                                    serviceIndex = position;
                                    requestList();
                                    tabRb2.setText(fields
                                            .get(position)
                                            .getFieldName());
                                    fieldAdapter.setSelectedPosition(position);
                                    choiceLayout.setVisibility(View.GONE);
                                    mask.setVisibility(View.GONE);
                                });
                            }
                        });

        // 选择评级
        RxView
                .clicks(tabRb3)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                        click -> {
                            // This tab builds its choices locally, so no request is made. The
                            // string array depends on the role, and each entry gets its position
                            // as id.
                            pageNo = 1;
                            tabRb2.setChecked(false);
                            choiceLayout.setVisibility(View.VISIBLE);
                            mask.setVisibility(View.VISIBLE);
                            fieldGridview.setVisibility(View.GONE);
                            choiceItem.setVisibility(View.VISIBLE);

                            // 根据用户选择服务级别
                            String[] choice1;
                            if (currentUser != null && currentUser.getRoleId() != AppConstants.platformType) {
                                // 用户查看委托
                                choice1 = getResources().getStringArray(R.array.choice2);
                            } else {
                                // 查看律师列表/
                                choice1 = getResources().getStringArray(R.array.choice1);
                            }

                            // For example, a three-entry array gives the ids "0", "1" and "2".
                            choiceFields = new ArrayList<FieldInfo>();
                            for (int i = 0; i < choice1.length; i++) {
                                FieldInfo field = new FieldInfo();
                                field.setFieldName(choice1[i]);
                                field.setFieldId(i+"");
                                choiceFields.add(field);
                            }

                            ChoiceAdapter choiceAdapter = new ChoiceAdapter(choiceFields, serviceList,
                                    this,
                                    AppConstants.platformType);
                            // Restores the earlier choice from fieldIndex.
                            choiceAdapter.setSelectedPosition(fieldIndex);
                            choiceItem.setAdapter(choiceAdapter);

                            // choice1 is captured so the tab label matches the clicked row.
                            choiceItem.setOnItemClickListener((parent, view, position, id) -> {
                                fieldIndex = position;
                                requestList();
                                tabRb3.setText(choice1[position]);
                                choiceAdapter.setSelectedPosition(position);
                                choiceLayout.setVisibility(View.GONE);
                                mask.setVisibility(View.GONE);
                            });
                        });
    }

    @Override
    protected void onRetry() {
        showLocation();
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            showNetError();
        } else {
            mRecycler.setVisibility(View.GONE);
            showLoading();
            requestList();
        }
    }

    /**
     * Runs at creation. currentUser and tabButton must be set before setupAdapter, which reads
     * both.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // 状态栏占位
        View statusBar = findViewById(R.id.view_status);
        // Sizes the placeholder view to the status bar height; the cast requires its parent to be
        // a RelativeLayout.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
        rl.height = getStatusBarHeight(getAppContext());
        statusBar.setLayoutParams(rl);

        tabButton = (RadioButton) findViewById(R.id.tab_rb_2);
        currentUser = PrefsStore.getUser();
        pageNo = 1;
        // 上次更新时间的字符串
        mRefresh.setLastUpdateTimeRelateObject(getAppContext());
        mRecycler.setLayoutManager(new LinearLayoutManager(getAppContext()));
        setupAdapter();

        eventBus = RxBus.getInstance();
        // Any LawyerEvent with isRefresh set reloads the list, and errors go to an empty handler.
        // register ties the disposable to this activity so onDestroy can release it.
        Disposable disposable = eventBus.subscribe(
                LawyerEvent.class,
                lawyerEvent -> {
                    if (lawyerEvent.isRefresh()) {
                        onRetry();
                    }
                }, throwable -> {
                });
        eventBus.register(this, disposable);

        // 定位
        showLocation();
    }

    @Override
    public void onEntrustmentsLoaded(List<EntrustmentInfo> entrustments) {
        hideLoading();
        hideErrorLayout();
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
        // Page 1 replaces the entries, or shows the empty view if there are none. Later pages
        // append. An empty later page also calls mRefresh.loadMoreComplete().
        if (pageNo == 1) {
            if (entrustments.size() == 0) {
                showNoData();
            } else {
                hideErrorLayout();
                mRecycler.setVisibility(View.VISIBLE);
                entrustAdapter.setEntrustments(entrustments);
            }
        } else {
            mRecycler.setVisibility(View.VISIBLE);
            if (entrustments.size() == 0) {
                mRefresh.loadMoreComplete();
            }
            entrustAdapter.appendEntrustments(entrustments);
        }
    }

    @Override
    public void showLawyers(LawyerData data) {
        if (!TextUtils.isEmpty(data.getMsg())) {
            nodata.setVisibility(View.VISIBLE);
            nodata.setText(data.getMsg());
        } else {
            nodata.setVisibility(View.GONE);
        }

        hideLoading();
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
        List<LawyerInfo> lawyers = data.getData();
        if (pageNo == 1) {
            if (lawyers.size() == 0) {
                showNoData();
            } else {
                hideErrorLayout();
                lawyerAdapter.setData(lawyers);
                mRecycler.setVisibility(View.VISIBLE);
            }
        } else {
            mRecycler.setVisibility(View.VISIBLE);
            if (lawyers.size() == 0) {
                mRefresh.loadMoreComplete();
            }
            lawyerAdapter.addData(lawyers);
        }
    }

    @Override
    public void showConsults(ConsultInfo consultInfo) {

    }

    @Override
    public void showLoadError() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
        mRecycler.setVisibility(View.VISIBLE);
        showToast(getString(R.string.net_work_err_toast));
    }

    @Override
    public void showBanners(List<BannerInfo.DataBean> banner) {

    }


    @Override
    public void showEmpty() {

    }
}
