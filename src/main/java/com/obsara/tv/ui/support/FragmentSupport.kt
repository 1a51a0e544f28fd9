/*
 * Support screen that shows the app version and opens a support link. The Telegram button only
 * calls the view model, and the URL comes back through openTelegram, observed for the view's
 * lifecycle. That URL is then opened in the Telegram app or in a browser. The back button calls
 * finish(), and tearing down the view shows the bottom navigation again.
 */
package com.obsara.tv.ui.support

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.lifecycleScope

import com.obsara.tv.R
import com.obsara.tv.databinding.FragmentSupportBinding
import com.obsara.tv.util.AppUtil
import com.obsara.tv.util.base.BaseFragment
import com.obsara.tv.util.ext.clickAnimation
import com.obsara.tv.util.ext.finish
import com.obsara.tv.util.ext.safeStart
import com.obsara.tv.util.ext.showBottomNav
import com.obsara.tv.util.ext.toUrlIntent

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class FragmentSupport :
    BaseFragment<FragmentSupportBinding>(R.layout.fragment_support) {

    private val viewModel: ViewModelSupport by inject()

    override fun FragmentSupportBinding.initialize() {
        // The animation and a 200 ms delay run before finish() so the press feedback is visible; a
        // null view goes straight to finish().
        binding?.back?.setOnClickListener {
            lifecycleScope.launch {
                if (it != null) {
                    it.clickAnimation()
                    delay(200)
                }
                finish()
            }
        }
        viewModel.openTelegram.observe(viewLifecycleOwner) {
            // Null values are skipped, so only an actual URL starts navigation.
            it ?: return@observe
            openSupportUrl(it)
        }
        binding?.openTelegram?.setOnClickListener {
            lifecycleScope.launch {
                if (it != null) {
                    it.clickAnimation()
                    delay(200)
                }
                viewModel.openTelegram()
            }
        }
        binding?.textCurrentVersion?.text = AppUtil.appVersion
    }

    override fun onDestroyView() {
        // This runs on every view teardown, whichever way the user left the screen.
        requireActivity().showBottomNav()
        super.onDestroyView()
    }

    private fun openSupportUrl(url: String) {
        if (url.contains("t.me/")) {
            // Open the Telegram app directly, fall back to the browser if that fails
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("tg://resolve?domain=${url.substringAfter("t.me/")}"),
                    )
                )
            } catch (e: Exception) {
                // startActivity throws when no app handles the tg scheme, so the original link is
                // handed to safeStart as a URL intent instead.
                e.printStackTrace()
                requireActivity().safeStart(url.toUrlIntent())
            }
        } else {
            requireActivity().safeStart(url.toUrlIntent())
        }
    }
}
