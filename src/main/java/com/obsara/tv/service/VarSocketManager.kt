/*
 * Declares a socket broker that callers start and stop, with the latest received message exposed
 * as LiveData.
 */
package com.obsara.tv.service

import androidx.lifecycle.LiveData
import com.obsara.tv.data.websockets.model.BaseResponseMessage

interface VarSocketManager {
    val currentMessage: LiveData<BaseResponseMessage>

    fun startBroker(completed: (() -> Unit)? = null, failure: ((Boolean) -> Unit)? = null)
    fun stopBroker()
}
