/*
 * Checks that the picture list of a private chat shows only its image messages. The test connects
 * the RongCloud client, sends two image messages and one text message to one target, then opens
 * PictureListActivity with the extras that name that conversation. It then waits until the grid
 * adapter holds exactly two items. The main looper is drained after connecting and after sending,
 * so work those calls post runs before the next step. The text message sent between the two images
 * is the one the count of two must leave out.
 */
package com.zalravan.mft.rongcloud.legalaidservices.chathistory.picture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.login.MainLooper;
import com.zalravan.mft.rongcloud.RongCloudManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/** Job 34: the pictures of a legal-aid chat are listed apart from its texts. */
@RunWith(RobolectricTestRunner.class)
public class PictureListActivityTest {

    @Test
    public void thePicturesOfTheChatAreListed() {
        Application app = RuntimeEnvironment.getApplication();
        RongCloudManager.init(app);
        RongCloudManager.getInstance().initRongIM(app);
        RongCloudManager.getInstance().connectRongIM("token-lilawyer");
        shadowOf(Looper.getMainLooper()).idle();
        RongCloudManager.sendMessage(Message.obtain("history-user", Conversation.ConversationType.PRIVATE,
                ImageMessage.obtain(Uri.parse("file:///tmp/thumb1.jpg"), Uri.parse("file:///tmp/pic1.jpg"))));
        RongCloudManager.sendMessage(Message.obtain("history-user", Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("合同见附件")));
        RongCloudManager.sendMessage(Message.obtain("history-user", Conversation.ConversationType.PRIVATE,
                ImageMessage.obtain(Uri.parse("file:///tmp/thumb2.jpg"), Uri.parse("file:///tmp/pic2.jpg"))));
        shadowOf(Looper.getMainLooper()).idle();

        // As ChatHistoryClassificationActivity opens it for the 图片 row.
        Intent intent = new Intent(app, PictureListActivity.class)
                .putExtra("conversationType", Conversation.ConversationType.PRIVATE.getValue()).putExtra("targetId", "history-user");
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // findViewById can reach the inflated grid.
        PictureListActivity activity = Robolectric.buildActivity(PictureListActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gridlist);
        // The adapter is tested for null before its count, because the condition may run before
        // the activity has set one.
        MainLooper.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);

        assertEquals(2, grid.getAdapter().getCount());
    }
}
