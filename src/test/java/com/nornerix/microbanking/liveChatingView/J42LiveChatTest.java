/*
 * J42 live chat: chat menu -> live chat; the history page comes from the server and messages go both ways with
 * an agent-side socket.io client through the chat stand-in.
 */
package com.nornerix.microbanking.liveChatingView;

import static com.nornerix.microbanking.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nornerix.microbanking.R;
import com.nornerix.microbanking.TestApp;
import com.nornerix.microbanking.helpAndSupport.SupportHome;
import com.nornerix.microbanking.liveChatingView.view.LiveChatingActivity;
import com.nornerix.microbanking.liveChatingView.view.chatMenuView.ChatMenuView;
import com.nornerix.microbanking.main.MainActivity;
import com.nornerix.stubs.chat.ChatServer;
import io.socket.client.IO;
import io.socket.client.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class J42LiveChatTest {
    /**
     * Both fields are set inside the test, so either can still be null if the test stops early;
     * the cleanup checks for that.
     */
    private ChatServer chat;
    private Socket agent;

    /**
     * Runs after each test, pass or fail, so no socket or server is left open for the next test.
     */
    @After
    public void stop() {
        if (agent != null) agent.close();
        if (chat != null) chat.stop();
    }

    @Test
    public void messagesGoBothWaysWithTheAgent() throws Exception {
        chat = ChatServer.start(0, TestApp.server().bank); // before login: the user details carry its address
        MainActivity home = TestApp.loginToHome();
        String chatId = "chat-demo";
        // Written from the socket's event thread and read by the waits on the test thread, hence a
        // copy-on-write list.
        List<String> agentGot = new CopyOnWriteArrayList<>();
        // A websocket-only transport skips socket.io's HTTP long-polling start.
        agent = IO.socket(chat.url(), IO.Options.builder().setTransports(new String[] {"websocket"}).build());
        // Each room message is recorded as "fromUser: content", the shape the later assertion
        // compares.
        agent.on("private:" + chatId, args -> agentGot.add(((JSONObject) args[0]).optString("fromUser") + ": "
                + ((JSONObject) args[0]).optString("content")));
        // Because the join is tied to the connect event, it runs on every connection of this
        // socket and not only the first.
        agent.on(Socket.EVENT_CONNECT, args -> agent.emit("joinRoom",
                json("chatId", chatId, "fromUser", "Agent", "initiatorId", "agent")));
        agent.connect();
        // Waits for the server to count the agent in the room, so the greeting is sent only after
        // the join has taken effect.
        waitUntil(() -> chat.members(chatId) == 1);
        agent.emit("privateMessage", json("chatId", chatId, "fromUser", "Agent", "message", "Welcome back"));
        // The agent also receives its own message from the room, so one entry here means the
        // server has handled the greeting.
        waitUntil(() -> agentGot.size() == 1);

        ChatMenuView menu = SupportHome.open(home, R.string.live_chat, ChatMenuView.class);
        RecyclerView categories = menu.findViewById(R.id.chatMenuRV);
        waitUntil(() -> categories.getAdapter() != null && categories.getChildCount() == 2);
        categories.getChildAt(1).performClick();
        LiveChatingActivity live = TestApp.startedActivity(menu, LiveChatingActivity.class);
        RecyclerView messages = live.findViewById(R.id.chatDataRV);
        // One row: the greeting sent before the app joined, now delivered as history.
        waitUntil(() -> messages.getAdapter().getItemCount() == 1); // the history page
        // Two room members, the agent and the app, so messages from here on reach both.
        waitUntil(() -> chat.members(chatId) == 2);

        ((EditText) live.findViewById(R.id.messageBoxET)).setText("My transfer is pending");
        live.findViewById(R.id.sendBtn).performClick();
        // Entry 0 is the echoed greeting, so entry 1 is the app's message as the agent receives
        // it, named with the logged-in user's display name.
        waitUntil(() -> agentGot.size() == 2);
        assertEquals("Demo Customer: My transfer is pending", agentGot.get(1));
        waitUntil(() -> messages.getAdapter().getItemCount() == 2); // the app's own message is listed first

        agent.emit("privateMessage", json("chatId", chatId, "fromUser", "Agent", "message", "Checking it now"));
        // Three rows: the greeting, the app's own message, and this reply arriving over the
        // socket.
        waitUntil(() -> messages.getAdapter().getItemCount() == 3);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // text lookup below needs row 2 to be on screen.
        RecyclerView.ViewHolder last = messages.findViewHolderForAdapterPosition(2);
        assertEquals("Checking it now", ((TextView) last.itemView.findViewById(R.id.contentTV)).getText().toString());
    }

    /**
     * Reads the arguments in pairs, key then value; an odd count throws
     * ArrayIndexOutOfBoundsException at the last key.
     */
    private static JSONObject json(String... keysAndValues) {
        try {
            JSONObject o = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) o.put(keysAndValues[i], keysAndValues[i + 1]);
            return o;
        } catch (org.json.JSONException e) {
            // put declares the checked JSONException, and wrapping it unchecked lets json(...) be
            // called inline in emit calls and lambdas.
            throw new IllegalStateException(e);
        }
    }
}
