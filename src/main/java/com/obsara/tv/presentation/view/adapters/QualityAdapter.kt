/*
 * Recycler adapter for quality options: updateItems fills an internal list, QualityViewHolder
 * draws each row, and a click on a row passes that row's QualityItem to onClick.
 */
package com.obsara.tv.presentation.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsara.tv.databinding.ItemQualityBinding
import com.obsara.tv.presentation.view.model.QualityItem

class QualityAdapter(
    private val onClick: (QualityItem) -> Unit
) : RecyclerView.Adapter<QualityViewHolder>() {
    /**
     * The adapter's own list of shown items, changed only through updateItems.
     */
    private val items = mutableListOf<QualityItem>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QualityViewHolder {
        val binding = ItemQualityBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return QualityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QualityViewHolder, position: Int) {
        holder.onBind(items[position])
        holder.itemView.setOnClickListener {
            onClick(items[position])
        }
    }

    /**
     * Copies the given list, so later changes to the caller's list don't reach the adapter, then
     * redraws every row; an empty list clears the rows.
     */
    fun updateItems(items: List<QualityItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
