/*
 * Drives a collapsible side menu for a TV remote, where five sport items share one focus and key
 * handler that records the chosen item and asks the host, through FragmentChangeListener, to
 * switch content. In the open state the titles, large logo and full support and exit buttons are
 * shown; in the collapsed state only icons and the small variants are shown, and isNavigationOpen
 * reads that state back from the football title's visibility. openNav and closeNav toggle the
 * state, report it through NavigationStateListener and restore focus or the activated mark to
 * lastSelectedMenu. Calls to null listeners are skipped, so the host sets them before the view is
 * created.
 */
package com.obsara.tv.presentation.view.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.obsara.tv.R
import com.obsara.tv.databinding.FragmentTelevisionNavMenuBinding
import com.obsara.tv.databinding.ItemIconHeaderBinding
import com.obsara.tv.presentation.view.fragment.interfaces.FragmentChangeListener
import com.obsara.tv.presentation.view.fragment.interfaces.NavigationMenuCallback
import com.obsara.tv.presentation.view.fragment.interfaces.NavigationStateListener
import com.obsara.tv.util.ext.getString
import com.obsara.tv.util.ext.toKeyCodeName
import timber.log.Timber

class TelevisionNavigationMenuFragment : Fragment() {
    /**
     * Identifier of the item whose content is shown, compared against the NAV_MENU_ constants so
     * repeated focus or presses on the same item do not switch content again; null until
     * onViewCreated or setSelectedMenu.
     */
    private var lastSelectedMenu: String? = null
    private var fragmentChangeListener: FragmentChangeListener? = null
    private var navigationStateListener: NavigationStateListener? = null
    private var navigationMenuCallback: NavigationMenuCallback? = null
    /**
     * openNav sets to true the flag for the item it refocuses, and nothing shown here resets any
     * of them to false.
     */
    private var footballAllowedToGainFocus = false
    private var hockeyAllowedToGainFocus = false
    private var basketAllowedToGainFocus = false
    private var mmaAllowedToGainFocus = false
    private var otherAllowedToGainFocus = false
    private var switchUserAllowedToGainFocus = false

    /**
     * Non-null only between onCreateView and onDestroyView; the checkNotNull getter throws
     * IllegalStateException if binding is read outside that window.
     */
    private var _binding: FragmentTelevisionNavMenuBinding? = null
    private val binding: FragmentTelevisionNavMenuBinding
        get() = checkNotNull(_binding)

    companion object {
        // Identifiers passed to switchFragment and onStateChanged and matched by the when
        // branches, so the host must pass these same strings to setSelectedMenu.
        const val NAV_MENU_FOOTBALL = "\u0424\u0443\u0442\u0431\u043e\u043b"
        const val NAV_MENU_HOCKEY = "\u0425\u043e\u043a\u043a\u0435\u0439"
        const val NAV_MENU_BASKET = "\u0411\u0430\u0441\u043a\u0435\u0442\u0431\u043e\u043b"
        const val NAV_MENU_MMA = "\u041c\u041c\u0410"
        const val NAV_MENU_OTHER = "\u041e\u0441\u0442\u0430\u043b\u044c\u043d\u043e\u0435"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentTelevisionNavMenuBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        footballListeners()
        hockeyListeners()
        basketListeners()
        mmaListeners()
        otherListeners()
        supportListeners()
        exitListeners()
        // The selection is set before focus is requested, so the focus listener installed above
        // sees a matching name and does not switch; the explicit call below then makes the only
        // switch.
        lastSelectedMenu = NAV_MENU_FOOTBALL
        binding.viewFootball.containerRoot.requestFocus()
        fragmentChangeListener?.switchFragment(NAV_MENU_FOOTBALL)
    }

    /**
     * Repeats the start-up reset to football for the host, and needs a live view.
     */
    fun restoreMenuSelection() {
        lastSelectedMenu = NAV_MENU_FOOTBALL
        binding.viewFootball.containerRoot.requestFocus()
        fragmentChangeListener?.switchFragment(NAV_MENU_FOOTBALL)
    }

    private fun initViews() {
        with(binding) {
            viewFootball.iconMenuItem.setImageResource(R.drawable.ic_football)
            viewFootball.textTitle.text = R.string.menu_football.getString(requireContext())
            viewHockey.iconMenuItem.setImageResource(R.drawable.ic_hockey)
            viewHockey.textTitle.text = R.string.menu_hockey.getString(requireContext())
            viewBasket.iconMenuItem.setImageResource(R.drawable.ic_basketball)
            viewBasket.textTitle.text = R.string.menu_basket.getString(requireContext())
            viewMma.iconMenuItem.setImageResource(R.drawable.ic_boxing)
            viewMma.textTitle.text = R.string.menu_mma.getString(requireContext())
            viewOther.iconMenuItem.setImageResource(R.drawable.ic_other)
            viewOther.textTitle.text = R.string.menu_other.getString(requireContext())
            // Starts in the open layout for these six views, while the titles keep the visibility
            // the layout gives them, on which isNavigationOpen depends.
            iconLogo.isVisible = true
            iconLogoSmall.isVisible = false
            btnExit.isVisible = true
            containerSupportIcon.isVisible = true
            containerSupportSmallIcon.isVisible = false
            containerExitSmall.isVisible = false
        }
    }

    /**
     * Installs the shared focus and key behaviour on one item, with menuName as the identifier
     * reported when it is chosen.
     */
    private fun setMenuListeners(itemBinding: ItemIconHeaderBinding, menuName: String) {
        itemBinding.containerRoot.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            Timber.d("[$menuName] setOnFocusChangeListener(); hasFocus = $hasFocus")
            Timber.d("isNavigationOpen() = ${isNavigationOpen()}")
            Timber.d("lastSelectedMenu = $lastSelectedMenu")
            // Focus alone switches content: moving the D-pad from football onto hockey sets
            // lastSelectedMenu to hockey and calls switchFragment once, while refocusing the same
            // item only re-activates it.
            if (hasFocus) {
                setFocusedView(itemBinding.containerRoot)
                if (!menuName.equals(lastSelectedMenu)) {
                    lastSelectedMenu = menuName
                    fragmentChangeListener?.switchFragment(menuName)
                }
            } else {
                // Losing focus clears the activated mark; closeNav re-activates the selected item
                // afterwards so it stays marked while collapsed.
                setOutOfFocusedView(itemBinding.containerRoot)
            }
        }
        itemBinding.containerRoot.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            Timber.d("[$menuName] containerRoot.setOnKeyListener()")
            Timber.d("KeyCode = $keyCode (${keyCode.toKeyCodeName()})")
            // Only key-down events act, so each press is handled once rather than on both down and
            // up.
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    // RIGHT leaves the menu toward the content: collapse, report closed with the
                    // current selection, and return false so the framework still moves focus.
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        closeNav()
                        navigationStateListener?.onStateChanged(false, lastSelectedMenu)
                        return@OnKeyListener false
                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // Let the icon take focus once the user moves up
                        if (!itemBinding.iconMenuItem.isFocusable) {
                            itemBinding.iconMenuItem.isFocusable = true
                        }
                        switchUserAllowedToGainFocus = true
                    }
                    // In the open menu a new item switches content and collapses, while the
                    // current item only collapses.
                    KeyEvent.KEYCODE_ENTER,
                    KeyEvent.KEYCODE_DPAD_CENTER -> {
                        if (isNavigationOpen()) { // Navigation menu is currently displayed
                            if (!menuName.equals(lastSelectedMenu)) {
                                lastSelectedMenu = menuName
                                fragmentChangeListener?.switchFragment(menuName)
                                closeNav()
                            } else {
                                closeNav()
                            }
                            // closeNav cleared focus from every item, so focus is requested again,
                            // and the focus listener sees the matching name and does not switch a
                            // second time.
                            itemBinding.containerRoot.requestFocus()
                        } else { // Navigation menu is currently hidden
                            // In the collapsed menu a press on another item switches content
                            // without opening, while a press on the selected item opens the menu.
                            if (!menuName.equals(lastSelectedMenu)) {
                                lastSelectedMenu = menuName
                                fragmentChangeListener?.switchFragment(menuName)
                            } else {
                                openNav()
                            }
                        }
                    }
                }
            }
            // Every path returns false, so the framework's default key handling still runs.
            false
        })
    }

    private fun footballListeners() {
        setMenuListeners(binding.viewFootball, NAV_MENU_FOOTBALL)
    }

    private fun hockeyListeners() {
        setMenuListeners(binding.viewHockey, NAV_MENU_HOCKEY)
    }

    private fun basketListeners() {
        setMenuListeners(binding.viewBasket, NAV_MENU_BASKET)
    }

    private fun mmaListeners() {
        setMenuListeners(binding.viewMma, NAV_MENU_MMA)
    }

    private fun otherListeners() {
        setMenuListeners(binding.viewOther, NAV_MENU_OTHER)
    }

    private fun supportListeners() {
        // The full and small support buttons call the same callback because enableNavMenuViews
        // shows exactly one of the pair at a time; the exit pair below works the same way.
        binding.containerSupportIcon.setOnClickListener {
            navigationMenuCallback?.onSupport()
        }
        binding.containerSupportSmallIcon.setOnClickListener {
            navigationMenuCallback?.onSupport()
        }
    }

    private fun exitListeners() {
        binding.btnExit.setOnClickListener {
            navigationMenuCallback?.onExit()
        }
        binding.containerExitSmall.setOnClickListener {
            navigationMenuCallback?.onExit()
        }
    }

    /**
     * The activated state, not focus, marks the selected item, so the mark can stay when focus
     * leaves the menu.
     */
    private fun setOutOfFocusedView(container: ConstraintLayout) {
        container.isActivated = false
    }

    private fun setFocusedView(container: ConstraintLayout) {
        container.isActivated = true
    }

    /**
     * Expands the menu, reports it open with the selection, then focuses the selected item, whose
     * focus listener activates it without switching because the names match.
     */
    fun openNav() {
        enableNavMenuViews(true)
        // Width wraps content, so the container grows once the titles are visible.
        var params =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        binding.containerOpenNav.layoutParams = params
        navigationStateListener?.onStateChanged(true, lastSelectedMenu)
        // A null selection requests no focus, and a name outside the five constants matches no
        // branch.
        lastSelectedMenu?.let { menu ->
            when (menu) {
                NAV_MENU_FOOTBALL -> {
                    binding.viewFootball.containerRoot.requestFocus()
                    footballAllowedToGainFocus = true
                }
                NAV_MENU_HOCKEY -> {
                    binding.viewHockey.containerRoot.requestFocus()
                    hockeyAllowedToGainFocus = true
                }
                NAV_MENU_BASKET -> {
                    binding.viewBasket.containerRoot.requestFocus()
                    basketAllowedToGainFocus = true
                }
                NAV_MENU_MMA -> {
                    binding.viewMma.containerRoot.requestFocus()
                    mmaAllowedToGainFocus = true
                }
                NAV_MENU_OTHER -> {
                    binding.viewOther.containerRoot.requestFocus()
                    otherAllowedToGainFocus = true
                }
            }
        }
    }

    /**
     * Collapses the menu, then re-activates the selected item after focus was cleared and
     * deactivates the rest, so only the selection stays marked.
     */
    fun closeNav() {
        enableNavMenuViews(false)
        // The same wrap-content width lets the container shrink to the icons once the titles are
        // hidden.
        var params =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        binding.containerOpenNav.layoutParams = params
        highlightMenuSelection(lastSelectedMenu)
        unHighlightMenuSelections(lastSelectedMenu)
    }

    /**
     * Comparison ignores case, and a null name differs from every constant, so all five items are
     * deactivated.
     */
    private fun unHighlightMenuSelections(lastSelectedMenu: String?) {
        if (!lastSelectedMenu.equals(NAV_MENU_FOOTBALL, true)) {
            setOutOfFocusedView(binding.viewFootball.containerRoot)
        }
        if (!lastSelectedMenu.equals(NAV_MENU_HOCKEY, true)) {
            setOutOfFocusedView(binding.viewHockey.containerRoot)
        }
        if (!lastSelectedMenu.equals(NAV_MENU_BASKET, true)) {
            setOutOfFocusedView(binding.viewBasket.containerRoot)
        }
        if (!lastSelectedMenu.equals(NAV_MENU_MMA, true)) {
            setOutOfFocusedView(binding.viewMma.containerRoot)
        }
        if (!lastSelectedMenu.equals(NAV_MENU_OTHER, true)) {
            setOutOfFocusedView(binding.viewOther.containerRoot)
        }
    }

    /**
     * Matching here is exact and case-sensitive; a null or unknown name activates nothing.
     */
    private fun highlightMenuSelection(lastSelectedMenu: String?) {
        lastSelectedMenu?.let { menu ->
            when (menu) {
                NAV_MENU_FOOTBALL -> {
                    setFocusedView(binding.viewFootball.containerRoot)
                }
                NAV_MENU_HOCKEY -> {
                    setFocusedView(binding.viewHockey.containerRoot)
                }
                NAV_MENU_BASKET -> {
                    setFocusedView(binding.viewBasket.containerRoot)
                }
                NAV_MENU_MMA -> {
                    setFocusedView(binding.viewMma.containerRoot)
                }
                NAV_MENU_OTHER -> {
                    setFocusedView(binding.viewOther.containerRoot)
                }
            }
        }
    }

    /**
     * true gives the open layout and false the collapsed one, with each full and small pair set to
     * opposite visibility.
     */
    private fun enableNavMenuViews(isVisible: Boolean) {
        with(binding) {
            iconLogo.isVisible = isVisible
            iconLogoSmall.isVisible = !isVisible
            viewFootball.textTitle.isVisible = isVisible
            viewHockey.textTitle.isVisible = isVisible
            viewBasket.textTitle.isVisible = isVisible
            viewMma.textTitle.isVisible = isVisible
            viewOther.textTitle.isVisible = isVisible
            btnExit.isVisible = isVisible
            containerSupportIcon.isVisible = isVisible
            containerSupportSmallIcon.isVisible = !isVisible
            containerExitSmall.isVisible = !isVisible
            // Only collapsing clears item focus, which fires the focused item's listener and
            // deactivates it, and closeNav relies on re-activating the selection after this.
            if (!isVisible) {
                viewFootball.containerRoot.clearFocus()
                viewHockey.containerRoot.clearFocus()
                viewBasket.containerRoot.clearFocus()
                viewMma.containerRoot.clearFocus()
                viewOther.containerRoot.clearFocus()
            }
        }
    }

    private fun isNavigationOpen(): Boolean {
        // The open state is inferred from the football title, which enableNavMenuViews toggles
        // together with the other titles.
        return binding.viewFootball.textTitle.isVisible == true
    }

    /**
     * Must be set before onViewCreated for the initial football switch to reach the host.
     */
    fun setFragmentChangeListener(callback: FragmentChangeListener) {
        this.fragmentChangeListener = callback
    }

    fun setNavigationStateListener(callback: NavigationStateListener) {
        this.navigationStateListener = callback
    }

    fun setNavigationMenuCallback(callback: NavigationMenuCallback) {
        this.navigationMenuCallback = callback
    }

    /**
     * Lets the host sync the selection and its mark without switching content or moving focus;
     * reads binding, so it needs a live view.
     */
    fun setSelectedMenu(navMenuName: String) {
        lastSelectedMenu = navMenuName
        highlightMenuSelection(navMenuName)
        unHighlightMenuSelections(lastSelectedMenu)
    }

    override fun onDestroyView() {
        // The binding is cleared so views are not held past the view lifecycle, and later calls to
        // openNav, closeNav or setSelectedMenu throw.
        _binding = null
        super.onDestroyView()
    }
}
