/*
 * Holds, as LiveData, a forecast list and a loading flag for each of five categories, the selected
 * category label, and an event carrying an intent for the offer URL. Creating the view model
 * starts update. Update loads each category in turn inside one coroutine and waits for each
 * repository call before starting the next. The show*Forecasts methods only change the selected
 * label and never reload data.
 */
package com.obsara.tv.ui.forecasts

import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obsara.tv.Constants
import com.obsara.tv.data.model.Forecast
import com.obsara.tv.domain.repository.AppRepository
import com.obsara.tv.util.SingleLiveEvent
import com.obsara.tv.util.ext.clickAnimation
import com.obsara.tv.util.ext.toUrlIntent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ViewModelForecast(
        private val appRepository: AppRepository
) : ViewModel() {

    val showOffer = SingleLiveEvent<Intent>()
    /**
     * Starts on "Топ", the same label as the first category that update loads.
     */
    val forecastType = MutableLiveData("Топ")
    val forecastTop = MutableLiveData<List<Forecast>>()
    val forecastFootball = MutableLiveData<List<Forecast>>()
    val forecastHockey = MutableLiveData<List<Forecast>>()
    val forecastBasketball = MutableLiveData<List<Forecast>>()
    val forecastTennis = MutableLiveData<List<Forecast>>()
    val loadingTop = MutableLiveData<Boolean>()
    val loadingFootball = MutableLiveData<Boolean>()
    val loadingHockey = MutableLiveData<Boolean>()
    val loadingBasketball = MutableLiveData<Boolean>()
    val loadingTennis = MutableLiveData<Boolean>()

    init {
        update()
    }

    /**
     * With a null view the animation and delay are skipped, so the intent is posted at once.
     * Because the work runs in viewModelScope, it is cancelled if the view model is cleared during
     * the delay.
     */
    fun showOffer(view: View?) = viewModelScope.launch {
        if (view != null) {
            view.clickAnimation()
            // give the click animation time to play before opening the offer
            delay(200)
        }

        showOffer.value = Constants.FORECAST_URL().toUrlIntent()
    }

    /**
     * Passing false refreshes in the background. The lists are replaced, but the loading flags
     * keep their values. For example, update(false) never sets loadingTop. Each call starts its
     * own coroutine, so overlapping calls can interleave their writes.
     */
    fun update(showLoading: Boolean = true) = viewModelScope.launch {
        if (showLoading) loadingTop.value = true
        forecastTop.value = appRepository.loadForecasts("Топ")
        if (showLoading) loadingTop.value = false

        if (showLoading) loadingFootball.value = true
        forecastFootball.value = appRepository.loadForecasts("Футбол")
        if (showLoading) loadingFootball.value = false

        if (showLoading) loadingHockey.value = true
        forecastHockey.value = appRepository.loadForecasts("Хоккей")
        if (showLoading) loadingHockey.value = false

        if (showLoading) loadingBasketball.value = true
        forecastBasketball.value = appRepository.loadForecasts("Баскетбол")
        if (showLoading) loadingBasketball.value = false

        if (showLoading) loadingTennis.value = true
        forecastTennis.value = appRepository.loadForecasts("Теннис")
        if (showLoading) loadingTennis.value = false
    }

    /**
     * These setters only change forecastType. The lists already loaded by update stay as they are.
     */
    fun showTopForecasts() {
        forecastType.value = "Топ"
    }

    fun showFootballForecasts() {
        forecastType.value = "Футбол"
    }

    fun showHockeyForecasts() {
        forecastType.value = "Хоккей"
    }

    fun showBasketballForecasts() {
        forecastType.value = "Баскетбол"
    }

    fun showTennisForecasts() {
        forecastType.value = "Теннис"
    }
}
