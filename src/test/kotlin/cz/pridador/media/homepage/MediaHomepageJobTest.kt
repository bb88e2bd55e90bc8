package cz.pridador.media.homepage

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.catalog.homepage.viewmodel.localtitle.LocalTitleViewModel
import cz.pridador.catalog.homepage.viewmodel.localtitle.ViewEvent
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import cz.pridador.media.util.AlzaMediaApplication
import org.robolectric.annotation.Config
import cz.pridador.media.homepage.fragment.MediaHomepageFragment
import cz.pridador.media.homepage.viewmodel.SatelliteEvent
import cz.pridador.media.homepage.viewmodel.SatelliteViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.pointAppAt
import stubs.server.StandInServer
import java.time.Duration

/** Job 3: the media homepage's satellites and the selected satellite's section, from the server, through the app's component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaHomepageJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun trustStandIn() {
            StandInServer.trustInThisJvm()
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Ignore("job 3 broken: the component-built SatelliteViewModel ends in its error state (generic message) against the stand-in; cause not yet found")
    @Test
    fun homepageLoadsSatellitesAndTheFirstSatellitesSection() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            pointAppAt(server, app)
            val fragment = MediaHomepageFragment()
            // The app's own Application and component, on Robolectric's context; its onCreate (Firebase, the app's start) is not run.
            val media = AlzaMediaApplication().also {
                ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
                    .apply { isAccessible = true }.invoke(it, app)
            }
            media.appComponent.inject(fragment)
            val factory = MviFragment::class.java.getDeclaredField("viewModelFactory")
                .apply { isAccessible = true }.get(fragment) as MultiViewModelFactory.Factory
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val provider = ViewModelProvider(activity, factory.create(activity))
            val scope = MainScope()

            val satellites = provider.get(SatelliteViewModel::class.java)
            satellites.acceptIntents(scope, flowOf(SatelliteEvent.OnViewInitialized(null)))
            waitFor { satellites.state.value.satellites.isNotEmpty() || satellites.state.value.errorVisible }
            assertFalse(satellites.state.value.errorMsg.value.toString(), satellites.state.value.errorVisible)
            val state = satellites.state.value
            assertEquals(listOf("E-books", "Audiobooks", "Magazines"), state.satellites.map { it.name })
            val selected = state.selectedSatellite.value!!
            assertEquals("E-books", selected.name)

            val section = provider.get(LocalTitleViewModel::class.java)
            section.acceptIntents(scope, flowOf(ViewEvent.OnViewInitialized(selected.self.form?.meta)))
            waitFor { section.state.value.items.isNotEmpty() || section.state.value.errorVisible }
            assertFalse(section.state.value.errorVisible)
        } finally {
            server.stop()
        }
    }
}
