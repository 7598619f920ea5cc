/*
 * One shared instance holds the users picked for mention while a group message is typed, plus a
 * set of group ids. atUsers keeps insertion order without duplicates. A picked user only counts if
 * "@username" or "@nickname" still appears in the text, so a mention later deleted from the text
 * drops out. toAtJson turns the result into a JSON array string.
 */
package com.mivazo.ease.utils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the users mentioned with "@" in the group message being typed, and the groups in which
 * the logged-in user was mentioned.
 */
public class EaseAtHelper {
    private static final EaseAtHelper instance = new EaseAtHelper();

    private final List<String> atUsers = new ArrayList<String>();
    private final Set<String> atMeGroups = new HashSet<String>();

    public static EaseAtHelper getInstance() {
        return instance;
    }

    public void addAtUser(String username) {
        // contains scans the list, so picking the same user twice keeps a single entry.
        if (!atUsers.contains(username)) {
            atUsers.add(username);
        }
    }

    public void removeAtGroup(String groupId) {
        atMeGroups.remove(groupId);
    }

    private boolean mentions(String content, String username) {
        String nick = EaseUserCache.getUserInfo(username);
        // Either form counts. For example, user "u1" with nickname "Amy" matches "hi @Amy". This
        // is a substring test, so "@u1" also matches inside "@u10".
        return content.contains("@" + username) || (nick != null && content.contains("@" + nick));
    }

    public boolean containsAtUsername(String content) {
        for (String username : atUsers) {
            if (mentions(content, username)) {
                return true;
            }
        }
        return false;
    }

    public List<String> getAtUsernames(String content) {
        List<String> usernames = new ArrayList<String>();
        for (String username : atUsers) {
            if (mentions(content, username)) {
                usernames.add(username);
            }
        }
        return usernames;
    }

    public String toAtJson(List<String> usernames) {
        // For example, ["u1","u2"] becomes the string "[\"u1\",\"u2\"]", and an empty list becomes
        // "[]".
        return new JSONArray(usernames).toString();
    }
}
