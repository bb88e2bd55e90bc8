package cz.pridador.catalog.shoppinglist

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.catalog.shoppinglist.fragment.ShoppingListsPickerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import resources.ViewIds
import start.ActivityStack
import start.AppStartRunner
import start.passFirstRun
import start.runAction
import start.runFor
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Job 12: on the product detail the signed-in user taps the add-to-list row; in the list picker a new list is named,
 * created and saved with the product, which the stand-in then holds. The server's shared-list action opens the same
 * picker, and its form adds its product to the list picked there.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShoppingListScreenJobTest {

    private fun fragments(activity: Activity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all((activity as FragmentActivity).supportFragmentManager.fragments)
    }

    /** In the list picker that [top] shows: a new list of [name] is named in the last row, created and saved. */
    private fun saveToNewList(top: Activity, name: String) {
        val picker = fragments(top).filterIsInstance<ShoppingListsPickerFragment>()
            .also { assertEquals("${top.javaClass.name} ${fragments(top)}", 1, it.size) }.single().requireView()
        val rows = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // The new-list row comes last once the lists have loaded.
        waitFor { rows.adapter!!.itemCount > 2 }
        val newRow = rows.adapter!!.itemCount - 1
        rows.scrollToPosition(newRow)
        waitFor { rows.findViewHolderForAdapterPosition(newRow) != null }
        val row = rows.findViewHolderForAdapterPosition(newRow)!!.itemView
        row.findViewById<EditText>(R.id.new_list_et).setText(name)
        row.findViewById<View>(R.id.create_list_btn).performClick()
        waitFor { picker.findViewById<View>(R.id.save_btn).isEnabled }
        picker.findViewById<View>(R.id.save_btn).performClick()
    }

    @Test
    fun productAddedToANewListThroughThePickerReachesTheServer() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5002")))
            val detail = passFirstRun(app)
            signIn(server)
            waitFor { detail.findViewById<View>(ViewIds.favRow)?.isShown == true }
            detail.findViewById<View>(ViewIds.favRow).performClick()
            waitFor { shadowOf(detail).peekNextStartedActivity() != null }

            saveToNewList(app.follow(), "Garden")
            waitFor { server.shoppingList("Garden")?.isNotEmpty() == true }
            assertEquals(mapOf(5002 to 1), server.shoppingList("Garden"))

            runFor(20)
        } finally {
            server.stop()
        }
    }

    @Test
    fun sharedListActionAddsItsProductToANewList() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/5002")))
            val detail = passFirstRun(app)
            signIn(server)
            waitFor { detail.findViewById<View>(ViewIds.favRow)?.isShown == true }
            // The server's shared-list action: its form adds the product to the list whose id the picker puts in.
            val form = Form(Meta(server.baseUrl + "/services/restservice.svc/v2/addCommodityToList", "POST"), listOf(
                Value.IntegerValue(name = "id", value = 0), Value.IntegerValue(name = "productId", value = 5002),
                Value.IntegerValue(name = "commodityListType", value = 0)))
            runAction(detail as FragmentActivity, AppAction("addSharedCommodityList", form, true))
            waitFor { shadowOf(detail).peekNextStartedActivity() != null }

            saveToNewList(app.follow(), "Shared")
            waitFor { server.shoppingList("Shared")?.isNotEmpty() == true }
            assertEquals(mapOf(5002 to 1), server.shoppingList("Shared"))
            runFor(20)
        } finally {
            server.stop()
        }
    }
}
