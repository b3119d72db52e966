package com.zalravan.mft.rongcloud.voipcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.details.video.LandVideoActivity;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.app.mine.consult.consults.ConsultListActivity;
import com.zalravan.mft.app.pay.PayResultActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.util.PrefsStore;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import io.rong.calllib.RongCallClient;

/** Job 33: a paid video consult calls the lawyer; a finished one can be replayed. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        user.setNickName("张三");
        user.setImageUrl("");
        user.setRoleId(AppConstants.platformType);
        PrefsStore.saveUser(user);
        RongCloudManager.init(app);
        RongCloudManager.getInstance().initRongIM(app);
        RongCloudManager.getInstance().connectRongIM("token-zhangsan");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(app.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        RongCallClient.getInstance().hangUpCall();
        BackendServer.stop();
    }

    @Test
    public void aPaidVideoConsultCallsTheLawyer() {
        grantCallPermissions();
        PayResultActivity activity = openPayResult();

        assertEquals("MFT1003", RongCallClient.getInstance().getCallSession().getExtra());
        assertEquals("lilawyer", RongCallClient.getInstance().getCallSession().getTargetId());
        assertEquals("MFT1003", PrefsStore.getCallSession().getOrderCode());
        assertEquals("io.rong.intent.action.voip.SINGLEVIDEO", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aConsultInServiceIsCalledAgainFromTheVideoList() {
        grantCallPermissions();
        // 我的咨询's video tab.
        Intent intent = new Intent(app, ConsultListActivity.class).putExtra("index", 2);
        ConsultListActivity consults = Robolectric.buildActivity(ConsultListActivity.class, intent).setup().get();
        ViewPager tabs = consults.findViewById(R.id.viewpager_consult);
        RecyclerView list = ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(2).getView().findViewById(R.id.recycler_consult);
        MainLooper.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();   // MFT1003, in service
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("lilawyer", RongCallClient.getInstance().getCallSession().getTargetId());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void withoutPermissionNoCallStarts() {
        PayResultActivity activity = openPayResult();
        // The user denies the camera and microphone when asked.
        ((RxPermissions.RequestFragment) activity.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(RongCallClient.getInstance().getCallSession());
        assertEquals(app.getString(R.string.permission_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFinishedConsultIsReplayed() {
        // As VoipListFragment's item opens it for order MFT1006 (saved video).
        Intent intent = new Intent(app, VideoReplayActivity.class).putExtra("orderNo", "MFT1006");
        VideoReplayActivity activity = Robolectric.buildActivity(VideoReplayActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_viewed);
        MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(System.getProperty("mft.api.base") + "/media/video1006.mp4", next.getStringExtra("url"));
    }

    private void grantCallPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.PROCESS_OUTGOING_CALLS,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
    }

    /** The result screen PaymentActivity opens after an instant video consult ("2") is paid. */
    private PayResultActivity openPayResult() {
        Intent intent = new Intent(app, PayResultActivity.class).putExtra("result", 1).putExtra("title", "视频咨询")
                .putExtra("serveId", "2").putExtra("lawyerAccount", "lilawyer").putExtra("lawyerName", "李明")
                .putExtra("lawyerIcon", "").putExtra("orderCode", "MFT1003");
        PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
