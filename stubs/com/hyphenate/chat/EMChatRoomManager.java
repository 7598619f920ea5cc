// Stand-in for the Hyphenate SDK: chat rooms, made on first join; no other member is simulated, so no room event is sent.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMValueCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatRoomManager {
    private final Map<String, EMChatRoom> rooms = new HashMap<String, EMChatRoom>();
    private final List<EMChatRoomChangeListener> listeners = new CopyOnWriteArrayList<EMChatRoomChangeListener>();

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            callback.onError(201, "user not logged in");
            return;
        }
        EMChatRoom room;
        synchronized (this) {
            room = rooms.get(roomId);
            if (room == null) {
                room = new EMChatRoom(roomId, roomId);
                rooms.put(roomId, room);
            }
        }
        callback.onSuccess(room);
    }

    /**
     * Empty body: the room stays in the map and nothing is sent, whereas the Hyphenate SDK leaves
     * the room on its server.
     */
    public void leaveChatRoom(String roomId) {
    }

    public synchronized EMChatRoom getChatRoom(String roomId) {
        return rooms.get(roomId);
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }
}
