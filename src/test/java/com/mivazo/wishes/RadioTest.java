/*
 * Checks that each broadcast in the radio list opens the screen its entry leads to: a text screen,
 * a play-details screen or a chat. It also checks that opening the chat one writes a read record
 * for user 1003 and item 8804 into the store. tap finds a row by its title in the adapter rather
 * than on screen, so rows outside the visible area can still be tapped.
 */
package com.mivazo.wishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.PlayDetlOneActivity;
import com.mivazo.activity.RadioActivity;
import com.mivazo.activity.RadioItmeActivity;
import com.mivazo.bean.RadioListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    static ListView list(RadioActivity radio) {
        return (ListView) radio.findViewById(R.id.chat_user_list);
    }

    /** Taps the broadcast with this title in the list and returns to the list afterwards. */
    static void tap(AppHost host, RadioActivity radio, String title) {
        ListView list = (ListView) radio.findViewById(R.id.chat_user_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof RadioListBean.ShouldPlayItemInfo && title.equals(((RadioListBean.ShouldPlayItemInfo) item).getTitle())) {
                // Clicks by position with no row view, so the row does not need to be laid out.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    @Test
    public void eachBroadcastOpensTheScreenItsSceneNames() {
        AppHost host = new AppHost();
        host.signedIn("13800000003");
        RadioActivity radio = (RadioActivity) host.start(new Intent(host.app(), RadioActivity.class));
        // Waits until at least four entries are loaded, one for each title tapped below plus any
        // header row.
        assertTrue(host.runUntil(() -> list(radio).getAdapter().getCount() >= 4, 20000));

        tap(host, radio, "Welcome");
        assertTrue(host.runUntil(() -> host.current() instanceof RadioItmeActivity
                && host.shows("Welcome to the app. Complete your profile to get more invitations."), 20000));

        tap(host, radio, "New audition");
        assertTrue(host.runUntil(() -> host.current() instanceof PlayDetlOneActivity, 20000));

        // No read record exists before the chat opens, so the check after the tap proves the tap
        // writes it.
        assertEquals(false, server.Main.store().has("read", "1003", "8804"));
        tap(host, radio, "Ask us anything");
        assertTrue(host.runUntil(() -> host.current() instanceof ChatActivity, 20000));
        assertTrue(host.runUntil(() -> server.Main.store().has("read", "1003", "8804"), 20000));
    }
}
