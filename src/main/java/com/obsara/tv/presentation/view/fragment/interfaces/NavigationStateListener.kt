/*
 * Callback reporting whether navigation is expanded and which entry was last selected.
 */
package com.obsara.tv.presentation.view.fragment.interfaces

interface NavigationStateListener {
    fun onStateChanged(expanded: Boolean, lastSelected: String?)
}
