package cz.pridador.base.net.di

import javax.inject.Qualifier
import javax.inject.Scope

/** The shared client that every builder of [OkHttpProvider] starts from. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideOkHttpClient

/** The client builder with the auth header interceptor among the regular interceptors too. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideAuthInRegularInterceptorsOkHttpBuilder

/** The client builder without the captcha interceptor. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideNoCaptchaOkHttpBuilder

/** The client builder without any interceptors and cookies. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideNoInterceptorsOkHttpBuilder

/** The client builder without the lock cart interceptor. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideNoLockCartOkHttpBuilder

/** The client builder without the refresh token interceptor. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideNoRefreshTokenOkHttpBuilder

/** The client builder without the logging and performance trace interceptors. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideNoLoggingOkHttpBuilder

/** The application interceptors that act on the request. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideRequestAppInterceptors

/** The network interceptors that act on the request. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideRequestNetworkInterceptors

/** The application interceptors that act on the response. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideResponseAppInterceptors

/** The network interceptors that act on the response. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideResponseNetworkInterceptors

/** The application interceptors placed ahead of the response ones. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvidePostResponseAppInterceptors

/** The outermost application interceptors. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PreRequestAppInterceptors

/** The set of extra request interceptors, empty by default. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ProvideEmptyRequestAppInterceptorSet

/** The user agent string sent to the API. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiUserAgent

/** One instance for each Retrofit builder. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerRetrofitBuilder
