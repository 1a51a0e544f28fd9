/*
 * View helpers and data-binding adapters that turn nullable model values into text, images, fonts
 * and visibility on views. Each adapter taking a nullable value does nothing on null, so the view
 * keeps its previous content. The two time adapters follow the same path: cut the text at '+',
 * parse the local part, add three hours and format only the time or the day and month.
 */
package com.obsara.tv.util.ext

import android.graphics.Color
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.obsara.tv.R
import com.obsara.tv.data.model.FontsTypes
import com.obsara.tv.data.model.InfoScreenState
import com.obsara.tv.glide.GlideApp

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Returns null instead of throwing when the text is not a colour Color.parseColor accepts, so
 * callers must handle a missing colour.
 */
fun String.parseColor(): Int? {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


fun View.visible(visible: Boolean) {
    apply {
        visibility = when (visible) {
            true -> View.VISIBLE
            // GONE also removes the view from layout, unlike INVISIBLE.
            false -> View.GONE
        }
    }
}

@BindingAdapter("app:statsNumber")
fun setStatsNumber(view: TextView, stats: String?) {
    stats?.let {
        if (it.isNotBlank()) {
            val textList = it.split(".")
            // Drops only an all-zero fraction: "12.0" shows "12", while "12.05" contains ".0" but
            // its last part is "05", so it is shown unchanged.
            if (it.contains(".0") && textList.last() == "0") {
                view.text = textList.first()
                return@setStatsNumber
            }
            view.text = it
        }
    }
}

@BindingAdapter("app:hours")
fun setHoursText(view: TextView, time: String?) {
    if (time != null) {
        val parts = time.split("+")
        // Whatever follows '+' (the offset) is discarded, and the fixed three-hour shift is
        // applied instead.
        val localTime = parts.firstOrNull() ?: return
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        val date = dateFormat.parse(localTime) ?: return
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Adding hours can cross midnight, e.g. a local time of 22:30:00 is shown as "01:30".
        calendar.add(Calendar.HOUR_OF_DAY, 3)
        val newDate = calendar.time
        val newDateFormat = SimpleDateFormat("HH:mm", Locale.US)
        val formattedTime = newDateFormat.format(newDate)
        view.text = formattedTime
    }

}

@BindingAdapter("app:betCount")
fun setBetCount(view: TextView, betCount: Int?) {
    betCount?.let { view.text = "Количество ставок ${betCount}" }
}

@BindingAdapter("app:forecastTitle")
fun setForecastTitle(view: TextView, type: String?) {
    if (type != null) {
        view.text = when (type) {
            "Теннис" -> "Теннис"
            "Футбол" -> "Футбол"
            "Хоккей" -> "Хоккей"
            "Баскетбол" -> "Баскетбол"
            else -> {
                "Топ"
            }

        }
    }
}

@BindingAdapter("app:date")
fun setDateText(view: TextView, time: String?) {
    if (time != null) {
        val parts = time.split("+")
        val localTime = parts.firstOrNull() ?: return
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        val date = dateFormat.parse(localTime) ?: return
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Here the shift moves the shown day forward when the local time is 21:00 or later.
        calendar.add(Calendar.HOUR_OF_DAY, 3)
        val newDate = calendar.time
        val newDateFormat = SimpleDateFormat("dd.MM", Locale.US)
        val formattedTime = newDateFormat.format(newDate)
        view.text = formattedTime
    }

}


/**
 * With requireAll = true, the adapter runs only when all three attributes are set in the layout.
 */
@BindingAdapter("app:infoTitleState", "app:infoTitleScreen", "app:infoTitleSport", requireAll = true)
fun setInfoTitle(view: TextView, infoTitleState: String?, infoTitleScreen: InfoScreenState?, infoTitleSport: String?) {
    if (infoTitleState != null && infoTitleScreen != null && infoTitleSport != null) {
        // Only these three values switch the prematch title on non-TEAMS screens.
        val isCombat = infoTitleSport == "Бокс" || infoTitleSport == "UFC" || infoTitleSport == "Единоборства"

        view.text = when (infoTitleScreen) {
            InfoScreenState.TEAMS -> {
                when (infoTitleState) {
                    "prematch" -> "Ориентировочный состав"
                    else -> "Основной состав"
                }
            }

            else -> {
                // State values other than "prematch" and "live" use the generic match-statistics
                // title.
                when (infoTitleState) {
                    "prematch" -> if (isCombat) "Статистика" else "Предматчевая статистика"
                    "live" -> "Статистика"
                    else -> "Статистика матча"
                }
            }
        }
    }
}

@BindingAdapter("app:bgGameInfo")
fun setBgGameInfo(view: ImageView, sport: String?) {
    sport?.let {
        // Any sport not listed, including an unknown one, gets the football background.
        val image = when(it) {
            "Бокс", "UFC", "Единоборства" -> R.drawable.background_game_info_boxing
            "Хоккей" -> R.drawable.background_game_info_hockey
            "Баскетбол" -> R.drawable.background_game_info_basketball
            else -> R.drawable.background_game_info_football
        }
        view.setImageResource(image)
    }
}

@BindingAdapter("app:gameTime")
fun setGameTime(view: TextView, minutes: String?) {
    // Appends an apostrophe, e.g. "45" shows "45'".
    minutes?.let { view.text = "$it'" }
}

@BindingAdapter("app:imageUrl")
fun downloadImage(view: ImageView, url: String?) {
    // A null url skips loading and leaves the current image.
    url?.let {
        GlideApp.with(view.context)
            .load(it)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }
}

@BindingAdapter("font")
fun TextView.font(type: FontsTypes) {
    // If the font lookup throws, the error is only printed and the current typeface stays.
    try {
        typeface = ResourcesCompat.getFont(context, type.fontRes)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun View.clickAnimation() {
    // The view fades from full to 30% opacity over 200 ms; without fillAfter it snaps back to full
    // opacity when the animation ends.
    val anim = AlphaAnimation(1f, 0.3f)
    anim.duration = 200
    this.startAnimation(anim)
}
