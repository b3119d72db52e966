/*
 * Shows free consultations as one ViewPager page per field, with an added "all" tab at index 0.
 * loadFields, reached from onRetry, builds the pages and tab indicator and loads consultations. A
 * tab change resets paging, uses initPage to point the shared refreshLayout, recyclerView and
 * error views at the new page, and reloads. All pages share one FreeConsultAdapter, and the page,
 * fieldId and masterId fields decide what loadConsults requests. Asking a question requires a
 * stored user; without one, the login screen opens.
 */
package com.zalravan.mft.app.lawyer.consult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.app.online.LeavaMsgActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.model.FieldInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class FreeConsultListActivity extends BaseActivity {

    /**
     * One inflated view per field, indexed like fieldList and the ViewPager positions.
     */
    private List<View> pageViews = new ArrayList<>();
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.more)
    CheckBox more;
    @BindView(R.id.filedname)
    TextView filedname;
    @BindView(R.id.choice_item)
    RelativeLayout choiceItem;

    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * These widget fields point at whichever page initPage last prepared, and loadConsults and
     * showErrorLayout act on that page.
     */
    PtrClassicFrameLayout refreshLayout;

    RecyclerView recyclerView;
    RelativeLayout errorLayout2;
    TextView errorText;
    ImageView errorImage;

    /**
     * One-based page number sent with each consult request; refresh sets it to 1 and load-more
     * increments it.
     */
    private int page = 1;

    FreeConsultAdapter consultAdapter;

    /**
     * -1 means no field filter, so loadConsults leaves fieldId out of the request.
     */
    private int fieldId = -1;
    private long masterId = 0;

    /**
     * Tab index shared by the pager, the indicator and the field grid.
     */
    private int selectedIndex = 0;


    List<FieldInfo> fieldList;

    /**
     * load field list
     */
    private void loadFields() {
        ApiRequests.getFieldList()
                .subscribe(roomInfo -> {
                    hideLoading();
                    if (fieldList != null) fieldList.clear();
                    fieldList = roomInfo.getData();
                    //插入全部
                    FieldInfo allField = new FieldInfo();
                    // The synthetic entry with id "-1" goes first, so tab 0 parses to fieldId -1
                    // and requests consults without a field filter.
                    allField.setFieldName(getString(R.string.the_all));
                    allField.setFieldId("-1");
                    fieldList.add(0, allField);
                    List<String> listTitles = new ArrayList<>();
                    for (FieldInfo field : fieldList) {
                        listTitles.add(field.getFieldName());
                    }
                    if (fieldList.size() != 0) {
                        // loadConsults is sent before the pages exist, so its success and error
                        // handlers guard refreshLayout for null. initPage(0) then wires page 0 to
                        // the shared adapter before the indicator is bound to the pager.
                        loadConsults();
                        setupViewPager(fieldList.size());

                        initPage(0);
                        CommonNavigator commonNavigator = new CommonNavigator(getAppContext());
                        commonNavigator.setAdapter(new FreeConsultTabAdapter(this));
                        mIndicator.setNavigator(commonNavigator);
                        ViewPagerHelper.bind(mIndicator, mViewpager);
                        mViewpager.setCurrentItem(selectedIndex);
                    }
                }, throwable -> {
                    hideLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });
    }

    private void loadConsults() {
        // Sends page and pageSize for paging, fieldId only when a field is chosen, plus masterId
        // and the channel code.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", AppConstants.defaultPageSize);
        if (fieldId != -1)
            params.put("fieldId", fieldId);
        params.put("masterId", masterId);
        params.put("channelCode", AppConstants.channelCode);
        ApiRequests.submitConsult(params)
                .subscribe(response -> {
                    hideLoading();
                    if (refreshLayout != null) {
                        refreshLayout.refreshComplete();
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                    List<ConsultInfo.DataBean> dataList = response.getData();
                    List<ConsultInfo.DataBean> newList = new ArrayList<>();
                    // Only entries with status 0 are kept. Example: a response of 10 items, 3 of
                    // them with status 0, yields 3 rows, and a response with none yields an empty
                    // page.
                    for (ConsultInfo.DataBean bean : dataList) {
                        if (bean.getStatus() == 0) {
                            newList.add(bean);
                        }
                    }
                    if (page == 1) {//第一页的时候,没有数据就显示没数据，有就显示数据
                        if (newList.size() == 0) {//空数据
                            showNoData();
                        } else {
                            if (newList.size() == 0)
                                refreshLayout.loadMoreComplete();
                            consultAdapter.replaceData(newList);
                        }
                    } else {
                        // Later pages are appended, and an empty result ends the load-more gesture
                        // through loadMoreComplete.
                        if (newList.size() == 0)
                            refreshLayout.loadMoreComplete();
                        consultAdapter.addData(newList);
                    }
                }, throwable -> {
                    hideLoading();
                    if (refreshLayout != null) {
                        refreshLayout.refreshComplete();
                    }
                    // Any request failure shows the network-error layout on the current page.
                    showErrorLayout(1);
                });
    }

    private void initPage(int position) {
        // Rebinds the shared widget fields to the page at position. It must run before that page's
        // loadConsults so that results and errors land on it.
        refreshLayout = pageViews.get(position).findViewById(R.id.refresh);
        recyclerView = pageViews.get(position).findViewById(R.id.recycler);
        errorLayout2 = pageViews.get(position).findViewById(R.id.err_layout);
        errorText = pageViews.get(selectedIndex).findViewById(R.id.error_unknow);
        errorImage = pageViews.get(selectedIndex).findViewById(R.id.imageview);
        // The error layout starts hidden each time a page is wired.
        errorLayout2.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        // Every page's RecyclerView gets the same adapter, so the first load after a tab change
        // replaces the rows shown on the new page.
        recyclerView.setAdapter(consultAdapter);
        // Pulling down resets to page 1 and pulling up asks for the next page; both reuse the
        // current fieldId and masterId.
        refreshLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {//加载更多
                page++;
                loadConsults();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {//刷新
                page = 1;
                loadConsults();
            }
        });
    }

    private void setupViewPager(int size) {
        for (int i = 0; i < size; i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.viewpage_free_consult, null);
            pageViews.add(v);
        }
        // A limit of 5 keeps up to five pages on each side of the current one attached, so their
        // views survive swiping.
        mViewpager.setOffscreenPageLimit(5);
        mViewpager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return size;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are pre-inflated, so instantiateItem only attaches the stored view and
                // returns it as the key that isViewFromObject compares.
                container.addView(pageViews.get(position), 0);
                return pageViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

        });
    }

    @Override
    public void showErrorLayout(int tag) {
        if (errorLayout2 == null) return;
        // A tap retries only when a network is available; otherwise it redraws the network error.
        errorLayout2.setOnClickListener(v -> {
            if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                showErrorLayout(1);
                return;
            }
            onRetry();
            hideErrorLayout();
        });
        if (errorLayout2 == null) return;
        errorLayout2.setVisibility(View.VISIBLE);
        // Tag 1 is a network error, 2 an unknown error and 3 no data. No data also removes the
        // retry click, and any other tag only makes the layout visible.
        switch (tag) {
            case 1:
                errorText.setText(getResources().getString(R.string.net_work_err));
                errorImage.setImageResource(R.mipmap.neterr);
                break;
            case 2:
                errorText.setText(getResources().getString(R.string.unknow_err));
                errorImage.setImageResource(R.mipmap.unknowerr);
                break;
            case 3:
                errorText.setText(getResources().getString(R.string.nodata));
                errorImage.setImageResource(R.mipmap.nodata);
                errorLayout2.setOnClickListener(null);
                break;
        }
    }

    /**
     * The View parameter lets this serve as a layout click handler; the grid listener passes null.
     */
    public void hideChooseLayout(View v) {
        filedname.setVisibility(View.GONE);
        choiceItem.setVisibility(View.GONE);
        mask.setVisibility(View.GONE);
        more.setChecked(false);
    }

    public void moreBtnClick(View v) {
        if (more.isChecked()) {
            more.setChecked(false);
            mask.setVisibility(View.GONE);
            filedname.setVisibility(View.GONE);
            choiceItem.setVisibility(View.GONE);
        } else {
            more.setChecked(true);
            mask.setVisibility(View.VISIBLE);
            filedname.setVisibility(View.VISIBLE);
            choiceItem.setVisibility(View.VISIBLE);
            // The grid is built once on first open, and later opens only show it again.
            if (choiceItem.getChildCount() > 0) return;
            GridView gridView = (GridView) LayoutInflater.from(this).inflate(R.layout.layout, null);
            choiceItem.addView(gridView);
            // fieldList must already be loaded; the adapter highlights the current tab.
            FieldChooseAdapter fieldChooseAdapter = new FieldChooseAdapter(this, fieldList);
            fieldChooseAdapter.setSelectedPosition(selectedIndex);
            gridView.setAdapter(fieldChooseAdapter);
            // Choosing a field moves the pager, and the page listener then reloads consults for
            // that field.
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                fieldChooseAdapter.setSelectedPosition(position);
                selectedIndex = position;
                mViewpager.setCurrentItem(selectedIndex);
                hideChooseLayout(null);
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freeconsult_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from turn2Question; a successful question switches the main screen
        // to its mine tab and closes this screen.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            MainActivity.getInstance().selectMineTab();
            finish();
        }
    }

    @Override
    protected void loadData() {
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
                selectedIndex = position;
                // A tab change clears masterId and takes fieldId from that tab's FieldInfo; the
                // "all" tab parses "-1", which turns the filter off.
                masterId = 0;
                fieldId = Integer.parseInt(fieldList.get(position).getFieldId());
                page = 1;
                initPage(position);
                // The list stays hidden until loadConsults shows it again on success.
                if (refreshLayout != null)
                    refreshLayout.setVisibility(View.GONE);
                showLoading();
                loadConsults();
            }
        });
    }

    public void turn2Question(View v) {
        // With a stored user the question screen opens for a result; otherwise the login screen
        // opens with no result expected.
        if (PrefsStore.hasUser())
            startActivityForResult(new Intent(FreeConsultListActivity.this, LeavaMsgActivity.class), 1);
        else {
            startActivity(new Intent(FreeConsultListActivity.this, LoginActivity.class));
        }
    }

    @Override
    protected void onRetry() {
        //无网络加载
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
            // With no network, the error views are looked up from the activity layout rather than
            // from a page.
            errorLayout2 = findViewById(R.id.err_layout);
            errorText = findViewById(R.id.error_unknow);
            errorImage = findViewById(R.id.imageview);
            showNetworkError();
        } else {
            showLoading();
            loadFields();
        }
    }

    @Override
    public void showNoData() {
        hideLoading();
        showErrorLayout(3);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getString(R.string.free_question);
        ToolbarHelper.setupBarNoRight(this, title, false, null);
        // The adapter starts with no data. fieldId and masterId come from the launching intent,
        // defaulting to no field filter and masterId 0.
        consultAdapter = new FreeConsultAdapter(getActivity(), null);
        page = 1;
        fieldId = getIntent().getIntExtra("fieldId", -1);
        masterId = getIntent().getLongExtra("masterId", 0);
    }

    @Override
    public void showNetworkError() {
        hideLoading();
        showErrorLayout(1);
    }
}
