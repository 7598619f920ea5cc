/*
 * Keeps a local SQLite index of chat message ids, keyed by user, recipient and sender, and turns
 * it into Hyphenate EMMessage objects. insertMessage writes the rows. The find methods read rows
 * back in reverse of the query's order by walking cursors from their last row, and the count and
 * clear methods count and reset read_flag. initForConversation stores one conversation's three ids
 * on the store, and clearCurrentUnread, loadMessages and loadRecentMessages query with those
 * stored ids, so it has to run before them. Paged loading goes through queryPage, and the load
 * methods delete any row whose id the chat client cannot resolve.
 */
package com.mivazo.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * getInstance shares one store, but the constructor is public too, so a store built directly opens
 * its own helper and database.
 */
public class MessageStore {

    /**
     * Conversation ids set by initForConversation; they stay null until then.
     */
    private String userId;
    private String sendUserId;
    private String recipientUserId;

    private SQLiteDatabase database;
    /**
     * Shared store built lazily by getInstance; it is public and never reset here, not even by
     * close.
     */
    public static MessageStore instance;
    private MessageDbHelper dbHelper;


    /**
     * The first call builds the store with that call's context; later calls ignore their context
     * and return the same object.
     */
    public static MessageStore getInstance(Context context) {
        if (instance == null) {
            instance = new MessageStore(context);
        }
        return instance;
    }

    public MessageStore(Context context) {
        dbHelper = new MessageDbHelper(context);
        // Opening a writable database runs MessageDbHelper.onCreate on first use, so message_info
        // exists before any query.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * insert a MessageInfo to database
     * @param msg
     */
    public void insertMessage(MessageInfo msg) {

        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached, so a failing execSQL leaves no row and its exception still propagates.
        database.beginTransaction();
        try {
            // Values bind in the listed column order; send_time is declared varchar, and the long
            // bound here is read back with getLong by the find methods.
            database.execSQL("insert into message_info (user_id,recipient_user_id,send_user_id,msg_id,send_time,read_flag) VALUES(?,?,?, ?, ?,?)",
                    new Object[] {msg.getUserId(), msg.getRecipientUserId(), msg.getSendUserId(), msg.getMsgId(), msg.getSendTime(), msg.getReadFlag()});
            database.setTransactionSuccessful();
            Log.i("msg", "insert message info");
        } finally {
            database.endTransaction();
        }
    }

    /**
     * delete messages of a user from database
     * @param userId user id
     */
    public void deleteByUser(String userId) {
        // An empty id deletes nothing; a null id throws NullPointerException from equals.
        if(userId.equals("")) return;

        database.delete("message_info", "user_id=?", new String[]{userId});

    }
    /**
     * delete messages of a conversation from database
     * @param userId user id
     * @param recipientUserId recipient user id
     */
    public void deleteByUserAndRecipient(String userId, String recipientUserId) {
        // Only userId is guarded; an empty recipientUserId still runs the delete and matches only
        // rows whose recipient is empty.
        if(userId.equals("")) return;

        database.delete("message_info", "user_id=? and recipient_user_id=?", new String[]{userId, recipientUserId});

    }
    /**
     * delete messages of a conversation with a sender from database
     * @param userId user id
     * @param recipientUserId recipient user id
     * @param sendUserId send user id
     */
    public void deleteByUserRecipientSender(String userId, String recipientUserId, String sendUserId) {
        if(userId.equals("")) return;

        database.delete("message_info", "user_id=? and recipient_user_id=? and send_user_id=?", new String[]{userId, recipientUserId, sendUserId});

    }

    /**
     * delete messages of emMessageId from database
     * @param emMessageId emMessage id
     */
    public void deleteByMsgId(String emMessageId) {
        if(emMessageId.equals("")) return;

        // Removes every row carrying this msg_id, since the column is not unique; both load
        // methods call this for ids the chat client cannot resolve.
        database.delete("message_info", "msg_id=?", new String[]{emMessageId});
    }

    /**
     * get number of the latest consecutive unread messages of a conversation
     * @param userId user id
     * @param recipientUserId recipient user id
     * @param sendUserId send user id
     * @return number of unread messages for a conversation
     */
    public int countReadMessages(String userId, String recipientUserId, String sendUserId) {
        // Counts the unbroken run of read_flag 1 at the front of findAll's list and stops at the
        // first other value: for flags 1,1,0,1 in that order it returns 2, and it returns 0 for an
        // empty conversation.
        int unread = 0;

        List<MessageInfo> messageInfos = findAll(userId, recipientUserId, sendUserId);
        for (MessageInfo messageInfo : messageInfos) {
            if (messageInfo.getReadFlag()==1) {
                unread++;
            } else {
                break;
            }
        }
        return unread;
    }

    /**
     * get number of the latest consecutive unread messages of a sender
     * @param userId user id
     * @param sendUserId send user id
     * @return num of unread messages of a sender
     */
    public int countReadMessagesBySender(String userId, String sendUserId) {
        // Same run count as countReadMessages, but over findBySender, so rows to every recipient
        // of that sender form one sequence.
        int unread = 0;
        List<MessageInfo> messageInfos = findBySender(userId, sendUserId);
        for(MessageInfo messageInfo : messageInfos) {
            if (messageInfo.getReadFlag()==1) {
                unread++;
            } else {
                break;
            }
        }
        return unread;
    }

    /**
     * update readflag for a message
     * @param msgInfo
     */
    public void updateReadFlag(MessageInfo msgInfo) {
        // Only read_flag is written, and it goes to every row that shares the message's msg_id.
        ContentValues cv = new ContentValues();
        cv.put("read_flag", msgInfo.getReadFlag());
        database.update("message_info", cv, "msg_id = ?", new String[]{msgInfo.getMsgId()});
    }

    /**
     * The ids go onto the object this is called on, which is the object returned only when it is
     * the shared instance.
     */
    public MessageStore initForConversation(Context context, String userId, String recipientUserId, String sendUserId) {
        this.userId = userId;
        this.sendUserId = sendUserId;
        this.recipientUserId = recipientUserId;
        return getInstance(context);
    }

    /**
     * clean unreadFlag of the latest message in current conversation
     */
    public void clearCurrentUnread() {
        // Resets only the last row of the stored conversation: flags 1,1,1 in findAll order become
        // 0,1,1, and countReadMessages then returns 0 because the run breaks at the first row.
        MessageInfo messageInfo = findOne(userId, recipientUserId, sendUserId);
        if(messageInfo!=null &&messageInfo.getReadFlag() == 1) {
            messageInfo.setReadFlag(0);
            updateReadFlag(messageInfo);
        }
    }
    /**
     * clean unreadFlag of the latest message in a conversation
     */
    public void clearUnread(String userId, String recipientUserId, String senderUserId) {
        // Same as clearCurrentUnread with explicit ids, so it does not depend on
        // initForConversation.
        MessageInfo messageInfo = findOne(userId, recipientUserId, senderUserId);
        if(messageInfo!=null &&messageInfo.getReadFlag() == 1) {
            messageInfo.setReadFlag(0);
            updateReadFlag(messageInfo);
        }

    }

    /**
     * Resets read_flag on every row of the user that has it at 1, issuing one update per row.
     */
    public void clearUnreadByUser(String userId) {

        List<MessageInfo> messageInfos = findByUser(userId);
        for (MessageInfo messageInfo : messageInfos) {
            if(messageInfo!=null &&messageInfo.getReadFlag() == 1) {
                messageInfo.setReadFlag(0);
                updateReadFlag(messageInfo);
            }
        }
    }

    /**
     * Same as clearUnreadByUser, narrowed to one sender across all of that sender's recipients.
     */
    public void clearUnreadBySender(String userId, String senderUserId) {

        List<MessageInfo> messageInfos = findBySender(userId, senderUserId);
        for (MessageInfo messageInfo : messageInfos) {
            if(messageInfo!=null &&messageInfo.getReadFlag() == 1) {
                messageInfo.setReadFlag(0);
                updateReadFlag(messageInfo);
            }
        }
    }

    /**
     * find messages with userId from database
     * @param userId
     * @return messages of a user
     */
    public List<MessageInfo> findByUser(String userId) {
        List<MessageInfo> messageList = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from message_info where user_id=?", new String[] { userId });
        // Stepping to the last row and then one past it lets the loop's first moveToPrevious land
        // on the last row; on an empty result the cursor stays outside the rows and the loop body
        // never runs.
        cursor.moveToLast();
        cursor.moveToNext();
        while (cursor.moveToPrevious()) {
            String temp_userId = cursor.getString(cursor.getColumnIndex("user_id"));
            String temp_recipientUserId = cursor.getString(cursor.getColumnIndex("recipient_user_id"));
            String temp_sendUserId = cursor.getString(cursor.getColumnIndex("send_user_id"));
            String msgId = cursor.getString(cursor.getColumnIndex("msg_id"));
            int readFlag = cursor.getInt(cursor.getColumnIndex("read_flag"));
            long sendTime = cursor.getLong(cursor.getColumnIndex("send_time"));
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setUserId(temp_userId);
            messageInfo.setRecipientUserId(temp_recipientUserId);
            messageInfo.setSendUserId(temp_sendUserId);
            messageInfo.setMsgId(msgId);
            messageInfo.setReadFlag(readFlag);
            messageInfo.setSendTime(sendTime);
            messageList.add(messageInfo);
        }
        cursor.close();
        return messageList;
    }

    /**
     * find the latest message of a conversation from database
     * @param userId
     * @return latest message of a user, a recipient and a send user, or null
     */
    public MessageInfo findOne(String userId, String recipientUserId, String sendUserId) {
        MessageInfo messageInfo = null;
        Cursor cursor = database.rawQuery("select * from message_info where user_id=? and recipient_user_id=? and send_user_id=?", new String[] { userId, recipientUserId, sendUserId });
        // moveToLast picks the final row of the query; with no rows it returns false and the
        // method returns null.
        if (cursor.moveToLast()) {
            String temp_userId = cursor.getString(cursor.getColumnIndex("user_id"));
            String temp_recipientUserId = cursor.getString(cursor.getColumnIndex("recipient_user_id"));
            String temp_sendUserId = cursor.getString(cursor.getColumnIndex("send_user_id"));
            String msgId = cursor.getString(cursor.getColumnIndex("msg_id"));
            int readFlag = cursor.getInt(cursor.getColumnIndex("read_flag"));
            long sendTime = cursor.getLong(cursor.getColumnIndex("send_time"));
            messageInfo = new MessageInfo();
            messageInfo.setUserId(temp_userId);
            messageInfo.setRecipientUserId(temp_recipientUserId);
            messageInfo.setSendUserId(temp_sendUserId);
            messageInfo.setMsgId(msgId);
            messageInfo.setReadFlag(readFlag);
            messageInfo.setSendTime(sendTime);
        }
        cursor.close();
        return messageInfo;
    }

    /**
     * find messages with userId and sendUserId from database
     * @param userId
     * @return messages of a user and a send user
     */
    public List<MessageInfo> findBySender(String userId, String sendUserId) {
        List<MessageInfo> messageList = new ArrayList<>();
        // There is no recipient filter here, so rows from this sender to all recipients come back
        // together.
        Cursor cursor = database.rawQuery("select * from message_info where user_id=? and send_user_id=?", new String[] { userId, sendUserId });
        cursor.moveToLast();
        cursor.moveToNext();
        while (cursor.moveToPrevious()) {
            String temp_userId = cursor.getString(cursor.getColumnIndex("user_id"));
            String temp_recipientUserId = cursor.getString(cursor.getColumnIndex("recipient_user_id"));
            String temp_sendUserId = cursor.getString(cursor.getColumnIndex("send_user_id"));
            String msgId = cursor.getString(cursor.getColumnIndex("msg_id"));
            int readFlag = cursor.getInt(cursor.getColumnIndex("read_flag"));
            long sendTime = cursor.getLong(cursor.getColumnIndex("send_time"));
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setUserId(temp_userId);
            messageInfo.setRecipientUserId(temp_recipientUserId);
            messageInfo.setSendUserId(temp_sendUserId);
            messageInfo.setMsgId(msgId);
            messageInfo.setReadFlag(readFlag);
            messageInfo.setSendTime(sendTime);
            messageList.add(messageInfo);
        }
        cursor.close();
        return messageList;
    }

    /**
     * find all messages of a conversation, newest first
     * @return
     */
    public List<MessageInfo> findAll(String userId, String recipientUserId, String sendUserId) {
        List<MessageInfo> messageList = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from message_info where user_id=? and recipient_user_id=? and send_user_id=?", new String[] { userId, recipientUserId, sendUserId });
        cursor.moveToLast();
        cursor.moveToNext();
        while (cursor.moveToPrevious()) {
            String temp_userId = cursor.getString(cursor.getColumnIndex("user_id"));
            String temp_recipientUserId = cursor.getString(cursor.getColumnIndex("recipient_user_id"));
            String temp_sendUserId = cursor.getString(cursor.getColumnIndex("send_user_id"));
            String msgId = cursor.getString(cursor.getColumnIndex("msg_id"));
            int read_flag = cursor.getInt(cursor.getColumnIndex("read_flag"));
            long sendTime = cursor.getLong(cursor.getColumnIndex("send_time"));
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setUserId(temp_userId);
            messageInfo.setRecipientUserId(temp_recipientUserId);
            messageInfo.setSendUserId(temp_sendUserId);
            messageInfo.setMsgId(msgId);
            messageInfo.setReadFlag(read_flag);
            messageInfo.setSendTime(sendTime);
            messageList.add(messageInfo);
        }
        cursor.close();
        return messageList;
    }

    /**
     * 分页查询
     * @param pageSize
     * @return
     */
    public List<MessageInfo> queryPage(String userId, String recipientUserId, String sendUserId, String emMessageId, int pageSize) {
        // Walks the conversation from its last row backward and prepends each row, so the list
        // keeps the query's order. With an empty emMessageId it stops once pageSize rows are
        // collected: for rows r1..r5 and pageSize 2 it returns r4, r5. Otherwise it keeps every
        // row after the anchor and the anchor itself, then adds older rows until the size is a
        // multiple of pageSize: for r1..r6, anchor r4 and pageSize 2 it returns r3..r6. If the
        // anchor is absent, every row is returned.
        List<MessageInfo> messageList = new ArrayList<>();

        Cursor cursor = database.rawQuery("select * from message_info where user_id=? and recipient_user_id=? and send_user_id=?", new String[] { userId, recipientUserId, sendUserId });
        cursor.moveToLast();
        cursor.moveToNext();

        boolean anchorReached = false; // becomes true once the emMessageId message has been reached
        while (cursor.moveToPrevious()) {
            // Evaluated before anchorReached changes, so the anchor row itself takes the else
            // branch.
            boolean beforeAnchor = !anchorReached && !cursor.getString(cursor.getColumnIndex("msg_id")).equals(emMessageId);
            String temp_userId = cursor.getString(cursor.getColumnIndex("user_id"));
            String temp_recipientUserId = cursor.getString(cursor.getColumnIndex("recipient_user_id"));
            String temp_sendUserId = cursor.getString(cursor.getColumnIndex("send_user_id"));
            String msgId = cursor.getString(cursor.getColumnIndex("msg_id"));
            int read_flag = cursor.getInt(cursor.getColumnIndex("read_flag"));
            long sendTime = cursor.getLong(cursor.getColumnIndex("send_time"));
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.setUserId(temp_userId);
            messageInfo.setRecipientUserId(temp_recipientUserId);
            messageInfo.setSendUserId(temp_sendUserId);
            messageInfo.setMsgId(msgId);
            messageInfo.setReadFlag(read_flag);
            messageInfo.setSendTime(sendTime);
            // Inserting at index 0 undoes the backward walk, so the earliest collected row ends up
            // first.
            messageList.add(0, messageInfo);

            if (beforeAnchor) {
                // Only the unanchored call can stop early here; a pageSize of 0 or less stops
                // after the first row.
                if(emMessageId.equals("") && messageList.size()>=pageSize) {
                    cursor.close();
                    return messageList;
                }
            } else {
                // The check is skipped on the anchor row, where anchorReached is still false, so
                // the earliest stop is the row just older than the anchor; pageSize must be
                // non-zero here because it is used as a modulus.
                if(anchorReached && messageList.size() % pageSize == 0) {
                    cursor.close();
                    return messageList;
                }
                anchorReached = true;
            }
        }
        cursor.close();
        return messageList;
    }


    /**
     * 分页查询
     * @param emMessageId
     * @param pageSize
     * @return
     */
    public List<EMMessage> loadMessages(String emMessageId, int pageSize) {

        List<EMMessage> emMessages = new ArrayList<>();
        // Uses the ids set by initForConversation; the result keeps queryPage's order, minus the
        // dropped ids.
        List<MessageInfo> messageInfos = queryPage(userId, recipientUserId, sendUserId, emMessageId, pageSize);
        for (MessageInfo messageInfo : messageInfos) {
            // Looks the id up in the Hyphenate chat manager; when that returns null the row is
            // deleted, so later pages skip it.
            EMMessage emMessage = EMClient.getInstance().chatManager().getMessage(messageInfo.getMsgId());
            if(emMessage!=null) {
                emMessages.add(emMessage);
            } else {
                deleteByMsgId(messageInfo.getMsgId());
            }
        }
        return emMessages;
    }

    /**
     * find the latest EMMessage of a conversation
     * @param userId
     * @param sendUserId
     * @return
     */
    public EMMessage findEMMessage(String userId, String recipientUserId, String sendUserId) {
        EMMessage emMessage = null;
        MessageInfo messageInfo = findOne(userId, recipientUserId, sendUserId);
        if(messageInfo!=null) {
            // Unlike the load methods, a failed lookup here leaves the row in place and returns
            // null.
            emMessage = EMClient.getInstance().chatManager().getMessage(messageInfo.getMsgId());
        }
        return emMessage;
    }

    /**
     * load recent messages
     * @param pageSize
     * @return
     */
    public List<EMMessage> loadRecentMessages(int pageSize) {

        List<EMMessage> emMessages = new ArrayList<>();
        // The empty anchor makes queryPage return the last pageSize rows of the stored
        // conversation.
        List<MessageInfo> messageInfos = queryPage(userId, recipientUserId, sendUserId, "", pageSize);
        for (MessageInfo messageInfo : messageInfos) {
            EMMessage emMessage = EMClient.getInstance().chatManager().getMessage(messageInfo.getMsgId());
            if(emMessage!=null) {
                emMessages.add(emMessage);
            } else {
                deleteByMsgId(messageInfo.getMsgId());
            }
        }
        return emMessages;
    }

    public Cursor queryAll() {
        // The caller owns the returned cursor and has to close it.
        return database.rawQuery("select * from message_info", null);
    }

    public void close() {
        // instance still points to this store, so getInstance keeps returning it after the
        // database is closed.
        database.close();
    }
}
