/*
 * Runs the chat screen under Robolectric against a local HTTP server that each test starts on a
 * free port. The server's /chat address goes into the static StaticConfig.CHAT_URL before any
 * activity is built, so the activity loads and posts messages there. One test sends a message
 * through the screen; the other posts JSON straight to the server before the activity opens. The
 * rows helper polls until the adapter holds the expected count, then lays the RecyclerView out so
 * that rows can be read.
 */
package com.norrolia.ihackyou.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolia.ihackyou.R;
import com.norrolia.ihackyou.chat.data.StaticConfig;
import com.norrolia.ihackyou.chat.ui.ChatActivity;
import com.norrolia.ihackyou.chat.util.NameGenerator;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import standin.StandInServer;

/** The chat screen against the stand-in chat server. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. Each start keeps its own in-memory message
        // list, so every test begins with an empty chat, and the exact row counts below depend on
        // that.
        server = StandInServer.start(0, Paths.get("stubs/server/tutorials.json"));
        // This must be set before the activity is built so the activity sees the new port. Being
        // static, it outlives the test, but the next setUp overwrites it.
        StaticConfig.CHAT_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/chat";
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    /** Idles the main looper until the chat shows count rows, then lays them out. */
    private RecyclerView rows(ChatActivity activity, int count) throws Exception {
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recyclerChat);
        // This waits at most 100 rounds of 100 ms, about 10 s. The sleep gives the HTTP round trip
        // time to finish, and the idle runs whatever the app has posted to the main looper.
        for (int i = 0; i < 100 && recycler.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop stops once the count is reached or passed, so this assertion also catches rows
        // beyond the expected count.
        assertEquals(count, recycler.getAdapter().getItemCount());
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this findViewHolderForAdapterPosition in text() would return null. 1000×2000 is a fixed
        // size large enough for the rows checked.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 2000);
        return recycler;
    }

    private static String text(RecyclerView recycler, int position, int id) {
        // This throws NullPointerException if the position is not laid out, for example beyond the
        // 2000-pixel height.
        View row = recycler.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sentMessageShowsAsOwnRowWithGeneratedName() throws Exception {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        EditText edit = (EditText) activity.findViewById(R.id.editWriteMessage);
        // If an empty send did post, rows(activity, 1) below would find two rows and fail.
        activity.findViewById(R.id.btnSend).performClick(); // empty: nothing is sent
        edit.setText("hello all");
        activity.findViewById(R.id.btnSend).performClick();
        // The field is cleared after a send.
        assertEquals("", edit.getText().toString());

        RecyclerView recycler = rows(activity, 1);
        assertEquals("hello all", text(recycler, 0, R.id.textContentUser));
        assertEquals(NameGenerator.getName(activity), text(recycler, 0, R.id.tv_username));
    }

    @Test
    public void othersMessagesShowAsFriendRowsWithNameOrAnonymous() throws Exception {
        // Both messages are posted before the activity is built, so the first load already returns
        // them in posting order.
        post("{\"idSender\":\"other\",\"text\":\"hi from Eve\",\"timestamp\":1,\"userName\":\"Eve\",\"filePath\":\"\"}");
        post("{\"idSender\":\"other\",\"text\":\"who am I\",\"timestamp\":1,\"userName\":\"\",\"filePath\":\"\"}");

        RecyclerView recycler = rows(Robolectric.buildActivity(ChatActivity.class).setup().get(), 2);
        assertEquals("hi from Eve", text(recycler, 0, R.id.textContentFriend));
        assertEquals("Eve", text(recycler, 0, R.id.tv_username));
        assertEquals("who am I", text(recycler, 1, R.id.textContentFriend));
        // An empty userName is expected to show as "Anonymous User".
        assertEquals("Anonymous User", text(recycler, 1, R.id.tv_username));
    }

    private void post(String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(StaticConfig.CHAT_URL).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The server answers with the whole message list, but only the status is checked and the
        // body is never read.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
