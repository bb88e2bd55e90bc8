/*
 * Builds Retrofit builders for each backend server held by ServerRepository. Each server-specific
 * method takes a Server from the repository and passes it to one of two helpers. The helpers start
 * from provideRetrofitBuilder, then set that server's serverConfig.url as the base URL and add a
 * Gson converter. provideRetrofitBuilder installs a LazyCallFactory, so the OkHttp builder is
 * turned into a client only when the first request is sent. Overloads that take a plain
 * OkHttpClient.Builder wrap it in a Provider and delegate to the Provider-based path.
 */
package cz.pridador.base.net.di

import cz.pridador.base.net.util.GsonConverterFactory
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.serverconfig.repository.model.server.Server
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit

open class NetworkModule2 {
    /**
     * newBuilder copies the client's configuration and shares its connection pool and dispatcher,
     * so changes made to the returned builder do not alter the injected client.
     */
    open fun provideOkHttpClientBuilder(okHttpClient: javax.inject.Provider<OkHttpClient>): OkHttpClient.Builder =
        okHttpClient.get().newBuilder()

    /**
     * Neither a base URL nor a converter is set here, so callers must add a base URL before
     * build(), or Retrofit throws.
     */
    open fun provideRetrofitBuilder(
        okHttpBuilder: javax.inject.Provider<OkHttpClient.Builder>
    ): Retrofit.Builder =
            Retrofit.Builder()
                    .callFactory(LazyCallFactory(okHttpBuilder))

    /**
     * The wrapping Provider returns the same builder instance on every get(), so this overload
     * ends in the same Provider-based path as the method below.
     */
    open fun provideRetrofitIdentityBuilderWithoutRefreshTokenInterceptor(
        okHttpBuilder: OkHttpClient.Builder,
        serverConfigRepository: ServerRepository,
        gson: com.google.gson.Gson
    ): Retrofit.Builder =
        provideRetrofitIdentityBuilder(javax.inject.Provider { okHttpBuilder }, serverConfigRepository, gson)

    open fun provideRetrofitIdentityBuilder(
        okHttpBuilder: javax.inject.Provider<OkHttpClient.Builder>,
        serverConfigRepository: ServerRepository,
        gson: com.google.gson.Gson
    ): Retrofit.Builder =
        setDefaultProperties(okHttpBuilder, serverConfigRepository.identityServer(), gson)

    open fun provideRetrofitIdentityConnectorBuilderWithoutRefreshTokenInterceptor(
        okHttpBuilder: OkHttpClient.Builder,
        serverConfigRepository: ServerRepository,
        gson: com.google.gson.Gson
    ): Retrofit.Builder =
        provideRetrofitIdentityConnectorBuilder(javax.inject.Provider { okHttpBuilder }, serverConfigRepository, gson)

    open fun provideRetrofitIdentityConnectorBuilder(
        okHttpBuilder: javax.inject.Provider<OkHttpClient.Builder>,
        serverConfigRepository: ServerRepository,
        gson: com.google.gson.Gson
    ): Retrofit.Builder =
        setDefaultProperties(okHttpBuilder, serverConfigRepository.identityConnectorServer(), gson)

    /**
     * Takes the project's own GsonConverterFactory as an argument instead of building a converter
     * from a Gson instance.
     */
    open fun provideRetrofitApiSvcWithoutCartLockBuilder(
        okHttpBuilder: OkHttpClient.Builder,
        converterFactory: GsonConverterFactory,
        serverConfigRepository: ServerRepository
    ): Retrofit.Builder =
        setDefaultApiSvcProperties(javax.inject.Provider { okHttpBuilder }, serverConfigRepository.apiSvcServer(), converterFactory)

    open fun provideRetrofitApiSvcWithoutCaptchaBuilder(
        okHttpBuilder: OkHttpClient.Builder,
        converterFactory: GsonConverterFactory,
        serverConfigRepository: ServerRepository
    ): Retrofit.Builder =
        setDefaultApiSvcProperties(javax.inject.Provider { okHttpBuilder }, serverConfigRepository.apiSvcServer(), converterFactory)

    open fun provideRetrofitApiSvcBuilder(
        okHttpBuilder: javax.inject.Provider<OkHttpClient.Builder>,
        converterFactory: GsonConverterFactory,
        serverConfigRepository: ServerRepository
    ): Retrofit.Builder =
        setDefaultApiSvcProperties(okHttpBuilder, serverConfigRepository.apiSvcServer(), converterFactory)

    open fun provideRetrofitApiBuilder(
        okHttpBuilder: javax.inject.Provider<OkHttpClient.Builder>,
        serverConfigRepository: ServerRepository,
        gson: com.google.gson.Gson
    ): Retrofit.Builder =
        setDefaultProperties(okHttpBuilder, serverConfigRepository.apiServer(), gson)

    open fun provideRetrofitWarehouseBuilder(
        okHttpBuilder: javax.inject.Provider<OkHttpClient.Builder>,
        serverConfigRepository: ServerRepository,
        gson: com.google.gson.Gson
    ): Retrofit.Builder =
        setDefaultProperties(okHttpBuilder, serverConfigRepository.warehouseServer(), gson)

    open fun provideRetrofitTransportBuilder(
        okHttpBuilder: javax.inject.Provider<OkHttpClient.Builder>,
        serverConfigRepository: ServerRepository,
        gson: com.google.gson.Gson
    ): Retrofit.Builder =
        setDefaultProperties(okHttpBuilder, serverConfigRepository.transportServer(), gson)

    open fun provideRetrofitLogApiBuilder(
        okHttpBuilder: javax.inject.Provider<OkHttpClient.Builder>,
        serverConfigRepository: ServerRepository,
        gson: com.google.gson.Gson
    ): Retrofit.Builder =
        setDefaultProperties(okHttpBuilder, serverConfigRepository.logApiServer(), gson)

    /**
     * A new Retrofit Gson converter is created from the given Gson on each call. baseUrl throws if
     * the URL cannot be parsed. Retrofit also requires a non-empty path to end with a slash.
     */
    open fun setDefaultProperties(
        okHttpBuilder: javax.inject.Provider<OkHttpClient.Builder>,
        server: Server,
        gson: com.google.gson.Gson
    ): Retrofit.Builder =
        provideRetrofitBuilder(okHttpBuilder)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .baseUrl(server.serverConfig.url)

    /**
     * Retrofit keeps the base URL and the converters separately, so calling addConverterFactory
     * after baseUrl gives the same builder as the reverse order.
     */
    open fun setDefaultApiSvcProperties(
        okHttpBuilder: javax.inject.Provider<OkHttpClient.Builder>,
        server: Server,
        converterFactory: GsonConverterFactory
    ): Retrofit.Builder =
        provideRetrofitBuilder(okHttpBuilder)
            .baseUrl(server.serverConfig.url)
            .addConverterFactory(converterFactory)

    // Builds the OkHttp client only when the first call is made.
    class LazyCallFactory(private val okHttpBuilder: javax.inject.Provider<OkHttpClient.Builder>) : Call.Factory {
        // Kotlin's lazy is synchronized by default, so concurrent first requests build only one
        // client. Provider.get is called once, and later edits to that builder are not seen.
        private val client: OkHttpClient by lazy { okHttpBuilder.get().build() }

        // Every request goes to the single cached client, so all calls from one Retrofit instance
        // share its pools and interceptors.
        override fun newCall(request: Request): Call =
                client.newCall(request)
    }
}
