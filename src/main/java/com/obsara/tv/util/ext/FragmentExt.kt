/*
 * Gives fragments permission helpers that treat versions below API 23 as granted, finds the first
 * visible BaseFragment, and changes fragments in fragment_container. navigateTo adds on top of
 * what is shown, while replaceCurrentFragment first removes the container's current fragments.
 * Both push onto the back stack, so back undoes them. Every transaction helper prints and swallows
 * exceptions, such as requireActivity failing for a detached fragment, so a failed call changes
 * nothing.
 */
package com.obsara.tv.util.ext

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.obsara.tv.R
import com.obsara.tv.util.base.BaseFragment

/**
 * Below API 23 permissions are granted at install, so true is returned without a check.
 */
internal fun Fragment.hasPermission(permission: String) =
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) requireActivity().checkSelfPermission(
        permission
    ) == PackageManager.PERMISSION_GRANTED else true

/**
 * Below API 23 nothing is requested, so no result callback arrives.
 */
internal fun Fragment.askPermissions(permissions: Array<String>, code: Int) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) requestPermissions(
        permissions,
        code
    )
}

/**
 * Returns the first visible BaseFragment in the manager's order, or null if none matches; child
 * fragment managers are not searched.
 */
internal fun FragmentActivity.visibleFragment(): Fragment? {
    val fragmentManager = supportFragmentManager
    val fragments = fragmentManager.fragments
    for (fragment in fragments) {
        if (fragment.isVisible && fragment is BaseFragment<*>)
            return fragment
    }
    return null
}

/**
 * Removes this fragment without adding a back stack entry. commit only schedules the change, which
 * runs later on the main thread.
 */
internal fun BaseFragment<*>.finish() {
    try {
        requireActivity().supportFragmentManager
            .beginTransaction()
            .remove(this)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            .commit()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

internal fun BaseFragment<*>.replaceCurrentFragment(fragment: BaseFragment<*>) {
    try {
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment, "")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

internal fun BaseFragment<*>.navigateTo(fragment: BaseFragment<*>) {
    try {
        requireActivity().supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, fragment, "")
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack(null)
            .commit()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
