/*
 * Verifies that OpenAppUrlUseCase reports the URL that opened the app to AnalyticsTracker, guarded
 * by the flag in the OpenAppUrlState passed in with the init. The reflective tracker keeps each
 * setOpenAppUrl call as a pair of URI string and second argument, and answers null to every call.
 */
package cz.pridador.base.setup.viewmodel.homeproxy.usecase

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.analytics2.AnalyticsTracker
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyInit
import cz.pridador.base.setup.model.data.homeproxy.HomeProxyIntentData
import cz.pridador.base.setup.viewmodel.homeproxy.usecase.OpenAppUrlUseCase.OpenAppUrlState
import cz.pridador.base.utils.mvi.processItem
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenAppUrlUseCaseTest {

    private val logged = mutableListOf<Pair<String?, String?>>()

    private val tracker = java.lang.reflect.Proxy.newProxyInstance(
        AnalyticsTracker::class.java.classLoader, arrayOf(AnalyticsTracker::class.java)
    ) { _, method, args ->
        if (method.name == "setOpenAppUrl") logged += (args[0] as com.chrynan.uri.core.Uri?)?.uriString to args[1] as String?
        null
    } as AnalyticsTracker

    private fun run(state: OpenAppUrlState): List<Any> = runBlocking {
        // The first run must log exactly this URL paired with ACTION_VIEW.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/p/1"))
        val init = HomeProxyInit.Start(HomeProxyIntentData(intent, emptyList(), "x"), emptyMap())
        OpenAppUrlUseCase<Any>(tracker, { it }, { "success" }).processItem(init to state).toList()
    }

    @Test
    fun theOpeningUrlIsLoggedOnceAndMarkedAsLogged() {
        // With the flag unset, the use case emits the state with the flag set, then "success".
        assertEquals(listOf(OpenAppUrlState(true), "success"), run(OpenAppUrlState(false)))
        assertEquals(listOf("https://shop.example/p/1" to Intent.ACTION_VIEW), logged)

        // With the flag already set, only "success" is emitted and the tracker is not called
        // again, so the log keeps its one entry.
        assertEquals(listOf("success"), run(OpenAppUrlState(true)))
        assertEquals(1, logged.size)
    }
}
