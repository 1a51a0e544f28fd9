/*
 * Starts a download from a view model only after storage permission is granted. The config is then
 * posted on downloadEvent; otherwise its denial callback runs.
 */
package com.obsara.tv.util.download

import com.obsara.tv.permissions.PermissionType
import com.obsara.tv.permissions.checkPermission
import com.obsara.tv.presentation.base.BaseViewModel
import com.obsara.tv.util.flow.Event

fun BaseViewModel.downloadFile(config: DownloadConfig) {
    checkPermission(PermissionType.STORAGE) { permGranted ->
        if (permGranted)
            downloadEvent.value = Event(config)
        else
            config.ifNotGrantedPermissionCallback()
    }
}

fun BaseViewModel.downloadFile(buildConfig: DownloadConfig.Builder.() -> Unit)
= downloadFile(createDownloadConfig(buildConfig))
