/*
 * Tests the pro-bono reply flow with a lawyer user stored and the detail screen opened for
 * question 602. A typed answer is sent through the pay button and confirmed first through the
 * server's answer list, read by answers(), then through the reloaded reply row. Another test
 * switches the stored user to an asker, posts a question through LeavaMsgActivity, switches back
 * and opens LoveReplyActivity to find it listed first. Over-long answers must be stopped with a
 * toast.
 */
package com.zalravan.mft.app.lawyer.lovereply.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.lawyer.lovereply.list.LoveReplyActivity;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.app.online.LeavaMsgActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.PrefsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import backend.BackendServer;

/** Job 29: a lawyer answers a pro-bono question (Lawyer tab → 爱心回复 → a question). */
@RunWith(RobolectricTestRunner.class)
public class LoveReplyDetailActivityTest {

    private LoveReplyDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        User lawyer = new User();
        lawyer.setUserAccount("lilawyer");
        lawyer.setSid("sid-lilawyer");
        lawyer.setRoleId(AppConstants.defaultPageType);
        PrefsStore.saveUser(lawyer);
        // Question 602 of the seed has no answer yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoveReplyDetailActivity.class)
                .putExtra("masterId", 602L).putExtra("content", "离婚时婚前房产怎么分？").putExtra("type", "婚姻家庭")
                .putExtra("name", "张三").putExtra("date", "2024-03-02 20:10:00").putExtra("userAccount", "zhangsan");
        activity = Robolectric.buildActivity(LoveReplyDetailActivity.class, intent).setup().get();
        // One idle lets work posted during setup run before any test touches the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void theAnswerIsStoredForTheQuestion() throws Exception {
        // The reply popup puts the typed text here.
        ((TextView) activity.findViewById(R.id.answer)).setText("婚前个人房产原则上归个人所有。");
        activity.findViewById(R.id.paybtn).performClick();
        // Polls the server rather than the screen, up to 250 rounds of 20 ms, so passing proves
        // the answer was stored for masterId 602.
        for (int i = 0; i < 250 && !answers().contains("婚前个人房产原则上归个人所有。"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(answers().contains("婚前个人房产原则上归个人所有。"));

        // The reloaded reply row names the lawyer who replied.
        RecyclerView replies = activity.findViewById(R.id.recycler);
        // Adapter position 1 is bound only once the list has reloaded; the row there must name the
        // replying lawyer account.
        MainLooper.idleUntil(() -> replies.findViewHolderForAdapterPosition(1) != null);
        assertEquals("李明", ((TextView) replies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aQuestionJustAskedIsListedInLoveReply() {
        // 张三 asks through 我要法律咨询's form: a type from the picker, then the text.
        User lawyer = PrefsStore.getUser();
        User asker = new User();
        asker.setUserAccount("zhangsan");
        asker.setSid("sid-zhangsan");
        PrefsStore.saveUser(asker);
        LeavaMsgActivity form = Robolectric.buildActivity(LeavaMsgActivity.class).setup().get();
        // Opens the type picker; its dialog is awaited and its 确定 button pressed, accepting the
        // picker's current choice.
        form.findViewById(R.id.ll_selector_type).performClick();
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ArrayList<View> confirm = new ArrayList<>();
        // findViewsWithText matches contained text, ignoring case, across the whole dialog window;
        // the first match is clicked, and no match would make get(0) throw.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        ((EditText) form.findViewById(R.id.edittext)).setText("遗嘱需要公证才有效吗？");
        form.findViewById(R.id.submit).performClick();
        // The form finishing is taken as the sign that the question was accepted.
        MainLooper.idleUntil(form::isFinishing);

        // Lawyer tab → 爱心回复, as 李明: the newest open question comes first.
        PrefsStore.saveUser(lawyer);
        LoveReplyActivity list = Robolectric.buildActivity(LoveReplyActivity.class).setup().get();
        RecyclerView questions = list.findViewById(R.id.recycler);
        MainLooper.idleUntil(() -> questions.findViewHolderForAdapterPosition(0) != null);
        assertEquals("遗嘱需要公证才有效吗？",
                ((TextView) questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void anAnswerOverFiveHundredCharactersIsRefused() throws Exception {
        StringBuilder text = new StringBuilder();
        // 501 characters, one past the 500 the test name sets as the limit.
        for (int i = 0; i < 501; i++) text.append('答');
        ((TextView) activity.findViewById(R.id.answer)).setText(text);
        activity.findViewById(R.id.paybtn).performClick();

        // Asserted with no idling, so the length check refuses within the click.
        assertEquals(activity.getString(R.string.reply_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(!answers().contains("答答答"));
    }

    /** The answers the stand-in lists for question 602. */
    private static String answers() throws Exception {
        // POSTs masterId 602 with no body and returns the raw body, which callers search as plain
        // text; \A makes next() read it whole.
        URL url = new URL(System.getProperty("mft.api.base")
                + "/fzss/service/consultService!doGetQuestionAnswerList.do?masterId=602");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
