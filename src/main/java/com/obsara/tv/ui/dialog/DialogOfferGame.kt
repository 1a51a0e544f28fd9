/*
 * Shows a full-screen offer dialog built from a JSON string held in its arguments. newInstance
 * stores the JSON under "response". onCreateView parses it with Gson into an OfferGameResponse and
 * binds its match to the layout. onViewCreated then sets the texts, colours ranges of the
 * description and hooks up the buttons. Both buttons play a click animation, wait 200 ms and
 * dismiss; the action button then hands the offer URL intent to the activity. The host must be
 * MainActivity, whose blurred bitmap, when present, becomes the window background.
 */
package com.obsara.tv.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.obsara.tv.R
import com.obsara.tv.data.model.OfferGameResponse
import com.obsara.tv.databinding.DialogOfferGameBinding
import com.obsara.tv.presentation.view.activity.MainActivity
import com.obsara.tv.util.ext.clickAnimation
import com.obsara.tv.util.ext.parseColor
import com.obsara.tv.util.ext.safeStart
import com.obsara.tv.util.ext.toUrlIntent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DialogOfferGame : DialogFragment() {

    /**
     * Null until onCreateView inflates the layout, and read only through safe calls.
     */
    private var binding: DialogOfferGameBinding? = null
    /**
     * Set in onCreateView. Later code dereferences it with !!, so it must be parsed before
     * onViewCreated and the click handlers run.
     */
    private var offerGame: OfferGameResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_MatchOnline)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onStart() {
        super.onStart()
        // These flags let content draw under the system bars. Together with the MATCH_PARENT
        // layout below, the dialog window covers the whole screen.
        requireDialog().window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE.or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        requireDialog().window?.setLayout(MATCH_PARENT, MATCH_PARENT)

        (requireActivity() as MainActivity).blurBitmap?.let {
            // Applied only when the activity has a blurred bitmap; otherwise the theme's
            // background stays.
            requireDialog().window?.setBackgroundDrawable(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws if the "response" argument is missing, so the dialog must be created through
        // newInstance.
        offerGame =
            Gson().fromJson(arguments?.getString("response")!!, OfferGameResponse::class.java)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_offer_game,
            container, false
        )
        binding?.game = offerGame!!.match
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.dialogRoot?.layoutParams?.let {
            // The dialog card becomes 85% of the screen width; for example, a 1920 px screen gives
            // 1632 px.
            it.width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        }
        binding?.apply {
            close.setOnClickListener { closeDialog(it) }
            offerActionButton.setOnClickListener { showUrl(it) }
            setupOfferDescription(offerDescription)
            header.text = offerGame!!.textHeader
            offerAction.text = offerGame!!.textAction
        }
    }

    private fun setupOfferDescription(offerDescription: TextView?) {
        // Does nothing when no view is passed.
        offerDescription ?: return
        val game = offerGame!!
        val textColor = game.textColor.parseColor()
        val colorPositions = game.colorPositions

        // Positions come in start/end pairs
        val hasPositions = colorPositions.isNotEmpty() && colorPositions.size % 2 == 0

        // An empty or odd-sized list, or a null parsed colour, falls back to plain text. For
        // example, [0, 5, 10, 14] colours characters 0–4 and 10–13, because each end index is
        // exclusive. Every pair must lie within the description, with start not after end, or
        // setSpan throws.
        if (hasPositions && textColor != null) {
            val spannable = SpannableString(game.textDescription)
            // Steps over even indices, so i and i+1 form one start/end pair; each value is
            // truncated by toInt.
            for (i in colorPositions.indices step 2) {
                spannable.setSpan(
                    ForegroundColorSpan(textColor),
                    colorPositions[i].toInt(),
                    colorPositions[i + 1].toInt(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            offerDescription.text = spannable
        } else {
            offerDescription.text = game.textDescription
        }
    }

    /**
     * Runs in the fragment's lifecycle scope, so destroying the fragment during the delay cancels
     * the dismissal and the launch.
     */
    private fun showUrl(view: View) = lifecycleScope.launch {
        view.clickAnimation()
        delay(200L)
        // dismissAllowingStateLoss avoids an exception when the activity state has already been
        // saved.
        dismissAllowingStateLoss()
        // Nothing starts when url is null or toUrlIntent returns null.
        offerGame!!.url?.toUrlIntent()?.let { requireActivity().safeStart(it) }
    }

    /**
     * Same animation, delay and dismissal as showUrl, without opening anything.
     */
    private fun closeDialog(view: View) = lifecycleScope.launch {
        view.clickAnimation()
        delay(200L)
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * Arguments are kept across recreation, so each onCreateView parses the same JSON again.
         */
        fun newInstance(json: String) = DialogOfferGame().apply {
            arguments = bundleOf("response" to json)
        }
    }
}
