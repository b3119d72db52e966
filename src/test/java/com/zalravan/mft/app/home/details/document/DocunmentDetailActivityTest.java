/*
 * Drives the document detail screen and the document send screen against a backend server that is
 * started before each test and stopped after it. The download test saves a user, grants storage
 * permission, opens the detail screen with title, url, downloadUrl and relationId extras, and
 * finishes the page load by hand. It then clicks download and waits for the saved file. Next it
 * polls the backend's access list until the download shows there, and opens the download list to
 * count its rows. The send test only checks the toast shown when nothing has been downloaded yet.
 */
package com.zalravan.mft.app.home.details.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.app.mine.download.DownloadActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.util.PrefsStore;

import java.io.File;
import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DocunmentDetailActivityTest {

    /**
     * Root URL reported by BackendServer.start; the page and download extras are built on it so
     * they point at the running server.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void downloadsTheDocumentAndRecordsIt() throws Exception {
        User user = new User();
        user.setUserAccount("zhangsan");
        user.setSid("sid-zhangsan");
        // The download is recorded under this saved account, and the access-list query below
        // filters by the same account.
        PrefsStore.saveUser(user);
        // Grants the permission in Robolectric's shadow application, so a permission check made by
        // the activity finds it already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocunmentDetailActivity.class)
                .putExtra("title", "离婚协议书（范本）").putExtra("url", base + "/page/writ401.html")
                .putExtra("downloadUrl", base + "/page/writ401.html").putExtra("relationId", 401);
        DocunmentDetailActivity activity = Robolectric.buildActivity(DocunmentDetailActivity.class, intent).setup().get();
        // The writ has content, so its page loads; Robolectric's WebView fetches nothing, so the test ends the load.
        WebView page = activity.findViewById(R.id.web_document_detail);
        // Waits until the activity has handed a URL to the WebView, since the load is started
        // after setup returns.
        MainLooper.idleUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(base + "/page/writ401.html", shadowOf(page).getLastLoadedUrl());
        // The WebView client's own onPageFinished is called with the same URL, so whatever the
        // activity does after a finished load runs; the visibility check below depends on it.
        shadowOf(page).getWebViewClient().onPageFinished(page, base + "/page/writ401.html");
        TextView download = activity.findViewById(R.id.tv_document_detail);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        // Runs up to 250 rounds, 20 ms apart (about 5 s), while the button stays enabled, draining
        // the main looper each round so callbacks posted by the download run; it stops as soon as
        // the button is disabled.
        for (int i = 0; i < 250 && download.isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("下载完成", download.getText().toString());
        // The saved file is named after the title extra plus ".html", inside
        // AppConstants.documentDirPath.
        assertTrue(new File(AppConstants.documentDirPath, "离婚协议书（范本）.html").exists());

        // zhangsan downloaded it before (2024-03-02): the record is renewed, and 我的下载 lists it once
        String logs = "";
        // Re-reads the whole access list (the \A delimiter makes next() return the entire body) up
        // to 100 times, 20 ms apart, until it mentions 401 and the older record's date is gone.
        for (int i = 0; i < 100 && (!logs.contains("401") || logs.contains("2024-03-02")); i++) {
            Thread.sleep(20);
            // The API root comes from the mft.api.base system property rather than from base.
            logs = new Scanner(new URL(System.getProperty("mft.api.base")
                    + "/accessService/doGetAccessList.do?userAccount=zhangsan&accessType=2").openStream(), "UTF-8").useDelimiter("\\A").next();
        }
        assertTrue(logs, logs.contains("\"relationId\":\"401\""));
        RecyclerView downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get().findViewById(R.id.recycler_download);
        MainLooper.idleUntil(() -> downloads.getChildCount() > 0);
        // Exactly one adapter item shows the renewed record did not add a second row.
        assertEquals(1, downloads.getAdapter().getItemCount());
    }

    @Test
    public void sendingBeforeDownloadingOnlyTellsSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentSendActivity.class)
                .putExtra("title", "未下载的文书").putExtra("url", base + "/page/writ401.html").putExtra("relationId", 401);
        DocumentSendActivity activity = Robolectric.buildActivity(DocumentSendActivity.class, intent).setup().get();
        // The title bar's right icon is clicked before any download has happened.
        activity.findViewById(R.id.iv_bar_right).performClick();
        assertEquals("资源尚未下载，请先下载", ShadowToast.getTextOfLatestToast());
    }
}
