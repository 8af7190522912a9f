package com.norrolia.ihackyou.chat.data;

/**
 * Chat settings shared across screens.
 */
public class StaticConfig {
    // The current user's id; the chat screen sets it.
    public static String UID = "";
}
