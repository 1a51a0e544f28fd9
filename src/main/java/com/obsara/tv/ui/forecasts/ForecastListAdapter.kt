/*
 * RecyclerView adapter that shows Forecast items as item_forecast rows through DataBinding.
 * Callers submit lists to differ, which diffs each list against the current one and notifies this
 * adapter. The count and each bound row read differ.currentList. Each holder receives the nullable
 * view model, the parent and the owning fragment, so rows can reach them.
 */
package com.obsara.tv.ui.forecasts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obsara.tv.R
import com.obsara.tv.data.model.Forecast
import com.obsara.tv.databinding.ItemForecastBinding

/**
 * Rows of item_forecast for one forecast type; the fragment supplies that type to each row.
 */
class ForecastListAdapter(
    private val viewModel: ViewModelForecast?,
    private val fragment: FragmentForecastList,
) : RecyclerView.Adapter<ForecastViewHolder>() {

    /**
     * Two forecasts count as the same row when their events are equal, even if other fields
     * differ. The contents check below then decides whether that row is redrawn.
     */
    private val differCallback = object : DiffUtil.ItemCallback<Forecast>() {
        override fun areItemsTheSame(oldItem: Forecast, newItem: Forecast): Boolean =
            oldItem.events == newItem.events

        override fun areContentsTheSame(oldItem: Forecast, newItem: Forecast): Boolean =
            oldItem == newItem
    }

    /**
     * Hands updates to this adapter once each submitted list has been diffed. Until the first
     * submitList, currentList is empty and getItemCount returns 0.
     */
    val differ = AsyncListDiffer(this, differCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForecastViewHolder {
        val binding: ItemForecastBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_forecast, parent, false
        )
        // A holder is created with the nullable view model, the RecyclerView parent and the
        // fragment.
        return ForecastViewHolder(binding, viewModel, parent, fragment)
    }

    override fun onBindViewHolder(holder: ForecastViewHolder, position: Int) {
        // position indexes the list differ last applied, which is the list getItemCount reports.
        holder.bind(differ.currentList[position])
    }

    override fun getItemCount(): Int = differ.currentList.size
}
