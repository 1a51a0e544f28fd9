/*
 * Builds the Koin module that wires the app together: networking clients, repositories,
 * preferences, socket managers and screen view models. A single OkHttpClient singleton is shared
 * by three Retrofit interfaces, each with its own base URL and Gson converter, while a Cronet
 * engine is a separate singleton built from the Android context. Each get() call resolves a
 * dependency by the parameter type it is passed to, and Koin creates singletons lazily on first
 * request, so the order of definitions in the block does not matter. The included prefsModule
 * supplies DataStorePrefs for MainPrefsImpl.
 */
package com.obsara.tv.di

import android.content.Context
import com.google.gson.Gson
import com.obsara.tv.Constants
import com.obsara.tv.data.data_source.MatchSquadsSource
import com.obsara.tv.data.network.ConfigApi
import com.obsara.tv.data.network.IpApi
import com.obsara.tv.data.network.ObsaraApi
import com.obsara.tv.data.network.interceptors.UserAgentInterceptor
import com.obsara.tv.data.repository.AppRepositoryImpl
import com.obsara.tv.data.repository.CheckerRepositoryImpl
import com.obsara.tv.data.repository.MatchRepositoryImpl
import com.obsara.tv.data.websockets.SocketOwner
import com.obsara.tv.domain.repository.AppRepository
import com.obsara.tv.domain.repository.CheckerRepository
import com.obsara.tv.domain.repository.MatchRepository
import com.obsara.tv.permissions.PermissionManager
import com.obsara.tv.prefs.base.DataStorePrefs
import com.obsara.tv.prefs.di.prefsModule
import com.obsara.tv.prefs.main.MainPrefs
import com.obsara.tv.prefs.main.MainPrefsImpl
import com.obsara.tv.presentation.viewmodel.MainViewModel
import com.obsara.tv.presentation.viewmodel.QualityViewModel
import com.obsara.tv.presentation.viewmodel.TelevisionBasketViewModel
import com.obsara.tv.presentation.viewmodel.TelevisionFootballViewModel
import com.obsara.tv.presentation.viewmodel.TelevisionHockeyViewModel
import com.obsara.tv.presentation.viewmodel.TelevisionMainViewModel
import com.obsara.tv.presentation.viewmodel.TelevisionMmaViewModel
import com.obsara.tv.presentation.viewmodel.TelevisionOtherViewModel
import com.obsara.tv.service.VarSocketManager
import com.obsara.tv.service.VarSocketManagerImpl
import com.obsara.tv.ui.forecasts.ViewModelForecast
import com.obsara.tv.ui.game_info.ViewModelGameInfo
import com.obsara.tv.ui.game_list.viewmodel.ViewModelMain
import com.obsara.tv.ui.game_list.viewmodel.ViewModelReviews
import com.obsara.tv.ui.support.ViewModelSupport
import com.obsara.tv.util.UrlManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.chromium.net.CronetEngine
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object DI {

    val appModule = module {
        // Without this include, get<DataStorePrefs>() below fails when MainPrefs is first
        // resolved.
        includes(prefsModule)

        // The same client and its interceptors, timeouts and connection pool serve every Retrofit
        // API defined here.
        single<OkHttpClient> {
            provideOkHttpClient()
        }
        single<IpApi> {
            ipApi(get())
        }
        single<ConfigApi> {
            configApi(get())
        }
        single<ObsaraApi> {
            obsaraApi(get())
        }
        single {
            MatchSquadsSource()
        }
        single {
            UrlManager()
        }
        // get() here needs a Context, which this module does not define itself, so it must come
        // from the Koin start-up setup.
        single<CronetEngine> {
            cronetEngine(get())
        }
        single<CheckerRepository> {
            CheckerRepositoryImpl(get(), get())
        }
        single<AppRepository> {
            AppRepositoryImpl(get(), get(), get())
        }
        single<MatchRepository> {
            MatchRepositoryImpl(get())
        }
        // This instance is separate from the Gson that GsonConverterFactory.create() builds
        // internally for each Retrofit API.
        single<Gson> {
            Gson()
        }
        single<MainPrefs> {
            // The explicit type argument picks the DataStorePrefs binding from prefsModule.
            MainPrefsImpl(get<DataStorePrefs>())
        }
        single<SocketOwner> {
            SocketOwner(get(), get())
        }
        single<VarSocketManager> {
            VarSocketManagerImpl(get())
        }
        single<PermissionManager> {
            PermissionManager()
        }

        // Unlike the single definitions above, each viewModel entry makes one instance per
        // ViewModelStoreOwner, and that instance survives configuration changes.
        viewModel<MainViewModel> {
            MainViewModel(get(), get())
        }
        viewModel<ViewModelSupport> {
            ViewModelSupport(get())
        }
        viewModel<ViewModelMain> {
            ViewModelMain(get())
        }
        viewModel<ViewModelReviews> {
            ViewModelReviews(get())
        }
        viewModel<ViewModelGameInfo> {
            ViewModelGameInfo(get())
        }
        viewModel<ViewModelForecast> {
            ViewModelForecast(get())
        }

        viewModel<TelevisionMainViewModel> {
            TelevisionMainViewModel(get())
        }

        viewModel<TelevisionFootballViewModel> {
            TelevisionFootballViewModel(get(), get())
        }

        viewModel<TelevisionHockeyViewModel> {
            TelevisionHockeyViewModel(get(), get())
        }

        viewModel<TelevisionBasketViewModel> {
            TelevisionBasketViewModel(get(), get())
        }

        viewModel<TelevisionMmaViewModel> {
            TelevisionMmaViewModel(get(), get())
        }

        viewModel<TelevisionOtherViewModel> {
            TelevisionOtherViewModel(get(), get())
        }

        viewModel<QualityViewModel> {
            QualityViewModel()
        }
    }

    /**
     * Relative paths declared in ConfigApi are resolved against this base URL; the converter
     * parses response bodies as JSON.
     */
    private fun configApi(okHttpClient: OkHttpClient): ConfigApi {
        return Retrofit.Builder()
            .baseUrl("https://pastebin.com")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ConfigApi::class.java)
    }

    private fun ipApi(okHttpClient: OkHttpClient): IpApi {
        return Retrofit.Builder()
            .baseUrl("http://ip-api.com")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IpApi::class.java)
    }

    /**
     * Constants.BASE_URL() is read once, when the ObsaraApi singleton is first created, so later
     * changes to its result do not reach this instance.
     */
    private fun obsaraApi(okHttpClient: OkHttpClient): ObsaraApi {
        return Retrofit.Builder()
            .baseUrl(Constants.BASE_URL())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ObsaraApi::class.java)
    }

    /**
     * Application interceptors run in the order they are added, so the logger sees the request
     * before UserAgentInterceptor changes it. A header that interceptor adds is therefore missing
     * from the logged request. HEADERS level logs request and response lines and headers, but not
     * bodies. Connect, write and read each time out after 15 seconds. The 20 second ping applies
     * to HTTP/2 and web socket connections and fails a connection whose pong does not arrive.
     */
    private fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClient()
            .newBuilder()
            .addInterceptor(
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS)
            )
            .addInterceptor(UserAgentInterceptor())
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .pingInterval(20, TimeUnit.SECONDS)
            .build()
    }

    /**
     * HTTP/2 is switched on explicitly; the engine is built once per Koin singleton.
     */
    private fun cronetEngine(context: Context): CronetEngine {
        return CronetEngine.Builder(context)
            .enableHttp2(true)
            .build()
    }
}
