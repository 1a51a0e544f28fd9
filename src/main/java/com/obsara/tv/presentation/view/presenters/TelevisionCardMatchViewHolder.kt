/*
 * Fills a match card from a Match: Glide loads the league and team images, and the match status
 * decides the title, subtitle and timing text. onBind stores the Glide request manager so that
 * onUnbind can clear the three image views, so onUnbind only clears anything after an onBind.
 */
package com.obsara.tv.presentation.view.presenters

import android.view.View
import androidx.annotation.DrawableRes
import androidx.leanback.widget.Presenter
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.obsara.tv.data.model.Match
import com.obsara.tv.databinding.ItemTelevisionCardMatchBinding
import com.obsara.tv.glide.GlideApp
import com.obsara.tv.glide.GlideRequests
import com.obsara.tv.util.formatDateToDayMonth
import com.obsara.tv.util.formatDateToHours
import com.obsara.tv.util.ext.dp2px
import com.obsara.tv.util.ext.isUrl
import timber.log.Timber

class TelevisionCardMatchViewHolder(
    private val binding: ItemTelevisionCardMatchBinding
) : Presenter.ViewHolder(binding.root) {
    /**
     * Set on each bind and reset to null on unbind, so null means there is nothing to clear.
     */
    private var glideRequest: GlideRequests? = null

    fun onBind(item: Match, @DrawableRes leaguePlaceholderResource: Int) {
        glideRequest = GlideApp.with(binding.root)
        glideRequest?.let { request ->
            val leagueImg = item.leagueImg
            // The placeholder drawable is used when the league image is null, blank or fails
            // isUrl, so an empty string also loads the placeholder.
            val leagueRequest = if (leagueImg == null || leagueImg.isBlank() || !leagueImg.isUrl()) {
                request.load(leaguePlaceholderResource)
            } else request.load(leagueImg)

            // Only the two top corners get a 20 dp radius, converted to pixels, and the bottom
            // corners stay square.
            val cornerRadius = 20.dp2px(binding.root.resources).toFloat()
            leagueRequest.transform(
                GranularRoundedCorners(cornerRadius, cornerRadius, 0f, 0f)
            )
                .into(binding.iconLeague)

            binding.textHomeTeam.text = item.team1Title
            request.load(item.team1Icon).into(binding.iconHomeTeam)

            binding.textAwayTeam.text = item.team2Title
            request.load(item.team2Icon).into(binding.iconAwayTeam)

            // A status other than these three leaves the title, subtitle and timing views with
            // whatever was last bound.
            when (item.status) {
                "prematch" -> {
                    binding.textTitle.text = formatDateToHours(item.startTime)
                    binding.textSubTitle.text = formatDateToDayMonth(item.startTime)
                    binding.textTiming.visibility = View.GONE
                }
                "complete" -> {
                    binding.textTitle.text = item.fullScore
                    binding.textSubTitle.text = formatDateToDayMonth(item.startTime)
                    binding.textTiming.visibility = View.GONE
                }
                "live" -> {
                    binding.textTitle.text = item.fullScore
                    binding.textSubTitle.text = item.liveStatus
                    binding.textTiming.visibility = View.VISIBLE
                    // Adds a minute mark, so a gameTime of 67 shows as 67'.
                    binding.textTiming.text = "${item.gameTime}'"
                }
            }
        }
    }

    fun onUnbind() {
        // Clearing errors are logged rather than thrown, so the reset below still runs.
        try {
            glideRequest?.let {
                it.clear(binding.iconLeague)
                it.clear(binding.iconHomeTeam)
                it.clear(binding.iconAwayTeam)
            }
        } catch (e: Exception) {
            Timber.e(e, "onUnbind() exception")
        }
        glideRequest = null
    }

}
