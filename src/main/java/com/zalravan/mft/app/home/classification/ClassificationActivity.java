/*
 * Shows a two-pane category browser: a left list of top-level categories and a right list of the
 * selected category's subcategories. Both lists come from the home presenter's loadHomeButtons,
 * and listMode tells showHomeButtons how to read the reply. In mode "1" the reply holds the
 * categories and the first category's subcategories; in mode "2" it holds only the subcategories
 * of a tapped category. Tapping a subcategory opens its question list, and tapping the title above
 * the right pane opens the list screen for the selected category, which classCode and className
 * track.
 */
package com.zalravan.mft.app.home.classification;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.HomeContract;
import com.zalravan.mft.app.home.HomePresenterImpl;
import com.zalravan.mft.app.home.model.BannerInfo;
import com.zalravan.mft.app.home.model.ClassInfo;
import com.zalravan.mft.app.home.model.HomeBtnInfo;
import com.zalravan.mft.app.home.search.SearshActivity;
import com.zalravan.mft.base.CommonActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.model.HotSpotInfo;

import java.util.List;

public class ClassificationActivity extends CommonActivity<HomePresenterImpl> implements HomeContract.HomeView {
    private ListView categoryListView, subListView;
    private ClassMenuAdapter categoryAdapter;
    private ClassAdapter2 subAdapter;
    private TextView parentTitleView;
    private List<ClassInfo> categories, subCategories;
    /**
     * "1" means the first load of both lists and "2" a reload of subcategories after a category
     * tap. onRetry and the category click set it before each request.
     */
    private String listMode = "1";
    private String classCode, className;

    private void bindViews(){
        categoryListView = (ListView) findViewById(R.id.listView);
        subListView = (ListView) findViewById(R.id.subListView);
        parentTitleView = (TextView) findViewById(R.id.parentPanel);
    }

    private void setupSubList(){
        // The first category is marked as selected because the first reply's subcategories belong
        // to it. Invalidating makes the list redraw its highlight.
        categoryAdapter.setSelectedPosition(0);
        categoryAdapter.notifyDataSetInvalidated();
        subAdapter = new ClassAdapter2(getApplicationContext(), subCategories);
        subListView.setAdapter(subAdapter);
        // Tapping a subcategory opens the question list with isFromClass set, using that
        // subcategory's own code and name.
        subListView.setOnItemClickListener((parent, view, position, id) -> {
            subAdapter.setSelectedPosition(position);
            Intent intent2 = new Intent(this, QuestionListActivity.class);
            intent2.putExtra("classCode", subCategories.get(position).getClassCode());
            intent2.putExtra("title", subCategories.get(position).getClassName());
            intent2.putExtra("isFromClass", true);
            intent2.putExtra("areaCode", PrefsStore.getAdCode());
            startActivity(intent2);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classification;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupRightBarWithOptions(this, getString(R.string.classificatoin), R.mipmap.search_white,
                view -> {
                    Intent intent = new Intent(this, SearshActivity.class);
                    startActivity(intent);
                }, false, null);
        bindViews();
    }

    @Override
    protected void loadData() {
        // The handler reads categories, which showHomeButtons fills on the first reply. It records
        // the tapped category, requests its subcategories in mode 2 and moves the highlight.
        categoryListView.setOnItemClickListener((parent, view, position, id) -> {
            listMode = "2";
            this.classCode = categories.get(position).getClassCode();
            this.className = categories.get(position).getClassName();
            presenter.loadHomeButtons(categories.get(position).getClassCode(), listMode);
            parentTitleView.setText(categories.get(position).getClassName());
            categoryAdapter.setSelectedPosition(position);
            categoryAdapter.notifyDataSetInvalidated();
        });
    }

    @OnClick(R.id.parentPanel)
    public void turn2QuestList(){
        // Opens the list screen for the currently selected category. The area code goes under the
        // key AdCode, which ClassificationListActivity reads.
        Intent intent2 = new Intent(this, ClassificationListActivity.class);
        intent2.putExtra("classCode", this.classCode);
        intent2.putExtra("title", this.className);
        intent2.putExtra("isFromClass", true);
        intent2.putExtra("AdCode", PrefsStore.getAdCode());
        startActivity(intent2);
    }

    @Override
    protected void onRetry() {
        if (!NetworkUtils.isConnected(MyApplication.getInstance())) {
            showNetError();
        }else{
            listMode = "1";
            showLoading();
            // Mode 1 with a null class code is the request whose reply showHomeButtons reads as
            // categories plus subcategories.
            presenter.loadHomeButtons(null, listMode);
        }
    }

    @Override
    public void showBanner(BannerInfo info) {

    }

    @Override
    public void showHomeButtons(List<HomeBtnInfo> homeBtnInfos) {
        hideLoading();
        if (listMode.equals("1")) {
            //第一次获取(分类/子类)
            hideLoading();
            // Mode 1 reads two entries: index 0 holds the categories and index 1 the first
            // category's subcategories. The reply must therefore have at least two entries and a
            // non-empty category list.
            this.categories = homeBtnInfos.get(0).getClassInfos();
            this.subCategories = homeBtnInfos.get(1).getClassInfos();
            this.classCode = categories.get(0).getClassCode();
            this.className = categories.get(0).getClassName();
            parentTitleView.setText(categories.get(0).getClassName());
            categoryAdapter = new ClassMenuAdapter(getApplicationContext(), categories);
            categoryListView.setAdapter(categoryAdapter);
            setupSubList();
        }else{
            //第二次获取(子类)
            this.subCategories = homeBtnInfos.get(0).getClassInfos();
            // Mode 2 reads only entry 0, which holds the tapped category's subcategories. A new
            // adapter and the same click handling as in setupSubList replace the old ones, and the
            // category highlight stays as the click set it.
            subAdapter = new ClassAdapter2(getApplicationContext(), subCategories);
            subListView.setAdapter(subAdapter);
            subListView.setOnItemClickListener((parent, view, position, id) -> {
                subAdapter.setSelectedPosition(position);
                Intent intent2 = new Intent(this, QuestionListActivity.class);
                intent2.putExtra("classCode", subCategories.get(position).getClassCode());
                intent2.putExtra("title", subCategories.get(position).getClassName());
                intent2.putExtra("isFromClass", true);
                intent2.putExtra("areaCode", PrefsStore.getAdCode());
                startActivity(intent2);
            });
        }

    }

    @Override
    public void showHotSpots(List<HotSpotInfo.DataBean> hotSpots) {

    }

    @Override
    public void showClasses(List<ClassInfo> classInfos) {

    }
}
