/*
 * Shows a points mall screen: a label with the signed-in user's point total, which is re-queried
 * on every resume, and a section of up to four activity tiles built from a server list. When the
 * list arrives, buildActivitySection picks a layout by list size, fills the tiles and stores each
 * tile's activity. loadData then attaches throttled click handlers, which route through
 * openActivity to the login screen, a calendar, a placeholder page or a web view. The tile buttons
 * and activity fields are shared state that only the build step fills.
 */
package com.zalravan.mft.app.home.pointmall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.BuildingActivity;
import com.zalravan.mft.app.WebViewActivity;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.home.pointmall.calender.CalenderActivity;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.app.mine.point.MyPointActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.ScoreActiveMode;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ToastUtils;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PointMallActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;


    @BindView(R.id.point)
    TextView point;

    @BindView(R.id.container)
    RelativeLayout btn_container;

    /**
     * Tile buttons live in the inflated activity layout, not in this screen's own layout, so they
     * are not bound. They stay null until buildActivitySection finds them, and any tile the chosen
     * layout does not use stays null.
     */
    RelativeLayout firstBtn;
    RelativeLayout secondBtn;
    RelativeLayout thirdBtn;
    RelativeLayout fourthBtn;
    /**
     * Second tile row, looked up only when exactly four activities arrive.
     */
    LinearLayout secondRowLayout;
    @BindView(R.id.point_mall_one)
    ImageView point_mall_one;
    @BindView(R.id.point_mall_three)
    ImageView point_mall_three;
    /**
     * Server list of activities, set only when the request returns code 200 with at least one
     * item.
     */
    private List<ScoreActiveMode> activityList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_mall;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        ToolbarHelper.setupBarNoRight(this, this.getString(R.string.point_mall), false, null);


    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so the label is re-queried each time the screen comes back
        // to the front, such as on return from the login screen.
        refreshPoints();
        super.onResume();
    }

    /**
     * Attaches click handlers to whichever tile buttons exist. buildActivitySection calls it at
     * its end, so the null checks skip tiles the chosen layout lacks. throttleFirst(1, SECONDS)
     * passes the first click and drops any further clicks within the next second, so a double tap
     * opens one screen.
     */
    @Override
    protected void loadData() {

        if (firstBtn != null) {
            RxView.clicks(firstBtn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> openActivity(firstActivity));
        }

        if (secondBtn != null) {
            RxView.clicks(secondBtn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> openActivity(secondActivity));
        }

        if (thirdBtn != null) {
            RxView.clicks(thirdBtn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> openActivity(thirdActivity));
        }

        if (fourthBtn != null) {
            RxView.clicks(fourthBtn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> openActivity(fourthActivity));
        }

        //敬请期待的商品
        if (point_mall_one != null) {
            // These two images are fixed entries in the page layout, and tapping them only shows a
            // fixed toast message.
            RxView.clicks(point_mall_one)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        ToastUtils.show((CharSequence) "商品上架中,敬请期待");
                    });
        }

        //敬请期待的商品
        if (point_mall_three != null) {
            RxView.clicks(point_mall_three)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        ToastUtils.show((CharSequence) "商品上架中,敬请期待");
                    });
        }

    }

    /**
     * Opens the user's points page when PrefsStore reports a login, otherwise the login screen.
     * The View argument is not used.
     */
    public void turn2Point(View view) {
        if (PrefsStore.isLogin()) {
            startActivity(new Intent(this, MyPointActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Activity behind each tile, in tile order. Each tile's handler reads its field when the click
     * happens, not when the handler is attached.
     */
    ScoreActiveMode firstActivity;
    ScoreActiveMode secondActivity;
    ScoreActiveMode thirdActivity;
    ScoreActiveMode fourthActivity;


    @Override
    protected void onRetry() {
        // Shows the loading indicator before the request; loadActivities hides it on both the
        // success and the error path.
        showLoading();
        loadActivities();
    }

    private void loadActivities() {
        // A result with code 200 and at least one item stores the list and builds the section; any
        // other code leaves the section unchanged. A request error hides the whole tile container.
        ApiRequests.getScoreActivities().subscribe(result -> {
            hideLoading();
            if (result.getCode() == 200 && result.getData().size() > 0) {
                activityList = result.getData();
                buildActivitySection();
            }
        }, e -> {
            hideLoading();
            btn_container.setVisibility(View.GONE);
        });
    }


    private void refreshPoints() {
        User user = PrefsStore.getUser();
        // Without a stored user, shows a login prompt in place of a number and sends no request.
        if (user == null) {
            point.setText("我的积分：登录查看");
        } else {
            // Code 200 shows the total. Codes 502 and 301 open a login-required dialog with the
            // server message and code, and any other code shows the server message. Request errors
            // leave the label's previous text.
            ApiRequests.getUserScore(user.getUserAccount(), user.getSid()).subscribe(result -> {
                if (result.getCode() == 200) {
                    point.setText("我的积分：" + result.getData().getScoreTotal());
                } else if (result.getCode() == 502 || result.getCode() == 301) {
                    DialogHelper.showLoginRequiredDialog(PointMallActivity.this, result.getMsg(), getString(R.string.confirm), result.getCode());
                } else {
                    showMessage(result.getMsg());
                }
            }, e -> {
            });
        }
    }

    /**
     * Chooses the tile layout from the list size. Size 3 uses the three-tile layout. Size 1 uses
     * the shared layout with the second tile hidden. Size 2 or more fills two tiles, and size
     * exactly 4 also fills the second row. Example: size 5 takes the else branch, fills tiles for
     * items 0 and 1, skips the size == 4 block and leaves thirdBtn and fourthBtn null, so items
     * past the second are not shown.
     */
    private void buildActivitySection() {
        // A null list means no successful load has happened yet.
        if (activityList == null) {
            return;
        }

        int size = activityList.size();
        View view = null;
        if (size == 3) {
            // Inflated without a parent; it is attached to btn_container at the end of the method.
            view = LayoutInflater.from(this).inflate(R.layout.pointmall_layout_middle2, null);
            firstBtn = view.findViewById(R.id.btn1);
            secondBtn = view.findViewById(R.id.btn2);
            thirdBtn = view.findViewById(R.id.btn3);
            ImageView icon1 = view.findViewById(R.id.icon1);
            ImageView icon2 = view.findViewById(R.id.icon2);
            ImageView icon3 = view.findViewById(R.id.icon3);

            TextView name1 = view.findViewById(R.id.name1);
            TextView name2 = view.findViewById(R.id.name2);
            TextView name3 = view.findViewById(R.id.name3);

            TextView desc1 = view.findViewById(R.id.desc1);
            TextView desc2 = view.findViewById(R.id.desc2);
            TextView desc3 = view.findViewById(R.id.desc3);

            firstActivity = activityList.get(0);
            secondActivity = activityList.get(1);
            thirdActivity = activityList.get(2);
            ImageLoader.loadImage(this, firstActivity.getIconPath(), icon1);
            ImageLoader.loadImage(this, secondActivity.getIconPath(), icon2);
            ImageLoader.loadImage(this, thirdActivity.getIconPath(), icon3);
            name1.setText(firstActivity.getActivityTitle());
            name2.setText(secondActivity.getActivityTitle());
            name3.setText(thirdActivity.getActivityTitle());
            desc1.setText(firstActivity.getActivitySubtitle());
            desc2.setText(secondActivity.getActivitySubtitle());
            desc3.setText(thirdActivity.getActivitySubtitle());
        } else if (size == 0) {
            // Hides the tile area.
            btn_container.setVisibility(View.GONE);
        } else if (size == 1) {
            view = LayoutInflater.from(this).inflate(R.layout.pointmall_layout_middle1, null);
            firstBtn = view.findViewById(R.id.btn1);
            secondBtn = view.findViewById(R.id.btn2);
            // The shared layout has at least two tile slots, so with one activity the unused
            // second slot is hidden.
            secondBtn.setVisibility(View.GONE);
            ImageView icon1 = view.findViewById(R.id.icon1);

            TextView name1 = view.findViewById(R.id.name1);
            TextView desc1 = view.findViewById(R.id.desc1);

            firstActivity = activityList.get(0);
            ImageLoader.loadImage(this, firstActivity.getIconPath(), icon1);
            name1.setText(firstActivity.getActivityTitle());
            desc1.setText(firstActivity.getActivitySubtitle());
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.pointmall_layout_middle1, null);
            firstBtn = view.findViewById(R.id.btn1);
            secondBtn = view.findViewById(R.id.btn2);
            ImageView icon1 = view.findViewById(R.id.icon1);
            ImageView icon2 = view.findViewById(R.id.icon2);

            TextView name1 = view.findViewById(R.id.name1);
            TextView name2 = view.findViewById(R.id.name2);

            TextView desc1 = view.findViewById(R.id.desc1);
            TextView desc2 = view.findViewById(R.id.desc2);

            firstActivity = activityList.get(0);
            secondActivity = activityList.get(1);
            ImageLoader.loadImage(this, firstActivity.getIconPath(), icon1);
            ImageLoader.loadImage(this, secondActivity.getIconPath(), icon2);
            name1.setText(firstActivity.getActivityTitle());
            name2.setText(secondActivity.getActivityTitle());
            desc1.setText(firstActivity.getActivitySubtitle());
            desc2.setText(secondActivity.getActivitySubtitle());

            // Only exactly four activities reveal ll2 and fill tiles three and four; for any other
            // size ll2 is left untouched.
            if (size == 4) {
                secondRowLayout = view.findViewById(R.id.ll2);
                thirdBtn = view.findViewById(R.id.btn3);
                fourthBtn = view.findViewById(R.id.btn4);
                secondRowLayout.setVisibility(View.VISIBLE);

                ImageView icon3 = view.findViewById(R.id.icon3);
                ImageView icon4 = view.findViewById(R.id.icon4);

                TextView name3 = view.findViewById(R.id.name3);
                TextView name4 = view.findViewById(R.id.name4);

                TextView desc3 = view.findViewById(R.id.desc3);
                TextView desc4 = view.findViewById(R.id.desc4);
                thirdActivity = activityList.get(2);
                fourthActivity = activityList.get(3);

                ImageLoader.loadImage(this, thirdActivity.getIconPath(), icon3);
                ImageLoader.loadImage(this, fourthActivity.getIconPath(), icon4);
                name3.setText(thirdActivity.getActivityTitle());
                name4.setText(fourthActivity.getActivityTitle());
                desc3.setText(thirdActivity.getActivitySubtitle());
                desc4.setText(fourthActivity.getActivitySubtitle());
            }
        }
        // Handlers are attached only after the buttons were found above. Calling loadData before
        // this point would find null buttons and attach nothing.
        loadData();
        btn_container.addView(view);
    }

    /**
     * Routes by activity type. Type 1 needs a signed-in user and opens the calendar. Type 2 opens
     * the placeholder screen titled with the activity. Any other type opens the activity link in a
     * web view, again only for a signed-in user. Each branch that needs a user opens the login
     * screen when there is none.
     */
    private void openActivity(ScoreActiveMode activity) {
        int type = activity.getType();
        Intent intent;
        if (type == 1) {
            //需先登录
            if (PrefsStore.getUser() == null) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(new Intent(this, CalenderActivity.class));
            }
        } else if (type == 2) {
            //敬请期待
            intent = new Intent(this, BuildingActivity.class);
            intent.putExtra("title", activity.getActivityTitle());
            startActivity(intent);
        } else {
            User user = PrefsStore.getUser();
            if (user == null) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                intent = new Intent(this, WebViewActivity.class);
                // Builds the page address by appending a query to the link. Example: link L, id 7,
                // account A, sid S and channel C give
                // L?activityId=7&userAccount=A&sid=S&channelCode=C.
                intent.putExtra("url", activity.getLinkUrl() + "?activityId=" + activity.getActivityId() + "&userAccount=" + user.getUserAccount() + "&sid=" + user.getSid() + "&channelCode=" + AppConstants.channelCode);
                // The share URL is the same link with only the activity id.
                intent.putExtra("shareUrl", activity.getLinkUrl() + "?activityId=" + activity.getActivityId());
                intent.putExtra("title", activity.getActivityTitle());
                intent.putExtra("goback", true);
                startActivity(intent);
            }
        }
    }
}
