package com.mivazo.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.AppHost;
import com.mivazo.R;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.ChatActivity;
import com.mivazo.bean.PrivatrMesgListBean;
import com.mivazo.fragments.OrderFragment;

/** The ways into the chat screens that the tests share, each through the app's own views. */
final class Chats {

    private Chats() {
    }

    /** Logs in, opens the main screen and taps its messages tab; returns the tab once its list has loaded. */
    static OrderFragment messagesTab(AppHost host, String phone, String expectedNick) {
        CctvMainActivity main = host.signedIn(phone);
        AppHost.touch(main.findViewById(R.id.tab_order_layout));
        host.runUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OrderFragment), 5000);
        OrderFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                tab = (OrderFragment) f;
            }
        }
        final OrderFragment found = tab;
        assertTrue("messages tab", found != null);
        if (expectedNick != null) {
            assertTrue(expectedNick + " listed", host.runUntil(() -> rowOf(list(found), expectedNick) > 0, 20000));
        }
        return found;
    }

    static ListView list(OrderFragment tab) {
        return (ListView) tab.getView().findViewById(R.id.chat_user_list);
    }

    /** List position (header included) of the conversation with that nickname, or -1. */
    static int rowOf(ListView list, String nick) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof PrivatrMesgListBean.ShouldPlayItemInfo && ((PrivatrMesgListBean.ShouldPlayItemInfo) item).getUser() != null
                    && nick.equals(((PrivatrMesgListBean.ShouldPlayItemInfo) item).getUser().getNickName())) {
                return i;
            }
        }
        return -1;
    }

    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Opens the chat with a conversation partner from the messages tab. */
    static ChatActivity openChat(AppHost host, String phone, String nick) {
        OrderFragment tab = messagesTab(host, phone, nick);
        tapRow(list(tab), rowOf(list(tab), nick));
        assertTrue("chat opens", host.runUntil(() -> host.current() instanceof ChatActivity
                && ((FragmentActivity) host.current()).findViewById(R.id.input_menu) != null, 20000));
        return (ChatActivity) host.current();
    }

    /** Types a text into the chat input and taps send; true once it shows in the message list. */
    static boolean send(AppHost host, ChatActivity chat, String text) {
        ((TextView) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
        return host.runUntil(() -> shows(chat, text), 20000);
    }

    static boolean shows(Activity activity, String text) {
        return AppHost.visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }

    /** The chat row (list child) whose view with that id shows the text, or null. */
    static View row(ChatActivity chat, int id, String text) {
        ListView list = (ListView) chat.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The item of the chat's extra actions grid (picture, camera, location, gift ...). */
    static View extendItem(ChatActivity chat, int position) {
        ViewGroup inputMenu = (ViewGroup) chat.findViewById(R.id.input_menu);
        android.widget.GridView grid = (android.widget.GridView) inputMenu.getChildAt(1);
        return grid.getAdapter().getView(position, null, grid);
    }
}
