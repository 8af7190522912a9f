/*
 * Shows the chat in a RecyclerView backed by one Consersation, whose list is replaced by each
 * server answer. onCreate loads the install's id, wires the send button, then sends a GET to fill
 * the list. Sending posts the new message as JSON to the same URL and, as with the GET, the shown
 * list is replaced by the message array the server returns. All requests go through the app-wide
 * Volley queue.
 */
package com.norrolia.ihackyou.chat.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.norrolia.ihackyou.R;
import com.norrolia.ihackyou.chat.data.StaticConfig;
import com.norrolia.ihackyou.chat.model.Consersation;
import com.norrolia.ihackyou.chat.model.Message;
import com.norrolia.ihackyou.chat.util.NameGenerator;
import com.norrolia.ihackyou.notification.AppController;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * The chat's conversation screen: loads the messages from the chat server and sends the user's.
 */
public class ChatActivity extends AppCompatActivity {
    /**
     * The adapter reads this object's list, so the list is changed in place rather than replaced.
     */
    private Consersation consersation = new Consersation();
    private ListMessageAdapter adapter;
    private EditText editWriteMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Must run before any send, so that idSender holds this install's id instead of the empty
        // default.
        StaticConfig.load(this);

        RecyclerView recyclerChat = findViewById(R.id.recyclerChat);
        recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListMessageAdapter(this, consersation, null, null);
        recyclerChat.setAdapter(adapter);

        editWriteMessage = findViewById(R.id.editWriteMessage);
        Button btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editWriteMessage.getText().toString().trim();
                // An empty text sends nothing.
                if (text.isEmpty()) {
                    return;
                }
                Message message = new Message();
                message.idSender = StaticConfig.UID;
                // Every call after the first returns the same name, because NameGenerator keeps it
                // in preferences.
                message.userName = NameGenerator.getName(ChatActivity.this);
                message.text = text;
                message.timestamp = System.currentTimeMillis();
                message.filePath = "";
                send(Request.Method.POST, new Gson().toJson(message));
                // The box is cleared as soon as the request is queued, before the server answers.
                editWriteMessage.setText("");
            }
        });

        // The first load has no body, so getBody returns null for it.
        send(Request.Method.GET, null);
    }

    /**
     * Sends a request to the chat server (body only for POST) and shows the list it answers.
     */
    private void send(int method, final String body) {
        StringRequest request = new StringRequest(method, StaticConfig.CHAT_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The answer must be a JSON array of messages, whose fields map by name
                        // onto Message.
                        Message[] messages = new Gson().fromJson(response, Message[].class);
                        // Replaces rather than appends: the server's array is taken as the whole
                        // conversation.
                        consersation.getListMessageData().clear();
                        consersation.getListMessageData().addAll(Arrays.asList(messages));
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Offline or no server: the conversation stays as it is.
            }
        }) {
            @Override
            public byte[] getBody() {
                // Encodes the JSON as UTF-8 to match the content type declared below.
                return body == null ? null : body.getBytes(Charset.forName("UTF-8"));
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        AppController.getInstance().addToRequestQueue(request, "");
    }
}
