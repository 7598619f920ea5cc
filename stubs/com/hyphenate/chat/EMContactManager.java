// Stand-in for the Hyphenate SDK: each user's black list; messages from a blocked user are refused.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EMContactManager {
    private final Map<String, Set<String>> blackLists = new HashMap<String, Set<String>>();

    private Set<String> blackList(String owner) throws HyphenateException {
        if (owner.length() == 0) {
            throw new HyphenateException(201, "user not logged in");
        }
        Set<String> list = blackLists.get(owner);
        if (list == null) {
            list = new HashSet<String>();
            blackLists.put(owner, list);
        }
        return list;
    }

    public synchronized void addUserToBlackList(String username, boolean both) throws HyphenateException {
        // The both flag is ignored; the entry only counts when sendMessage checks one-to-one
        // messages against the recipient's list.
        blackList(EMClient.getInstance().getCurrentUser()).add(username);
    }

    public synchronized void removeUserFromBlackList(String username) throws HyphenateException {
        blackList(EMClient.getInstance().getCurrentUser()).remove(username);
    }

    synchronized boolean isBlocked(String owner, String username) {
        Set<String> list = blackLists.get(owner);
        return list != null && list.contains(username);
    }
}
