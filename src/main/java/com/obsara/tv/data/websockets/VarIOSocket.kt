/*
 * Match list socket that turns eight server events into typed messages for the listener. Each
 * handler takes the first JSONObject among the event arguments, parses it with Gson into its own
 * model class and passes the result to listener.onReceiveMessage, logging any exception instead of
 * letting it escape. IOSocket calls setupEvents after requesting the connection and
 * removeSubscribes after disconnecting. Handlers are kept in fields so that off receives the very
 * instances that on registered.
 */
package com.obsara.tv.data.websockets

import com.google.gson.Gson
import com.obsara.tv.data.websockets.model.AllCompleteMessage
import com.obsara.tv.data.websockets.model.AllMatchesMessage
import com.obsara.tv.data.websockets.model.NewCompleteMessage
import com.obsara.tv.data.websockets.model.NewMatchMessage
import com.obsara.tv.data.websockets.model.RemoveCompleteMessage
import com.obsara.tv.data.websockets.model.RemoveMatchMessage
import com.obsara.tv.data.websockets.model.UpdateCompleteMessage
import com.obsara.tv.data.websockets.model.UpdateMatchMessage
import io.socket.emitter.Emitter
import timber.log.Timber

class VarIOSocket(gson: Gson) : IOSocket(gson){

    /**
     * Pattern for every handler below: if no JSONObject argument arrives, firstJson yields "null",
     * Gson returns null, and Kotlin's null check on the non-null declared type throws, which the
     * catch logs, so no message reaches the listener.
     */
    private val onAllMatchesResponse = Emitter.Listener { args ->
        print(args)
        try {
            val allMatchesResponse: AllMatchesMessage = gson.fromJson(args.firstJson(), AllMatchesMessage::class.java)
            // With no listener attached, the parsed message is dropped.
            listener?.onReceiveMessage(allMatchesResponse)
        } catch (e: Exception) {
            Timber.d(IOSocket.LOG_ERROR, e.stackTrace.toString())
        }
    }

    /**
     * Same flow as onAllMatchesResponse with AllCompleteMessage as the target; a JSON value whose
     * type does not match a model field makes Gson throw, and that is logged here as well.
     */
    private val onAllCompleteResponse = Emitter.Listener { args ->
        print(args)
        try {
            val message: AllCompleteMessage = gson.fromJson(args.firstJson(), AllCompleteMessage::class.java)
            listener?.onReceiveMessage(message)
        } catch (e: Exception) {
            Timber.d(IOSocket.LOG_ERROR, e.stackTrace.toString())
        }
    }

    private val onNewMatchResponse = Emitter.Listener { args ->
        print(args)
        try {
            val message: NewMatchMessage = gson.fromJson(args.firstJson(), NewMatchMessage::class.java)
            listener?.onReceiveMessage(message)
        } catch (e: Exception) {
            Timber.d(IOSocket.LOG_ERROR, e.stackTrace.toString())
        }
    }

    private val onNewCompleteResponse = Emitter.Listener { args ->
        print(args)
        try {
            val message: NewCompleteMessage = gson.fromJson(args.firstJson(), NewCompleteMessage::class.java)
            listener?.onReceiveMessage(message)
        } catch (e: Exception) {
            Timber.d(IOSocket.LOG_ERROR, e.stackTrace.toString())
        }
    }

    private val onUpdateMatchResponse = Emitter.Listener { args ->
        print(args)
        try {
            val message: UpdateMatchMessage = gson.fromJson(args.firstJson(), UpdateMatchMessage::class.java)
            listener?.onReceiveMessage(message)
        } catch (e: Exception) {
            Timber.d(IOSocket.LOG_ERROR, e.stackTrace.toString())
        }
    }

    private val onUpdateCompleteResponse = Emitter.Listener { args ->
        print(args)
        try {
            val message: UpdateCompleteMessage = gson.fromJson(args.firstJson(), UpdateCompleteMessage::class.java)
            listener?.onReceiveMessage(message)
        } catch (e: Exception) {
            Timber.d(IOSocket.LOG_ERROR, e.stackTrace.toString())
        }
    }
    private val onRemoveCompleteResponse = Emitter.Listener { args ->
        print(args)
        try {
            val message: RemoveCompleteMessage = gson.fromJson(args.firstJson(), RemoveCompleteMessage::class.java)
            listener?.onReceiveMessage(message)
        } catch (e: Exception) {
            Timber.d(IOSocket.LOG_ERROR, e.stackTrace.toString())
        }
    }

    private val onRemoveMatchResponse = Emitter.Listener { args ->
        print(args)
        try {
            val message: RemoveMatchMessage = gson.fromJson(args.firstJson(), RemoveMatchMessage::class.java)
            listener?.onReceiveMessage(message)
        } catch (e: Exception) {
            Timber.d(IOSocket.LOG_ERROR, e.stackTrace.toString())
        }
    }


    /**
     * Runs from IOSocket.connectAndListen right after connect, on the socket just created; each
     * server event name is bound to exactly one handler, and a null mSocket means nothing is
     * registered.
     */
    override fun setupEvents() {
        mSocket?.let { socket ->
            socket.on("all_matches", onAllMatchesResponse)
            socket.on("all_complete", onAllCompleteResponse)
            socket.on("new_match", onNewMatchResponse)
            socket.on("new_complete", onNewCompleteResponse)
            socket.on("upd_match", onUpdateMatchResponse)
            socket.on("upd_complete", onUpdateCompleteResponse)
            socket.on("rm_match", onRemoveMatchResponse)
            socket.on("rm_complete", onRemoveCompleteResponse)
        }
    }

    /**
     * Undoes setupEvents with the same event names and handler instances; the connect, error and
     * disconnect handlers added in IOSocket are not removed here, and a null mSocket makes this a
     * no-op.
     */
    override fun removeSubscribes() {
        mSocket?.let { socket ->
            socket.off("all_matches", onAllMatchesResponse)
            socket.off("all_complete", onAllCompleteResponse)
            socket.off("new_match", onNewMatchResponse)
            socket.off("new_complete", onNewCompleteResponse)
            socket.off("upd_match", onUpdateMatchResponse)
            socket.off("upd_complete", onUpdateCompleteResponse)
            socket.off("rm_match", onRemoveMatchResponse)
            socket.off("rm_complete", onRemoveCompleteResponse)
        }
    }

}
