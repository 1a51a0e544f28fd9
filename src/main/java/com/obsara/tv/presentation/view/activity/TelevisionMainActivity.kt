/*
 * Hosts the TV home screen: a navigation menu fragment beside a content area that holds one
 * sport-section fragment at a time, plus overlay views for splash, update, no-internet and support
 * states. onCreate builds the fragments, registers a connectivity receiver and the permission
 * manager, then lets the view model's state LiveData decide which views are shown. Attached
 * fragments get callbacks wired back to this activity, so menu toggles, section switches, support,
 * exit and video starts all come back here. Permission requests travel from the view model's
 * permissionEvent through PermissionManager to showPermission, whose result returns through
 * requestPermissionLauncher.
 */
package com.obsara.tv.presentation.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.obsara.tv.R
import com.obsara.tv.databinding.ActivityTelevisionMainBinding
import com.obsara.tv.domain.model.MainState
import com.obsara.tv.domain.model.MatchVideo
import com.obsara.tv.permissions.PermissionListener
import com.obsara.tv.permissions.PermissionManager
import com.obsara.tv.permissions.PermissionType
import com.obsara.tv.presentation.view.fragment.BasketFragment
import com.obsara.tv.presentation.view.fragment.FootballFragment
import com.obsara.tv.presentation.view.fragment.HockeyFragment
import com.obsara.tv.presentation.view.fragment.MmaFragment
import com.obsara.tv.presentation.view.fragment.OtherFragment
import com.obsara.tv.presentation.view.fragment.TelevisionNavigationMenuFragment
import com.obsara.tv.presentation.view.fragment.interfaces.FragmentChangeListener
import com.obsara.tv.presentation.view.fragment.interfaces.NavigationMenuCallback
import com.obsara.tv.presentation.view.fragment.interfaces.NavigationStateListener
import com.obsara.tv.presentation.view.fragment.interfaces.NavigationVideoCallback
import com.obsara.tv.presentation.viewmodel.TelevisionMainViewModel
import com.obsara.tv.presentation.view.getFileNameFromUrl
import com.obsara.tv.presentation.view.openOrShareFile
import com.obsara.tv.presentation.view.registerDownload
import com.obsara.tv.util.AppUtil
import com.obsara.tv.util.NetworkUtil
import com.obsara.tv.util.download.downloadFile
import com.obsara.tv.util.ext.showInfoMessage
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class TelevisionMainActivity : FragmentActivity(),
    PermissionListener,
    NavigationStateListener,
    FragmentChangeListener,
    NavigationMenuCallback,
    NavigationVideoCallback {

    private lateinit var binding: ActivityTelevisionMainBinding
    /**
     * Supplied by Koin; start() is called at the end of onCreate with the current connectivity,
     * and the view model's state then drives observeEvents.
     */
    val viewModel: TelevisionMainViewModel by viewModel()
    val permissionManager: PermissionManager by inject()

    private lateinit var navMenuFragment: TelevisionNavigationMenuFragment
    private lateinit var footballFragment: FootballFragment
    private lateinit var hockeyFragment: HockeyFragment
    private lateinit var basketFragment: BasketFragment
    private lateinit var mmaFragment: MmaFragment
    private lateinit var otherFragment: OtherFragment
    private var currentSelectedFragment = FOOTBALL
    /**
     * Holds the callback of the latest showPermission call only; a newer request overwrites it, so
     * at most one permission result is routed at a time.
     */
    var permissionCallback: ((Boolean) -> Unit)? = null

    /**
     * Activity result launchers must be registered before the activity reaches STARTED, which is
     * why both are property initializers and not created on demand.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        permissionCallback?.invoke(isGranted)
    }

    /**
     * The result is only logged; after granting install permission in settings the user has to
     * press the update button again to start the download.
     */
    private val requestInstallPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        Timber.d("requestInstallPermissionLauncher result = $result")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initFragments, which reads container ids from it.
        binding = ActivityTelevisionMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFragments()
        registerReceivers()
        initPermissionManager()
        initUi()
        setupUiEvents()
        observeEvents()
        // Runs last so the state observer is already attached when the view model emits its first
        // state.
        viewModel.start(NetworkUtil.isConnected(this))
    }

    private fun initFragments() {
        navMenuFragment = TelevisionNavigationMenuFragment()
        replaceFragment(binding.navFragment.id, navMenuFragment)

        footballFragment = FootballFragment()
        replaceFragment(binding.mainFL.id, footballFragment)

        // The commits above are scheduled, not run at once, so this listener is in place when the
        // menu and football fragments attach and their callbacks get wired.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            onAttachFragmentLocal(fragment)
        }
    }

    private fun initUi() {
        binding.textCurrentVersion.text = AppUtil.appVersion
    }

    private fun replaceFragment(resId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(resId, fragment).commitAllowingStateLoss()
    }

    /**
     * Paired with unregisterReceiver in onDestroy; both actions reach the receiver, but only
     * CONNECTIVITY_ACTION is acted on.
     */
    private fun registerReceivers() {
        IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            registerReceiver(connectionStateListener, this)
        }
    }

    private fun initPermissionManager() {
        // A WeakReference lets the manager reach this activity without keeping it alive after
        // destruction.
        permissionManager.listener = WeakReference(this)
    }

    private fun setupUiEvents() {
        with(binding.viewUpdateAvailable) {
            btnUpdate.run {
                setOnClickListener {
                    onUpdateAction()
                }
                // Consumes the D-pad center key-down so the update starts on press; any other key
                // or action returns false and keeps default handling.
                setOnKeyListener { _, keyCode, keyEvent ->
                    if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        this@TelevisionMainActivity.onUpdateAction()
                        return@setOnKeyListener true
                    }
                    false
                }
            }

        }

        with(binding.viewSupport) {
            btnToHome.setOnClickListener {
                viewModel.navigateBrowse()
            }
        }
    }

    /**
     * On API levels below O this does nothing. From O on, the system's unknown-sources settings
     * screen for this package is opened if installs are not allowed; otherwise the download starts
     * at once.
     */
    private fun onUpdateAction() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val canInstallPackage = packageManager.canRequestPackageInstalls()
            if (!canInstallPackage) {
                requestInstallPermissionLauncher.launch(
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(
                        Uri.parse("package:$packageName")
                    )
                )
            } else {
                downloadUpdateFile()
            }
        }
    }

    /**
     * Shows the progress view, then starts a download of viewModel.updateUrl that clears the
     * target folder first; a null URL becomes an empty string. Each of the three callbacks
     * (permission denied, complete, error) hides the progress view again inside runOnUiThread, so
     * view changes happen on the main thread whichever thread invokes them.
     */
    private fun downloadUpdateFile() {
        with(binding) {
            viewProgress.visibility = View.VISIBLE
            // The file name is computed once and reused both in the info message and as the
            // download's file name.
            val fileName = viewModel.updateUrl.orEmpty().getFileNameFromUrl()
            this@TelevisionMainActivity.showInfoMessage("Загружаем $fileName..")
            viewModel.downloadFile {
                url = viewModel.updateUrl.orEmpty()
                this.fileName = fileName
                clearFolder = true
                addIfNotGrantedCallback {
                    runOnUiThread {
                        viewProgress.visibility = View.GONE
                        this@TelevisionMainActivity.showInfoMessage(R.string.update_storage_permission_not_allow)
                    }
                }
                addOnCompleteCallback { uri, name ->
                    runOnUiThread {
                        viewProgress.visibility = View.GONE
                        // On success the downloaded file is handed straight to openUpdateFile.
                        openUpdateFile(uri, name)
                    }
                }
                addOnErrorCallback {
                    runOnUiThread {
                        viewProgress.visibility = View.GONE
                        this@TelevisionMainActivity.showInfoMessage(R.string.update_download_file_error)
                    }
                }
            }
        }
    }

    fun openUpdateFile(fileUri: Uri, fileName: String) {
        // The package-archive MIME type lets the system route the file to its package installer;
        // the empty lambda ignores the extra callback openOrShareFile accepts.
        openOrShareFile(fileUri, fileName, { }, "application/vnd.android.package-archive")
    }

    private fun observeEvents() {
        // Every branch sets all eight views explicitly, so no visibility carries over from the
        // previous state; a state matching no branch leaves the screen as it was.
        viewModel.state.observe(this) { state ->
            with(binding) {
                // Main is the loading screen: logo and progress visible, menu and content hidden.
                if (state == MainState.Main) {
                    viewLogo.root.visibility = View.VISIBLE
                    viewProgress.visibility = View.VISIBLE
                    viewUpdateAvailable.root.visibility = View.GONE
                    viewNoInternet.root.visibility = View.GONE
                    viewSupport.root.visibility = View.GONE
                    navFragment.visibility = View.GONE
                    mainFL.visibility = View.GONE
                    textCurrentVersion.visibility = View.VISIBLE
                } else if (state == MainState.NewVersionAvailable) {
                    viewLogo.root.visibility = View.GONE
                    viewProgress.visibility = View.GONE
                    viewUpdateAvailable.root.visibility = View.VISIBLE
                    // Focus goes to the update button so a D-pad user can press it right away.
                    viewUpdateAvailable.btnUpdate.requestFocus()
                    viewNoInternet.root.visibility = View.GONE
                    viewSupport.root.visibility = View.GONE
                    navFragment.visibility = View.GONE
                    mainFL.visibility = View.GONE
                    textCurrentVersion.visibility = View.VISIBLE
                } else if (state == MainState.NoInternet) {
                    viewLogo.root.visibility = View.GONE
                    viewProgress.visibility = View.GONE
                    viewUpdateAvailable.root.visibility = View.GONE
                    viewNoInternet.root.visibility = View.VISIBLE
                    viewSupport.root.visibility = View.GONE
                    navFragment.visibility = View.GONE
                    mainFL.visibility = View.GONE
                    textCurrentVersion.visibility = View.VISIBLE
                } else if (state == MainState.Support) {
                    viewLogo.root.visibility = View.GONE
                    viewProgress.visibility = View.GONE
                    viewUpdateAvailable.root.visibility = View.GONE
                    viewNoInternet.root.visibility = View.GONE
                    viewSupport.root.visibility = View.VISIBLE
                    navFragment.visibility = View.GONE
                    mainFL.visibility = View.GONE
                    textCurrentVersion.visibility = View.VISIBLE
                } else if (state == MainState.Browse) {
                    viewLogo.root.visibility = View.GONE
                    viewProgress.visibility = View.GONE
                    viewUpdateAvailable.root.visibility = View.GONE
                    viewNoInternet.root.visibility = View.GONE
                    viewSupport.root.visibility = View.GONE
                    navFragment.visibility = View.VISIBLE
                    mainFL.visibility = View.VISIBLE
                    textCurrentVersion.visibility = View.GONE
                }
            }
        }

        lifecycleScope.launch {
            viewModel.downloadEvent.collect {
                // getContentIfNotHandled yields each event's content once, so a re-collected event
                // does not register the same download twice.
                it.getContentIfNotHandled()?.let { config -> registerDownload(config) }
            }
        }

        lifecycleScope.launch {
            // The manager's callback is set before checkPermission, which may reach showPermission
            // through the listener set in initPermissionManager.
            viewModel.permissionEvent.collect {
                it.getContentIfNotHandled()?.let { type ->
                    permissionManager.permissionCallback = type.permissionCallback
                    permissionManager.checkPermission(type.permissionType) { }
                }
            }
        }
    }

    /**
     * Runs only when the menu collapses and moves selection into the current section.
     * currentSelectedFragment equals FOOTBALL from the start or a name set by switchFragment,
     * which assigns the matching field first, so each branch reads an initialised lateinit
     * property. Football restores its previous selection; the other sections select their first
     * item.
     */
    override fun onStateChanged(expanded: Boolean, lastSelected: String?) {
        if (!expanded) {
            when (currentSelectedFragment) {
                OTHER -> {
                    currentSelectedFragment = OTHER
                    otherFragment.selectFirstItem()
                }

                MMA -> {
                    currentSelectedFragment = MMA
                    mmaFragment.selectFirstItem()
                }

                FOOTBALL -> {
                    currentSelectedFragment = FOOTBALL
                    footballFragment.restoreSelection()
                }

                HOCKEY -> {
                    currentSelectedFragment = HOCKEY
                    hockeyFragment.selectFirstItem()
                }

                BASKET -> {
                    currentSelectedFragment = BASKET
                    basketFragment.selectFirstItem()
                }
            }
        }
    }

    /**
     * Each call creates a fresh fragment instance and replaces the content area; the new instance
     * gets its callbacks from onAttachFragmentLocal when it attaches. A null name changes nothing,
     * while a name matching no constant is still stored, so a later collapse in onStateChanged
     * matches no branch and does nothing.
     */
    override fun switchFragment(fragmentName: String?) {
        Timber.d("Switch Fragment = $fragmentName")
        // Resets the menu background to the closed colour that navMenuToggle also uses on close.
        binding.navFragment.setBackgroundResource(R.color.black)
        fragmentName?.let { fName ->
            currentSelectedFragment = fName
            when (fName) {
                OTHER -> {
                    otherFragment = OtherFragment()
                    replaceFragment(
                        binding.mainFL.id,
                        otherFragment
                    )
                    otherFragment.restoreSelection()
                }

                MMA -> {
                    mmaFragment = MmaFragment()
                    replaceFragment(
                        binding.mainFL.id,
                        mmaFragment
                    )
                    mmaFragment.restoreSelection()
                }

                FOOTBALL -> {
                    footballFragment = FootballFragment()
                    replaceFragment(
                        binding.mainFL.id,
                        footballFragment
                    )
                    footballFragment.restoreSelection()
                }

                HOCKEY -> {
                    hockeyFragment = HockeyFragment()
                    replaceFragment(
                        binding.mainFL.id,
                        hockeyFragment
                    )
                    hockeyFragment.restoreSelection()
                }

                BASKET -> {
                    basketFragment = BasketFragment()
                    replaceFragment(
                        binding.mainFL.id,
                        basketFragment
                    )
                    basketFragment.restoreSelection()
                }
            }
        }
    }

    /**
     * Opening moves focus from the content area to the menu, darkens its background and plays the
     * slide-in animation before openNav; closing reverses focus and background without animation.
     * Any exception is logged and swallowed, so a failed toggle leaves focus partly moved.
     */
    override fun navMenuToggle(toShow: Boolean) {
        try {
            if (toShow) {
                binding.navFragment.setBackgroundResource(R.color.light_black)
                binding.mainFL.clearFocus()
                binding.navFragment.requestFocus()
                navEnterAnimation()
                navMenuFragment.openNav()
            } else {
                binding.navFragment.setBackgroundResource(R.color.black)
                binding.navFragment.clearFocus()
                binding.mainFL.requestFocus()
                navMenuFragment.closeNav()
            }
        } catch (e: Exception) {
            Timber.e(e, e.localizedMessage)
        }
    }

    /**
     * The view model then emits MainState.Support, and observeEvents shows the support view; its
     * home button leads back via navigateBrowse.
     */
    override fun onSupport() {
        viewModel.navigateSupport()
    }

    override fun onExit() {
        finish()
    }

    /**
     * The match travels as an intent extra under TelevisionVideoActivity.EXT_VIDEO.
     */
    override fun onStartVideo(video: MatchVideo) {
        startActivity(Intent(this, TelevisionVideoActivity::class.java).apply {
            putExtra(TelevisionVideoActivity.EXT_VIDEO, video)
        })
    }

    /**
     * Called for every attached fragment, including each new instance from switchFragment. Section
     * fragments get the menu and video callbacks; the navigation menu gets the section-change,
     * expand-state and menu callbacks. Other fragment types are ignored.
     */
    private fun onAttachFragmentLocal(fragment: Fragment) {
        when (fragment) {
            is FootballFragment -> {
                fragment.setNavigationMenuCallback(this)
                fragment.setNavigationVideoCallback(this)
            }

            is HockeyFragment -> {
                fragment.setNavigationMenuCallback(this)
                fragment.setNavigationVideoCallback(this)
            }

            is BasketFragment -> {
                fragment.setNavigationMenuCallback(this)
                fragment.setNavigationVideoCallback(this)
            }

            is MmaFragment -> {
                fragment.setNavigationMenuCallback(this)
                fragment.setNavigationVideoCallback(this)
            }

            is OtherFragment -> {
                fragment.setNavigationMenuCallback(this)
                fragment.setNavigationVideoCallback(this)
            }

            is TelevisionNavigationMenuFragment -> {
                fragment.setFragmentChangeListener(this)
                fragment.setNavigationStateListener(this)
                fragment.setNavigationMenuCallback(this)
            }
        }
    }

    private fun navEnterAnimation() {
        AnimationUtils.loadAnimation(this, R.anim.slide_in_left).also { animation ->
            binding.navFragment.startAnimation(animation)
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        unregisterReceiver(connectionStateListener)
        super.onDestroy()
    }

    private val connectionStateListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // The status is computed for every broadcast, though only CONNECTIVITY_ACTION passes
            // it on; a null intent or WIFI_STATE_CHANGED_ACTION matches no branch.
            val connectionStatus = NetworkUtil.getConnectivityStatus(context)
            when (intent?.action) {
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                    viewModel.onConnectionChange(connectionStatus, NetworkUtil.isConnected(context))
                }
            }
        }
    }

    /**
     * Gives the permission manager this activity as its Context.
     */
    override fun requireContext(): Context {
        return this
    }

    /**
     * Stores the callback for requestPermissionLauncher and launches the system request for the
     * permission's type string; the result is delivered asynchronously to that launcher.
     */
    override fun showPermission(
        permission: PermissionType,
        callbackAction: (Boolean) -> Unit
    ) {
        permissionCallback = callbackAction
        requestPermissionLauncher.launch(permission.type)
    }

    // Section names as passed by the navigation menu
    private companion object {
        /**
         * FOOTBALL is also the initial currentSelectedFragment, matching the fragment
         * initFragments installs in the content area.
         */
        const val FOOTBALL = "Футбол"
        const val HOCKEY = "Хоккей"
        const val BASKET = "Баскетбол"
        const val MMA = "ММА"
        const val OTHER = "Остальное"
    }
}
