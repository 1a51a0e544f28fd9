/*
 * Asks the repository for an offer game and emits it once to observers as a Gson JSON string, or
 * emits null when the repository returns none.
 */
package com.obsara.tv.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.obsara.tv.domain.repository.AppRepository
import com.obsara.tv.presentation.base.BaseViewModel
import com.obsara.tv.util.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel(
    private val appRepository: AppRepository,
    private val gson: Gson
) : BaseViewModel() {

    val showOfferGame = SingleLiveEvent<String>()

    /**
     * Returns the launched Job so a caller can wait on or cancel the lookup.
     */
    fun showOfferGame(): Job = viewModelScope.launch {
        appRepository.offerGame()?.let {
            showOfferGame.value = gson.toJson(it)
        } ?: run {
            showOfferGame.value = null
        }
    }

}
