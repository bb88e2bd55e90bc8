package cz.pridador.catalog.search

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.catalog.detail.layOut
import cz.pridador.catalog.product.list.fragment.ProductListFragment
import cz.pridador.catalog.search.navigation.command.CategorySuggestCommand
import cz.pridador.catalog.search.navigation.command.PhraseSuggestCommand
import cz.pridador.catalog.search.viewmodel.SearchAction
import cz.pridador.catalog.search.viewmodel.SuggestViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.passFirstRun
import start.screenTexts
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 11: the catalog's search suggestions through the view model the app's component builds. The typed text brings
 * the stand-in's phrases, categories and products that contain it; a tapped phrase opens the product list of its results,
 * a tapped category that category's product list.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchSuggestJobTest {

    @Test
    fun typedTextSuggestsPhrasesAndProductsAndAPhraseOpensItsResults() {
        val server = StandInServer.start()
        val scope = MainScope()
        try {
            // The cast is needed because both ViewModelProvider and the navigation commands take a
            // FragmentActivity.
            val tabs = passFirstRun(ActivityStack(startFromLauncher(server))) as FragmentActivity
            // The view model factory the component injected into the shown tab's screen.
            val factory = MviFragment::class.java.getDeclaredField("viewModelFactory").apply { isAccessible = true }
                .get(allFragments(tabs).filterIsInstance<MviFragment>().first()) as MultiViewModelFactory.Factory
            // The provider is keyed to the activity, so this is the activity-scoped instance for
            // SuggestViewModel.
            val suggest = ViewModelProvider(tabs, factory.create(tabs)).get(SuggestViewModel::class.java)

            // Initialization with an empty term comes first, then the typed text.
            suggest.acceptIntents(scope, flowOf(SearchAction.OnViewInitialized(""), SearchAction.OnSuggestTextChanged("orbit")))
            // The wait also ends on an error, so a failed load fails at the assertion below
            // instead of running into the wait's timeout.
            waitFor { suggest.state.value.let { it.errorVisible || it.searchTerm == "orbit" && it.suggest.products.isNotEmpty() } }
            val state = suggest.state.value
            assertFalse(state.errorVisible)
            assertEquals(listOf("The Quiet Orbit", "The Quiet Orbit (audio)"), state.suggest.phrases.map { it.phrase })
            assertEquals(listOf(5001, 5004), state.suggest.products.map { it.product.id })

            suggest.acceptIntents(scope, flowOf(SearchAction.OnPhraseClicked(state.suggest.phrases[0])))
            waitFor { suggest.state.value.navCommand is PhraseSuggestCommand }
            // Executing the command on the activity shows the product list of the phrase's
            // results.
            suggest.state.value.navCommand.execute(tabs)
            waitFor { "The Quiet Orbit (audio)" in screenTexts(tabs) }
            // Exactly one product list is shown, and below it a product without the phrase must be
            // absent.
            assertEquals(1, allFragments(tabs).filterIsInstance<ProductListFragment>().size)
            assertFalse(screenTexts(tabs).contains("Stars Over Brno"))

            // A suggested category opens that category's product list.
            suggest.acceptIntents(scope, flowOf(SearchAction.OnSuggestTextChanged("cooking")))
            waitFor { suggest.state.value.let { it.searchTerm == "cooking" && it.suggest.categories.isNotEmpty() } }
            assertEquals(listOf("Cooking"), suggest.state.value.suggest.categories.map { it.name })
            suggest.acceptIntents(scope, flowOf(SearchAction.OnCategoryClicked(suggest.state.value.suggest.categories[0])))
            waitFor { suggest.state.value.navCommand is CategorySuggestCommand }
            suggest.state.value.navCommand.execute(tabs)
            // The tabs are laid out on each check so that the newly shown list has text to read.
            waitFor(state = { screenTexts(tabs) }) { layOut(tabs); "Soup for Every Day" in screenTexts(tabs) }
            assertFalse(screenTexts(tabs).contains("The Quiet Orbit (audio)"))
        } finally {
            scope.cancel()
            server.stop()
        }
    }
}
