/*
 * Runs a five-level region picker: each header text view shows the name picked at one level, and
 * the list shows the candidates for the level currently being filled. The RegionMode chain in mode
 * (top level, then Level2 through Level5) holds each level's parent code, region code, name and a
 * select flag. Only the flag that the item-click handler reaches first, checked from the top down,
 * decides which level a list tap fills. A tap stores the choice, rebuilds the deeper levels blank
 * and calls loadAreas for the children. loadAreas returns mode to the caller as the activity
 * result when the server reports no children, and a pick at level 5 does the same.
 */
package com.zalravan.mft.app.login.Register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.adapter.UserAreaAdapter;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.model.RegionAreaInfo;
import com.zalravan.mft.model.RegionMode;
import com.zalravan.mft.util.toolbar.ToolbarHelper;



import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class UserAreaActivity extends BaseActivity {

    @BindView(R.id.tv_area_1)
    TextView tvArea1;
    @BindView(R.id.tv_area_2)
    TextView tvArea2;
    @BindView(R.id.tv_area_3)
    TextView tvArea3;
    @BindView(R.id.tv_area_4)
    TextView tvArea4;
    @BindView(R.id.tv_area_5)
    TextView tvArea5;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Holds the rows shown for the current level; loadAreas replaces its data and the item-click
     * listener reads rows back by position.
     */
    private UserAreaAdapter adapter;
    /**
     * Set only by onRetry, from the launching intent, or by resetAreas; the click handlers in
     * loadData dereference it and its whole Level2..Level5 chain without null checks, so it must
     * be set before any tap.
     */
    private RegionMode mode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_area;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.choose_area), false, null);
        // The adapter must exist before loadData attaches its item listener and before loadAreas
        // hands it data.
        adapter = new UserAreaAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(getAppContext()));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Tapping a level header reloads that level's siblings. The throttle (throttleFirst with 1 second)
        // drops repeat taps within a second so a double tap does not fire two requests. A header
        // still reading the "please choose" text is ignored because nothing has been picked there
        // yet.
        RxView.clicks(tvArea1)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String s = tvArea1.getText().toString();
                    // Header 1 always holds either a picked name or the prompt, so only the prompt
                    // is checked here; the deeper headers below also check for empty, because they
                    // stay blank until the level above is picked.
                    if (!s.equals(getString(R.string.please_choose))) {
                        tvArea1.setTextColor(getResources().getColor(R.color.color_F94802));
                        tvArea2.setTextColor(getResources().getColor(R.color.black000));
                        tvArea3.setTextColor(getResources().getColor(R.color.black000));
                        tvArea4.setTextColor(getResources().getColor(R.color.black000));
                        tvArea5.setTextColor(getResources().getColor(R.color.black000));
                        // Marking the top level selected makes the item-click handler's first
                        // branch take the next list tap.
                        mode.setSelect(true);
                        // The top level's parent code is "0"; passing the header text ticks the
                        // current top-level choice in the reloaded list.
                        loadAreas("0", s);
                    }
                });
        RxView.clicks(tvArea2)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String s = tvArea2.getText().toString();
                    if (!s.isEmpty() && !s.equals(getString(R.string.please_choose))) {
                        tvArea1.setTextColor(getResources().getColor(R.color.black000));
                        tvArea2.setTextColor(getResources().getColor(R.color.color_F94802));
                        tvArea3.setTextColor(getResources().getColor(R.color.black000));
                        tvArea4.setTextColor(getResources().getColor(R.color.black000));
                        tvArea5.setTextColor(getResources().getColor(R.color.black000));
                        // Shallower flags must be cleared because the item-click handler tests
                        // levels top-down and takes the first true flag; deeper flags can stay as
                        // they are, since this level is reached first.
                        mode.setSelect(false);
                        mode.getLevel2().setSelect(true);
                        // Level2's parent code is the top-level region code, so this reloads the
                        // siblings of the current level-2 choice.
                        loadAreas(mode.getLevel2().getParentCode(), s);
                    }
                });
        RxView.clicks(tvArea3)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String s = tvArea3.getText().toString();
                    if (!s.isEmpty() && !s.equals(getString(R.string.please_choose))) {
                        tvArea1.setTextColor(getResources().getColor(R.color.black000));
                        tvArea2.setTextColor(getResources().getColor(R.color.black000));
                        tvArea3.setTextColor(getResources().getColor(R.color.color_F94802));
                        tvArea4.setTextColor(getResources().getColor(R.color.black000));
                        tvArea5.setTextColor(getResources().getColor(R.color.black000));
                        mode.setSelect(false);
                        mode.getLevel2().setSelect(false);
                        mode.getLevel2().getLevel3().setSelect(true);
                        loadAreas(mode.getLevel2().getLevel3().getParentCode(), s);
                    }
                });
        RxView.clicks(tvArea4)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String s = tvArea4.getText().toString();
                    if (!s.isEmpty() && !s.equals(getString(R.string.please_choose))) {
                        tvArea1.setTextColor(getResources().getColor(R.color.black000));
                        tvArea2.setTextColor(getResources().getColor(R.color.black000));
                        tvArea3.setTextColor(getResources().getColor(R.color.black000));
                        tvArea4.setTextColor(getResources().getColor(R.color.color_F94802));
                        tvArea5.setTextColor(getResources().getColor(R.color.black000));
                        mode.setSelect(false);
                        mode.getLevel2().setSelect(false);
                        mode.getLevel2().getLevel3().setSelect(false);
                        mode.getLevel2().getLevel3().getLevel4().setSelect(true);
                        loadAreas(mode.getLevel2().getLevel3().getLevel4().getParentCode(), s);
                    }
                });
        RxView.clicks(tvArea5)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String s = tvArea5.getText().toString();
                    if (!s.isEmpty() && !s.equals(getString(R.string.please_choose))) {
                        tvArea1.setTextColor(getResources().getColor(R.color.black000));
                        tvArea2.setTextColor(getResources().getColor(R.color.black000));
                        tvArea3.setTextColor(getResources().getColor(R.color.black000));
                        tvArea4.setTextColor(getResources().getColor(R.color.black000));
                        tvArea5.setTextColor(getResources().getColor(R.color.color_F94802));
                        mode.setSelect(false);
                        mode.getLevel2().setSelect(false);
                        mode.getLevel2().getLevel3().setSelect(false);
                        mode.getLevel2().getLevel3().getLevel4().setSelect(false);
                        mode.getLevel2().getLevel3().getLevel4().getLevel5().setSelect(true);
                        loadAreas(mode.getLevel2().getLevel3().getLevel4().getLevel5().getParentCode(), s);
                    }
                });
        // One branch runs per tap, picked by the shallowest level whose select flag is true.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            RegionAreaInfo.DataBean dataBean = adapter.getData().get(position);
            String regionCode = dataBean.getRegionCode();
            String regionName = dataBean.getRegionName();
            // Picking at the top level replaces the entire Level2..Level5 chain, so any deeper
            // choices made earlier are dropped.
            if (mode.isSelect()) {
                tvArea1.setText(dataBean.getRegionName());
                tvArea1.setTextColor(getResources().getColor(R.color.black000));
                tvArea2.setText(getString(R.string.please_choose));
                tvArea2.setTextColor(getResources().getColor(R.color.color_F94802));
                tvArea3.setText("");
                tvArea4.setText("");
                tvArea5.setText("");
                RegionMode.Level2.Level3.Level4.Level5 l5 = new RegionMode.Level2.Level3.Level4.Level5(false, "", "", "");
                RegionMode.Level2.Level3.Level4 l4 = new RegionMode.Level2.Level3.Level4(false, "", "", "", l5);
                RegionMode.Level2.Level3 l3 = new RegionMode.Level2.Level3(false, "", "", "", l4);
                // Level2 is built with the picked code as its parent and is flagged selected, so
                // the next tap fills level 2. For example, tapping a row with code 11 stores 11
                // here and loads the children of 11.
                RegionMode.Level2 l2 = new RegionMode.Level2(true, regionCode, "", "", l3);
                mode.setSelect(false);
                mode.setParentCode("0");
                mode.setRegionCode(regionCode);
                mode.setRegionName(regionName);
                mode.setLevel2(l2);
                // If the server has no children for this code, loadAreas returns mode at once,
                // which ends the pick at this level.
                loadAreas(regionCode, regionName);
            } else if (mode.getLevel2().isSelect()) {
                tvArea2.setText(dataBean.getRegionName());
                tvArea2.setTextColor(getResources().getColor(R.color.black000));
                tvArea3.setText(getString(R.string.please_choose));
                tvArea3.setTextColor(getResources().getColor(R.color.color_F94802));
                tvArea4.setText("");
                tvArea5.setText("");
                RegionMode.Level2.Level3.Level4.Level5 l5 = new RegionMode.Level2.Level3.Level4.Level5(false, "", "", "");
                RegionMode.Level2.Level3.Level4 l4 = new RegionMode.Level2.Level3.Level4(false, "", "", "", l5);
                RegionMode.Level2.Level3 l3 = new RegionMode.Level2.Level3(true, regionCode, "", "", l4);
                // Keeps the top-level code as Level2's parent and writes the picked code and name
                // into Level2, then hands selection to a fresh Level3 whose parent is the picked
                // code.
                RegionMode.Level2 l2 = new RegionMode.Level2(false, mode.getRegionCode(), regionCode, regionName, l3);
                mode.setLevel2(l2);
                loadAreas(regionCode, regionName);
            } else if (mode.getLevel2().getLevel3().isSelect()) {
                tvArea3.setText(dataBean.getRegionName());
                tvArea3.setTextColor(getResources().getColor(R.color.black000));
                tvArea4.setText(getString(R.string.please_choose));
                tvArea4.setTextColor(getResources().getColor(R.color.color_F94802));
                tvArea5.setText("");
                RegionMode.Level2.Level3.Level4.Level5 l5 = new RegionMode.Level2.Level3.Level4.Level5(false, "", "", "");
                RegionMode.Level2.Level3.Level4 l4 = new RegionMode.Level2.Level3.Level4(true, regionCode, "", "", l5);
                RegionMode.Level2.Level3 l3 = new RegionMode.Level2.Level3(false, mode.getLevel2().getRegionCode(), regionCode, regionName, l4);
                // Only the chain from Level3 down is replaced; the top level and Level2 keep their
                // stored values.
                mode.getLevel2().setLevel3(l3);
                loadAreas(regionCode, regionName);
            } else if (mode.getLevel2().getLevel3().getLevel4().isSelect()) {
                tvArea4.setText(dataBean.getRegionName());
                tvArea4.setTextColor(getResources().getColor(R.color.black000));
                tvArea5.setText(getString(R.string.please_choose));
                tvArea5.setTextColor(getResources().getColor(R.color.color_F94802));
                RegionMode.Level2.Level3.Level4.Level5 l5 = new RegionMode.Level2.Level3.Level4.Level5(true, regionCode, "", "");
                RegionMode.Level2.Level3.Level4 l4 = new RegionMode.Level2.Level3.Level4(false, mode.getLevel2().getLevel3().getRegionCode(), regionCode, regionName, l5);
                mode.getLevel2().getLevel3().setLevel4(l4);
                loadAreas(regionCode, regionName);
            } else if (mode.getLevel2().getLevel3().getLevel4().getLevel5().isSelect()) {
                tvArea5.setText(dataBean.getRegionName());
                // The final Level5 is stored unselected, with Level4's code as its parent and the
                // picked code and name as its own.
                RegionMode.Level2.Level3.Level4.Level5 l5 = new RegionMode.Level2.Level3.Level4.Level5(false, mode.getLevel2().getLevel3().getLevel4().getRegionCode(), regionCode, regionName);
                mode.getLevel2().getLevel3().getLevel4().setLevel5(l5);
                List<RegionAreaInfo.DataBean> data = adapter.getData();
                // Ticks only the rows whose name equals the picked name, so the list shows the
                // choice before the activity closes.
                for (RegionAreaInfo.DataBean areaInfo : data) {
                    if (regionName.equals(areaInfo.getRegionName())) {
                        areaInfo.setChoose(true);
                    } else {
                        areaInfo.setChoose(false);
                    }
                }
                adapter.setNewData(data);
                Intent intent = new Intent();
                // The caller reads the filled chain back under the "regionMode" key, the same key
                // onRetry reads from the launching intent.
                intent.putExtra("regionMode", mode);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onRetry() {
        // Restores an earlier selection passed in under "regionMode"; with no intent or no extra,
        // it starts from a blank chain instead.
        Intent intent = getIntent();
        if (intent != null) {
            mode = (RegionMode) intent.getSerializableExtra("regionMode");
            if (mode != null) {
                // The restored chain's own flags are not trusted: marking the top level selected
                // makes the first branch of the item-click handler take the next tap.
                mode.setSelect(true);
                RegionMode.Level2 level2 = mode.getLevel2();
                RegionMode.Level2.Level3 level3 = level2.getLevel3();
                RegionMode.Level2.Level3.Level4 level4 = level3.getLevel4();
                RegionMode.Level2.Level3.Level4.Level5 level5 = level4.getLevel5();
                // Every level's name is written straight into its header; a level never picked in
                // the passed chain shows whatever name it carries, which may be empty.
                tvArea1.setText(mode.getRegionName());
                tvArea2.setText(level2.getRegionName());
                tvArea3.setText(level3.getRegionName());
                tvArea4.setText(level4.getRegionName());
                tvArea5.setText(level5.getRegionName());
                // Reloads the top-level list (the top level's stored parent code) and ticks the
                // restored top-level name in it.
                loadAreas(mode.getParentCode(), mode.getRegionName());
            } else {
                resetAreas();
            }
        } else {
            resetAreas();
        }
    }

    /**
     * Builds a blank five-level chain with only the top level selected, so the first list tap
     * fills level 1.
     */
    private void resetAreas() {
        RegionMode.Level2.Level3.Level4.Level5 l5 = new RegionMode.Level2.Level3.Level4.Level5(false, "", "", "");
        RegionMode.Level2.Level3.Level4 l4 = new RegionMode.Level2.Level3.Level4(false, "", "", "", l5);
        RegionMode.Level2.Level3 l3 = new RegionMode.Level2.Level3(false, "", "", "", l4);
        RegionMode.Level2 l2 = new RegionMode.Level2(false, "", "", "", l3);
        mode = new RegionMode(true, "0", "", "", l2);
        tvArea1.setText(getString(R.string.please_choose));
        tvArea2.setText("");
        tvArea3.setText("");
        tvArea4.setText("");
        tvArea5.setText("");
        // An empty name ticks no row, because no row's name is expected to equal it.
        loadAreas("0", "");
    }

    /**
     * Fetches the regions whose parent is parentCode and shows them, ticking rows named
     * regionName. An empty result ends the picker with mode as the result, and a failed request
     * shows an error. For example, a level-4 pick whose code has no children finishes here without
     * ever showing level 5.
     */
    public void loadAreas(String parentCode, String regionName) {
        showLoading();
        ApiRequests.getRegionArea(parentCode).subscribe(regionAreaInfo -> {
                    // Any response code other than 200 is treated like missing data and shows the
                    // error layout instead of a list.
                    if (regionAreaInfo.getCode() == 200) {
                        if (regionAreaInfo.getData() != null) {
                            // A zero-length list means the picked region has no deeper level, so
                            // the current chain is final.
                            if (regionAreaInfo.getData().size() == 0) {
                                // No deeper level: hand the current selection back
                                Intent intent = new Intent();
                                intent.putExtra("regionMode", mode);
                                intent.putExtra("regionMode", mode);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                for (RegionAreaInfo.DataBean bean : regionAreaInfo.getData()) {
                                    // Compares names, not codes, so every row whose name matches
                                    // regionName is ticked.
                                    if (regionName.equals(bean.getRegionName())) {
                                        bean.setChoose(true);
                                    } else {
                                        bean.setChoose(false);
                                    }
                                }
                                adapter.setNewData(regionAreaInfo.getData());
                            }
                        } else {
                            showErrorLayout(1);
                        }
                    } else {
                        showErrorLayout(1);
                    }
                    // Runs after each success branch, including the one that finishes the
                    // activity, so the loading view never stays up.
                    hideLoading();
                }
                , throwable -> {
                    // On a failed request the list keeps whatever it showed before; only the
                    // loading view is hidden and the error is reported.
                    hideLoading();
                    showError(throwable);
                });
    }
}
