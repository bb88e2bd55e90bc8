/*
 * Two catalog tests. The first starts the app against the test server, then follows one path
 * through the tabs, the availability and filter activities and the voucher-place picker, returning
 * to the same tabs activity after each one. Every step is gated by waitFor on what the screen
 * shows, using reveal and layOut to bring rows into view before their texts are read. The second
 * test drives ParamListViewModel directly with a partial repository to check that branch search
 * state is kept apart from the product search.
 */
package cz.pridador.catalog

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import cz.pridador.base.api.mvi.api.ResourceState
import androidx.lifecycle.SavedStateHandle
import cz.pridador.base.mvi.viewmodel.NoOpLogger
import cz.pridador.base.mvi.viewmodel.SavedStateStore
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.widget.list.PlaceHolderItemAdapter
import cz.pridador.catalog.product.list.adapter.product.CategoryVoucherAvailabilityAdapter
import cz.pridador.catalog.product.list.fragment.BranchSelectionFragment
import cz.pridador.catalog.product.list.model.param.data.CityBranch
import cz.pridador.catalog.product.list.model.param.data.CityBranches
import cz.pridador.catalog.product.list.model.param.data.ParamList
import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.model.product.data.ProductFilterParams
import cz.pridador.catalog.product.list.model.product.data.ProductList
import cz.pridador.catalog.product.list.repository.ProductListRepository
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewModel
import cz.pridador.catalog.detail.layOut
import cz.pridador.catalog.detail.lists
import cz.pridador.catalog.detail.reveal
import cz.pridador.media.R
import cz.pridador.media.audio.unused
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.allViews
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.screenTexts
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 9 from the home tab: its categories button opens the catalog's sections, a section unfolds its categories,
 * a category opens its product list, whose filter keeps the products of the author picked in it, and a product there
 * opens its detail, all from the stand-in's catalog.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CatalogBrowseJobTest {

    @Test
    fun categoriesLeadToAProductListAndOnToAProduct() {
        // Stopped in finally, so the server is released even when a wait or assertion fails.
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            // passFirstRun returns the activity shown after the first-run screens, and that
            // activity is used as the tabs throughout.
            val tabs = passFirstRun(app)
            waitFor { "All categories" in screenTexts(tabs) }
            clickText(tabs, "All categories")
            // The sections list shows more sections than the one tapped next.
            waitFor { screenTexts(tabs).containsAll(listOf("Audiobooks", "Magazines")) }
            clickText(tabs, "E-books")
            waitFor { "Science fiction" in screenTexts(tabs) }
            clickText(tabs, "Science fiction")
            waitFor { "Stars Over Brno" in screenTexts(tabs) }
            // The list holds only this category's products, so a title from another category must
            // not appear.
            assertFalse(screenTexts(tabs).contains("Soup for Every Day"))
            // The category's availability row opens its filter, which lists the branches the category's form answers with.
            waitFor { reveal(tabs) { "Availability default" in screenTexts(tabs) } }
            clickText(tabs, "Availability default")
            // The tap starts a new activity, and follow below moves on to it.
            waitFor { shadowOf(tabs).peekNextStartedActivity() != null }
            val availability = app.follow() as FragmentActivity
            waitFor(20, state = { screenTexts(availability) }) { "Brno branch" in screenTexts(availability) }
            // The branch's row opens the showroom pick, which lists the branches of the row's address; picking one opens
            // its place in a map app.
            val maps = ComponentName("maps.app", "maps.app.MapActivity")
            // Registers an activity for ACTION_VIEW with the geo scheme, so the map intent fired
            // below resolves to something.
            shadowOf(availability.packageManager).addActivityIfNotPresent(maps)
            shadowOf(availability.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("geo") })
            clickText(availability, "Brno branch")
            // The dialog's views sit in its own window, so the branch names are read from that
            // window and not from the activity.
            val showroom = { (availability.supportFragmentManager.findFragmentByTag("ShowroomBranchListDialogFragment") as? DialogFragment)?.dialog?.window }
            waitFor(state = { "${availability.supportFragmentManager.fragments} ${showroom()?.let { screenTexts(it) }}" }) {
                showroom()?.let { "Brno branch" in screenTexts(it) } == true
            }
            val branch = allViews(showroom()!!.decorView).first { it is TextView && it.text.toString() == "Brno branch" }
            // Walks up from the text view to the first ancestor that has a click listener, because
            // the row takes the tap rather than the text.
            generateSequence(branch) { it.parent as? View }.first(View::hasOnClickListeners).performClick()
            waitFor { shadowOf(availability).peekNextStartedActivity() != null }
            // The intent's data must be exactly this geo URI.
            assertEquals(Uri.parse("geo:0,0?q=49.195,16.608"), shadowOf(availability).nextStartedActivity.data)
            // Picking a branch also closes the availability screen, and app.follow then returns
            // the original tabs.
            waitFor { availability.isFinishing }
            assertSame(tabs, app.follow())
            // The list's filter: one of the category's authors picked, the list keeps only that author's product.
            waitFor { reveal(tabs, R.id.filter_btn) && tabs.findViewById<View>(R.id.filter_btn).isEnabled }
            tabs.findViewById<View>(R.id.filter_btn).performClick()
            waitFor { shadowOf(tabs).peekNextStartedActivity() != null }
            val filter = app.follow() as FragmentActivity
            waitFor(state = { "${filter.javaClass.name} ${screenTexts(filter)}" }) { reveal(filter) { "Jan Dvorak" in screenTexts(filter) } }
            // The stock-only option's branch card opens the branch selection; back returns to the filter.
            waitFor(state = { screenTexts(filter) }) { reveal(filter) { "ANYWHERE" in screenTexts(filter) } }
            // The card opens a BranchSelectionFragment inside the same filter activity, not a new
            // activity.
            clickText(filter, "ANYWHERE")
            waitFor(state = { "${filter.supportFragmentManager.fragments} ${screenTexts(filter)}" }) {
                filter.supportFragmentManager.fragments.any { it is BranchSelectionFragment } && "Any branch" in screenTexts(filter)
            }
            // Back pops that fragment and stays in the filter.
            filter.onBackPressed()
            // The Length group opens its chapter counts; each picked one changes the count, and the group's row lists them.
            waitFor(state = { screenTexts(filter) }) { reveal(filter) { "Length" in screenTexts(filter) } }
            // The group row's click area takes the tap, not its title.
            cell(filter, "Length").findViewById<View>(R.id.group_click_area).performClick()
            waitFor(state = { screenTexts(filter) }) { reveal(filter) { "1 chapter" in screenTexts(filter) } }
            cell(filter, "1 chapter").performClick()
            // The button text reports the matching count: one chapter count gives 1 product, and
            // adding a second gives 2.
            waitFor(state = { screenTexts(filter) }) { "Show 1 products" in screenTexts(filter) }
            cell(filter, "2 chapters").performClick()
            waitFor(state = { screenTexts(filter) }) { "Show 2 products" in screenTexts(filter) }
            filter.onBackPressed()
            // Back closes the chapter list, and the group's row then lists both picked counts
            // separated by a comma.
            waitFor(state = { screenTexts(filter) }) { reveal(filter) { "1 chapter, 2 chapters" in screenTexts(filter) } }
            // Scrolls every list back to the top and lays the activity out, so that the author's
            // row further up can be shown again.
            lists(filter.window.decorView).forEach { it.scrollToPosition(0) }
            layOut(filter)
            waitFor { reveal(filter) { "Jan Dvorak" in screenTexts(filter) } }
            // The author's cell takes the tap, not its title.
            cell(filter, "Jan Dvorak").performClick()
            // Picking the author leaves one product, and the confirm button applies the filter and
            // closes the activity.
            waitFor(state = { screenTexts(filter) }) { "Show 1 products" in screenTexts(filter) }
            filter.findViewById<View>(R.id.confirm_btn).performClick()
            waitFor { filter.isFinishing }
            assertSame(tabs, app.follow())
            // Of the category's two titles, only the author's product must still be listed.
            waitFor(state = { screenTexts(tabs) }) { layOut(tabs); screenTexts(tabs).filter { it == "Stars Over Brno" || it == "The Quiet Orbit" } == listOf("Stars Over Brno") }
            // The voucher row offers the category's places with partner vouchers; typing narrows them, and the place picked
            // keeps the products with vouchers there, its name showing in the row: Praha 1 has none of the author's, Brno has.
            val rows = { lists(tabs.window.decorView).flatMap { list -> (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) } } }
            // Null until a voucher row is bound and laid out. rows only sees the lists' current
            // children.
            val voucherRow = { rows().filterIsInstance<CategoryVoucherAvailabilityAdapter.VoucherAvailabilityHolder>().firstOrNull()?.text }
            // Opens the places picker from the voucher row, types the given text, waits until it
            // hides the other place, picks one, and returns to the tabs with the row showing the
            // chosen name.
            fun pickPlace(typed: String, place: String, gone: String) {
                lists(tabs.window.decorView).forEach { it.scrollToPosition(0) }
                waitFor(state = { screenTexts(tabs) }) { reveal(tabs) { voucherRow() != null } }
                voucherRow()!!.performClick()
                waitFor { shadowOf(tabs).peekNextStartedActivity() != null }
                val places = app.follow() as FragmentActivity
                waitFor(20, state = { screenTexts(places) }) { layOut(places); screenTexts(places).containsAll(listOf("Brno", "Praha 1")) }
                // The picker must have exactly one EditText, otherwise single() fails.
                allViews(places.window.decorView).filterIsInstance<EditText>().single().setText(typed)
                waitFor(state = { screenTexts(places) }) { layOut(places); gone !in screenTexts(places) && place in screenTexts(places) }
                clickText(places, place)
                waitFor { places.isFinishing }
                assertSame(tabs, app.follow())
                waitFor(state = { screenTexts(tabs) }) { layOut(tabs); voucherRow()?.text?.toString() == place }
            }
            // Typing "pr" narrows the places to the Praha one.
            pickPlace("pr", "Praha 1", "Brno")
            // With none of the author's products having vouchers there, the list falls back to a
            // placeholder row.
            waitFor(state = { screenTexts(tabs) }) { layOut(tabs); rows().any { it is PlaceHolderItemAdapter.PlaceHolderViewHolder } }
            assertFalse("Stars Over Brno" in screenTexts(tabs))
            // Choosing the place where the product has a voucher brings it back.
            pickPlace("br", "Brno", "Praha 1")
            waitFor(state = { screenTexts(tabs) }) { reveal(tabs) { screenTexts(tabs).filter { it == "Stars Over Brno" || it == "The Quiet Orbit" } == listOf("Stars Over Brno") } }
            clickText(tabs, "Stars Over Brno")
            // Tapping the product opens its detail inside the tabs activity, which the class-name
            // assertion checks.
            waitFor { layOut(tabs); "Stories of the night sky." in screenTexts(tabs) }
            assertEquals("cz.pridador.base.bottombar.activity.BottomBarActivity", tabs.javaClass.name)
        } finally {
            server.stop()
        }
    }

    @Test
    @Config(application = Application::class)
    fun theBranchSearchFillsItsOwnFieldAndNotTheFilterSearch() {
        // Branches built here differ only by id and name.
        fun branch(id: Int, name: String) = CityBranch.Branch(id, name, true, null)
        // A CityBranches value with one action, the "Any branch" entry with id -1, two named
        // branches and an empty list.
        val branches = CityBranches(
            AppAction("", Form(Meta("href")), true), branch(-1, "Any branch"),
            listOf(branch(1, "Brno branch"), branch(2, "Praha branch")), emptyList(),
        )
        // Only the four flows the view model reads during this test are overridden. Everything
        // else is delegated to the unused instance.
        val repository = object : ProductListRepository by unused<ProductListRepository>() {
            override fun params() = flowOf(ResourceState.Success(ParamList(emptyList(), emptyList(), "", emptyList())))
            override fun products() = emptyFlow<ResourceState<ProductList>>()
            override fun productFilterParams() = flowOf(ProductFilterParams())
            override fun cityBranches() = flowOf(ResourceState.Success(branches))
        }
        val viewModel = ParamListViewModel(repository, unused(), unused(), unused())
        // Starts the view model over an empty SavedStateHandle before any intent is sent.
        viewModel.start(SavedStateStore(SavedStateHandle()), NoOpLogger)
        // Opens the branch list for a product search with the query "tv", so a general search
        // value is also available to be wrongly reused.
        viewModel.acceptIntent(ParamAction.OnViewInitialized(ParamListParams(ProductListParams.Search("tv"), ParamListParams.ListType.Branches)))
        waitFor(state = { viewModel.state.value }) { viewModel.state.value.branches is DataResult.Success }

        viewModel.acceptIntent(ParamAction.OnBranchSearchChanged("brno"))
        val shown = { (viewModel.state.value.branches as DataResult.Success).data.cityBranches.filter { it.isVisible }.map { it.name } }
        // The lowercase "brno" still matches "Brno branch", and the other branch is hidden.
        waitFor(state = { viewModel.state.value }) { shown() == listOf("Brno branch") }
        assertEquals("brno", viewModel.state.value.branchesSearchInput)
        // The branch search text is held in branchesSearchInput, while the general searchInput
        // stays empty.
        assertEquals("", viewModel.state.value.searchInput)
    }

    /** The view that holds the one text view showing [text]. */
    private fun cell(activity: FragmentActivity, text: String): View =
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single().parent as View
}
