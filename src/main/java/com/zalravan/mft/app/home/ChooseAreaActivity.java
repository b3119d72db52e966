/*
 * Lets the user pick a region at three depths (province, city, county), shows the pick as a
 * one-line label, and on confirm stores it in PrefsStore, posting an AreaEvent when the stored
 * area code changes. Area data comes from a cached PrefsStore copy or, when that is missing or
 * expired, from ApiRequests, and onRetry hands it to showProvinces. Each level has its own
 * RecyclerView, only one is visible at a time, and the three heading TextViews switch between
 * them. Click handlers set provinceIndex, cityIndex and countyIndex and reset deeper levels, then
 * updateNowLocation derives areaName, areaCode and the label from those indices.
 */
package com.zalravan.mft.app.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.adapter.AreaAdapter;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.model.AreaInfo;
import com.zalravan.mft.model.eventbus.AreaEvent;
import com.zalravan.mft.util.DensityUtil;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;


import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class ChooseAreaActivity extends BaseActivity {

    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.county)
    TextView county;
    @BindView(R.id.choose)
    TextView choose;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.nowloc)
    TextView nowloc;
    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;
    @BindView(R.id.recycler3)
    RecyclerView recycler3;


    /**
     * Full area tree; null until onRetry reads the cache or requestAreaData receives a response,
     * and both showProvinces and showCities read from it.
     */
    private AreaInfo areaInfo;

    private AreaAdapter provinceAdapter;
    private AreaAdapter cityAdapter;
    private AreaAdapter countyAdapter;
    /**
     * Selected row in each list; 0 is the synthetic first row ("whole nation" for provinces, "all"
     * for cities and counties), so 0 means no narrower choice at that depth.
     */
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;

    /**
     * Lists shown by the three adapters, each with its synthetic row at index 0; null means the
     * matching show method must rebuild that level on its next call.
     */
    private List<AreaInfo.DataBean> provinces;
    private List<AreaInfo.DataBean> cities;
    private List<AreaInfo.DataBean> counties;

    /**
     * Current pick as derived by updateNowLocation and written to PrefsStore on confirm; areaName
     * starts as the stored "location" value read in initData.
     */
    private String areaName;
    private String areaCode;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_area;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupToolbar(this, getString(R.string.choose_area), false, null);
        provinceAdapter = new AreaAdapter(this, null);
        cityAdapter = new AreaAdapter(this, null);
        countyAdapter = new AreaAdapter(this, null);
        recycler1.setLayoutManager(new LinearLayoutManager(getAppContext()));
        recycler1.setAdapter(provinceAdapter);
        recycler2.setLayoutManager(new LinearLayoutManager(getAppContext()));
        recycler2.setAdapter(cityAdapter);
        recycler3.setLayoutManager(new LinearLayoutManager(getAppContext()));
        recycler3.setAdapter(countyAdapter);

        // Only the label comes from storage; the indices all start at 0, so the lists open on the
        // whole-nation row until the user clicks.
        areaName = PrefsStore.getStringValue("location");
        if (!TextUtils.isEmpty(areaName)) {
            nowloc.setText(getString(R.string.current_area) + areaName);
        } else {
            nowloc.setText(getString(R.string.current_area_whole));
        }
    }

    @Override
    protected void loadData() {
        RxView.clicks(confirm).throttleFirst(1L, TimeUnit.SECONDS) //一秒内只能响应一次点击
                .subscribe(event -> {
                    String nowLocation;
                    // Row 0 of provinces stores the whole nation with the fixed code "000000",
                    // whatever updateNowLocation set last.
                    if (provinceIndex == 0) {
                        areaName = getString(R.string.the_whole_nation);
                        nowLocation = getString(R.string.current_area_whole);
                        areaCode = "000000";
                    } else {
                        // When areaName is exactly the city or county label string, it is replaced
                        // by the chosen city name if a county row past "all" is picked, otherwise
                        // by the province name.
                        if (areaName.equals(getString(R.string.the_city))
                                || areaName.equals(getString(R.string.the_county))) {
                            if (countyIndex != 0) {
                                areaName = cities.get(cityIndex).getAreaName();
                            } else
                                areaName = provinces.get(provinceIndex).getAreaName();
                        }
                        // The stored location is the visible label with the city and county label
                        // strings removed.
                        nowLocation = nowloc.getText().toString();
                        nowLocation = nowLocation.replaceAll(getString(R.string.the_city), "").replace(getString(R.string.the_county), "");
                    }
                    //判断地区码是否改变了,改变了需要通知一次
                    boolean changed = !areaCode.equals(PrefsStore.getAdCode());
                    // changed is taken before these writes, so it compares against the code
                    // getAdCode returned when confirm was pressed.
                    PrefsStore.putString("District", areaName);
                    // The first three characters of the label text are dropped before storing, so
                    // the text must be at least three characters long.
                    PrefsStore.putString("location", nowLocation.substring(3, nowLocation.length()));
                    PrefsStore.putString("AdCode", areaCode);
                    if (changed) {  //发送通知
                        RxBus.getInstance().post(new AreaEvent(true));
                    }
                    setResult(0);
                    finish();
                });
        //点击标题切换到对应列表
        RxView.clicks(province).throttleFirst(1L, TimeUnit.SECONDS) //一秒内只能响应一次点击
                .subscribe(event -> {
                    showProvinces();
                    highlightLevel(1);
                });
        RxView.clicks(city).throttleFirst(1L, TimeUnit.SECONDS) //一秒内只能响应一次点击
                .subscribe(event -> {
                    showCities();
                    highlightLevel(2);
                });
        RxView.clicks(county).throttleFirst(1L, TimeUnit.SECONDS) //一秒内只能响应一次点击
                .subscribe(event -> {
                    showCounties();
                    highlightLevel(3);
                });
        /**
         * 省级列表点击事件
         */
        provinceAdapter.setOnItemClickListener(new AreaAdapter.OnItemClickListenter() {
            @Override
            public void onItemClick(int position) {
                // Name of the clicked row, read before any state changes; it decides the heading
                // width and whether choose is shown below.
                String oldProvince = provinces.get(position).getAreaName();
                // A different province invalidates the deeper levels: their headings are hidden,
                // indices go back to the "all" row, and cities is nulled so showCities reloads
                // children for the new province. Clicking the current province again keeps the
                // deeper picks.
                if (provinceIndex != position) {
                    city.setVisibility(View.GONE);
                    county.setVisibility(View.GONE);
                    provinceIndex = position;
                    province.setText(provinces.get(position).getAreaName());
                    cities = null;
                    cityIndex = 0;
                    countyIndex = 0;
                    provinceAdapter.setSelectedPosition(position);
                }

                // 当position不为0 时将市级列表显示出来
                if (position != 0) {
                    showCities();
                    // A name containing one of these three region strings gets a 200dp cap on the
                    // province heading instead of 85dp, and choose stays hidden.
                    if (oldProvince.contains(getString(R.string.Hong_Kong))
                            || oldProvince.contains(getString(R.string.Macao))
                            || oldProvince.contains(getString(R.string.Taiwan))) {
                        // 港澳台
                        province.setMaxWidth(DensityUtil.dp2px(ChooseAreaActivity.this, 200.0F));
                        choose.setVisibility(View.GONE);
                    } else {
                        choose.setVisibility(View.VISIBLE);
                        province.setMaxWidth(DensityUtil.dp2px(ChooseAreaActivity.this, 85.0F));
                    }

                } else {
                    // Row 0 is the whole nation: no city list opens and the adapter is redrawn so
                    // the selection mark moves.
                    provinceAdapter.setSelectedPosition(position);
                    provinceAdapter.notifyDataSetChanged();
                    choose.setVisibility(View.GONE);
                }
                // Runs after the indices are updated, so e.g. clicking province 5 with cityIndex
                // reset to 0 yields that province's name and code.
                updateNowLocation();
                province.setVisibility(View.VISIBLE);
                highlightLevel(1);
            }
        });

        /**
         * 市级列表点击事件
         */
        cityAdapter.setOnItemClickListener(new AreaAdapter.OnItemClickListenter() {
            @Override
            public void onItemClick(int position) {
                // Same reset one level down: a new city clears countyIndex and counties so
                // showCounties reloads from the new city.
                if (cityIndex != position) {
                    county.setVisibility(View.GONE);
                    cityIndex = position;
                    countyIndex = 0;
                    counties = null;
                    cityAdapter.setSelectedPosition(cityIndex);
                }
                // 当position不为0 时将第三项显示出来
                if (position != 0) {
                    // showCounties reads cities.get(cityIndex), so cityIndex must already be set,
                    // as done above.
                    showCounties();
                    choose.setVisibility(View.VISIBLE);
                    city.setText(cities.get(position).getAreaName());
                    city.setVisibility(View.VISIBLE);
                } else {
                    //取消选择市级
                    city.setVisibility(View.GONE);
                    // Position 0 is the "all" row; updateNowLocation then falls back to the
                    // province level.
                    cityAdapter.setSelectedPosition(position);
                    cityAdapter.notifyDataSetChanged();
                    choose.setVisibility(View.GONE);
                }
                updateNowLocation();
                highlightLevel(2);
            }
        });

        /**
         * 县级列表点击事件
         */
        countyAdapter.setOnItemClickListener(new AreaAdapter.OnItemClickListenter() {
            @Override
            public void onItemClick(int position) {
                // No reset is needed at the deepest level; setData is called again so the list
                // redraws with the new selected row.
                countyIndex = position;
                countyAdapter.setSelectedPosition(position);
                countyAdapter.setData(counties);
                if (position != 0) {
                    county.setText(counties.get(position).getAreaName());
                    county.setVisibility(View.VISIBLE);
                } else {
                    county.setVisibility(View.GONE);
                }
                // Hidden in both branches since no deeper level follows.
                choose.setVisibility(View.GONE);
                updateNowLocation();
                highlightLevel(3);
            }
        });
    }

    /**
     * 处理当前位置
     */
    public void updateNowLocation() {
        // Walks the indices from the top and stops at the first 0, so the deepest non-"all" pick
        // supplies areaName and areaCode; e.g. provinceIndex 2, cityIndex 4, countyIndex 0 gives
        // city 4's name and code and a label of province and city names joined by a space. A list
        // is read only when every index above it is non-zero, so counties is touched only after a
        // county row was picked.
        if (provinceIndex == 0) {
            this.areaName = getString(R.string.the_whole_nation);
            nowloc.setText(getString(R.string.current_area_whole));
            areaCode = "000000";
        } else if (cityIndex == 0) {
            this.areaName = provinces.get(provinceIndex).getAreaName();
            nowloc.setText(getString(R.string.current_area) + areaName + " ");
            areaCode = provinces.get(provinceIndex).getAreaCode();
        } else if (countyIndex == 0) {
            this.areaName = cities.get(cityIndex).getAreaName();
            nowloc.setText(getString(R.string.current_area) + provinces.get(provinceIndex).getAreaName() + " " + cities.get(cityIndex).getAreaName());
            areaCode = cities.get(cityIndex).getAreaCode();
        } else {
            this.areaName = counties.get(countyIndex).getAreaName();
            nowloc.setText(getString(R.string.current_area) + provinces.get(provinceIndex).getAreaName() + " " + cities.get(cityIndex).getAreaName() + " " + counties.get(countyIndex).getAreaName());
            areaCode = counties.get(countyIndex).getAreaCode();
        }
    }

    public void showProvinces() {
        // The whole-nation row is inserted only when the list is first built; later calls reuse
        // the list, so the row is not added twice.
        if (provinces == null) {
            provinces = areaInfo.getData();
            addWholeNationOption();
        }
        provinceAdapter.setSelectedPosition(provinceIndex);
        recycler1.setVisibility(View.VISIBLE);
        recycler2.setVisibility(View.GONE);
        recycler3.setVisibility(View.GONE);
        provinceAdapter.setData(provinces);
    }

    public void showCities() {
        if (cities == null) {
            // provinceIndex is a position in provinces, which includes the whole-nation row at 0.
            cities = areaInfo.getData().get(provinceIndex).getChildren();
            addAllOptionToCities();
        }
        cityAdapter.setSelectedPosition(cityIndex);
        cityAdapter.setData(cities);
        recycler1.setVisibility(View.GONE);
        recycler2.setVisibility(View.VISIBLE);
        recycler3.setVisibility(View.GONE);
    }

    public void showCounties() {
        if (counties == null) {
            // Requires cities to be loaded and cityIndex to point at a real city row.
            counties = cities.get(cityIndex).getChildren();
            addAllOptionToCounties();
        }
        countyAdapter.setSelectedPosition(countyIndex);
        countyAdapter.setData(counties);
        recycler1.setVisibility(View.GONE);
        recycler2.setVisibility(View.GONE);
        recycler3.setVisibility(View.VISIBLE);
    }

    /**
     * 添加全国选项
     */
    private void addWholeNationOption() {
        AreaInfo.DataBean area = new AreaInfo.DataBean();
        area.setAreaName(getString(R.string.the_whole_nation));
        provinces.add(0, area);
    }

    /**
     * 添加 全部 选项
     */
    private void addAllOptionToCities() {
        // If the list already starts with the "all" row, e.g. one added by an earlier call,
        // nothing is inserted.
        if (cities.size() > 0 && cities.get(0).getAreaName().equals(getString(R.string.the_all)))
            return;
        AreaInfo.DataBean area = new AreaInfo.DataBean();
        area.setAreaName(getString(R.string.the_all));
        cities.add(0, area);
    }

    /**
     * 添加 全部 选项
     */
    private void addAllOptionToCounties() {
        // Same guard as for cities, so counties gets at most one "all" row at its head.
        if (counties.size() > 0 && counties.get(0).getAreaName().equals(getString(R.string.the_all)))
            return;
        AreaInfo.DataBean area = new AreaInfo.DataBean();
        area.setAreaName(getString(R.string.the_all));
        counties.add(0, area);
    }

    /**
     * 高亮显示
     */
    private void highlightLevel(int level) {
        // Levels 1 to 3 color the matching heading with the highlight color and the others black;
        // any other value changes nothing.
        switch (level) {
            case 1:
                province.setTextColor(getResources().getColor(R.color.color_F94802));
                city.setTextColor(getResources().getColor(R.color.black));
                county.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2:
                city.setTextColor(getResources().getColor(R.color.color_F94802));
                province.setTextColor(getResources().getColor(R.color.black));
                county.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3:
                county.setTextColor(getResources().getColor(R.color.color_F94802));
                province.setTextColor(getResources().getColor(R.color.black));
                city.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }


    @Override
    protected void onRetry() {
        areaInfo = PrefsStore.getArea();
        // A network request is made when the stored insert time has expired or no cached tree
        // exists; otherwise the cached tree goes straight to the province list.
        if (TimeUtils.isExpired(PrefsStore.getLong("inserttime")) || areaInfo == null) {    //已过期或者为空
            requestAreaData();  //重新请求数据
        } else {
            showProvinces();
        }
    }

    public void requestAreaData() {
        // The loading view is hidden again on both success and failure.
        showLoading();
        ApiRequests.getAreaInfo("").subscribe(myAreaInfo -> {
            hideLoading();
            // The timestamp is saved with the data so onRetry's expiry check measures the age of
            // this copy.
            PrefsStore.putLong("inserttime", TimeUtils.getCurrentTime());
            areaInfo = myAreaInfo;
            PrefsStore.saveArea(areaInfo);
            showProvinces();
        }, throwable -> {
            hideLoading();
            // On error nothing is cached and areaInfo keeps its previous value.
            showErrorLayout(1);
        });
    }
}
