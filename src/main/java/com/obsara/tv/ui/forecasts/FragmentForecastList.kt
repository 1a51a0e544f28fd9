/*
 * Shows one sport's forecast list, using the view model held by MainActivity. newInstance stores
 * the type in the arguments, and initialize reads it back. It then picks that type's loading flag
 * and list LiveData and observes both for the view's lifetime. The observers toggle the loading,
 * error, empty and list views and hand each list to the adapter.
 */
package com.obsara.tv.ui.forecasts

import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.obsara.tv.R
import com.obsara.tv.data.model.Forecast
import com.obsara.tv.databinding.FragmentForecastListBinding
import com.obsara.tv.presentation.view.activity.MainActivity
import com.obsara.tv.util.base.BaseFragment
import com.obsara.tv.util.ext.visible

class FragmentForecastList : BaseFragment<FragmentForecastListBinding>(R.layout.fragment_forecast_list) {

    private var forecastType: String? = null

    private var viewModel: ViewModelForecast? = null

    private var adapter: ForecastListAdapter? = null

    override fun FragmentForecastListBinding.initialize() {
        forecastType = arguments?.getString("type")

        viewModel = (requireActivity() as MainActivity).viewModelForecasts

        // Without a type no adapter is set and nothing is observed, so the screen stays blank.
        if (forecastType == null) return

        adapter = ForecastListAdapter(viewModel, this@FragmentForecastList)

        binding?.rvForecasts?.adapter = adapter

        getObservableLoading()?.observe(viewLifecycleOwner) { isLoading ->
            binding?.loading?.visible(isLoading)
        }

        getObservableList()?.observe(viewLifecycleOwner) { list ->
            binding?.error?.visible(list == null)

            if (list == null) {
                binding?.rvForecasts?.visible(false)
                binding?.noForecasts?.visible(false)

            } else {
                // An empty list shows the empty message instead of the rows.
                binding?.rvForecasts?.visible(list.isNotEmpty())
                binding?.noForecasts?.visible(list.isEmpty())

                adapter?.differ?.submitList(list)
            }
        }
    }

    // Any other type, tennis included, falls back to the tennis data
    fun getObservableLoading(): MutableLiveData<Boolean>? = when (forecastType) {
        "Топ" -> viewModel?.loadingTop
        "Футбол" -> viewModel?.loadingFootball
        "Хоккей" -> viewModel?.loadingHockey
        "Баскетбол" -> viewModel?.loadingBasketball
        else -> viewModel?.loadingTennis
    }

    /**
     * Uses the same type keys as getObservableLoading, so a type's list and loading flag always
     * come from the same sport.
     */
    fun getObservableList(): MutableLiveData<List<Forecast>>? = when (forecastType) {
        "Топ" -> viewModel?.forecastTop
        "Футбол" -> viewModel?.forecastFootball
        "Хоккей" -> viewModel?.forecastHockey
        "Баскетбол" -> viewModel?.forecastBasketball
        else -> viewModel?.forecastTennis
    }

    /**
     * Read by ForecastViewHolder each time it binds a row.
     */
    fun currentType(): String? {
        return forecastType
    }

    companion object {
        fun newInstance(forecastType: String) =
            FragmentForecastList().apply {
                arguments = bundleOf(Pair("type", forecastType))
            }
    }

}
