/*
 * Opens one-to-one chats and sends media through them. A gallery pick is answered through
 * Robolectric's activity-result shadow. A location comes from the map screen, fixed through the
 * amap.location system property. A voice note is recorded between a touch-down and a touch-up. An
 * incoming file message is opened in another app through a content URI. ListCount snapshots the
 * chat list's adapter count before an action, so a test can wait for one more message at the
 * bottom and take its view. The @After hook clears the location property after each test.
 */
package com.mivazo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.EaseAmapActivity;
import com.mivazo.activity.EaseShowBigImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Pictures, locations and voice notes in a one-to-one chat, over the Hyphenate stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    private final AppHost host = new AppHost();

    @After
    public void noFixForOthers() {
        // System properties last for the whole JVM; without clearing, the fixed location would
        // carry into later tests.
        System.clearProperty("amap.location");
    }

    @Test
    public void pictureFromTheGalleryIsSentAndOpensLarge() throws Exception {
        ChatActivity chat = Chats.openChat(host, "13800000002", "Lin Xiao");
        // Snapshot taken before anything is sent, so grew() only reacts to the new message.
        ListCount before = new ListCount(chat);
        chat.findViewById(R.id.btn_more).performClick();
        Chats.extendItem(chat, 1).performClick();
        // Nothing is really launched; the shadow records the gallery intent so a result can be fed
        // back for it.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File picture = new File(chat.getCacheDir(), "still" + System.nanoTime() + ".png");
        // A small 40x30 bitmap saved as PNG gives a real, decodable image file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picked file's URI to the chat as if the gallery had answered with
        // RESULT_OK.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue("picture row", host.runUntil(() -> before.grew(), 20000));

        // Touches the bubble of the newest row, which must open the large view.
        AppHost.touch(AppHost.onScreen(before.last().findViewById(R.id.bubble)));
        assertTrue(host.runUntil(() -> host.current() instanceof EaseShowBigImageActivity, 20000));
        ImageView large = (ImageView) host.current().findViewById(R.id.image);
        // A drawable is present only if the picked file was loaded into the large view.
        assertNotNull(large.getDrawable());
    }

    @Test
    public void locationPickedOnTheMapIsSent() {
        System.setProperty("amap.location", "39.9087,116.3975,Beijing,Beijing,110101,Dongcheng,8 Studio Lane,Studio");
        ChatActivity chat = Chats.openChat(host, "13800000002", "Lin Xiao");
        chat.findViewById(R.id.btn_more).performClick();
        Chats.extendItem(chat, 2).performClick();
        assertTrue(host.runUntil(() -> host.current() instanceof EaseAmapActivity, 20000));
        Activity map = host.current();
        // The click is repeated on each poll until the map screen finishes, since the send only
        // happens once a location is known.
        assertTrue("sent once located", host.runUntil(() -> {
            map.findViewById(R.id.tv_action).performClick();
            return map.isFinishing();
        }, 20000));
        // The street from the property's fields must show in a location row's tv_location.
        assertTrue(host.runUntil(() -> Chats.row(chat, R.id.tv_location, "8 Studio Lane") != null, 20000));
    }

    @Test
    public void voiceNoteRecordedWhilePressedIsSent() throws Exception {
        // Makes external storage report as mounted before the chat opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatActivity chat = Chats.openChat(host, "13800000002", "Lin Xiao");
        ListCount before = new ListCount(chat);
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        View talk = chat.findViewById(R.id.btn_press_to_speak);
        assertTrue(host.runUntil(talk::isShown, 20000));

        // obtain(downTime, eventTime, action, x, y, metaState): a down at (5,5) on the talk button
        // starts recording.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        com.mivazo.ease.widget.EaseVoiceRecorderView recorder = (com.mivazo.ease.widget.EaseVoiceRecorderView) chat.findViewById(R.id.voice_recorder);
        assertTrue("recording", recorder.isRecording());
        // Fills the recorder's output file so the sent note has content.
        try (FileOutputStream out = new FileOutputStream(recorder.getVoiceFilePath())) {
            out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 0, 0}); // what the microphone wrote
        }
        // 1.2 seconds pass in real time between down and up, and the up event's time is also set
        // to 1200 ms.
        Thread.sleep(1200);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, 5, 5, 0));
        // A tv_length view marks the newest row as a voice row.
        assertTrue("voice row", host.runUntil(() -> before.grew() && before.last().findViewById(R.id.tv_length) != null, 20000));
        // Only the closing quote mark of the shown length is checked, not the number.
        assertTrue(((TextView) before.last().findViewById(R.id.tv_length)).getText().toString().endsWith("\""));
    }

    @Test
    public void fileFromThePartnerOpensInAnotherAppThroughAContentUri() throws Exception {
        ChatActivity chat = Chats.openChat(host, "13800000001", "Zhou Ming");
        // Unique name on external storage, so the row lookup below can only match this file.
        File file = new File(Environment.getExternalStorageDirectory(), "agenda" + System.nanoTime() + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("Rehearsal at five".getBytes("UTF-8"));
        }
        // Built as a message to 1001 with its sender set to 1002; handing it to sendMessage makes
        // it arrive in the open chat.
        EMMessage incoming = EMMessage.createFileSendMessage(file.getPath(), "1001");
        incoming.setFrom("1002");
        EMClient.getInstance().chatManager().sendMessage(incoming);
        assertTrue("file row", host.runUntil(() -> Chats.row(chat, R.id.tv_file_name, file.getName()) != null, 20000));

        Chats.row(chat, R.id.tv_file_name, file.getName()).findViewById(R.id.bubble).performClick();
        // Takes the next intent the chat started, which the bubble click must have produced.
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The file must be shared as a content URI with the read grant bit set, not as a plain
        // file path.
        assertEquals("content", open.getData().getScheme());
        assertTrue("read granted", (open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** The number of messages a chat showed, to see a new one arrive. */
    private static final class ListCount {
        final android.widget.ListView list;
        /**
         * Adapter count at construction; it never changes afterwards.
         */
        final int count;

        ListCount(ChatActivity chat) {
            list = (android.widget.ListView) chat.findViewById(R.id.list);
            count = list.getAdapter().getCount();
        }

        /**
         * True once there are more items than the snapshot, a child is laid out, and the last item
         * is the last visible one, so last() is the newest row.
         */
        boolean grew() {
            return list.getAdapter().getCount() > count && list.getChildCount() > 0
                    && list.getLastVisiblePosition() == list.getAdapter().getCount() - 1;
        }

        View last() {
            // The bottom laid-out child, the newest message when grew() holds.
            return list.getChildAt(list.getChildCount() - 1);
        }
    }
}
