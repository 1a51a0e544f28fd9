/*
 * Binds one forecast row by setting its data-binding variables (forecast, 1-based rank, shared
 * view model, the list's current type), then rebuilds a nested container with one inflated view
 * per event of the forecast.
 */
package com.obsara.tv.ui.forecasts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obsara.tv.R
import com.obsara.tv.data.model.Forecast
import com.obsara.tv.data.model.ForecastEvent
import com.obsara.tv.databinding.ItemEventBinding
import com.obsara.tv.databinding.ItemForecastBinding

class ForecastViewHolder(
    private val binding: ItemForecastBinding,
    private val viewModel: ViewModelForecast?,
    private val parent: ViewGroup,
    private val fragment: FragmentForecastList
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Forecast?) {
        // A null item leaves the holder's views as they were.
        item?.let {
            binding.viewmodel = viewModel
            binding.forecast = it
            // The holder's position starts at 0, so the first row shows 1.
            binding.position = position + 1
            binding.type = fragment.currentType()

            // A recycled holder still holds the earlier item's event rows, so they are cleared first.
            binding.rvEvents.removeAllViews()
            it.events.forEach { event: ForecastEvent ->
                val itemEventBinding = DataBindingUtil.inflate<ItemEventBinding>(
                    LayoutInflater.from(binding.root.context),
                    R.layout.item_event, parent, false
                ).apply {
                    this.event = event
                }

                binding.rvEvents.addView(itemEventBinding.root)
            }
        }
    }

}
