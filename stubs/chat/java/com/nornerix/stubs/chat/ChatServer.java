/*
 * Stand-in live-chat server for tests (stubs/chat): a Socket.IO server on netty-socketio 2.0.12 answering the
 * events the app's SocketManager uses. Clients connect (query username, socketPrefix), emit "joinRoom"
 * {chatId, fromUser, initiatorId} to enter the room of a chat, "privateMessage" {chatId, fromUser, message},
 * "typing" and "stopTyping" {chatId, fromUser}. A message from a member of the room is stored and sent to every
 * client of the room (sender included) as "private:<chatId>" {id, chatId, fromUser, content, createdAt}; typing
 * goes to the other clients of the room as "typing:<chatId>" / "stopTyping:<chatId>" with the typing user's name.
 * The messages are kept in the bank server's state (bank.store("chat") "messages"), where the history route
 * (SupportRoutes, GET /api/external-chat/messages) pages them. Start: ChatServer.start(0, bankServer.bank)
 * (0 = a free port); url() is the address the user details hand to the app.
 */
package com.nornerix.stubs.chat;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.nornerix.stubs.bank.Bank;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static volatile ChatServer current;

    private final Bank bank;
    private final SocketIOServer io;
    private final int port;

    private ChatServer(int port, Bank bank) {
        this.bank = bank;
        this.port = port;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        io = new SocketIOServer(config);
        io.addConnectListener(client -> System.out.println("chat: " + client.getHandshakeData().getSingleUrlParam("username")
                + " connected (prefix " + client.getHandshakeData().getSingleUrlParam("socketPrefix") + ")"));
        io.addEventListener("joinRoom", Map.class, (client, data, ack) -> {
            String chatId = text(data, "chatId");
            if (chatId.isEmpty()) return;
            client.joinRoom(chatId);
            System.out.println("chat: " + text(data, "fromUser") + " joined " + chatId + " (" + text(data, "initiatorId") + ")");
        });
        io.addEventListener("privateMessage", Map.class, (client, data, ack) -> {
            String chatId = text(data, "chatId"), message = text(data, "message").trim();
            if (!member(client, chatId) || message.isEmpty()) return;
            Map<String, Object> m = store(chatId, text(data, "fromUser"), message);
            io.getRoomOperations(chatId).sendEvent("private:" + chatId, m);
        });
        io.addEventListener("typing", Map.class, (client, data, ack) -> {
            String chatId = text(data, "chatId");
            if (member(client, chatId)) io.getRoomOperations(chatId).sendEvent("typing:" + chatId, client, text(data, "fromUser"));
        });
        io.addEventListener("stopTyping", Map.class, (client, data, ack) -> {
            String chatId = text(data, "chatId");
            if (member(client, chatId)) io.getRoomOperations(chatId).sendEvent("stopTyping:" + chatId, client, text(data, "fromUser"));
        });
        io.start();
    }

    /** Starts a chat server on the port (0 = a free port) that keeps its messages in the bank's state. */
    public static synchronized ChatServer start(int port, Bank bank) {
        if (port == 0) {
            try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = s.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException("no free port for the chat server", e);
            }
        }
        current = new ChatServer(port, bank);
        return current;
    }

    /** The running chat server (the last one started), or null. */
    public static ChatServer current() {
        return current;
    }

    public int port() {
        return port;
    }

    /** The Socket.IO address clients connect to. */
    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** How many clients are in the room of a chat now. */
    public int members(String chatId) {
        return io.getRoomOperations(chatId).getClients().size();
    }

    public void stop() {
        io.stop();
        if (current == this) current = null;
    }

    /** The stored messages of every chat, oldest first (a live list in the bank's state). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> messages(Bank bank) {
        return (List<Map<String, Object>>) bank.store("chat")
                .computeIfAbsent("messages", k -> Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
    }

    private Map<String, Object> store(String chatId, String fromUser, String content) {
        List<Map<String, Object>> all = messages(bank);
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (all) {
            m.put("id", all.size() + 1);
            m.put("chatId", chatId);
            m.put("fromUser", fromUser);
            m.put("content", content);
            m.put("createdAt", LocalDateTime.now().format(TIME));
            all.add(m);
        }
        return m;
    }

    private static boolean member(SocketIOClient client, String chatId) {
        return !chatId.isEmpty() && client.getAllRooms().contains(chatId);
    }

    private static String text(Map<?, ?> data, String key) {
        Object v = data == null ? null : data.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    public static void main(String[] args) {
        ChatServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, new Bank());
        System.out.println("Stand-in chat server at " + s.url());
    }
}
