/*
 * ViewModel for the reviews screen: the shared game lists, limited to completed matches.
 */
package com.obsara.tv.ui.game_list.viewmodel

import com.obsara.tv.domain.repository.AppRepository

class ViewModelReviews(
    private val appRepository: AppRepository,
) : ViewModelGames(appRepository, isCompleted = true)
