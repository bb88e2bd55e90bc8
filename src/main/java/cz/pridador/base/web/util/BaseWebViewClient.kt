/*
 * Intercepts a WebView's page loads, subresource requests and link clicks, turning them into
 * WebClientEvent emissions and NavCommandWithFinish callbacks. Requests to hosts accepted by
 * serverConfigRepository are fetched through OkHttp using a per-client cookie jar, which is filled
 * from the app's shared jar and mirrored into the WebView CookieManager. The current user's token
 * is attached to these requests, and the result is handed back as a WebResourceResponse;
 * main-frame redirects are re-issued through loadUrl. Link clicks are matched against tel:,
 * mailto:, PDF and other URL patterns and forwarded to onNavigationCallback. The firstPageChecked
 * flag and the event flow are shared by all callbacks.
 */
package cz.pridador.base.web.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.webkit.WebViewClientCompat

import app.navigation.resolve.NavigationActionResolver
import app.configuration.ConfigurationProvider
import app.cookies.InMemoryCookieStore
import app.logging.api.EventLogger

import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.lib.net.common.cookies.CookiesManager
import cz.pridador.base.navigation.command.DialPhoneCommand
import cz.pridador.base.navigation.command.OpenUrlCommand
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.repository.model.Authorized
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.isPreNougat
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.web.common.cookies.CookieJarBase
import cz.pridador.base.web.common.cookies.persistence.OkHttpSharedPrefsCookiePersistor
import cz.pridador.base.web.di.WebComponent
import cz.pridador.base.web.model.data.NavCommandWithFinish
import cz.pridador.base.web.model.data.WebClientEvent
import cz.pridador.base.web.navigation.command.ActionUrlCommand

import navigation.dialog.DialogNavigation
import user.UserRepository
import web.WebNavigationRouter
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import com.russhwolf.settings.Settings

import java.io.ByteArrayInputStream
import java.net.URL
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * @property onNavigationCallback receives the navigation commands produced while browsing
 * @param openLinkInNewTab opens followed links in a new full-screen web screen instead of loading them here
 */
open class BaseWebViewClient @SuppressLint("LambdaLast") constructor(
    private val openLinkInNewTab: Boolean = false,
    context: Context,
    private val onNavigationCallback: (NavCommandWithFinish) -> Unit,
) : WebViewClientCompat() {

    /**
     * Resolved on first use; the init block below touches it through cookieJar, so constructing
     * the client already performs injection.
     */
    protected val injector: WebViewClientInjector by lazy { WebViewClientInjector(context) }

    /**
     * Set by urlChanged. While false, the first HTML document fetched in shouldInterceptRequest
     * reports the URL change itself.
     */
    private var firstPageChecked: Boolean = false
    /**
     * Replay 0 means events emitted before anyone collects are dropped. The unbounded extra buffer
     * lets tryEmit hold events for slow collectors instead of failing.
     */
    private val _onWebStateChanged = MutableSharedFlow<WebClientEvent>(0, Int.MAX_VALUE)

    /**
     * This client's own cookie store, cached in memory and persisted under
     * WEB_CLIENT_COOKIE_PREFS. It is kept apart from injector.cookieJar, which only serves as a
     * source in syncCookies.
     */
    private val cookieJar: CookieJarBase by lazy {
        CookieJarBase(
            cache = InMemoryCookieStore(),
            persistor = OkHttpSharedPrefsCookiePersistor(
                settingsFactory = injector.settingsFactory,
                cookiesFile = WEB_CLIENT_COOKIE_PREFS,
                syncCookiesProvider = injector.syncProvider
            )
        )
    }

    /**
     * Must stay below the injector and cookieJar declarations: initializers run in declaration
     * order, and the lazy delegates must exist before clear() reads them.
     */
    init {
        // Every client starts with an empty web cookie store
        cookieJar.clear()
    }

    /**
     * Each access builds a new client from the injected builder: 35 s read, 30 s write, 6 s
     * connect timeout.
     */
    private val okHttpClientInstance get() = injector.okHttpBuilder.readTimeout(35000, TimeUnit.MILLISECONDS)
        .writeTimeout(30000, TimeUnit.MILLISECONDS)
        .connectTimeout(6000, TimeUnit.MILLISECONDS)
        .build()

    val onWebStateChanged: SharedFlow<WebClientEvent>
        get() = _onWebStateChanged.asSharedFlow()

    private fun changeUrlToHttps(url: String) = "http".toRegex().replaceFirst(url, "https")

    /**
     * Callers pass a lowercased URL, so "…/Doc.PDF" also matches.
     */
    private fun isUrlPdf(url: String) = url.endsWith(".pdf") || url.contains("pdfdoc")

    /**
     * Stops the current load and sends the URL to the external browser. It returns true so
     * shouldOverrideUrlLoading can report the click as handled.
     */
    private fun openBrowser(view: WebView, url: String): Boolean {
        view.stopLoading()
        logUrl(url)
        // canFinish = true finishes the current screen once the URL is handed to the external browser.
        onNavigationCallback(
            NavCommandWithFinish(injector.webRouter.externalBrowser(url), true)
        )
        return true
    }

    private fun logUrl(url: String) {
    }

    /**
     * Copies the cookies the app's shared jar holds for this URL into this client's jar. On large
     * screens it also adds an ApV22 cookie with the MOBILE value. URLs that OkHttp cannot parse
     * are skipped silently.
     */
    private fun syncCookies(context: Context, url: String) {
        runCatching {
            url.toHttpUrl()
        }.getOrNull()?.let {
            cookieJar.saveFromResponse(it, injector.cookieJar.loadForRequest(it))
            // Marks the application type as MOBILE on large screens
            if (injector.configProvider.configuration().isLargeScreen) {
                Cookie.parse(it, "ApV22=$MOBILE")?.let { appCookie ->
                    cookieJar.saveFromResponse(it, listOf(appCookie))
                }
            }
        }
    }

    /**
     * Writes every cookie the jar returns for the URL into the WebView's CookieManager. flush()
     * runs even when the URL does not parse, so earlier CookieManager changes are still persisted.
     */
    private fun syncCookiesFromOkHttpToWebView(httpUrl: String, cookieManager: CookieManager, cookieJar: CookieJarBase) {
        runCatching {
            httpUrl.toHttpUrl()
        }.getOrNull()?.let { url ->
            cookieJar.loadForRequest(url).forEach { cookie -> cookieManager.setCookie(httpUrl, cookie.toString()) }
        }
        cookieManager.flush()
    }

    /**
     * Called from onPageStarted, from each deprecated override check and, once, from
     * shouldInterceptRequest. Each call emits OnUrlChanged carrying a freshly built resolve
     * command.
     */
    private fun urlChanged(url: String) {
        firstPageChecked = true
        val navCommandToResolveUri = createNavCommandToResolveUri(url, injector.actionNavigationRouter)
        if (!_onWebStateChanged.tryEmit(WebClientEvent.OnUrlChanged(url, navCommandToResolveUri))) {
            onNavigationCallback(NavCommandWithFinish(navCommandToResolveUri, canFinish = false))
        }
    }

    /**
     * Creates a default navigation command for resolving the given [url].
     */
    protected open fun createNavCommandToResolveUri(
        url: String,
        actionNavigationRouter: NavigationActionResolver
    ): NavCommand {
        // Open so subclasses can supply a different command for the same URL.
        return ActionUrlCommand(actionNavigationRouter, injector.serverConfigRepository, url)
    }

    /**
     * The injected scripts use jQuery's $ and a JavaScript object named Android. Their try/catch
     * swallows any error, for example when jQuery is absent.
     */
    override fun onPageFinished(view: WebView, url: String) {
        _onWebStateChanged.tryEmit(WebClientEvent.OnPageFinished)
        // Removes the .header element, zeroes the .body top margin and padding, then passes the
        // page's full html markup to Android.onReceiveValue.
        view.loadUrl("javascript:(function() { try {$(\".body\").css(\"margin-top\", \"0px\"); $(\".header\").remove(); $(\".body\").css(\"padding-top\", \"0px\"); Android.onReceiveValue((" +
                "'<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>" +
                "')); } catch(error) {}})();")
        // Registers an ajaxComplete handler that reports the current window.location.href to
        // Android.onAjaxFinished after each jQuery AJAX call.
        view.loadUrl("javascript:(function() { try {$(document).ajaxComplete(function (event, request, settings) { Android.onAjaxFinished(window.location.href);})} catch(error) {}})();")
    }

    /**
     * urlChanged runs before the PDF check, so PDF URLs are also reported before the screen is
     * handed to the external browser.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        urlChanged(url)
        if (!isUrlPdf(url.lowercase())) {
            logUrl(url)
            _onWebStateChanged.tryEmit(WebClientEvent.OnRefreshPageChanged(url))
            _onWebStateChanged.tryEmit(WebClientEvent.OnPageStarted)
        } else {
            // Just redirect to default browser app if pdf url is requested
            openBrowser(view, url)
        }
    }

    /**
     * Every SSL error cancels the load, which then fails instead of proceeding.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        handler.cancel()
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        if (description.isNotEmpty() && description.contains(ERR_CLEARTEXT_NOT_PERMITTED)) {
            val errorMessage = "$description\n$failingUrl"
            val error = IllegalStateException(description)
            injector.eventLogHelper.sendLogOrThrowException(
                EventLogParams(EventLogParams.Severity.ERROR)
                    .errorType(EventLogParams.ErrorType.ESHOP_WEB).errorCode(errorCode)
                    .clientMessage(failingUrl)
                    .stackTrace(error),
                IllegalStateException(errorMessage),
            )
            _onWebStateChanged.tryEmit(WebClientEvent.OnRefreshPageChanged(changeUrlToHttps(failingUrl)))
            _onWebStateChanged.tryEmit(WebClientEvent.ReloadPage)
        }
        _onWebStateChanged.tryEmit(WebClientEvent.OnPageError)
    }

    /**
     * Runs off the UI thread, which is why the redirect handling below posts loadUrl back to the
     * view.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // Both values end up null when java.net.URL rejects the scheme, and such requests skip all
        // interception.
        val url = try { request.url.toString() } catch (e: Exception) { null }
        val uri = try { url?.run { URL(this) } } catch (e: Exception) { null }

        // Cookie mirroring runs for every parsable request, not only matching hosts; any failure
        // is ignored.
        if (url != null && uri != null) {
            try {
                val cookieManager = CookieManager.getInstance() as CookieManager
                syncCookiesFromOkHttpToWebView(url, cookieManager, cookieJar)
            } catch (e: Exception) {
            }
        }

        if (url != null && uri != null && injector.serverConfigRepository.isAlzaHostUrl(url)) {
            val context = view.context
            syncCookies(context, url)

            // With an authorized user the header becomes "tokenType accessToken", e.g. "Bearer
            // abc"; unauthorized users get no header.
            request.requestHeaders.apply {
                val user = injector.userRepository.user().value
                val authorized = when (user) {
                    is Authorization.Authorized -> user.data
                    is Authorization.Unauthorized -> null
                } as Authorized?
                val accessToken = authorized?.authToken
                if (accessToken != null) {
                    this.put("Authorization", "${accessToken.tokenType} ${accessToken.accessToken}")
                }
            }
            val requestHeaders = request.requestHeaders.apply {
                this["WebView"] = "1"
            }

            // WebResourceRequest exposes no request body, so POSTs are left to the WebView's own
            // loader.
            if (request.method == "POST") {
                return super.shouldInterceptRequest(view, request)
            }
            return try {
                // OkHttp follows redirects only for subresources. For main-frame requests the
                // redirect response comes back, so the Location branch below can move the WebView
                // itself to the new URL.
                val okHttpClient = okHttpClientInstance.newBuilder()
                    .followRedirects(!request.isForMainFrame)
                    .cookieJar(cookieJar)
                    .build()
                val requestBuilder = Request.Builder().apply {
                    url(url)
                    // A null body is passed because only body-less methods reach this point.
                    method(request.method, null)
                    requestHeaders.forEach { (key, value) -> addHeader(key, value) }
                }
                val response = okHttpClient.newCall(requestBuilder.build()).execute()
                val headers = HashMap<String, String?>()
                response.headers.names().forEach {
                    headers[it] = response.header(it)
                }
                // MIME type is chosen in order: URL extension, Content-Type header, then
                // "text/html". Parameters are cut, e.g. "text/html; charset=UTF-8" becomes
                // "text/html".
                val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                if (mimeType.isNullOrEmpty()) {
                    mimeType = response.header("Content-Type")
                }
                if (mimeType.isNullOrEmpty()) {
                    mimeType = "text/html"
                }
                if (mimeType.contains(";")) {
                    mimeType = mimeType.split(";").first()
                }

                // Covers an HTML document fetched before any onPageStarted or override call has
                // set firstPageChecked.
                if (mimeType == "text/html" && !firstPageChecked) {
                    urlChanged(url)
                }
                // Falls back to "utf-8" when Content-Type carries no charset.
                val encoding = response.body?.contentType()?.charset()?.name() ?: "utf-8"
                val location = response.header("location")

                if (!location.isNullOrEmpty() && request.isForMainFrame) {
                    response.close()
                    var locationUri = Uri.parse(location)
                    if (locationUri.isRelative) {
                        locationUri = Uri.parse(URL(URL(request.url.toString()), location).toString())
                    }
                    view.post {
                        view.stopLoading()
                        view.loadUrl(locationUri.toString())
                    }
                    return WebResourceResponse("text/html", encoding, 204, WEB_RESOURCE_OK_HTTP_MESSAGE, mapOf(
                        "Content-Length" to "0"
                    ), ByteArrayInputStream(ByteArray(0)))
                }

                // The response body is streamed straight to the WebView. An empty reason phrase is
                // replaced because WebResourceResponse does not accept an empty one.
                return WebResourceResponse(
                    mimeType, encoding,
                    response.code,
                    response.message.let { if (it.isEmpty()) WEB_RESOURCE_OK_HTTP_MESSAGE else it },
                    headers,
                    response.body?.byteStream()
                )
            } catch (e: Exception) {
                // Any network or parsing failure falls back to the WebView loading the request
                // itself.
                super.shouldInterceptRequest(view, request)
            }
        }

        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Returning true stops the WebView loading the URL; false lets it load in place.
     */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        urlChanged(url)
        val lowerUrl = url.lowercase()

        // Apart from the tel: prefix check, each check is a substring match anywhere in the
        // lowercased URL, and the first match wins.
        return when {
            lowerUrl.startsWith("tel:") -> {
                logUrl(url)
                val uri = Uri.parse(url)
                val navCommand = DialPhoneCommand(uri)
                val cmdWithFinish = NavCommandWithFinish(navCommand, canFinish = false)
                onNavigationCallback(cmdWithFinish)
                true
            }

            lowerUrl.contains("mailto:") -> {
                val navCommand = OpenUrlCommand(url)
                val cmdWithFinish = NavCommandWithFinish(navCommand, canFinish = false)
                onNavigationCallback(cmdWithFinish)
                logUrl(url)
                true
            }

            // Returning true blocks these links, and no navigation command is sent.
            lowerUrl.contains("whatsapp:") -> {
                true
            }

            // Hands the link to the WHATS_APP_PACKAGE_NAME app when an activity in that package
            // can handle it; otherwise false lets the WebView open the web page.
            lowerUrl.contains("api.whatsapp.com") -> {
                val pm = view.context.packageManager
                val waIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(WHATS_APP_PACKAGE_NAME)
                val info = pm.queryIntentActivities(waIntent, 0)
                // Check if wa installed
                if (info.isNotEmpty()) {
                    val navCommand = OpenUrlCommand(url, WHATS_APP_PACKAGE_NAME)
                    val cmdWithFinish = NavCommandWithFinish(navCommand, canFinish = false)
                    onNavigationCallback(cmdWithFinish)
                    true
                } else {
                    false
                }
            }

            // Blocked like the whatsapp: scheme: true is returned and nothing is sent.
            lowerUrl.contains("com.facebook.orca") -> {
                true
            }

            isUrlPdf(lowerUrl) -> {
                openBrowser(view, url)
            }

            // Any other link opens on a new full-screen web screen, while the current page stays.
            openLinkInNewTab -> {
                val navCommand = injector.webRouter.web(
                    webParams = WebParams(
                        request = WebParams.WebRequest.Load(url),
                        style = WebParams.Style.FullScreen
                    )
                )
                val cmdWithFinish = NavCommandWithFinish(navCommand, canFinish = false)
                onNavigationCallback(cmdWithFinish)
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * A GET navigation that super did not handle is stopped and reloaded through loadUrl with the
     * request's headers, then reported as handled.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        var override = super.shouldOverrideUrlLoading(view, request)
        if (request.method.equals("GET", true) &&
            !override &&
            (isPreNougat() || request.isRedirect)
        ) { // GET navigations are reloaded here before API 24 and on redirects
            view.stopLoading()
            override = true
            view.loadUrl(request.url.toString(), request.requestHeaders)
        }
        return override
    }

    companion object {
        private const val TAG = "BaseWebViewClient"

        private const val INJECTION_TOKEN = "**injection**"
        private const val WHATS_APP_PACKAGE_NAME = "com.whatsapp"
        private const val ERR_CLEARTEXT_NOT_PERMITTED = "ERR_CLEARTEXT_NOT_PERMITTED"
        private const val WEB_CLIENT_COOKIE_PREFS = "webClientCookie"
        private const val APV22 = "ApV22"
        private const val MOBILE = 2
        /**
         * Public so the same reason phrase can be used outside this class. Here it serves the
         * empty 204 redirect reply and responses whose message is empty.
         */
        const val WEB_RESOURCE_OK_HTTP_MESSAGE = "Default message for loading web resource via OkHttp"
    }

    /**
     * Holds the dependencies injected from the app's WebComponent. Reading a lateinit field before
     * inject has run throws UninitializedPropertyAccessException.
     */
    class WebViewClientInjector(context: Context) {

        init {
            // Throws ClassCastException if the application context is not a WebComponent.Factory.
            val factory = context.applicationContext.getAppContext() as WebComponent.Factory
            factory.getComponent(factory).inject(this)
        }

        lateinit var dialogNavigationRouter: DialogNavigation
        lateinit var actionNavigationRouter: NavigationActionResolver
        lateinit var webRouter: WebNavigationRouter
        lateinit var eventLogHelper: EventLogger
        lateinit var okHttpBuilder: OkHttpClient.Builder
        lateinit var configProvider: ConfigurationProvider
        lateinit var userRepository: UserRepository<*, *>
        /**
         * The app's shared cookie jar, read in syncCookies to seed the client's own jar.
         */
        lateinit var cookieJar: CookieJar
        lateinit var settingsFactory: Settings.Factory
        lateinit var serverConfigRepository: ServerRepository
        /**
         * Passed to the cookie persistor as its syncCookiesProvider.
         */
        lateinit var syncProvider: CookiesManager
    }
}
