/*
 * Callbacks a navigation menu uses to exit, open support, and show or hide itself.
 */
package com.obsara.tv.presentation.view.fragment.interfaces

interface NavigationMenuCallback {
    fun onExit()
    fun onSupport()
    fun navMenuToggle(toShow: Boolean)
}
