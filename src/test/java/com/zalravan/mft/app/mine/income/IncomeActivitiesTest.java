/*
 * Exercises the lawyer's income screens with a stored lawyer (roleId 2). It covers the income
 * record list and how an unsettled month is shown. It also changes the payout account, and checks
 * the new value both in the stored user and on the server. A separate test checks that an account
 * in the wrong format gets a toast.
 */
package com.zalravan.mft.app.mine.income;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiClient;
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
public class IncomeActivitiesTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        User lawyer = new User();
        lawyer.setUserAccount("lilawyer");
        lawyer.setSid("sid-lilawyer");
        lawyer.setRoleId(2);
        PrefsStore.saveUser(lawyer);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The income records screen lists the lawyer's settlement bills. */
    @Test
    public void listsTheIncomeRecords() {
        IncomeRecordActivity activity = Robolectric.buildActivity(IncomeRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecycler);
        // The expected count is the two settlement bills served by the backend.
        MainLooper.idleUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    /** A month charged off but not yet settled shows its charge-off time and no settled block. */
    @Test
    public void anUnsettledMonthShowsNoSettledAmount() {
        IncomeRecordActivity activity = Robolectric.buildActivity(IncomeRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecycler);
        MainLooper.idleUntil(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        // Row order is not assumed: the row whose state reads 已出账 is used, else the other one;
        // contentEquals compares with the CharSequence from getText.
        if (!"已出账".contentEquals(((TextView) row.findViewById(R.id.state)).getText())) {
            row = list.getChildAt(1);
        }
        assertEquals("2024-04-01 00:00", ((TextView) row.findViewById(R.id.time_all)).getText().toString());
        // For the unsettled row the charge-off time is shown while the settled block ll_end is
        // GONE.
        assertEquals(View.GONE, row.findViewById(R.id.ll_end).getVisibility());
    }

    /** A new payout account is saved on the server and in the stored user. */
    @Test
    public void changesThePayoutAccount() {
        ChangeAccountActivity activity = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_change_account)).setText("13900000009");
        activity.findViewById(R.id.btn_change_account).performClick();
        // The activity finishes once the change is accepted, so waiting on isFinishing covers the
        // server round trip before the checks.
        MainLooper.idleUntil(activity::isFinishing);
        assertEquals("13900000009", PrefsStore.getUser().getPayAccount());
        // blockingFirst reads the user detail straight from the service, so this checks the
        // server's copy, not only the local store.
        assertEquals("13900000009", ApiClient.getInstance().service.fetchUserDetail("lilawyer", "123456", "test")
                .blockingFirst().getData().getPayAccount());
    }

    @Test
    public void refusesAnAccountThatIsNeitherPhoneNorEmail() {
        ChangeAccountActivity activity = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_change_account)).setText("abc");
        activity.findViewById(R.id.btn_change_account).performClick();
        // Asserted with no idling, so the format check rejects "abc" before any request is made.
        assertEquals("格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());
    }
}
