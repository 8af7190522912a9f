/*
 * Plain message record with public fields, which Gson writes and reads by field name when talking
 * to the chat server.
 */
package com.norrolia.ihackyou.chat.model;

/**
 * One chat message; filePath is empty when the message has no image.
 */
public class Message {
    public String idSender;
    public String text;
    public long timestamp;
    public String userName;
    public String filePath;
}
