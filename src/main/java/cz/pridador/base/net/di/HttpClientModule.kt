/*
 * Builds the Ktor HTTP clients that talk to the configured back-end servers over an OkHttp engine.
 * One private builder sets up every client the same way: an OkHttp engine with its own cookie
 * handling turned off, a JSON serializer that also receives an analytics tracker, and a cookie
 * feature backed by the given cookie storage. Some providers derive their client from a shared
 * injected HttpClient. Others build a separate OkHttpClient from an injected builder. Both kinds
 * then pass through withServer, which attaches default JSON content type, host, port and scheme
 * taken from ServerRepository.
 */
package cz.pridador.base.net.di

import app.analytics2.AnalyticsTracker
import cz.pridador.base.lib.net.common.cookies.AlzaCookieStorage
import cz.pridador.base.net.util.KotlinxJsonConverter
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.serverconfig.repository.model.server.Server
import inject.InstanceProvider
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.cookies.HttpCookies
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.JsonFeature
import io.ktor.http.ContentType
import io.ktor.http.URLProtocol
import io.ktor.http.contentType
import kotlinx.serialization.json.Json
import okhttp3.CookieJar
import okhttp3.OkHttpClient

internal open class HttpClientModule {

    /**
     * Shared construction path for every client made directly in this module; the providers differ
     * only in which OkHttpClient they hand in.
     */
    private fun httpClientWithOkHttp(
        okHttpClient: OkHttpClient,
        json: Json,
        alzaCookieStorage: AlzaCookieStorage,
        analyticsApiProvider: AnalyticsTracker
    ): HttpClient {
        // newBuilder() produces a modified copy, so the OkHttpClient passed in keeps its own
        // cookie jar for any other users.
        return HttpClient(OkHttp.create {
            // Cookies are managed by the HttpCookies feature, not by OkHttp.
            preconfigured =
                okHttpClient.newBuilder().cookieJar(CookieJar.NO_COOKIES).build()
        }) {
            install(JsonFeature) {
                // Request and response bodies are encoded and decoded through the injected Json
                // instance, and the analytics tracker is handed to the converter as well.
                serializer = KotlinxJsonConverter(json, analyticsApiProvider)
            }
            install(HttpCookies) {
                storage = alzaCookieStorage
            }
        }
    }

    fun providerHttpClient(
        okHttpClient: InstanceProvider<OkHttpClient>,
        json: Json,
        alzaCookieStorage: AlzaCookieStorage,
        analyticsApiProvider: AnalyticsTracker
    ): HttpClient {
        // The provider is resolved once, at creation time, and the resulting OkHttpClient becomes
        // the engine of the returned client.
        return httpClientWithOkHttp(okHttpClient.get(), json, alzaCookieStorage, analyticsApiProvider)

    }

    /**
     * This and the other single-line providers reuse the injected shared client and differ only in
     * which repository server reference they bind.
     */
    fun provideApiKtor(
        httpClient: InstanceProvider<HttpClient>,
        serverConfigRepository: ServerRepository
    ) = httpClient.get().withServer(serverConfigRepository::apiServer)

    /**
     * Builds its own OkHttpClient from the injected builder instead of reusing the shared client,
     * then binds the result to apiSvcServer like provideSvcKtor.
     */
    fun provideApiSvcWithoutCartLockKtor(
        okHttpBuilder: InstanceProvider<OkHttpClient.Builder>,
        json: Json,
        serverConfigRepository: ServerRepository,
        alzaCookieStorage: AlzaCookieStorage,
        analyticsApiProvider: AnalyticsTracker
    ): HttpClient = httpClientWithOkHttp(okHttpBuilder.get().build(), json, alzaCookieStorage, analyticsApiProvider)
        .withServer(serverConfigRepository::apiSvcServer)

    fun provideApiSvcWithoutCaptchaKtor(
        okHttpBuilder: InstanceProvider<OkHttpClient.Builder>,
        json: Json,
        serverConfigRepository: ServerRepository,
        alzaCookieStorage: AlzaCookieStorage,
        analyticsApiProvider: AnalyticsTracker
    ): HttpClient = httpClientWithOkHttp(okHttpBuilder.get().build(), json, alzaCookieStorage, analyticsApiProvider)
        .withServer(serverConfigRepository::apiSvcServer)

    fun provideIdentityConnectorKtor(
        httpClient: InstanceProvider<HttpClient>,
        serverConfigRepository: ServerRepository
    ) = httpClient.get().withServer(serverConfigRepository::identityConnectorServer)

    /**
     * Same pattern as above: a separate client from a fresh builder, bound to
     * identityConnectorServer.
     */
    fun provideIdentityConnectorWithoutRefreshTokenInterceptorKtor(
        okHttpBuilder: InstanceProvider<OkHttpClient.Builder>,
        json: Json,
        serverConfigRepository: ServerRepository,
        alzaCookieStorage: AlzaCookieStorage,
        analyticsApiProvider: AnalyticsTracker
    ) = httpClientWithOkHttp(okHttpBuilder.get().build(), json, alzaCookieStorage, analyticsApiProvider)
        .withServer(serverConfigRepository::identityConnectorServer)

    fun provideIdentityKtor(
        httpClient: InstanceProvider<HttpClient>,
        serverConfigRepository: ServerRepository
    ) = httpClient.get().withServer(serverConfigRepository::identityServer)

    fun provideLogApiKtor(
        httpClient: InstanceProvider<HttpClient>,
        serverConfigRepository: ServerRepository
    ) = httpClient.get().withServer(serverConfigRepository::logApiServer)

    fun provideRetrofitIdentityBuilderWithoutRefreshTokenInterceptor(
        okHttpBuilder: InstanceProvider<OkHttpClient.Builder>,
        json: Json,
        serverConfigRepository: ServerRepository,
        alzaCookieStorage: AlzaCookieStorage,
        analyticsApiProvider: AnalyticsTracker
    ) = httpClientWithOkHttp(okHttpBuilder.get().build(), json, alzaCookieStorage, analyticsApiProvider)
        .withServer(serverConfigRepository::identityServer)

    fun provideSvcKtor(
        httpClient: InstanceProvider<HttpClient>,
        serverConfigRepository: ServerRepository
    ) = httpClient.get().withServer(serverConfigRepository::apiSvcServer)

    fun provideTransportKtor(
        httpClient: InstanceProvider<HttpClient>,
        serverConfigRepository: ServerRepository
    ) = httpClient.get().withServer(serverConfigRepository::transportServer)

    fun provideWarehouseKtor(
        httpClient: InstanceProvider<HttpClient>,
        serverConfigRepository: ServerRepository
    ) = httpClient.get().withServer(serverConfigRepository::warehouseServer)

    /**
     * config derives a new client from the receiver, so the shared client itself gets no default
     * server; open lets subclasses replace the binding.
     */
    open fun HttpClient.withServer(server: () -> Server): HttpClient = config {
        defaultRequest {
            contentType(ContentType.Application.Json)
            url {
                // The server lambda runs inside defaultRequest, so the repository is read again
                // for every request rather than captured once.
                server().run {
                    host = this.serverConfig.host
                    // The explicit this@url is needed because the Server receiver also has a port;
                    // a missing port becomes 0, which Ktor treats as the protocol's default port,
                    // for example 443 for HTTPS.
                    this@url.port = this.port?.port ?: 0
                    // Only the exact, case-sensitive string "http" selects plain HTTP; any other
                    // value, including "HTTP", results in HTTPS.
                    protocol = if (this.serverConfig.scheme == "http") URLProtocol.HTTP else URLProtocol.HTTPS
                }
            }
        }
    }
}
