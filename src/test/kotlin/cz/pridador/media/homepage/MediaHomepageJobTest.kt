package cz.pridador.media.homepage

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData
import cz.pridador.catalog.homepage.viewmodel.localtitle.LocalTitleViewModel
import cz.pridador.catalog.homepage.viewmodel.localtitle.ViewEvent
import cz.pridador.media.util.AlzaMediaApplication
import cz.pridador.media.homepage.fragment.MediaHomepageFragment
import cz.pridador.media.homepage.viewmodel.SatelliteEvent
import cz.pridador.media.homepage.viewmodel.SatelliteViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import start.AppStartRunner
import start.prepareDevice
import start.waitFor
import stubs.server.StandInServer

/** Job 3: the media homepage's satellites and the selected satellite's section, from the server, through the app's component. */
// The manifest's providers are created, as on a device: App Startup initialises Firebase.
@RunWith(AppStartRunner::class)
class MediaHomepageJobTest {

    @Test
    fun homepageLoadsSatellitesAndTheFirstSatellitesSection() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            prepareDevice(server, app)
            val fragment = MediaHomepageFragment()
            // The app's own Application (the manifest's, started as on a device) and its component.
            (app as AlzaMediaApplication).appComponent.inject(fragment)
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
            // Skeleton items come first; the loaded page brings its breadcrumbs.
            waitFor { section.state.value.breadcrumbsState is DataResult.Success || section.state.value.errorVisible }
            assertFalse(section.state.value.errorMsg.value.toString(), section.state.value.errorVisible)
            val products = section.state.value.items.filterIsInstance<LocalTitleAdapterData.ProductsData>().flatMap { it.items }
            assertEquals(listOf("The Quiet Orbit", "Stars Over Brno", "Soup for Every Day"), products.map { it.product.name })
        } finally {
            server.stop()
        }
    }
}
