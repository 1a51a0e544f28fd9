/*
 * Adapts a SocketOwner into the broker contract by wiring its connect, disconnect and message
 * callbacks once at construction. startBroker stores the caller's callbacks, then sets up and
 * connects the socket. Incoming messages go into LiveData for observers.
 */
package com.obsara.tv.service

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obsara.tv.data.websockets.SocketOwner
import com.obsara.tv.data.websockets.model.BaseResponseMessage
import timber.log.Timber

class VarSocketManagerImpl(private val socketOwner: SocketOwner) : VarSocketManager {

    /**
     * Replaced on each startBroker call. The connect closure reads it when the socket connects, so
     * only the latest caller is notified.
     */
    private var completed: (() -> Unit)? = null
    private var failure: ((Boolean) -> Unit)? = null
    /**
     * Starts holding null, so an observer can receive null before any message arrives.
     */
    private var _currentMessage = MutableLiveData<BaseResponseMessage>(null)

    init {
        socketOwner.onConnected = {
            completed?.invoke()
            Timber.d("Socket is connected!")
        }

        socketOwner.onDisconnected = {
            Timber.d("Socket is disconnected!")
        }
        // postValue can be called off the main thread. Several messages posted before the main
        // thread runs may collapse so that observers see only the last one.
        socketOwner.onMessage = {
            _currentMessage.postValue(it)
        }
    }

    override val currentMessage: LiveData<BaseResponseMessage> = _currentMessage
    override fun startBroker(completed: (() -> Unit)?, failure: ((Boolean) -> Unit)?) {
        this.completed = completed
        this.failure = failure

        // setupSocket runs before connectSocket on every start.
        socketOwner.setupSocket()
        socketOwner.connectSocket()
    }

    override fun stopBroker() {
        socketOwner.closeSocket()
    }
}
