/*
 * Runs PermissionManager with a listener that records the prompt instead of showing it, counting
 * both permissionCallback results and checkPermission completions.
 */
package com.obsara.tv.permissions

import android.Manifest
import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/** PermissionManager from the app's Koin graph: each request fires its callback once. */
@RunWith(RobolectricTestRunner::class)
class PermissionRulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Keeps the prompt's answer callback so the test can answer it, even twice.
     */
    private class Screen(private val context: Context) : PermissionListener {
        var prompt: ((Boolean) -> Unit)? = null
        override fun requireContext() = context
        override fun showPermission(permission: PermissionType, callbackAction: (Boolean) -> Unit) {
            prompt = callbackAction
        }
    }

    @Test
    fun callbackFiresOnceWhenGrantedDeniedOrAnsweredByThePrompt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = GlobalContext.get().get<PermissionManager>()
        val screen = Screen(app)
        manager.listener = WeakReference(screen)
        val got = mutableListOf<Boolean>()
        var completed = 0
        fun ask(type: PermissionType, showBlock: Boolean = true) {
            // Set again before each request, since a callback that has fired is not fired again.
            manager.permissionCallback = { got.add(it) }
            manager.checkPermission(type, showBlock) { completed++ }
        }

        ask(PermissionType.LOCATION_FINE)
        // A second request with no new permissionCallback adds nothing to got, though its
        // completion still counts.
        manager.checkPermission(PermissionType.LOCATION_FINE) { completed++ }
        ask(PermissionType.LOCATION_COARSE, showBlock = false)
        // Only fine location is granted. Coarse reads as denied without a prompt when showBlock is
        // false, and storage reads as granted.
        ask(PermissionType.STORAGE)
        assertNull(screen.prompt)
        assertEquals(listOf(true, false, true), got)

        ask(PermissionType.LOCATION_COARSE)
        assertEquals(3, got.size)
        // The first answer is delivered and the second is dropped; completed ends at 5, one per
        // request.
        screen.prompt!!(true)
        screen.prompt!!(false)
        assertEquals(listOf(true, false, true, true), got)
        assertEquals(5, completed)
    }
}
