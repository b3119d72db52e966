/*
 * Runs video consults against the local backend server that BackendServer starts. setUp saves and
 * signs in a user, connects the RongCloud client and reports a connected Wi-Fi network; each test
 * then opens a screen and follows the call or replay it starts. The order's progress is read back
 * from the server through order(), so the assertions check what the app reported, not only what it
 * shows. Call time passes on Robolectric's main-looper clock. tearDown hangs up any call and stops
 * the server, so each test starts from a freshly loaded seed.
 */
package com.zalravan.mft.rongcloud.voipcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalravan.mft.R;
import com.zalravan.mft.app.MainActivity;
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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;

import backend.BackendServer;
import io.rong.callkit.SingleCallActivity;
import io.rong.calllib.RongCallClient;

/** Job 33: a paid video consult calls the lawyer; a finished one can be replayed. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port. start also reloads seed.json into a cleared
        // store, so an order changed by an earlier test, such as MFT1003's callTime, starts again
        // from the seed.
        BackendServer.start(0);
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        user.setNickName("张三");
        user.setImageUrl("");
        user.setToken("token-zhangsan");
        user.setRoleId(AppConstants.platformType);
        PrefsStore.saveUser(user);
        RongCloudManager.init(app);
        RongCloudManager.getInstance().initRongIM(app);
        RongCloudManager.getInstance().connectRongIM("token-zhangsan");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(app.CONNECTIVITY_SERVICE);
        // Any code that asks the ConnectivityManager sees an active, connected Wi-Fi network.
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
        // Granted before the result screen opens; withoutPermissionNoCallStarts shows that with
        // them missing, no call session is made.
        grantCallPermissions();
        // MainActivity, under the result screen, takes the call's events.
        Robolectric.buildActivity(MainActivity.class).setup();
        PayResultActivity activity = openPayResult();

        // The session's extra carries the order number and its target the lawyer account, both
        // taken from the orderCode and lawyerAccount extras that openPayResult puts on the intent.
        assertEquals("MFT1003", RongCallClient.getInstance().getCallSession().getExtra());
        assertEquals("lilawyer", RongCallClient.getInstance().getCallSession().getTargetId());
        Intent call = shadowOf(activity).getNextStartedActivity();
        // The intent is resolved through the package manager rather than read with getComponent.
        // The check therefore holds whether the intent names SingleCallActivity directly or only
        // an action the manifest maps to it.
        assertEquals(SingleCallActivity.class.getName(), app.getPackageManager().resolveActivity(call, 0).activityInfo.name);
        SingleCallActivity screen = Robolectric.buildActivity(SingleCallActivity.class, call).setup().get();
        String callId = RongCallClient.getInstance().getCallSession().getCallId();

        // The connected call is reported: its id and the video start; after 75 s talking, the hang-up reports the call time.
        MainLooper.idleUntil(() -> order().has("videoTime") && order().has("callId"));
        assertEquals(callId, order().get("callId").getAsString());
        // Moves the looper's fake clock 75 seconds ahead and runs every task due in that span, so
        // the call timer reaches 75 without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));

        ArrayList<View> hangUp = new ArrayList<>();
        // findViewsWithText matches by case-insensitive containment of the label; get(0) throws if
        // no view matched.
        screen.getWindow().getDecorView().findViewsWithText(hangUp, "挂断", View.FIND_VIEWS_WITH_TEXT);
        hangUp.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // doAddCallTime.do stores the time parameter as sent, so 75 seconds arrive as the string
        // "75". The wait ends once that report has reached the server.
        MainLooper.idleUntil(() -> "75".equals(order().get("callTime").getAsString()));
        assertEquals("75", order().get("callTime").getAsString());

        assertTrue(screen.isFinishing());
        assertNull(RongCallClient.getInstance().getCallSession());
        assertEquals(app.getString(R.string.toast_service_completed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aConsultInServiceIsCalledAgainFromTheVideoList() {
        grantCallPermissions();
        // 我的咨询's video tab.
        Intent intent = new Intent(app, ConsultListActivity.class).putExtra("index", 2);
        ConsultListActivity consults = Robolectric.buildActivity(ConsultListActivity.class, intent).setup().get();
        ViewPager tabs = consults.findViewById(R.id.viewpager_consult);
        RecyclerView list = ((FragmentStatePagerAdapter) tabs.getAdapter()).getItem(2).getView().findViewById(R.id.recycler_consult);
        // Row 0 has a view holder only after the tab's list has loaded and been laid out, so the
        // click waits for it.
        MainLooper.idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();   // MFT1003, in service
        shadowOf(Looper.getMainLooper()).idle();

        // A session aimed at the lawyer account shows that the click started a call rather than
        // only opening the order.
        assertEquals("lilawyer", RongCallClient.getInstance().getCallSession().getTargetId());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void withoutPermissionNoCallStarts() {
        // No permissions are granted here, so the screen's permission request stays open. Its
        // fragment, found by the RxPermissions tag, is then handed a result that denies CAMERA, as
        // the system would after the dialog.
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
        // Mine → 我的咨询 → 视频咨询 lists MFT1003 (paid) and MFT1006 (finished, saved video).
        Intent intent = new Intent(app, ConsultListActivity.class).putExtra("index", 2);
        ConsultListActivity consults = Robolectric.buildActivity(ConsultListActivity.class, intent).setup().get();
        RecyclerView orders = consults.findViewById(R.id.recycler_consult);
        // Waits until both orders are bound; row 1 is the finished order, as the assertion on
        // orderNo checks.
        MainLooper.idleUntil(() -> orders.getAdapter().getItemCount() == 2);
        orders.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent replay = shadowOf(consults).getNextStartedActivity();
        assertEquals("MFT1006", replay.getStringExtra("orderNo"));

        VideoReplayActivity activity = Robolectric.buildActivity(VideoReplayActivity.class, replay).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_viewed);
        MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // RecyclerView creates child views only during layout. The list is therefore measured with
        // UNSPECIFIED specs (0) and laid out at 1080×1920 before getChildAt(0) can return the
        // first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(System.getProperty("mft.api.base") + "/media/video1006.mp4", next.getStringExtra("url"));
    }

    /** Order MFT1003 as the backend stand-in holds it. */
    private static JsonObject order() {
        try {
            URL url = new URL(System.getProperty("mft.api.base") + "/fzss/service/orderService!doGetOrderDetails.do?orderNo=MFT1003"
                    + "&userAccount=zhangsan&sid=sid-zhangsan&userType=1&channelCode=mft");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token. An empty body makes next() throw, and the catch turns that into a
            // failure.
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("data");
            }
        } catch (Exception e) {
            // I/O and parse errors become an AssertionError, so callers, including idleUntil
            // conditions, need no throws clause.
            throw new AssertionError(e);
        }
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
        // Runs the work posted during setup, such as the permission request or the call start,
        // before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
