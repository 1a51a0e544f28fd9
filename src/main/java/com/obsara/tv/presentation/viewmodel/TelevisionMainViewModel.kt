/*
 * Holds the top-level screen state as LiveData, which starts at Main. start opens a session,
 * waits, checks the latest published version on the IO dispatcher, and then posts either
 * NewVersionAvailable or Browse. The navigation calls post Support or Browse directly. Connection
 * changes only set or clear the disconnection flag.
 */
package com.obsara.tv.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obsara.tv.domain.model.MainState
import com.obsara.tv.domain.repository.AppRepository
import com.obsara.tv.presentation.base.BaseViewModel
import com.obsara.tv.util.NetworkUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class TelevisionMainViewModel (
    private val appRepository: AppRepository
) : BaseViewModel() {

    /**
     * Set when the status reports no connection and cleared by the next report that is connected.
     */
    private var wasDisconnected = false
    private val _state = MutableLiveData<MainState>(MainState.Main)
    val state: LiveData<MainState> = _state

    /**
     * Taken from the version response link whenever a response arrives, even when no update is
     * needed. It stays null if no response came.
     */
    var updateUrl: String? = null

    fun start(isConnected: Boolean) {
        appRepository.initSession()
        viewModelScope.launch(Dispatchers.IO) {
            // The version check starts 2500 ms after the session is opened.
            delay(2500)
            val hasUpdate = hasUpdate()

            withContext(Dispatchers.Main) {
                if (hasUpdate) {
                    _state.postValue(MainState.NewVersionAvailable)
                } else {
                    _state.postValue(MainState.Browse)
                }
            }
        }
    }

    private suspend fun hasUpdate(): Boolean {
        val response = appRepository.getLastVersion()
        Timber.d("smart version = $response")
        // With no version response the app treats the check as no update and moves on to Browse.
        if (response == null) {
            return false
        } else {
            updateUrl = response.link
            // An update needs a strictly greater version: server 13 against client 12 gives
            // NewVersionAvailable, while 12 against 12 gives Browse.
            return response.version > appRepository.clientVersion()
        }
    }

    fun onConnectionChange(status: Int, isConnected: Boolean) {
        if (status == NetworkUtil.TYPE_NOT_CONNECTED)
            wasDisconnected = true
        else {
            // isConnected only matters when the status is something other than not connected.
            if (isConnected && wasDisconnected) {
                wasDisconnected = false
            }
        }
    }

    fun navigateSupport() {
        _state.postValue(MainState.Support)
    }

    fun navigateBrowse() {
        _state.postValue(MainState.Browse)
    }
}
