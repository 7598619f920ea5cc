/*
 * User provider that answers every id with a user built from that id plus the fragment's current
 * nickname and avatar, whoever the id belongs to.
 */
package com.mivazo.ease.widget;

import com.mivazo.ease.bean.EaseUser;
import com.mivazo.ease.utils.EaseSessionManager;

class UserProvider implements EaseSessionManager.EaseUserProvider {
    final EaseChatFragment fragment;

    UserProvider(EaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public EaseUser getUser(String userId) {
        return fragment.createUser(userId, fragment.userNick, fragment.userAvatar);
    }
}
