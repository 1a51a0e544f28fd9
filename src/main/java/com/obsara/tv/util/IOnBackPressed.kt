/*
 * Contract for components that react to back presses by returning a Boolean.
 */
package com.obsara.tv.util

interface IOnBackPressed {
    fun onBackPressed(): Boolean
}
