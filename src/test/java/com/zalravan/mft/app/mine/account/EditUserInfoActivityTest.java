/*
 * Robolectric tests of the user-info edit screen against a backend server started fresh for each
 * test. setUp saves a logged-in user to PrefsStore before building the activity, so the screen
 * starts from that account. Saving goes through the toolbar's right button; tests idle the main
 * looper until the activity finishes, then read the account back from the server with queryUser
 * through storedUser().
 */
package com.zalravan.mft.app.mine.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.EditText;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.app.login.Register.UserAreaActivity;
import com.zalravan.mft.model.RegionMode;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {

    private EditUserInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own server, stopped again in tearDown.
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        user.setNickName("张三");
        user.setSex(1);
        user.setBirthday("1990-05-01");
        PrefsStore.saveUser(user);
        // Built after the user is saved, so the screen opens with these values.
        activity = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void savesTheNewNickname() {
        ((EditText) activity.findViewById(R.id.et_change_nickname)).setText("张小三");
        activity.findViewById(R.id.iv_bar_right).performClick();
        // Saving runs asynchronously; the activity finishing marks that the save is done.
        MainLooper.idleUntil(activity::isFinishing);

        User stored = storedUser();
        assertEquals("张小三", stored.getNickName());
        // The region and avatar, left unchanged, keep their values.
        assertEquals("110108", stored.getRegionCode());
        // The avatar url is built from the system property that holds the API base.
        assertEquals(System.getProperty("mft.api.base") + "/img/user1.png", stored.getImageUrl());
    }

    /** An account that has no nickname yet saves its first one. */
    @Test
    public void savesAFirstNickname() {
        // Only the stored copy loses its nickname; a new activity is built, since the one from
        // setUp still shows the old name.
        User user = PrefsStore.getUser();
        user.setNickName(null);
        PrefsStore.saveUser(user);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_change_nickname)).setText("张小三");
        edit.findViewById(R.id.iv_bar_right).performClick();
        MainLooper.idleUntil(edit::isFinishing);

        assertEquals("张小三", storedUser().getNickName());
    }

    /** 地区 opens the region picker at the account's region, its path split against its codes. */
    @Test
    public void theRegionPickerOpensAtTheUsersRegion() {
        // setUp's user carries no region, so the server's account, with its region code, is saved
        // first for the picker to start from.
        PrefsStore.saveUser(storedUser());
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        edit.findViewById(R.id.ll_container_address).performClick();

        Intent picker = shadowOf(edit).getNextStartedActivity();
        assertEquals(UserAreaActivity.class.getName(), picker.getComponent().getClassName());
        RegionMode region = (RegionMode) picker.getSerializableExtra("regionMode");
        // The third level of the path is the district within the account's region.
        assertEquals("海淀区", region.getLevel2().getLevel3().getRegionName());
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        ((EditText) activity.findViewById(R.id.et_change_nickname)).setText(" ");
        activity.findViewById(R.id.iv_bar_right).performClick();
        // One space counts as empty; the check runs at once, so no waiting is needed.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** The account as the backend stand-in now holds it. */
    private static User storedUser() {
        // The lambda can only set a holder; the loop idles the main looper until the reply has
        // filled it.
        AtomicReference<User> stored = new AtomicReference<>();
        ApiRequests.queryUser("zhangsan", "sid-zhangsan").subscribe(r -> stored.set(r.getData()));
        MainLooper.idleUntil(() -> stored.get() != null);
        return stored.get();
    }
}
