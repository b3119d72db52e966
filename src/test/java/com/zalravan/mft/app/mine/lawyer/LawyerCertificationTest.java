/*
 * Covers lawyer certification for a stored user. The second step receives the first step's form
 * through Intent extras, waits for its service list and submits. The stored application is then
 * read back through ApiRequests.getLawyerInfo, and the pending screen shows the practice city.
 * Another test checks that the first step will not go on without an auth type.
 */
package com.zalravan.mft.app.mine.lawyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.app.mine.lawyer.bean.LawyerInfo;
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
public class LawyerCertificationTest {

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

    /** The second step sends the first step's form with the service prices; the application is stored. */
    @Test
    public void submitsTheCertification() {
        // These extras carry the first step's form; keys are used exactly as spelled, the two ID
        // images travel as one ';'-joined string, and fieldIds ends with a trailing ';'.
        Intent form = new Intent().putExtra("realType", 0).putExtra("realName", "张三").putExtra("lawfirm", "北京明法律师事务所")
                .putExtra("idCrad", "110108199005010011").putExtra("licenseNumber", "11101201510000002")
                .putExtra("startTime", "2015-07-01").putExtra("selefImg", "self.png").putExtra("idCardImg", "id1.png;id2.png")
                .putExtra("licenseImg", "license.png").putExtra("areaCode", "110108").putExtra("lawyerPhone", "13800000001")
                .putExtra("lawyerEmail", "zhangsan@mail.example").putExtra("lawyerDescribe", "擅长婚姻家庭").putExtra("fieldIds", "1;2;");
        Lawyer2Activity activity = Robolectric.buildActivity(Lawyer2Activity.class, form).setup().get();
        RecyclerView services = activity.findViewById(R.id.mRecycler_service);
        // The click waits until all four services are listed, so the submission includes them.
        MainLooper.idleUntil(() -> services.getAdapter().getItemCount() == 4);
        activity.findViewById(R.id.btn_lawyer_next).performClick();
        // The screen finishes after the submit is handled, so waiting on isFinishing lets the
        // request complete before the read-back.
        MainLooper.idleUntil(activity::isFinishing);

        AtomicReference<LawyerInfo.DataBean> stored = new AtomicReference<>();
        ApiRequests.getLawyerInfo("zhangsan", 1).subscribe(r -> stored.set(r.getData()));
        MainLooper.idleUntil(() -> stored.get() != null);
        // The license number and the ';'-joined image names come back unchanged, showing the form
        // was stored as sent.
        assertEquals("11101201510000002", stored.get().getLicenseNumber());
        assertEquals("id1.png;id2.png", stored.get().getIdCardImgName());
        assertNotNull(stored.get().getLawfirm());

        // The pending view shows the practice city by name.
        Lawyer4Activity pending = Robolectric.buildActivity(Lawyer4Activity.class).setup().get();
        // The city text is filled in after a response, so the test waits for non-empty text; the
        // expected name corresponds to the areaCode sent in the form.
        TextView city = pending.findViewById(R.id.tv_lawyer_city);
        MainLooper.idleUntil(() -> city.getText().length() > 0);
        assertEquals("北京市海淀区", city.getText().toString());
    }

    @Test
    public void asksForTheAuthTypeFirst() {
        Lawyer1Activity activity = Robolectric.buildActivity(Lawyer1Activity.class).setup().get();
        activity.findViewById(R.id.btn_lawyer_next).performClick();
        // Asserted right after the click: with no type chosen, the step stops at a toast.
        assertEquals("请选择认证类型", ShadowToast.getTextOfLatestToast());
    }
}
