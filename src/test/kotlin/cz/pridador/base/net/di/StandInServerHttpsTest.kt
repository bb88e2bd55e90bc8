/*
 * Builds the app's Ktor stack in the order its component does and checks that a search suggestion
 * request goes from it to the running StandInServer over https. The plain OkHttp client, JSON
 * setup, cookie storage and tracker make up the HTTP client. The service client wraps that client
 * and takes its server from a repository built on the same settings. The settings must already
 * hold the server's address when the repository is made, so pointAppAt runs before anything else
 * is built.
 */
package cz.pridador.base.net.di

import android.app.Application
import app.analytics2.AnalyticsTracker
import app.configuration2.ConfigurationProviderImpl
import com.chrynan.uri.core.Uri
import com.russhwolf.settings.SharedPreferencesSettings
import cz.pridador.base.api.analytics.api.model.AnalyticsEvent
import cz.pridador.base.api.analytics.api.model.AnalyticsView
import cz.pridador.base.lib.net.common.cookies.AlzaCookieStorage
import cz.pridador.base.lib.net.common.cookies.SyncCookiesManager
import cz.pridador.base.serverconfig.repository.ServerRepositoryImplFactory
import cz.pridador.catalog.search.di.SearchSuggestServiceFactory
import device.display.DisplayInfo
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.pointAppAt
import stubs.server.StandInServer

/** The app's Ktor stack, wired as its component wires it, reaches the server saved in its settings over https. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInServerHttpsTest {

    /**
     * Drops every event, view and error. logParseTime still runs its action and returns the
     * action's value, so timed work gets its result unchanged.
     */
    private val tracker = object : AnalyticsTracker {
        override fun sendEvent(event: AnalyticsEvent) {}
        override fun sendView(viewName: AnalyticsView) {}
        override fun sendScreen(screenName: String) {}
        override fun logNonFatalException(throwable: Throwable) {}
        override fun setOpenAppUrl(uri: Uri?, action: String?) {}
        override fun <T> logParseTime(action: () -> T): T = action()
        override fun updateUserProperties() {}
    }

    @Test
    fun searchSuggestionsComeFromTheSavedServerOverHttps() {
        val server = StandInServer.start()
        try {
            val context = RuntimeEnvironment.getApplication()
            pointAppAt(server, context)
            val settings = SharedPreferencesSettings.Factory(context)
            val module = HttpClientModule()
            // The configuration provider's display info is built from the test application, and
            // the cookie storage keeps its cookies in the same settings as the server address.
            val cookies = AlzaCookieStorage(ConfigurationProviderImpl(DisplayInfo { context }), settings, SyncCookiesManager())
            // Each provider is given as a lambda returning one instance: a fresh OkHttpClient for
            // the engine, and later this client for the service client.
            val client = HttpClientFactory.provideHttpClient(module, { OkHttpClient() }, JsonFactory.provideInstance(), cookies, tracker)
            val svc = SvcKtorClientFactory.provideSvcKtorClient(module, { client }, ServerRepositoryImplFactory.newServerRepositoryImpl(settings))

            // runBlocking is needed because getSuggest suspends; the query "orbit" matches both
            // names checked below.
            val suggest = runBlocking { SearchSuggestServiceFactory.provideSuggestService { svc }.getSuggest("orbit") }

            assertEquals(listOf("The Quiet Orbit", "The Quiet Orbit (audio)"), suggest.commodities.map { it.name })
            // The stand-in builds links from the address the request came to.
            assertEquals("${server.baseUrl}/files/image/product/5001.png", suggest.commodities[0].imgUrl)
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop()
        }
    }
}
