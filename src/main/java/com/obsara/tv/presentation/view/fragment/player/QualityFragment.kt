/*
 * Shows the list of HLS qualities for the player and returns the chosen one as a fragment result.
 * The host must call initPlayerData before the view is created, because initViews passes the track
 * selector, renderer index and format to the view model, together with the quality from the
 * arguments. The view model then publishes the items that the adapter shows. Picking an item tells
 * the view model, posts the quality string under QUALITY_REQUEST_KEY and pops this fragment.
 */
package com.obsara.tv.presentation.view.fragment.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.media3.common.Format
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.obsara.tv.databinding.FragmentQualityBinding
import com.obsara.tv.presentation.view.adapters.QualityAdapter
import com.obsara.tv.presentation.viewmodel.QualityViewModel
import com.obsara.tv.util.hls.HLSQuality
import com.obsara.tv.util.hls.toHLSQuality
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@UnstableApi
class QualityFragment : Fragment() {

    companion object {
        const val QUALITY_REQUEST_KEY = "qualityRequestKey"
        const val RESULT_QUALITY = "quality"
        private const val ARG_QUALITY = "quality"

        /**
         * Only the quality's string value is stored; initViews turns it back into an HLSQuality
         * with toHLSQuality.
         */
        fun newInstance(quality: HLSQuality) = QualityFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_QUALITY, quality.value)
            }
        }
    }

    private var _binding: FragmentQualityBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    internal val viewModel: QualityViewModel by viewModel()
    private lateinit var trackSelector: DefaultTrackSelector
    private var rendererIndex: Int = 0
    private lateinit var format: Format
    private val adapter: QualityAdapter by lazy {
        QualityAdapter { item ->
            viewModel.onSelectQuality(item)
            // Sent through the activity's fragment manager, so the listener must be registered
            // there under QUALITY_REQUEST_KEY; the value is the quality's string, not the
            // HLSQuality itself.
            requireActivity().supportFragmentManager.setFragmentResult(
                QUALITY_REQUEST_KEY,
                bundleOf(RESULT_QUALITY to item.quality.value)
            )
            parentFragmentManager.popBackStack()
            Timber.d("quality = $item")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleBackPressed()
    }

    private fun handleBackPressed() {
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    parentFragmentManager.popBackStack()
                    // Disabling the callback stops it from taking further back presses before the
                    // fragment's lifecycle removes it.
                    isEnabled = false
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView()")
        _binding = FragmentQualityBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Must run before onViewCreated: trackSelector and format are lateinit and initViews reads
     * them, and rendererIndex otherwise stays 0.
     */
    fun initPlayerData(
        trackSelector: DefaultTrackSelector,
        rendererIndex: Int,
        format: Format
    ) {
        this.trackSelector = trackSelector
        this.rendererIndex = rendererIndex
        this.format = format
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated()")
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observeEvents()
    }

    private fun initViews() {
        binding.rvQualities.adapter = this.adapter
        val qualityStr = requireArguments().getString(ARG_QUALITY)
        // A missing argument becomes an empty string instead of throwing, and its conversion is
        // left to toHLSQuality.
        val quality = qualityStr.orEmpty().toHLSQuality()
        viewModel.init(trackSelector, rendererIndex, format, quality)
        viewModel.refresh()
    }

    private fun observeEvents() {
        // Observed with viewLifecycleOwner, so a recreated view registers one observer in place of
        // the old one; the adapter is lazy and survives view recreation.
        viewModel.qualityItems.observe(viewLifecycleOwner) { items ->
            Timber.d("items = $items")
            adapter.updateItems(items)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
