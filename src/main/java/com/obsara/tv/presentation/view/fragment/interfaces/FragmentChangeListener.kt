/*
 * Callback for asking the host to switch to a named fragment.
 */
package com.obsara.tv.presentation.view.fragment.interfaces

interface FragmentChangeListener {
    fun switchFragment(fragmentName: String?)
}
