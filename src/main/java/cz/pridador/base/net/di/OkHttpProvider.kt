/*
 * Builds the app's shared OkHttp client and derives builders from it that have chosen interceptors
 * removed or moved. provideOkHttpClient sets the application interceptors in a fixed group order:
 * pre-request, request, post-response, then response. It adds the network interceptors as the
 * request ones followed by the response ones, then sets cache, timeouts and proxy. Each derived
 * builder starts from newBuilder() on that client, so it shares the pool, cache and dispatcher but
 * edits its own copies of the interceptor lists, leaving the original client unchanged. Open
 * methods let a subclass supply its own interceptor groups.
 */
package cz.pridador.base.net.di

import android.content.Context
import app.configuration.ConfigurationProvider
import app.debug2.DebugSettingsStore
import app.interceptors.AuthorizationInterceptor
import app.interceptors.DensityInterceptor
import app.interceptors.PassThroughInterceptor
import app.interceptors.UserAgentInterceptor
import app.logging.api.EventLogger
import app.navigation2.AppNavigation
import app.storage.AppInfoProvider
import checkout.navigation.PaymentNavigation
import com.google.gson.Gson
import com.russhwolf.settings.Settings
import com.pluto.plugins.network.PlutoInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor
import cz.pridador.base.api.net.api.util.AppUpdateDialog
import cz.pridador.base.api.net.api.util.CaptchaDialog
import cz.pridador.base.api.net.api.util.InitTwoFactorDialog
import cz.pridador.base.api.net.api.util.InterceptorSuspender
import cz.pridador.base.api.net.api.util.LockCartDialog
import cz.pridador.base.api.net.api.util.LogoutDialog
import cz.pridador.base.api.net.api.util.RequestLogger
import cz.pridador.base.api.net.api.util.TwoFactorDialog
import cz.pridador.base.api.net.api.util.UrlLogger
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.net.api.twofactor.TwoFactorApi2
import cz.pridador.base.net.interceptor.AcceptJsonInterceptor
import cz.pridador.base.net.interceptor.BodyLoggingInterceptor
import cz.pridador.base.net.interceptor.ExceptionWrappingInterceptor
import cz.pridador.base.net.interceptor.ForbiddenApiCheckInterceptor
import cz.pridador.base.net.interceptor.PerformanceTraceInterceptor
import cz.pridador.base.net.interceptor.UpdateRequiredInterceptor
import cz.pridador.base.net.interceptor.UrlLoggerInterceptor
import cz.pridador.base.net.interceptor.auth.AuthHeaderInterceptor
import cz.pridador.base.net.interceptor.auth.RefreshTokenInterceptor
import cz.pridador.base.net.interceptor.auth.TwoFactorInterceptor
import cz.pridador.base.net.interceptor.captcha.CaptchaInterceptor
import cz.pridador.base.net.interceptor.cart.LockCartInterceptor
import cz.pridador.base.net.repository.InterceptorRepository
import cz.pridador.base.net.repository.TokenRefreshRepository
import cz.pridador.base.serverconfig.repository.ServerRepository
import dagger.Module
import dagger.Provides
import dagger.Reusable
import interceptor.svc.SvcResponseInterceptor
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit.MILLISECONDS
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import repository.LocaleCountryRepository
import repository.UserSvcRepository
import service.control.ServiceController
import user.UserRepository
import app.usedproduct.UsedProductDialog

/**
 * Use `@ProvideNoInterceptorsOkHttpBuilder` in the component for the client without any interceptors
 *
 * Use `@ProvideNoRefreshTokenOkHttpBuilder` for the client without refresh token interceptor
 *
 * Use `@ProvideNoLockCartOkHttpBuilder` for the client without lock cart interceptor
 *
 * Use `@ProvideNoCaptchaOkHttpBuilder` for the client without captcha interceptor
 *
 * Use `@ProvideAuthInRegularInterceptorsOkHttpBuilder` for the client with auth header interceptor present in regular interceptors instead of network ones
 *
 * Use `@ProvideNoLoggingOkHttpBuilder` for the client without logging and performance trace interceptors
 *
 */
@Module
open class OkHttpProvider(
        protected val applicationContext: javax.inject.Provider<Context>
) {

    /**
     * App interceptors run outermost-first in the order added, so the first one added sees the
     * request first and the response last; Reusable lets Dagger hand out a cached client but does
     * not promise a single instance.
     */
    @Provides
    @Reusable
    fun provideOkHttpClient(
            cookieJar: CookieJar,
            proxy: Proxy?,
            @ProvideRequestAppInterceptors requestAppInterceptors: List<@JvmSuppressWildcards Interceptor>,
            @ProvideRequestNetworkInterceptors requestNetworkInterceptors: List<@JvmSuppressWildcards Interceptor>,
            @ProvideResponseAppInterceptors responseAppInterceptors: List<@JvmSuppressWildcards Interceptor>,
            @ProvideResponseNetworkInterceptors responseNetworkInterceptors: List<@JvmSuppressWildcards Interceptor>,
            settingsFactory: Settings.Factory,
            gson: Gson,
            interceptorSuspender: InterceptorSuspender,
            usedProductDialog: UsedProductDialog
    ): OkHttpClient {
        // The cookie jar given here is kept by every derived builder except the no-interceptors
        // one, which swaps in NO_COOKIES.
        val okHttpClient = OkHttpClient().newBuilder()
                .cookieJar(cookieJar)

        // Network interceptors run once per real network exchange after a connection is picked, so
        // each redirect or retry passes through AuthHeaderInterceptor, PerformanceTraceInterceptor
        // and ChuckInterceptor in that order.
        getNetworkInterceptors(requestNetworkInterceptors, responseNetworkInterceptors)
                .forEach {
                    okHttpClient.addNetworkInterceptor(it)
                }

        // With the default groups, ExceptionWrappingInterceptor ends up outermost and
        // BodyLoggingInterceptor innermost among app interceptors, so the latter logs the request
        // after every earlier interceptor has changed it.
        getInterceptors(requestAppInterceptors, responseAppInterceptors, settingsFactory, gson, interceptorSuspender, usedProductDialog)
                .forEach {
                    okHttpClient.addInterceptor(it)
                }

        // Timeouts are 6 s to connect, 30 s per write and 35 s per read; the disk cache lives in
        // the context's cacheDir, read from the provider only when this method runs.
        okHttpClient
                .retryOnConnectionFailure(true)
                .cache(Cache(applicationContext.get().cacheDir, 80L * 1024L * 1024L)) // 80 MiB
                .readTimeout(35_000, MILLISECONDS)
                .writeTimeout(30_000, MILLISECONDS)
                .connectTimeout(6_000, MILLISECONDS)
        // With a null proxy, OkHttp falls back to its proxy selector, which follows the system
        // settings.
        okHttpClient.proxy(proxy)

        return okHttpClient.build()
    }

    @Provides
    @ProvideAuthInRegularInterceptorsOkHttpBuilder
    fun provideAuthInRegularInterceptorsOkHttpBuilder(
            @ProvideOkHttpClient
            okHttpClient: OkHttpClient
    ): OkHttpClient.Builder {
        // The found instance is appended last to the application list, so it runs innermost among
        // app interceptors; the network list keeps it as well, and if no AuthHeaderInterceptor is
        // present the builder comes back unchanged.
        val builder = okHttpClient.newBuilder()
        builder.networkInterceptors()
                .find { it is AuthHeaderInterceptor }
                ?.run {
                    builder.addInterceptor(this)
                }
        return builder
    }

    @Provides
    @ProvideNoCaptchaOkHttpBuilder
    fun provideNoCaptchaOkHttpBuilder(
            @ProvideOkHttpClient
            okHttpClient: OkHttpClient
    ): OkHttpClient.Builder {
        val builder = okHttpClient.newBuilder()
        // The list is copied before clearing because interceptors() is the builder's live mutable
        // list; re-adding the survivors keeps their original order, so only CaptchaInterceptor
        // drops out and the parent client is untouched.
        ArrayList(builder.interceptors())
                .also {
                    builder.interceptors().clear()
                }
                .filterNot { it is CaptchaInterceptor }
                .forEach(builder::addInterceptor)
        return builder
    }

    @Provides
    @ProvideNoInterceptorsOkHttpBuilder
    fun provideNoInterceptorsOkHttpBuilder(
            @ProvideOkHttpClient
            okHttpClient: OkHttpClient
    ): OkHttpClient.Builder {
        // Both interceptor lists are emptied and cookies are neither sent nor stored, while cache,
        // proxy and read and write timeouts stay as in the parent; the connect timeout goes from 6
        // s down to 3 s.
        val builder = okHttpClient.newBuilder()
        builder.cookieJar(CookieJar.NO_COOKIES)
        builder.interceptors().clear()
        builder.networkInterceptors().clear()
        builder.connectTimeout(3_000, MILLISECONDS)
        return builder
    }

    @Provides
    @ProvideNoLockCartOkHttpBuilder
    fun provideNoLockCartOkHttpBuilder(
            @ProvideOkHttpClient
            okHttpClient: OkHttpClient
    ): OkHttpClient.Builder {
        val builder = okHttpClient.newBuilder()
        // Same copy, clear and re-add steps as the no-captcha builder, here leaving out every
        // LockCartInterceptor.
        ArrayList(builder.interceptors())
                .also {
                    builder.interceptors().clear()
                }
                .filterNot { it is LockCartInterceptor }
                .forEach(builder::addInterceptor)
        return builder
    }

    @Provides
    @ProvideNoRefreshTokenOkHttpBuilder
    fun provideNoRefreshTokenOkHttpBuilder(
            @ProvideOkHttpClient
            okHttpClient: OkHttpClient
    ): OkHttpClient.Builder {
        val builder = okHttpClient.newBuilder()
        // Only RefreshTokenInterceptor is dropped; TwoFactorInterceptor and the other response
        // interceptors keep their places.
        ArrayList(builder.interceptors())
                .also {
                    builder.interceptors().clear()
                }
                .filterNot { it is RefreshTokenInterceptor }
                .forEach(builder::addInterceptor)
        return builder
    }

    @Provides
    @ProvideNoLoggingOkHttpBuilder
    fun provideNoLoggingOkHttpBuilder(
            @ProvideOkHttpClient
            okHttpClient: OkHttpClient
    ): OkHttpClient.Builder {
        val builder = okHttpClient.newBuilder()
        // AcceptJsonInterceptor is removed here along with BodyLoggingInterceptor, so requests
        // from this builder lose whatever that interceptor adds.
        ArrayList(builder.interceptors())
                .also {
                    builder.interceptors().clear()
                }
                .asSequence()
                .filterNot { it is BodyLoggingInterceptor }
                .filterNot { it is AcceptJsonInterceptor }
                .forEach(builder::addInterceptor)
        // The network list gets the same treatment, losing PerformanceTraceInterceptor while
        // AuthHeaderInterceptor and ChuckInterceptor remain.
        ArrayList(builder.networkInterceptors())
                .also {
                    builder.networkInterceptors().clear()
                }
                .asSequence()
                .filterNot { it is PerformanceTraceInterceptor }
                .forEach(builder::addNetworkInterceptor)
        return builder
    }

    /**
     * Request network interceptors come first, so AuthHeaderInterceptor has already run when
     * ChuckInterceptor records the exchange.
     */
    private fun getNetworkInterceptors(
            requestNetworkInterceptors: List<@JvmSuppressWildcards Interceptor>,
            responseNetworkInterceptors: List<@JvmSuppressWildcards Interceptor>
    ): List<Interceptor> = listOf(
            requestNetworkInterceptors,
            responseNetworkInterceptors
    ).flatten()

    /**
     * The groups are flattened in this order, which becomes the app interceptor order; with the
     * base class, the post-response group adds nothing.
     */
    private fun getInterceptors(
            requestAppInterceptors: List<@JvmSuppressWildcards Interceptor>,
            responseAppInterceptors: List<@JvmSuppressWildcards Interceptor>,
            settingsFactory: Settings.Factory,
            gson: Gson,
            interceptorSuspender: InterceptorSuspender,
            usedProductDialog: UsedProductDialog
    ): List<Interceptor> = listOf(
            getPreRequestAppInterceptors(),
            requestAppInterceptors,
            getPostResponseAppInterceptors(settingsFactory, gson, interceptorSuspender, usedProductDialog),
            responseAppInterceptors
    ).flatten()

    /**
     * Entries of requestAppInterceptorSet come first, in the set's iteration order, then the fixed
     * ones; UrlLoggerInterceptor, being last, sees the request after the authorization, user
     * agent, Accept and density interceptors have run.
     */
    @JvmSuppressWildcards
    @ProvideRequestAppInterceptors
    @PerRetrofitBuilder
    fun getRequestAppInterceptors(
            urlLoggers: Set<@JvmSuppressWildcards UrlLogger>,
            @ApiUserAgent
            userAgent: String,
            debugRepository: DebugSettingsStore,
            userCommonRepository: UserRepository<*, *>,
            remoteConfig: RemoteConfig2,
            serverConfigRepository: ServerRepository,
            configurationProvider: ConfigurationProvider,
            requestAppInterceptorSet: Set<@JvmSuppressWildcards Interceptor>
    ): List<Interceptor> = listOf(
            *requestAppInterceptorSet.toTypedArray(),
            ForbiddenApiCheckInterceptor(remoteConfig),
            AuthorizationInterceptor(userCommonRepository, serverConfigRepository),
            PassThroughInterceptor(serverConfigRepository),
            UserAgentInterceptor(userAgent, debugRepository),
            AcceptJsonInterceptor(),
            DensityInterceptor(configurationProvider, serverConfigRepository),
            UrlLoggerInterceptor(urlLoggers)
    )

    /**
     * With this empty set, the request list holds just the seven fixed interceptors.
     */
    @JvmSuppressWildcards
    @ProvideEmptyRequestAppInterceptorSet
    fun provideEmptyRequestAppInterceptorSet(): Set<Interceptor> = setOf()

    /**
     * Both interceptors take the server configuration; AuthHeaderInterceptor runs before
     * PerformanceTraceInterceptor on the request.
     */
    @JvmSuppressWildcards
    @ProvideRequestNetworkInterceptors
    @PerRetrofitBuilder
    fun getRequestNetworkInterceptors(
            userRepository: UserRepository<*, *>,
            serverConfigRepository: ServerRepository
    ): List<Interceptor> = listOf(
            AuthHeaderInterceptor(userRepository, serverConfigRepository),
            PerformanceTraceInterceptor(serverConfigRepository)
    )

    /**
     * listOfNotNull drops any null entry. TwoFactorInterceptor, listed first, is the outermost of
     * these and gets the response only after RefreshTokenInterceptor, LockCartInterceptor,
     * SvcResponseInterceptor, CaptchaInterceptor, UpdateRequiredInterceptor and
     * BodyLoggingInterceptor have returned. Several of them share the one InterceptorSuspender
     * passed in here.
     */
    @JvmSuppressWildcards
    @ProvideResponseAppInterceptors
    @PerRetrofitBuilder
    fun getResponseAppInterceptors(
            refreshTokenRepository: TokenRefreshRepository,
            twoFactorRepository: TwoFactorApi2,
            userRepository: UserRepository<*, *>,
            userSvcRepository: UserSvcRepository,
            serverConfigRepository: ServerRepository,
            requestLogger: RequestLogger,
            cartRouter: PaymentNavigation,
            setupApiProvider: AppNavigation,
            interceptorRepository: InterceptorRepository,
            coreSignalRNavigationRouter: ServiceController,
            appProvider: AppInfoProvider,
            eventLogHelper: EventLogger,
            localeCountryRepository: LocaleCountryRepository,
            interceptorSuspender: InterceptorSuspender,
            initTwoFactorDialog: InitTwoFactorDialog,
            twoFactorDialog: TwoFactorDialog,
            logoutDialog: LogoutDialog,
            lockCartDialog: LockCartDialog,
            captchaDialog: CaptchaDialog,
            appUpdateDialog: AppUpdateDialog,
            gson: Gson
    ): List<Interceptor> = listOfNotNull(
            TwoFactorInterceptor(
                    twoFactorRepository,
                    userRepository,
                    serverConfigRepository,
                    eventLogHelper,
                    initTwoFactorDialog,
                    twoFactorDialog,
                    interceptorSuspender,
                    gson
            ),
            RefreshTokenInterceptor(
                    userRepository,
                    twoFactorRepository,
                    refreshTokenRepository,
                    serverConfigRepository,
                    appProvider,
                    eventLogHelper,
                    coreSignalRNavigationRouter,
                    logoutDialog
            ),
            LockCartInterceptor(
                    interceptorRepository,
                    eventLogHelper,
                    lockCartDialog,
                    interceptorSuspender
            ),
            SvcResponseInterceptor(
                    userRepository,
                    userSvcRepository,
                    requestLogger,
                    cartRouter,
                    eventLogHelper,
                    localeCountryRepository
            ),
            CaptchaInterceptor(
                    eventLogHelper,
                    captchaDialog,
                    interceptorSuspender
            ),
            UpdateRequiredInterceptor(
                    setupApiProvider,
                    eventLogHelper,
                    appUpdateDialog,
                    interceptorSuspender
            ),
            BodyLoggingInterceptor(requestLogger),
            // network inspector is disabled in this build
            PlutoInterceptor().takeIf { false }
    )

    /**
     * The base class returns an empty list; a subclass override places its interceptors between
     * the request and response groups, receiving the settings factory, Gson, suspender and
     * used-product dialog from provideOkHttpClient.
     */
    @JvmSuppressWildcards
    @ProvidePostResponseAppInterceptors
    open fun getPostResponseAppInterceptors(
            settingsFactory: Settings.Factory,
            gson: Gson,
            interceptorSuspender: InterceptorSuspender,
            usedProductDialog: UsedProductDialog
    ): List<Interceptor> = emptyList()

    /**
     * As the first app interceptor, ExceptionWrappingInterceptor sees every exception thrown
     * further down the app chain or by the network call; an override replaces this list rather
     * than extending it.
     */
    @JvmSuppressWildcards
    @PreRequestAppInterceptors
    open fun getPreRequestAppInterceptors(): List<Interceptor> = listOf(
            ExceptionWrappingInterceptor()
    )

    /**
     * ChuckInterceptor is built with its notification off and sits last in the network list, so it
     * records requests after the request network interceptors have run.
     */
    @JvmSuppressWildcards
    @ProvideResponseNetworkInterceptors
    @PerRetrofitBuilder
    fun getResponseNetworkInterceptor(): List<Interceptor> = listOf(
            ChuckInterceptor(applicationContext.get()).showNotification(false)
    )

    /**
     * The result, nullable, is handed straight to the client builder by provideOkHttpClient.
     */
    @Provides
    @PerRetrofitBuilder
    fun provideProxy(
            debugRepository: DebugSettingsStore,
    ): Proxy? {
        // debug proxy is disabled in this build
        return Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("", 80)).takeIf { false }
    }

    companion object

}
