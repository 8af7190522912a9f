/*
 * Holds the chat's process-wide settings in static fields: the user id, which is empty until load
 * runs, and the chat endpoint URL. load reads a random UUID from the private chat preferences,
 * creating and saving it the first time, so the id stays the same across launches until app data
 * is cleared.
 */
package com.norrolia.ihackyou.chat.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Chat settings shared across screens.
 */
public class StaticConfig {
    // The current user's id; the chat screen sets it.
    public static String UID = "";

    // The chat server on this machine; a run or test may change it.
    public static String CHAT_URL = System.getProperty("ihackyou.server", "http://localhost:8080") + "/chat";

    /**
     * Sets UID to this install's id, kept in preferences and made on first use; stands in for
     * sign-in.
     */
    public static void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("chat", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        UID = uid;
    }
}
