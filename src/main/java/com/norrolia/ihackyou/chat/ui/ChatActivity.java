package com.norrolia.ihackyou.chat.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * The chat's conversation screen.
 */
public class ChatActivity extends AppCompatActivity {
}
