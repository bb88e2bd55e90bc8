package cz.pridador.media.searchelectroniccontent

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.catalog.product.detail.navigation.command.ProductDetailNavCommand
import cz.pridador.media.util.AlzaMediaApplication
import cz.pridador.media.searchelectroniccontent.fragment.SearchFragment
import cz.pridador.media.searchelectroniccontent.model.data.SearchItem
import cz.pridador.media.searchelectroniccontent.viewmodel.SearchAction
import cz.pridador.media.searchelectroniccontent.viewmodel.SearchViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import start.AppStartRunner
import start.prepareDevice
import start.waitFor
import stubs.server.StandInServer

/** Job 4: an electronic-content search answered by the server, grouped by type, and a found product opening its detail. */
// The manifest's providers are created, as on a device: App Startup initialises Firebase.
@RunWith(AppStartRunner::class)
class SearchElectronicContentJobTest {

    @Test
    fun searchFindsProductsByTypeAndAProductOpensItsDetail() {
        val server = StandInServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            prepareDevice(server, app)
            val fragment = SearchFragment()
            // The app's own Application (the manifest's, started as on a device) and its component.
            (app as AlzaMediaApplication).appComponent.inject(fragment)
            val factory = MviFragment::class.java.getDeclaredField("viewModelFactory")
                .apply { isAccessible = true }.get(fragment) as MultiViewModelFactory.Factory
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            val search = ViewModelProvider(activity, factory.create(activity)).get(SearchViewModel::class.java)
            val scope = MainScope()

            search.acceptIntents(scope, flowOf(SearchAction.ViewInitialized("orbit")))
            waitFor { search.state.value.contentState.let { it is DataResult.Success && it.data.isNotEmpty() || it is DataResult.Error } }
            @Suppress("UNCHECKED_CAST")
            val items = (search.state.value.contentState as DataResult.Success<List<SearchItem>>).data
            val products = items.filterIsInstance<SearchItem.Product>().map { it.productSuggest.product }
            assertEquals(listOf("The Quiet Orbit", "The Quiet Orbit (audio)"), products.map { it.name })
            assertEquals(listOf(4, 7), items.filterIsInstance<SearchItem.Search>().map { it.itemType })

            search.acceptIntents(scope, flowOf(SearchAction.ProductClicked(items.filterIsInstance<SearchItem.Product>()[0].productSuggest)))
            waitFor { search.state.value.navCommand is ProductDetailNavCommand }
            val params = ProductDetailNavCommand::class.java.getDeclaredField("params").apply { isAccessible = true }
            assertEquals(ProductDetailParams.WithId(products[0].id), params.get(search.state.value.navCommand))
        } finally {
            server.stop()
        }
    }
}
