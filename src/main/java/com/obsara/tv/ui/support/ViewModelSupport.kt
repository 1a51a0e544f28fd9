/*
 * Resolves the support chat address through its redirects and publishes the result once to the UI.
 */
package com.obsara.tv.ui.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsara.tv.Constants
import com.obsara.tv.util.SingleLiveEvent
import com.obsara.tv.util.UrlManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ViewModelSupport(private val urlManager: UrlManager) : ViewModel() {
    val openTelegram = SingleLiveEvent<String>()

    /**
     * Runs in viewModelScope, so clearing the view model cancels the lookup; a failed lookup
     * publishes null.
     */
    fun openTelegram(): Job = viewModelScope.launch {
        openTelegram.value = urlManager.getRedirectUrl(Constants.SUPPORT_CHAT())
    }
}
