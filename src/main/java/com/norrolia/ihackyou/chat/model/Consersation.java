/*
 * Wraps one mutable message list. The getter returns the list itself, so callers clear it and fill
 * it in place.
 */
package com.norrolia.ihackyou.chat.model;

import java.util.ArrayList;

/**
 * The messages of one conversation, in display order.
 */
public class Consersation {
    private ArrayList<Message> listMessageData = new ArrayList<>();

    public ArrayList<Message> getListMessageData() {
        return listMessageData;
    }
}
