/*
 * Starts the process: plants a Timber debug tree only in debug builds, then starts Koin with this
 * context and DI.appModule.
 */
package com.obsara.tv

import android.app.Application
import com.obsara.tv.di.DI
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        if (BuildConfig.DEBUG) {
            Timber.plant(Timber.DebugTree())
        }
        startKoin {
            androidContext(this@App)
            modules(DI.appModule)
        }
    }
}
