/*
 * Declares a Koin module with one preferences DataStore, stored in a file named by
 * DEFAULT_DATASTORE_NAME under the app context, and a single DataStorePrefs that receives that
 * DataStore through get().
 */
package com.obsara.tv.prefs.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import com.obsara.tv.prefs.base.DataStorePrefs
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private const val DEFAULT_DATASTORE_NAME = "default"

val prefsModule = module {
    single<DataStore<Preferences>> {
        PreferenceDataStoreFactory.create(
            produceFile = {
                androidContext().preferencesDataStoreFile(DEFAULT_DATASTORE_NAME)
            }
        )
    }
    single { DataStorePrefs(dataStore = get()) }
}
