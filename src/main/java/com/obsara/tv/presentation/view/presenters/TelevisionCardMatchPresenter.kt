/*
 * Presents Match items as cards: it inflates the match card layout into a
 * TelevisionCardMatchViewHolder and leaves binding and unbinding to that holder, passing the
 * league placeholder drawable on each bind.
 */
package com.obsara.tv.presentation.view.presenters

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import com.obsara.tv.data.model.Match
import com.obsara.tv.databinding.ItemTelevisionCardMatchBinding

class TelevisionCardMatchPresenter(
    context: Context,
    @DrawableRes private val leaguePlaceholderResource: Int
) : AbstractCardPresenter<TelevisionCardMatchViewHolder, Match>(context) {

    override fun createViewHolder(): TelevisionCardMatchViewHolder {
        // With a null parent and attachToParent false, the row attaches the view later, and the
        // layout root's params are not resolved against a parent here.
        val binding =
            ItemTelevisionCardMatchBinding.inflate(LayoutInflater.from(context), null, false)
        return TelevisionCardMatchViewHolder(binding)
    }

    override fun onBind(holder: TelevisionCardMatchViewHolder, item: Match) {
        holder.onBind(item, leaguePlaceholderResource)
    }

    override fun onUnbind(holder: TelevisionCardMatchViewHolder) {
        holder.onUnbind()
    }

}
