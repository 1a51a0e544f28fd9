/*
 * Shows one game's details on TV: a live stream in a WebView, a stats list and a squads list, all
 * fed by a view model that is loaded with the game id from the arguments. Setup reads the
 * arguments, starts the first load and the 60-second poll, then binds the lists and observers. The
 * stream URL from the view model decides whether the WebView is configured or an unavailable
 * message is shown. Lifecycle callbacks pause, resume and tear down the WebView, and back presses
 * either leave fullscreen video or broadcast a request to hide this screen.
 */
package com.obsara.tv.ui.game_info

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.obsara.tv.R
import com.obsara.tv.databinding.FragmentGameInfoBinding
import com.obsara.tv.presentation.view.activity.MainActivity
import com.obsara.tv.util.IOnBackPressed
import com.obsara.tv.util.base.BaseFragment
import com.obsara.tv.util.ext.visible
import com.obsara.tv.util.ext.visibleFragment
import com.obsara.tv.util.web.translation.TranslationChromeClient
import com.obsara.tv.util.web.translation.TranslationWebClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentGameInfo : BaseFragment<FragmentGameInfoBinding>(R.layout.fragment_game_info),
    IOnBackPressed {

    companion object {
        /**
         * The only place the argument keys are written, so an instance must come from here for
         * initialize to find the id and flag.
         */
        fun newInstance(gameId: Long, isCompleted: Boolean) = FragmentGameInfo().apply {
            arguments = bundleOf(
                "GAME_ID" to gameId,
                "IS_COMPLETED" to isCompleted
            )
        }
    }

    private val viewModel: ViewModelGameInfo by viewModel()

    private var chromeClient: TranslationChromeClient? = null

    private var isCompleted = false
    private val statsAdapter = GameStatsAdapter()
    private val squadsAdapter = GameSquadsAdapter()
    private var gameId = 0L

    override fun FragmentGameInfoBinding.initialize() {
        isCompleted = arguments?.getBoolean("IS_COMPLETED") ?: false
        // getLong returns a primitive, so the assertion only throws when the bundle itself is
        // absent; a missing key yields 0.
        gameId = arguments?.getLong("GAME_ID")!!
        binding?.viewmodel = viewModel
        viewModel.loadGame(gameId, true, true)
        setupAutoUpdate()
        setupRv()
        setupObservers()
    }

    /**
     * A reconnect reloads like the first load, with loading shown and the stream rebuilt, unlike
     * the quiet periodic poll.
     */
    override fun onReconnect() {
        super.onReconnect()
        viewModel.loadGame(gameId, showLoading = true, reloadStream = true)
    }

    private fun setupRv() {
        binding?.rvGameStats?.adapter = statsAdapter
        binding?.rvGameStats?.isNestedScrollingEnabled = false
        binding?.rvGameSquads?.adapter = squadsAdapter
        binding?.rvGameSquads?.isNestedScrollingEnabled = false
    }

    private fun setupStream(url: String?) {
        // Observers can fire after the view is gone, so a null binding makes this a no-op.
        if (binding == null) return
        if (url == null) {
            binding?.webviewError?.text = "Трансляция недоступна"
            binding?.webviewError?.visible(true)
            binding?.webview?.visible(false)
            binding?.webviewLoading?.visible(false)
        } else {
            binding?.webviewError?.text = "Ошибка"
            binding?.webviewError?.visible(false)
            // The WebView stays hidden with only the loading indicator shown; both views and the
            // URL go to the web client, which receives the page events for this load.
            binding?.webview?.visible(false)
            binding?.webviewLoading?.visible(true)

            // Assumes the host is MainActivity; any other activity fails this cast.
            val activity = requireActivity() as MainActivity
            chromeClient = TranslationChromeClient(activity)

            binding!!.webview.webChromeClient = chromeClient
            binding!!.webview.webViewClient = TranslationWebClient(
                binding!!.webviewLoading,
                binding!!.webview,
                binding!!.webviewError,
                url
            )

            binding!!.webview.loadUrl(url)
        }
    }

    private fun setupObservers() {

        viewModel.gameStream.observe(viewLifecycleOwner) { url ->
            setupStream(url)
        }

        viewModel.goBack.observe(viewLifecycleOwner) {
            onBackPressed()
        }

        // A null stats value is ignored, so the last submitted list stays on screen.
        viewModel.matchStats.observe(viewLifecycleOwner) {
            if (it != null) {
                statsAdapter.differ.submitList(it)
            }
        }

        viewModel.gameSport.observe(viewLifecycleOwner) {
            val isMartialArts = it == "Единоборства"
            val isUfc = it == "UFC"
            val isBoxing =  it == "Бокс"
            // The squads button is hidden only for three specific sport names; any other value,
            // null included, shows it.
            binding?.buttonSquads?.visible(!isMartialArts && !isUfc && ! isBoxing)
        }

        viewModel.gameSquadList.observe(viewLifecycleOwner) {
            squadsAdapter.differ.submitList(it)
        }
    }

    override fun onDestroyView() {
        destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        pause()
        super.onPause()
    }

    override fun onResume() {
        // Resumes the WebView only when the fragment is actually shown, so a hidden fragment does
        // not restart playback.
        if (isVisible) {
            resume()
        }
        super.onResume()
    }

    private fun destroy() {
        // Fullscreen video is closed before the WebView is torn down, and the client is cleared
        // afterwards so onBackPressed no longer sees a custom view.
        chromeClient?.onHideCustomView()
        binding?.let {
            it.webviewContainer.removeAllViews()
            with(it.webview) {
                clearHistory()
                clearCache(false)
                loadUrl("about:blank")
                onPause()
                removeAllViews()
                destroyDrawingCache()
                destroy()
            }
        }
        chromeClient = null
    }

    private fun pause() {
        binding?.webview?.onPause()
    }

    private fun resume() {
        binding?.webview?.onResume()
    }

    /**
     * Автоматическое обновение статистики
     * **/

    private fun setupAutoUpdate() {
        // Runs on the view's lifecycleScope, so it is cancelled with the view and the next view
        // starts its own. The first refresh comes 60 seconds after setup, then every 60 seconds,
        // skipped while the fragment is not visible.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(60_000)
            while (true) {
                if (isVisible) {
                    // Background refreshes pass false for loading and the stream so a periodic poll
                    // never shows a spinner or restarts the stream over the current screen.
                    viewModel.loadGame(gameId, showLoading = false, reloadStream = false)
                }
                delay(60_000)
            }
        }
    }


    override fun onBackPressed(): Boolean {
        // Returns false unless this fragment is the visible one, letting another handler take the
        // back press.
        if (requireActivity().visibleFragment() !is FragmentGameInfo) {
            return false
        }
        if (chromeClient?.mCustomView != null) {
            chromeClient?.onHideCustomView()
        } else {
            // The completed flag picks which screen type the receiver of the broadcast should
            // hide; both branches report the press as handled.
            val type = if (isCompleted) {
                "DEEP_FRAGMENT_TYPE_COMPLETED_GAME_INFO"
            } else {
                "DEEP_FRAGMENT_TYPE_ACTIVE_GAME_INFO"
            }
            val intent = Intent("ACTION_HIDE_GAME_INFO").putExtra("DEEP_FRAGMENT_TYPE", type)
            requireActivity().sendBroadcast(intent)
        }
        return true
    }

}
