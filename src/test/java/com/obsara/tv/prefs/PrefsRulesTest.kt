/*
 * Exercises the DataStore-backed prefs. Values set through MainPrefs or DataStorePrefs land in the
 * in-memory cache at once and reach the DataStore later, so tests poll stored() until they arrive.
 * A new MainPrefsImpl over the same DataStore plays the next app start, and joining its scope's
 * child jobs waits for its load and writes. Clearing must empty both the store and the cache,
 * after which initSession makes a fresh id.
 */
package com.obsara.tv.prefs

import android.os.Looper.getMainLooper
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.obsara.tv.data.repository.AppRepositoryImpl
import com.obsara.tv.domain.repository.AppRepository
import com.obsara.tv.prefs.base.DataStorePrefs
import com.obsara.tv.prefs.main.MainPrefs
import com.obsara.tv.prefs.main.MainPrefsImpl
import com.obsara.tv.prefs.util.PrefsCleanerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainPrefs' DataStore delegate, PrefsCleaner and the session id, on the DataStore of the app's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class PrefsRulesTest {
    private val koin get() = GlobalContext.get()
    private val store get() = koin.get<DataStore<Preferences>>()
    /**
     * Reads one snapshot of the stored preferences, blocking the test thread.
     */
    private fun stored() = runBlocking { store.data.first() }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Polls for about 5 s, running the main looper's due tasks between checks in case a write
     * waits there.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(250) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(getMainLooper()).idle()
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun sessionIdIsKeptInTheDataStoreAcrossStarts() {
        koin.get<AppRepository>().initSession()
        val id = koin.get<MainPrefs>().sessionId
        assertTrue(id.isNotBlank())
        // The write is asynchronous, so the test waits for the DataStore to hold the same id.
        waitFor("the id in the DataStore") { stored()[stringPreferencesKey("sessionId")] == id }

        // the next start: a new prefs cache, loaded from what the DataStore holds
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val next = MainPrefsImpl(DataStorePrefs(store, scope))
        // Joins whatever children the scope has at that moment: first the cache's load, later any
        // write that initSession started.
        val settled = { runBlocking { scope.coroutineContext.job.children.toList().joinAll() } }
        settled()
        // initSession on prefs that already hold an id keeps it instead of generating another.
        AppRepositoryImpl(koin.get(), koin.get(), next).initSession()
        assertEquals(id, next.sessionId)
        settled()
        assertEquals(id, stored()[stringPreferencesKey("sessionId")])
    }

    @Test
    fun prefsCleanerClearsTheDataStoreAndTheCache() {
        val prefs = koin.get<MainPrefs>()
        prefs.sessionId = "abc"
        waitFor("the value in the DataStore") { stored()[stringPreferencesKey("sessionId")] == "abc" }

        PrefsCleanerImpl(koin.get()).clear()
        waitFor("an empty DataStore") { stored().asMap().isEmpty() }
        // The cache is cleared too, not just the DataStore.
        assertEquals("", prefs.sessionId)
        koin.get<AppRepository>().initSession()
        // With the id empty, initSession generates a new, non-blank one.
        assertNotEquals("abc", prefs.sessionId)
        assertTrue(prefs.sessionId.isNotBlank())
    }

    enum class Mode { A, B }
    data class Box(val n: Int)

    @Test
    fun dataFlowsReadBackSavedEnumsAndObjects() {
        val prefs = koin.get<DataStorePrefs>()
        val mode = prefs.data(Mode.A, "mode", { it })
        mode.value = Mode.B
        assertEquals(Mode.B, mode.value)
        /**
         * setValue takes the enum, while value is the mapper's output, here the enum's name.
         */
        val ext = prefs.dataFlow(Mode.A, "ext", { it.name })
        ext.setValue(Mode.B)
        assertEquals("B", ext.value)
        val box = prefs.data(Box(1), "box", { it })
        box.value = Box(2)
        /**
         * A data class round-trips through data and compares by equality.
         */
        assertEquals(Box(2), box.data)
    }

    @Test
    fun aClearedKeyReadsClearedAtOnce() {
        runBlocking { store.edit { it[stringPreferencesKey("k")] = "abc" } }
        // the prefs' own launches wait on the paused main looper, so none has run yet
        val prefs = DataStorePrefs(store, CoroutineScope(Dispatchers.Main))
        prefs.clearString("k")
        // The cache reflects the clear before any write reaches the store.
        assertEquals("", prefs.getString("k"))
    }
}
