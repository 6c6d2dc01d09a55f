/*
 * Wraps a Socket.IO client for one live chat. connect opens a websocket carrying URL-encoded query
 * parameters and subscribes to private, typing and stopTyping events named after the chat id.
 * Incoming private messages are parsed with Gson into Content and handed to onContentObject on the
 * main thread, and typing events reach onTypingCallback as a user name or null. The emit methods
 * send small JSON payloads through the same socket and do nothing while no socket exists, so
 * connect must run first. disconnect removes all listeners and drops the socket, so a later
 * connect builds a fresh one.
 */
package com.nornerix.microbanking.liveChatingView.socketManager

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.gson.Gson
import com.nornerix.microbanking.liveChatingView.model.Content

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import org.json.JSONObject

import java.net.URLEncoder

class SocketManager {
    /**
     * Null until connect and again after disconnect; every emit uses a safe call, so it is a no-op
     * while this is null.
     */
    private var socket: Socket? = null
    var onContentObject: ((Content) -> Unit)? = null
    /**
     * One callback covers both states: it receives the typing user's name, or null when typing
     * stops.
     */
    var onTypingCallback: ((String?) -> Unit)? = null
    /**
     * Read when EVENT_CONNECT fires, so it only has to be set before the connection actually
     * opens.
     */
    private var onConnectCallback: (() -> Unit)? = null
    private val TAG = "SocketManager"


    private val onConnect = Emitter.Listener {
        Log.d(TAG, "Socket connected")
        onConnectCallback?.invoke()
    }

    private val onDisconnect = Emitter.Listener{
        Log.d(TAG, "Socket disconnected")
    }

    private val onConnectError = Emitter.Listener{
        // getOrNull avoids an index exception when the error event arrives without arguments.
        Log.e(TAG, "Socket connection error: ${it.getOrNull(0)}")
    }

    private val onPrivateMessage = Emitter.Listener {
        // Only the first argument is read, and only when it is a JSONObject; any other payload is
        // dropped without a log.
        if (it.isNotEmpty()) {
            val jsonObj = it[0] as? JSONObject
            jsonObj?.let {
                // The JSON is turned back into a string so Gson can map its fields onto Content by
                // name.
                val content = Gson().fromJson(it.toString(), Content::class.java)
                Log.d(TAG, "Private message from ${content.fromUser}: ${content.content}")
                // Socket.IO listeners run off the main thread, so delivery is posted to the main
                // looper to let the callback touch views.
                Handler(Looper.getMainLooper()).post {
                    onContentObject?.invoke(content)
                }
            }
        }
    }

    private val onTyping = Emitter.Listener {
        // Only a String first argument counts as a user name; any other payload is ignored.
        val user = it.getOrNull(0) as? String
        user?.let {
            Log.d(TAG, "$it is typing...")
            onTypingCallback?.invoke(it)
        }
    }

    private val onStopTyping = Emitter.Listener {
        Log.d(TAG, "Stop typing")
        onTypingCallback?.invoke(null)
    }

    /**
     * Connects to the socket server with the given chatId and username.
     * Sets up listeners for connection, disconnection, private messages, typing events, and errors.
     */
    fun connect(chatId: String, socketUrl: String, username: String, socketPrefix: String) {
        // While the socket is connected, a second call keeps the existing subscriptions, even when
        // it passes another chatId.
        if (socket?.connected() == true) return
        disconnect()

        val opts = IO.Options().apply {
            reconnection = true
            // With reconnection on, the client retries up to three times, two seconds apart,
            // before giving up.
            reconnectionAttempts = 3
            reconnectionDelay = 2000
            transports = arrayOf("websocket")
            secure = true
            // Values are URL-encoded so characters like & or = cannot break the query; for
            // example, username "a&b" is sent as username=a%26b.
            query = listOf(
                "username=${URLEncoder.encode(username, "UTF-8")}",
                "socketPrefix=${URLEncoder.encode(socketPrefix, "UTF-8")}"
            ).joinToString("&")
        }

        socket = IO.socket(socketUrl, opts).apply {
            on(Socket.EVENT_CONNECT, onConnect)
            on(Socket.EVENT_DISCONNECT, onDisconnect)
            on(Socket.EVENT_CONNECT_ERROR, onConnectError)
            // Event names carry the chat id; for chatId 42 this listens on "private:42", so
            // traffic for other chats is not received.
            on("private:$chatId", onPrivateMessage)
            on("typing:$chatId", onTyping)
            on("stopTyping:$chatId", onStopTyping)
            // All listeners are registered before connect() so that the first connect event cannot
            // be missed.
            connect()
        }
    }


    /**
     * Disconnects the socket and cleans up listeners.
     */
    fun disconnect() {
        socket?.apply {
            // off() with no arguments removes every listener, so no handler fires during teardown.
            off()
            disconnect()
            close()
        }
        // Clearing the reference lets the next connect build a new socket and turns later emits
        // into no-ops.
        socket = null
    }


    fun onSocketConnection(callback: () -> Unit) {
        this.onConnectCallback = callback
    }

    /**
     * Emits a join room event to the socket.
     * This is used to connect the user to a specific chat room.
     * @param chatId The ID of the chat room to join.
     * @param fromUser The username of the user joining the room.
     */
    fun emitJoinRoom(chatId: String, fromUser: String) {
        val json = JSONObject().apply {
            put("chatId", chatId)
            put("fromUser", fromUser)
            // A fixed initiatorId is sent with every join, whatever the caller passes.
            put("initiatorId", "app_mbank")
        }
        Log.i(TAG, "joining room: chat Id: $chatId \n user: $fromUser")
        socket?.emit("joinRoom", json)
    }


    /**
     * Emits a private message to the socket.
     * @param chatId The ID of the chat room where the message will be sent.
     * @param fromUser The username of the sender.
     * @param message The content of the message to be sent.
     */
    fun emitPrivateMessage(chatId: String, fromUser: String, message: String) {
        val json = JSONObject().apply {
            put("chatId", chatId)
            put("fromUser", fromUser)
            put("message", message)
        }
        socket?.emit("privateMessage", json)
    }


    /**
     * Emits a typing event to the socket. This is used to notify other users that this user is typing.
     * @param chatId The ID of the chat room.
     * @param fromUser The username of the user who is typing.
     */
    fun emitTyping(chatId: String, fromUser: String) {
        val json = JSONObject().apply {
            put("chatId", chatId)
            put("fromUser", fromUser)
        }
        socket?.emit("typing", json)
    }


    /**
     * Emits a stop typing event to the socket. This is used to notify other users that this user has stopped typing.
     * @param chatId The ID of the chat room.
     * @param fromUser The username of the user who stopped typing.
     */
    fun emitStopTyping(chatId: String, fromUser: String) {
        val json = JSONObject().apply {
            put("chatId", chatId)
            put("fromUser", fromUser)
        }
        socket?.emit("stopTyping", json)
    }
}
