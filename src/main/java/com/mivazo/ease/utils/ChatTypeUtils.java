/*
 * Static helpers for the chat screens. They map an integer chat type to the SDK's conversation
 * type, check network connectivity and external storage, and build the text message that carries a
 * big expression.
 */
package com.mivazo.ease.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * Chat type mapping (1 single, 2 group, 3 chat room) and small helpers of the chat kit.
 */
public class ChatTypeUtils {

    public static EMConversation.EMConversationType getConversationType(int chatType) {
        // Every value other than 2 or 3, including 1, 0 and unknown codes, maps to a one-to-one
        // chat.
        if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (chatType == 3) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, or no active network, leaves info null and gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isSdcardExist() {
        // Only MEDIA_MOUNTED counts. Storage mounted read-only reports a different state and gives
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A big expression goes out as a text message "[name]" marked with the expression's id.
     */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressionName, String identityCode) {
        // For example, expression name "smile" gives the body text "[smile]".
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressionName + "]", toChatUsername);
        // Without an identity code the message is still flagged as a big expression.
        // EaseChatRowBigExpression then finds no match and shows its default picture.
        if (identityCode != null) {
            message.setAttribute(EaseConstants.MESSAGE_ATTR_EXPRESSION_ID, identityCode);
        }
        message.setAttribute(EaseConstants.MESSAGE_ATTR_IS_BIG_EXPRESSION, true);
        return message;
    }
}
