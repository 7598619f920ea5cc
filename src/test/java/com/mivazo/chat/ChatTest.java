/*
 * Exercises the one-to-one chat screen. A sent text must appear in the sender's chat and, after
 * switching the same host to the partner's sign-in, in the partner's chat. A message injected as
 * incoming must appear in an already open chat. The long-press menu must copy a message to the
 * clipboard or delete it from both the list and the stored conversation. An emoji picked from the
 * panel is sent and must render as a single image span. Texts carry a System.nanoTime suffix, so
 * any match can only be the message just sent.
 */
package com.mivazo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.ChatActivity;
import com.mivazo.activity.ContextMenuActivity;
import com.mivazo.ease.widget.emojicon.EaseEmojiconMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** One-to-one chat (ChatActivity with EaseChatFragment) over the Hyphenate stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private final AppHost host = new AppHost();

    @Test
    public void sentTextShowsAndReachesThePartner() {
        ChatActivity chat = Chats.openChat(host, "13800000002", "Lin Xiao");
        String text = "Rehearsal at five? " + System.nanoTime();
        assertTrue("shown in my chat", Chats.send(host, chat, text));

        // openChat signs the same host in as the partner, so the text can only show there after
        // passing through the chat service.
        ChatActivity partner = Chats.openChat(host, "13800000001", "Zhou Ming");
        assertTrue("shown in the partner's chat", host.runUntil(() -> Chats.shows(partner, text), 20000));
    }

    @Test
    public void messageArrivingWhileTheChatIsOpenShows() {
        ChatActivity chat = Chats.openChat(host, "13800000001", "Zhou Ming");
        String text = "Sent from another phone " + System.nanoTime();
        // A text addressed to 1001 with the sender forced to 1002 reaches the chat with 1002 that
        // 13800000001 has open.
        EMMessage incoming = EMMessage.createTxtSendMessage(text, "1001");
        incoming.setFrom("1002");
        EMClient.getInstance().chatManager().sendMessage(incoming);
        assertTrue(host.runUntil(() -> Chats.shows(chat, text), 20000));
    }

    @Test
    public void longPressCopiesOrDeletesAMessage() {
        ChatActivity chat = Chats.openChat(host, "13800000002", "Lin Xiao");
        String text = "Copy me " + System.nanoTime();
        assertTrue(Chats.send(host, chat, text));

        ContextMenuActivity menu = longPress(chat, text);
        menu.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item must equal the message exactly, not just contain it.
        assertTrue("copied", host.runUntil(() -> clipboard.hasPrimaryClip()
                && text.equals(clipboard.getPrimaryClip().getItemAt(0).getText().toString()), 20000));

        // A fresh long press opens a new menu for the delete action.
        menu = longPress(chat, text);
        menu.findViewById(R.id.delete).performClick();
        assertTrue("row gone", host.runUntil(() -> !Chats.shows(chat, text), 20000));
        // Every message left in conversation 1001 is checked, so the deletion must reach the
        // stored conversation, not only the view.
        for (EMMessage m : EMClient.getInstance().chatManager().getConversation("1001").getAllMessages()) {
            assertTrue("removed from the conversation", !(m.getBody() instanceof EMTextMessageBody && text.equals(((EMTextMessageBody) m.getBody()).getMessage())));
        }
    }

    private ContextMenuActivity longPress(ChatActivity chat, String text) {
        View row = Chats.row(chat, R.id.tv_chatcontent, text);
        assertNotNull(row);
        // The long click goes to the bubble inside the row, not to the row itself.
        row.findViewById(R.id.bubble).performLongClick();
        assertTrue(host.runUntil(() -> host.current() instanceof ContextMenuActivity, 20000));
        return (ContextMenuActivity) host.current();
    }

    @Test
    public void emojiPickedFromThePanelIsSentAsAnImage() {
        ChatActivity chat = Chats.openChat(host, "13800000002", "Lin Xiao");
        chat.findViewById(R.id.rl_face).performClick();
        EaseEmojiconMenu panel = findPanel((ViewGroup) chat.findViewById(R.id.input_menu));
        // Waits until the panel is on screen and its pager holds at least one page.
        assertTrue("emoji panel shown", host.runUntil(() -> panel.isShown() && panel.getPagerView().getChildCount() > 0, 20000));
        GridView page = (GridView) panel.getPagerView().getChildAt(0);
        // Clicks position 1 (id 1) of the first page with no view; the test expects that cell to
        // put [:D] in the input.
        page.performItemClick(null, 1, 1);
        TextView input = (TextView) chat.findViewById(R.id.et_sendmessage);
        assertEquals("[:D]", input.getText().toString());

        chat.findViewById(R.id.btn_send).performClick();
        assertTrue(host.runUntil(() -> Chats.row(chat, R.id.tv_chatcontent, "[:D]") != null, 20000));
        CharSequence shown = ((TextView) Chats.row(chat, R.id.tv_chatcontent, "[:D]").findViewById(R.id.tv_chatcontent)).getText();
        // The row was found by the text [:D], yet the shown text must hold exactly one ImageSpan,
        // so the code is drawn as an image over its characters.
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), ImageSpan.class).length);
    }

    /**
     * Checks only direct children of the input menu and returns the first EaseEmojiconMenu, or
     * null if none.
     */
    private static EaseEmojiconMenu findPanel(ViewGroup menu) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof EaseEmojiconMenu) {
                return (EaseEmojiconMenu) menu.getChildAt(i);
            }
        }
        return null;
    }

}
