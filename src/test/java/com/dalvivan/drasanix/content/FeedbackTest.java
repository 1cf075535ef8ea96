/*
 * Walks a logged-in user through the feedback form reached from the Mine tab. The test fills the
 * text fields, then chooses a picture through the add button, the photo dialog's album entry,
 * PickerActivity and a system picker answered by hand. It then sends the form and opens the
 * message list from the form's second icon. Results are passed back by hand between the shadows of
 * the two activities. The uploaded image URL ties the upload to the message shown later.
 */
package com.dalvivan.drasanix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalvivan.drasanix.AppTestBase;
import com.dalvivan.drasanix.R;
import com.dalvivan.drasanix.act.FeedbackActivity;
import com.dalvivan.drasanix.act.FeedbackMsgActivity;
import com.dalvivan.drasanix.act.MainActivity;
import com.dalvivan.drasanix.netbean.NotificationMsgRepBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.picker.PickerActivity;

/** Feedback from the Mine tab: a picture uploaded, the form sent, the feedback and its reply. */
public class FeedbackTest extends AppTestBase {

    private static FeedbackActivity openFeedback() {
        MainActivity main = launch(MainActivity.class);
        click(main.fragments.get(3).getView(), R.id.mine_feedback);
        return followStarted(FeedbackActivity.class);
    }

    /** Picks a picture through the add button, the photo dialog and the picker screen. */
    private static void addPicture(FeedbackActivity feedback) throws IOException {
        // Both permissions are granted before the click, so the dialog and picker are reached
        // without a runtime permission request in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        feedback.addPicButton.performClick();
        click(latestDialog().getWindow().getDecorView(), R.id.alblem);
        // The feedback screen starts the picker for a result; that intent both launches the picker
        // and, at the end, matches the result back to this request.
        ShadowActivity.IntentForResult toPicker = startedForResult(feedback);
        PickerActivity picker = launch(PickerActivity.class, toPicker.intent);
        File photo = new File(feedback.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small file with a PNG header is enough to give the picker a file URI to return.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The picker in turn starts a system chooser for a result; answering it with RESULT_OK and
        // the file's URI plays the user's choice.
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Whatever the picker set as its result is forwarded unchanged to the feedback screen,
        // under the original request.
        shadowOf(feedback).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void feedbackWithPictureIsSentAndShownWithItsReply() throws IOException {
        login("13900060021");
        FeedbackActivity feedback = openFeedback();
        feedback.contentEdit.setText("院校列表加载慢");
        feedback.nameEdit.setText("张三");
        feedback.phoneEdit.setText("13900060021");
        // no picture yet: the form cannot be sent
        assertFalse(feedback.submitButton.isEnabled());
        addPicture(feedback);
        // imgs is filled only once the upload answers, and then holds the server's file URL.
        waitUntil(() -> feedback.feedbackReq.imgs != null);
        assertTrue(feedback.feedbackReq.imgs.startsWith(server.baseUrl() + "files/"));
        // The name changes after the upload and before the button check, so the check follows a
        // text edit made with a picture present.
        feedback.nameEdit.setText("张三丰");
        assertTrue(feedback.submitButton.isEnabled());
        feedback.submitButton.performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        FeedbackActivity again = openFeedback();
        again.secondIcon.performClick();
        FeedbackMsgActivity msgs = followStarted(FeedbackMsgActivity.class);
        // Two messages are expected: the user's own feedback first, then the reply the server
        // adds.
        waitUntil(() -> msgs.msgList.size() == 2);
        NotificationMsgRepBean.FeedbackMsg mine = (NotificationMsgRepBean.FeedbackMsg) msgs.msgList.get(0);
        assertEquals("院校列表加载慢", mine.content);
        assertEquals(feedback.feedbackReq.imgs, mine.img);
        assertTrue(texts(msgs.recyclerView).contains("院校列表加载慢"));
        assertTrue(((NotificationMsgRepBean.FeedbackMsg) msgs.msgList.get(1)).content.startsWith("客服回复"));
    }
}
