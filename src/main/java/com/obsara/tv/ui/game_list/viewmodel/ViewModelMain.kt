/*
 * ViewModel for the main screen: it lists matches that are not completed and adds an event for the
 * support button.
 */
package com.obsara.tv.ui.game_list.viewmodel

import android.view.View

import androidx.lifecycle.viewModelScope

import com.obsara.tv.domain.repository.AppRepository
import com.obsara.tv.util.SingleLiveEvent
import com.obsara.tv.util.ext.clickAnimation

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ViewModelMain(
    private val appRepository: AppRepository,
) : ViewModelGames(appRepository, isCompleted = false) {

    val openSupport = SingleLiveEvent<Unit>()

    /**
     * The click animation and a 200 ms pause run before the event fires, so the press stays
     * visible.
     */
    fun openSupport(view: View) = viewModelScope.launch {
        view.clickAnimation()
        delay(200)
        openSupport.value = Unit
    }

}
