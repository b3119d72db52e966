/*
 * Checks the feedback screen for a stored user. Feedback with a contact is sent, after which the
 * screen closes and thanks the user. Empty feedback is refused with a toast, and the screen stays
 * open.
 */
package com.zalravan.mft.app.mine.setting.advice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AdviceActivityTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        PrefsStore.saveUser(user);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void sendsTheFeedback() {
        AdviceActivity activity = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_advice)).setText("希望增加更多文书范本");
        ((EditText) activity.findViewById(R.id.et_contact_way)).setText("13800000001");
        activity.findViewById(R.id.btn_submit_advice).performClick();
        // The screen finishes only after the submission goes through, so this wait covers the
        // round trip before the toast is read.
        MainLooper.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        AdviceActivity activity = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        activity.findViewById(R.id.btn_submit_advice).performClick();
        // Nothing was typed, so the content check fails at once; the assertion needs no idling and
        // the screen must not finish.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
