/*
 * Binds one quality row: it shows the quality title and shows the check mark only when the item is
 * active.
 */
package com.obsara.tv.presentation.view.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obsara.tv.databinding.ItemQualityBinding
import com.obsara.tv.presentation.view.model.QualityItem

class QualityViewHolder(
    private val binding: ItemQualityBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(item: QualityItem) {
        with(binding) {
            textCaption.text = item.quality.title
            // GONE rather than INVISIBLE, so inactive rows leave no empty space where the check
            // mark would be.
            cbActive.visibility = if (item.isActive) View.VISIBLE else View.GONE
        }
    }
}
