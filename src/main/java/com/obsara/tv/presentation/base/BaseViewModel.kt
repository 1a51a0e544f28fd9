/*
 * Base view model with two state flows, for permission requests and download configurations, each
 * starting as an Event that wraps null.
 */
package com.obsara.tv.presentation.base

import androidx.lifecycle.ViewModel
import com.obsara.tv.permissions.PermissionRequest
import com.obsara.tv.util.download.DownloadConfig
import com.obsara.tv.util.flow.Event
import kotlinx.coroutines.flow.MutableStateFlow

open class BaseViewModel : ViewModel() {
    val permissionEvent = MutableStateFlow(Event<PermissionRequest?>(null))
    val downloadEvent = MutableStateFlow(Event<DownloadConfig?>(null))
}
