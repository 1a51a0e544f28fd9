/*
 * Serves as the phone entry screen. On devices with the leanback feature it starts
 * TelevisionMainActivity and finishes; otherwise it builds the UI and checks for a newer app
 * version behind a splash, then shows either an update screen or an offer dialog. Four tab
 * fragments are added once and switched by hide/show, and game-info fragments are layered over the
 * Games or Reviews tab when local broadcasts ask for them, with activeFragment tracking whichever
 * is shown. Connectivity broadcasts toggle a no-internet layout and pass disconnect/reconnect to
 * the visible fragment. Permission requests travel from view-model events through
 * PermissionManager back into showPermission and its launcher.
 */
package com.obsara.tv.presentation.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obsara.tv.Constants
import com.obsara.tv.R
import com.obsara.tv.domain.repository.AppRepository
import com.obsara.tv.permissions.PermissionListener
import com.obsara.tv.permissions.PermissionManager
import com.obsara.tv.permissions.PermissionType
import com.obsara.tv.presentation.view.getFileNameFromUrl
import com.obsara.tv.presentation.view.openOrShareFile
import com.obsara.tv.presentation.view.registerDownload
import com.obsara.tv.presentation.viewmodel.MainViewModel
import com.obsara.tv.ui.FragmentBrowser
import com.obsara.tv.ui.dialog.DialogOfferGame
import com.obsara.tv.ui.forecasts.FragmentForecasts
import com.obsara.tv.ui.forecasts.ViewModelForecast
import com.obsara.tv.ui.game_info.FragmentGameInfo
import com.obsara.tv.ui.game_list.fragment.FragmentMain
import com.obsara.tv.ui.game_list.fragment.FragmentReviews
import com.obsara.tv.ui.game_list.viewmodel.ViewModelMain
import com.obsara.tv.ui.game_list.viewmodel.ViewModelReviews
import com.obsara.tv.ui.support.FragmentSupport
import com.obsara.tv.util.AppUtil
import com.obsara.tv.util.BlurView
import com.obsara.tv.util.IOnBackPressed
import com.obsara.tv.util.NetworkUtil
import com.obsara.tv.util.base.BaseFragment
import com.obsara.tv.util.download.downloadFile
import com.obsara.tv.util.ext.clickAnimation
import com.obsara.tv.util.ext.isVisible
import com.obsara.tv.util.ext.screenShot
import com.obsara.tv.util.ext.showInfoMessage
import com.obsara.tv.util.ext.statusBarHeight
import com.obsara.tv.util.ext.visible
import com.obsara.tv.util.ext.visibleFragment
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Implements PermissionListener so the injected PermissionManager can run its requests through
 * this activity's result launcher and use the activity as its context.
 */
class MainActivity : AppCompatActivity(), PermissionListener {

    private val appRepository by inject<AppRepository>()
    private val uiReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // This one-argument call resolves to the activity's private onReceive(intent), not
            // back to this two-argument override, so it does not recurse.
            onReceive(intent)
        }
    }

    private val connectionStateListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val status = NetworkUtil.getConnectivityStatus(context)
            // Only CONNECTIVITY_ACTION is acted on; a Wi-Fi state intent also reaches this
            // receiver and changes nothing.
            when (intent?.action) {
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                    if (status == NetworkUtil.TYPE_NOT_CONNECTED) {
                        // The flag makes onReconnect fire once, on the first connected broadcast
                        // after a loss; later connected broadcasts only refresh the layout.
                        wasDisconnected = true
                        onDisconnect()
                        displayConnectionState(false)
                    } else if (NetworkUtil.isConnected(context)) {
                        if (wasDisconnected) {
                            wasDisconnected = false
                            onReconnect()
                        }
                        displayConnectionState(true)
                    }
                }
            }
        }
    }

    /**
     * Koin resolves these lazily on first access, and the view models are scoped to this activity.
     */
    private val viewModelMainActivity by viewModel<MainViewModel>()
    val viewModelMain by viewModel<ViewModelMain>()
    val viewModelReviews by viewModel<ViewModelReviews>()
    val viewModelForecasts by viewModel<ViewModelForecast>()
    val permissionManager by inject<PermissionManager>()

    private var splash: View? = null
    private var layoutUpdate: View? = null
    private var updateUrl: String? = null
    private var bottomNav: View? = null
    private var mainFragment: FragmentMain? = null
    private var reviewsFragment: FragmentReviews? = null
    private var betsFragment: FragmentBrowser? = null
    private var forecastsFragment: FragmentForecasts? = null
    /**
     * The fragment currently shown in fragment_container; every switch hides it first, so it must
     * be set before any transaction, which initFragments does.
     */
    private var activeFragment: Fragment? = null
    /**
     * The game-info layer open over the Games tab; while non-null, selecting that tab returns to
     * it instead of the list.
     */
    private var activeGameInfo: FragmentGameInfo? = null
    /**
     * The game-info layer open over the Reviews tab, with the same rule as activeGameInfo.
     */
    private var completedGameInfo: FragmentGameInfo? = null

    private var wasDisconnected: Boolean = false
    /**
     * Measured once in setupStatusBar; getStatusBarHeight returns 0 until initialize has run.
     */
    private var statusBarHeight: Int = 0

    /**
     * Forwards the system result to the callback last stored by showPermission; with no stored
     * callback the result is dropped.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            permissionCallback?.invoke(isGranted)
        }

    /**
     * The result is only logged, so the download does not continue here; the user presses update
     * again, and onUpdateAction re-checks the install permission.
     */
    private val requestInstallPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Timber.d("requestInstallPermissionLauncher result = $result")
        }

    var permissionCallback: ((Boolean) -> Unit)? = null

    /**
     * Set by showOfferDialog to a blurred screenshot just before the offer dialog is added, or to
     * null when no screenshot was taken.
     */
    var blurBitmap: BitmapDrawable? = null

    fun getStatusBarHeight() = statusBarHeight

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state is not handed on: a recreated activity runs the whole start below again,
        // so no fragments of the old one are restored under the new ones.
        super.onCreate(null)
        // On the TV path no layout or receivers are set up, which is why onDestroy repeats this
        // check before unregistering.
        if(checkTelevision()) {
            startActivity(Intent(this, TelevisionMainActivity::class.java))
            finish()
        } else {
            setContentView(R.layout.activity_main)
            registerReceivers()

            // initialize runs inside the coroutine on the main thread, and the suspend call then
            // fetches the latest version while the splash stays visible.
            lifecycleScope.launch {
                initialize()

                // Besides the result, this stores updateUrl, which the update button's download
                // reads later.
                val hasUpdate = hasUpdate()
                // The splash is held for a fixed 2.5 seconds after the version check, so it lasts
                // that long plus the check's time.
                delay(2500L)
                startApp(hasUpdate)
            }
        }
    }

    /**
     * Order matters: initFragments must run before setupNavigation, which returns early while any
     * tab fragment is null, and initViews must run before anything that shows or hides the splash
     * or update layouts.
     */
    private fun initialize() {
        setupStatusBar()
        setupObservers()
        initViews()
        initPermissionManager()
        initFragments()
        setupNavigation()
    }

    /**
     * The leanback system feature marks TV devices.
     */
    private fun checkTelevision(): Boolean {
        val hasLeanback: Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        Timber.d("hasLeanback = $hasLeanback")
        return hasLeanback
    }

    private fun startApp(hasUpdate: Boolean) {
        splash?.visible(false)
        sendBroadcast(Intent("ACTION_INIT_ONESIGNAL"))
        // The offer is only requested when no update is pending; it arrives later through the
        // showOfferGame observer.
        if (hasUpdate) showUpdateScreen(true)
        else viewModelMainActivity.showOfferGame()
    }

    /**
     * Each event's content is taken through getContentIfNotHandled, and a null result is skipped
     * rather than acted on.
     */
    private fun setupObservers() {
        viewModelMainActivity.showOfferGame.observe(this) {
            it?.let { offerGameJson -> showOfferDialog(offerGameJson) }
        }
        lifecycleScope.launch {
            viewModelMainActivity.downloadEvent.collect {
                it.getContentIfNotHandled()?.let { data -> registerDownload(data) }
            }
        }
        lifecycleScope.launch {
            viewModelMainActivity.permissionEvent.collect { event ->
                event.getContentIfNotHandled()?.let { data ->
                    permissionManager.permissionCallback = data.permissionCallback
                    permissionManager.checkPermission(data.permissionType) {}
                }
            }
        }
    }

    private fun showOfferDialog(offerGameJson: String) = lifecycleScope.launch {
        // The screenshot is blurred with radius 15 and stored in blurBitmap before the dialog is
        // added; commitAllowingStateLoss lets the add go through even after the activity's state
        // has been saved.
        screenShot(this@MainActivity) { bitmap ->

            blurBitmap = if (bitmap != null) {
                BitmapDrawable(
                    resources,
                    BlurView(application).blurBackground(
                        bitmap,
                        radius = 15,
                    )
                )
            } else null

            supportFragmentManager.beginTransaction()
                .add(DialogOfferGame.newInstance(offerGameJson), null)
                .commitAllowingStateLoss()
        }
    }

    private suspend fun hasUpdate(): Boolean {
        val phoneVersion = appRepository.getLastVersion()
        Timber.d("phone version = $phoneVersion")
        // With no version info, updateUrl stays null and the app starts normally.
        if (phoneVersion == null) return false
        updateUrl = phoneVersion.link
        // For example, a server version of 12 against client 11 gives true, while equal versions
        // give false.
        return phoneVersion.version > appRepository.clientVersion()
    }

    private fun showUpdateScreen(show: Boolean) {
        try {
            // If initViews has not run, the non-null assertion throws, and the exception is caught
            // and printed without changing any view.
            layoutUpdate!!.visible(show)
            findViewById<View>(R.id.content).visible(!show)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun displayConnectionState(show: Boolean) {
        try {
            findViewById<View>(R.id.layout_no_internet).visibility =
                if (show) View.GONE else View.VISIBLE
            // The content stays hidden while the update screen is shown over it.
            findViewById<View>(R.id.content).visibility =
                if (show && layoutUpdate?.isVisible() != true) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupStatusBar() {
        statusBarHeight = statusBarHeight()
        // With these flags content draws under the status bar, so the height measured above is
        // what views can use to offset themselves.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    private fun onReceive(intent: Intent) {
        when (intent.action) {
            "ACTION_HIDE_NAV" -> bottomNav?.visible(false)
            "ACTION_SHOW_NAV" -> bottomNav?.visible(true)
            "ACTION_SELECT_GAME_INFO" -> showDeepFragment(
                fragmentType = intent.getStringExtra("DEEP_FRAGMENT_TYPE"),
                gameId = intent.getLongExtra("GAME_ID", -1L)
            )
            "ACTION_HIDE_GAME_INFO" -> hideDeepFragment(
                fragmentType = intent.getStringExtra("DEEP_FRAGMENT_TYPE")
            )
        }
    }

    /**
     * Adds a new game-info fragment over whatever is shown, hides the current one and makes the
     * new fragment the active one.
     */
    private fun showDeepFragment(
        fragmentType: String?,
        gameId: Long
    ) {
        if (activeFragment == null) return

        val fragment = createFragment(fragmentType, gameId) ?: return
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .hide(activeFragment!!)
            .show(fragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commitAllowingStateLoss()
        activeFragment = fragment
    }

    /**
     * Removes the game-info of the given type and shows its tab's root list: Main for active
     * games, Reviews for completed ones.
     */
    private fun hideDeepFragment(fragmentType: String?) {
        if (activeFragment == null) return

        val previousFragment = previousFragment(fragmentType) ?: return
        val currentFragment: FragmentGameInfo = fragmentFromType(fragmentType) ?: return
        supportFragmentManager.beginTransaction()
            .hide(activeFragment!!)
            .remove(currentFragment)
            .show(previousFragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            .commitAllowingStateLoss()
        // Clearing the field makes that tab's bottom-nav button open the list again instead of the
        // removed fragment.
        clearDeepFragment(fragmentType)
        activeFragment = previousFragment
    }

    /**
     * Selecting the already active fragment hides and shows it in one transaction, so it stays
     * visible.
     */
    private fun selectFragment(fragment: Fragment) {
        if (activeFragment == null) return

        supportFragmentManager.beginTransaction()
            .hide(activeFragment!!)
            .show(fragment)
            .commitAllowingStateLoss()
        activeFragment = fragment
    }

    private fun clearDeepFragment(fragmentType: String?) {
        if (fragmentType == "DEEP_FRAGMENT_TYPE_ACTIVE_GAME_INFO")
            activeGameInfo = null
        else if (fragmentType == "DEEP_FRAGMENT_TYPE_COMPLETED_GAME_INFO")
            completedGameInfo = null
    }

    /**
     * Maps a deep-fragment type to the game-info instance held for it; any other type gives null,
     * which makes hideDeepFragment do nothing.
     */
    private fun fragmentFromType(fragmentType: String?): FragmentGameInfo? {
        return if (fragmentType == "DEEP_FRAGMENT_TYPE_ACTIVE_GAME_INFO")
            activeGameInfo
        else if (fragmentType == "DEEP_FRAGMENT_TYPE_COMPLETED_GAME_INFO")
            completedGameInfo
        else null
    }

    /**
     * Maps a deep-fragment type to the tab root it returns to; any other type gives null.
     */
    private fun previousFragment(fragmentType: String?): BaseFragment<*>? {
        return if (fragmentType == "DEEP_FRAGMENT_TYPE_ACTIVE_GAME_INFO")
            mainFragment
        else if (fragmentType == "DEEP_FRAGMENT_TYPE_COMPLETED_GAME_INFO")
            reviewsFragment
        else null
    }

    private fun createFragment(
        fragmentType: String?,
        gameId: Long
    ): FragmentGameInfo? {
        // The second argument is false for an active game and true for a completed one, and the
        // new instance is remembered in the matching field.
        var fragment: FragmentGameInfo? = null
        if (fragmentType == "DEEP_FRAGMENT_TYPE_ACTIVE_GAME_INFO") {
            fragment = FragmentGameInfo.newInstance(gameId, false)
            activeGameInfo = fragment
        } else if (fragmentType == "DEEP_FRAGMENT_TYPE_COMPLETED_GAME_INFO") {
            fragment = FragmentGameInfo.newInstance(gameId, true)
            completedGameInfo = fragment
        }
        return fragment
    }

    override fun onDestroy() {
        // Receivers are registered only off the TV path, so they are unregistered only there too.
        if(!checkTelevision()) {
            unregisterReceiver(uiReceiver)
            unregisterReceiver(connectionStateListener)
        }
        super.onDestroy()
    }

    private fun registerReceivers() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        registerReceiver(connectionStateListener, intentFilter)

        val uiFilter = IntentFilter()
        uiFilter.addAction("ACTION_HIDE_NAV")
        uiFilter.addAction("ACTION_SHOW_NAV")
        uiFilter.addAction("ACTION_SELECT_GAME_INFO")
        uiFilter.addAction("ACTION_HIDE_GAME_INFO")
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts from this app, so other apps
        // cannot drive the navigation actions.
        ContextCompat.registerReceiver(
            this,
            uiReceiver,
            uiFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun initPermissionManager() {
        // Held weakly, so the injected manager does not keep a destroyed activity reachable.
        permissionManager.listener = WeakReference(this)
    }

    private fun initViews() {
        splash = findViewById(R.id.layout_splash)
        bottomNav = findViewById(R.id.bottom_nav)
        // The update button and version text are looked up inside the update layout itself.
        layoutUpdate = findViewById<View>(R.id.layout_update).apply {
            findViewById<View>(R.id.update).setOnClickListener { onUpdateAction() }
            findViewById<TextView>(R.id.text_current_version).setText(AppUtil.appVersion)
        }
        // Each tap replaces the support container's content with a new FragmentSupport.
        findViewById<View>(R.id.container_support).setOnClickListener {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_support_container, FragmentSupport())
                .commit()
        }
        findViewById<View>(R.id.close_update).setOnClickListener {
            lifecycleScope.launch {
                it.clickAnimation()
                // The 200 ms pause lets the click animation play before the screen changes.
                delay(200)
                showUpdateScreen(false)
            }
        }
        findViewById<View>(R.id.reconnect).setOnClickListener {
            lifecycleScope.launch {
                it?.let { view ->
                    view.clickAnimation()
                    delay(200)
                }
                // The network settings screen opens even when the view is null; only the animation
                // is skipped then.
                NetworkUtil.showNetworkSettings(this@MainActivity)
            }
        }
    }

    private fun onUpdateAction() {
        // On API 26 and above, installing a downloaded APK needs the install-unknown-apps
        // permission, so without it the settings page for this package opens instead of the
        // download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !this.packageManager.canRequestPackageInstalls()
        ) {
            requestInstallPermissionLauncher.launch(
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    .setData(Uri.parse("package:$packageName"))
            )
        } else {
            downloadUpdateFile()
        }
    }

    private fun downloadUpdateFile() {
        // An empty string stands in when hasUpdate stored no link.
        val fileNameDst = (updateUrl ?: "").getFileNameFromUrl()
        showInfoMessage("Загружаем $fileNameDst..")
        viewModelMainActivity.downloadFile {
            url = updateUrl ?: ""
            fileName = fileNameDst
            // clearFolder is set to true, and the storage-permission, completion and error
            // outcomes each get their own callback.
            clearFolder = true
            addIfNotGrantedCallback {
                Timber.d("addIfNotGrantedCallback() not granted")
                showInfoMessage(R.string.update_storage_permission_not_allow)
            }
            addOnCompleteCallback { uri, name ->
                Timber.d("addOnCompleteCallback() uri = $uri; name = $name")
                openUpdateFile(uri, name)
            }
            addOnErrorCallback {
                Timber.d("addOnErrorCallback() error occurs")
                showInfoMessage(R.string.update_download_file_error)
            }
        }
    }

    private fun openUpdateFile(
        uri: Uri,
        name: String
    ) {
        // The APK MIME type lets the system package installer handle the file; errors are ignored.
        openOrShareFile(
            uri = uri,
            name = name,
            error = {},
            mimeType = "application/vnd.android.package-archive"
        )
    }

    private fun initFragments() {
        mainFragment = FragmentMain()
        reviewsFragment = FragmentReviews()
        // The bets tab is a browser fragment opened at Constants.BETS_URL().
        betsFragment = FragmentBrowser.newInstance(Constants.BETS_URL())
        forecastsFragment = FragmentForecasts()
        // Main starts active, matching the only tab that setupNavigation leaves unhidden.
        activeFragment = mainFragment
    }

    private fun setupNavigation() {
        mainFragment ?: return
        reviewsFragment ?: return
        betsFragment ?: return
        forecastsFragment ?: return
        activeFragment ?: return
        // All four tabs are added once and three are hidden, so switching tabs only hides and
        // shows them and never recreates them.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, mainFragment!!)
            .add(R.id.fragment_container, reviewsFragment!!)
            .hide(reviewsFragment!!)
            .add(R.id.fragment_container, betsFragment!!)
            .hide(betsFragment!!)
            .add(R.id.fragment_container, forecastsFragment!!)
            .hide(forecastsFragment!!)
            .commitAllowingStateLoss()

        findViewById<BottomNavigationView>(R.id.bottom_nav).setOnItemSelectedListener {
            when (it.itemId) {
                R.id.fragmentGames -> {
                    // An open game-info takes precedence over the tab's list; returning true marks
                    // the item as selected.
                    selectFragment(activeGameInfo ?: mainFragment!!)
                    true
                }
                R.id.fragmentReviews -> {
                    selectFragment(completedGameInfo ?: reviewsFragment!!)
                    true
                }
                R.id.fragmentBets -> {
                    selectFragment(betsFragment!!)
                    true
                }
                R.id.fragmentForecasts -> {
                    selectFragment(forecastsFragment!!)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Only the visible fragment is told, and only when it is a BaseFragment; hidden tabs get no
     * call.
     */
    private fun onReconnect() {
        val fragment = visibleFragment()
        if (fragment is BaseFragment<*>) {
            fragment.onReconnect()
        }
    }

    private fun onDisconnect() {
        val fragment = visibleFragment()
        if (fragment is BaseFragment<*>) {
            fragment.onDisconnect()
        }
    }

    override fun onBackPressed() {
        // Before initViews has run the layout is null, and back does nothing at all.
        val layoutUpdate = layoutUpdate ?: return
        if (layoutUpdate.isVisible()) {
            showUpdateScreen(false)
            return
        }
        val fragment = visibleFragment()
        // The visible fragment can consume back by returning true; otherwise the default handling
        // runs.
        if (fragment is IOnBackPressed && fragment.onBackPressed()) return
        else super.onBackPressed()
    }

    override fun requireContext(): Context {
        return this
    }

    override fun showPermission(permission: PermissionType, callbackAction: (Boolean) -> Unit) {
        permissionCallback = callbackAction
        // The stored callback replaces any earlier one, so only the latest request receives a
        // result.
        requestPermissionLauncher.launch(permission.type)
    }
}
