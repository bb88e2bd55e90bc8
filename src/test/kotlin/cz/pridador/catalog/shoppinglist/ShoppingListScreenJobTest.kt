package cz.pridador.catalog.shoppinglist

import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import cz.pridador.base.fcm.util.fcm.FcmIntentService
import cz.pridador.base.web.fragment.WebBaseFragment
import cz.pridador.catalog.detail.deliveryavail.fragment.GalsaLixFragment
import cz.pridador.catalog.shoppinglist.fragment.ShoppingListFragment
import cz.pridador.catalog.shoppinglist.fragment.ShoppingListsPickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import resources.ViewIds
import start.ActivityStack
import start.AppStartRunner
import start.allFragments
import start.allViews
import start.clickText
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.selectTab
import start.showAccountRow
import start.signIn
import start.standInToken
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Job 12: on the product detail the signed-in user taps the add-to-list row; in the list picker a new list is named,
 * created and saved with the product, which the stand-in then holds; the shopping list push opens the lists screen,
 * which shows the new list and the product on it; there the product's count is raised and the list renamed on the
 * stand-in, its read-only link handed to the share chooser, the product deleted from it by its row menu, and the list
 * deleted on the stand-in; the product, on the favourites list too since the first save, is then moved from there by
 * its row menu through the picker to a list made there. A shared list's link followed in a web screen of the shop opens the same
 * picker, which adds the shared list's items to the list picked there. On a product the server offers the wish and gift lists for, the detail's wish-list button adds it
 * to the user's wish list (type 7). From a list's product row its delivery availability is opened (job 41).
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShoppingListScreenJobTest {

    /** Starts the app on the detail of product [productId] with the user signed in; returns the app's activities and the detail. */
    private fun startOnProductSignedIn(server: StandInServer, productId: Int = 5002): Pair<ActivityStack, Activity> {
        val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://product/$productId")))
        val detail = passFirstRun(app)
        signIn(server)
        waitFor { detail.findViewById<View>(ViewIds.favRow)?.isShown == true }
        return app to detail
    }

    /** Waits for the dialog fragment [tag] on [activity], lets it hook up its buttons (its show listener does so), then confirms it. */
    private fun confirm(activity: Activity, tag: String) {
        val dialog = { ((activity as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog as? AlertDialog }
        runCatching { waitFor { dialog()?.isShowing == true } }
            .onFailure { throw AssertionError("$tag: ${allFragments(activity)} ${screenTexts(activity)}", it) }
        runFor(5)
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** In the list picker that [top] shows: a new list of [name] is named in the last row, created and saved. */
    private fun saveToNewList(top: Activity, name: String) {
        val picker = allFragments(top).filterIsInstance<ShoppingListsPickerFragment>()
            .also { assertEquals("${top.javaClass.name} ${allFragments(top)}", 1, it.size) }.single().requireView()
        val rows = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // The new-list row comes last once the lists have loaded.
        waitFor { rows.adapter!!.itemCount > 2 }
        val newRow = rows.adapter!!.itemCount - 1
        rows.scrollToPosition(newRow)
        waitFor { rows.findViewHolderForAdapterPosition(newRow) != null }
        val row = rows.findViewHolderForAdapterPosition(newRow)!!.itemView
        row.findViewById<EditText>(R.id.new_list_et).setText(name)
        row.findViewById<View>(R.id.create_list_btn).performClick()
        // Save may already be enabled by a list ticked beforehand (the favourites list): wait for the new list's row too.
        waitFor { rows.adapter!!.itemCount > newRow + 1 && picker.findViewById<View>(R.id.save_btn).isEnabled }
        picker.findViewById<View>(R.id.save_btn).performClick()
    }

    /** The push of the shopping list category (16) opens the lists screen; returns the tap's activities and the screen. */
    private fun openListsByPush(): Pair<ActivityStack, Activity> {
        Robolectric.buildService(FcmIntentService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("server@fcm.googleapis.com").setMessageId("m1")
                .setData(mapOf("type" to "3", "cat" to "16", "oid" to "0", "hdr" to "Your lists", "msg" to "Have a look")).build())
        runFor(20)
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        // The tap's proxy activity goes through the app's start, then hands the command on to the tabs.
        val proxy = Robolectric.buildActivity(Class.forName(tap.component!!.className).asSubclass(Activity::class.java), tap).setup().get()
        waitFor { shadowOf(proxy).peekNextStartedActivity() != null }
        val listStack = ActivityStack(proxy)
        return listStack to listStack.follow()
    }

    /** The first product row (the one with a stepper) the lists screen's list [rows] shows. */
    private fun firstProductRow(rows: RecyclerView?) = rows?.let { (0 until it.childCount).map { index -> it.getChildAt(index) } }
        ?.firstOrNull { it.findViewById<View>(R.id.inc_vg)?.isShown == true }

    /**
     * Job 41: the product row's availability text opens when the product would reach the user, by pickup place and
     * courier, from the account's place (this device gives no position); the place opens the suggest screen, where a
     * typed text suggests places, and the one picked there sorts the availability from it.
     */
    private fun deliveryAvailability(stack: ActivityStack, lists: Activity, productRow: View) {
        productRow.findViewById<View>(R.id.avail_tv).performClick()
        fun place() = allFragments(lists).filterIsInstance<GalsaLixFragment>().singleOrNull()?.view?.findViewById<TextView>(R.id.delivery_sorted_place_tv)
        waitFor(seconds = 15, state = { "${allFragments(lists)} ${screenTexts(lists)}" }) { place()?.text?.toString() == "110 00 Praha 1" }
        assertTrue(screenTexts(lists).toString(), screenTexts(lists).containsAll(listOf("Pickup point Praha", "Tomorrow", "Courier", "In 2 days")))
        place()!!.performClick()
        val suggest = stack.follow()
        suggest.findViewById<EditText>(R.id.zip_et).setText("br")
        waitFor(state = { screenTexts(suggest) }) { "Brno" in screenTexts(suggest) }
        clickText(suggest, "Brno")
        assertEquals(lists, stack.follow())
        waitFor(seconds = 15, state = { screenTexts(lists) }) { place()?.text?.toString() == "602 00 Brno" }
    }

    @Test
    fun productAddedToANewListThroughThePickerShowsOnTheListsScreen() {
        val server = StandInServer.start()
        try {
            val (app, detail) = startOnProductSignedIn(server)
            detail.findViewById<View>(ViewIds.favRow).performClick()
            waitFor { shadowOf(detail).peekNextStartedActivity() != null }

            val picker = app.follow()
            saveToNewList(picker, "Garden")
            // The list is made empty when it is created; the save then puts the product on it.
            waitFor(state = { "${allFragments(picker)} ${screenTexts(picker)}" }) { server.shoppingList("Garden")?.isNotEmpty() == true }
            assertEquals(mapOf(5002 to 1), server.shoppingList("Garden"))

            val (listStack, lists) = openListsByPush()
            fun tab(name: String) = lists.findViewById<TabLayout>(R.id.switch_tl)?.let { (0 until it.tabCount).map { index -> it.getTabAt(index)!! } }
                ?.firstOrNull { it.customView?.findViewById<TextView>(R.id.tab_name_tv)?.text?.toString() == name }
            runCatching { waitFor { allFragments(lists).any { it is ShoppingListFragment } && tab("Garden") != null } }
                .onFailure { throw AssertionError("${lists.javaClass.name} ${allFragments(lists)} ${screenTexts(lists)}", it) }

            // The list's tab shows its header (row 0) and its product.
            tab("Garden")!!.select()
            val gardenId = tab("Garden")!!.tag
            val listRows = lists.findViewById<RecyclerView>(R.id.shopping_list_rv)
            fun header() = listRows.findViewHolderForAdapterPosition(0)?.itemView
            waitFor { header()?.findViewById<TextView>(R.id.regular_title_tv)?.text?.toString() == "Garden" && "Stars Over Brno" in screenTexts(lists) }
            // The product row's stepper saves one more of the product on the list.
            fun productRow() = firstProductRow(listRows)
            waitFor { productRow() != null }
            // The product row's menu (a bottom sheet) runs its action [id].
            fun productMenu(id: Int) {
                productRow()!!.findViewById<View>(R.id.context_menu_ib).performClick()
                waitFor { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true }
                ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
            }
            productRow()!!.findViewById<View>(R.id.inc_vg).performClick()
            waitFor { server.shoppingList("Garden") == mapOf(5002 to 2) }

            // The header's edit button: the title is edited and saved.
            header()!!.findViewById<View>(R.id.edit_btn).performClick()
            waitFor { header()?.findViewById<EditText>(R.id.new_list_title_et) != null }
            header()!!.findViewById<EditText>(R.id.new_list_title_et).setText("Garden plants")
            header()!!.findViewById<View>(R.id.change_list_title_btn).performClick()
            waitFor { server.shoppingList("Garden plants") != null }
            assertEquals(mapOf(5002 to 2), server.shoppingList("Garden plants"))

            // The share button, confirmed in its dialog, hands the list's read-only link to the chooser (shared before the
            // delete: with no list left the screen drops share clicks).
            waitFor { header()?.findViewById<TextView>(R.id.regular_title_tv)?.text?.toString() == "Garden plants" && lists.findViewById<View>(R.id.share_btn).isShown }
            lists.findViewById<View>(R.id.share_btn).performClick()
            confirm(lists, "ShareShoppingListDialogFragment")
            var chooser: Intent? = null
            waitFor { chooser = generateSequence { shadowOf(lists).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; chooser != null }
            val shared = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            val link = shared.getStringExtra(Intent.EXTRA_TEXT)
            assertTrue("${shared.action} $link", shared.action == Intent.ACTION_SEND && link?.matches(Regex("https://[^/]+/shoppinglist/$gardenId")) == true)

            // The product row's menu deletes the product from the list on the stand-in.
            productMenu(R.id.txt_action_delete)
            waitFor(state = { screenTexts(lists) }) { server.shoppingList("Garden plants") == emptyMap<Int, Int>() }

            // The header's delete button, confirmed, deletes the list on the stand-in.
            header()!!.findViewById<View>(R.id.delete_btn).performClick()
            confirm(lists, "DeleteShoppingListDialogFragment")
            waitFor { server.shoppingList("Garden plants") == null }

            // The favourites list, ticked beforehand in the first picker, holds the product too; with the other list gone
            // its tab is shown. The product row's menu moves the product, through the list picker, to a list made there.
            assertEquals(mapOf(5002 to 1), server.shoppingList("Favourites"))
            tab("Favourites")!!.select()
            waitFor(state = { screenTexts(lists) }) { header()?.findViewById<TextView>(R.id.regular_title_tv)?.text?.toString() == "Favourites" && productRow() != null }
            productMenu(R.id.txt_action_swap)
            waitFor { shadowOf(lists).peekNextStartedActivity() != null }
            saveToNewList(listStack.follow(), "Balcony")
            waitFor(state = { screenTexts(lists) }) { server.shoppingList("Balcony") == mapOf(5002 to 1) }
            assertEquals(emptyMap<Int, Int>(), server.shoppingList("Favourites"))
            runFor(20)
        } finally {
            server.stop()
        }
    }

    @Test
    fun listProductOpensItsDeliveryAvailability() {
        val server = StandInServer.start()
        try {
            val (app, detail) = startOnProductSignedIn(server)
            detail.findViewById<View>(ViewIds.favRow).performClick()
            waitFor { shadowOf(detail).peekNextStartedActivity() != null }
            saveToNewList(app.follow(), "Garden")
            waitFor { server.shoppingList("Garden") == mapOf(5002 to 1) }

            // On the lists screen the product's row (the last step: the screen is not read again after it).
            val (listStack, lists) = openListsByPush()
            val row = { firstProductRow(lists.findViewById(R.id.shopping_list_rv)) }
            waitFor(state = { "${allFragments(lists)} ${screenTexts(lists)}" }) { row() != null }
            deliveryAvailability(listStack, lists, row()!!)
            runFor(20)
        } finally {
            server.stop()
        }
    }

    @Test
    fun sharedListLinkInTheWebScreenAddsItsItemsToANewList() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app)
            signIn(server)
            // A list someone shared: made on the stand-in with the product on it.
            val token = standInToken(server)["access_token"].asString
            fun post(path: String, body: String) = (URL(server.baseUrl + "/services/restservice.svc" + path).openConnection() as HttpsURLConnection).run {
                requestMethod = "POST"; doOutput = true
                setRequestProperty("Authorization", "Bearer $token"); setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write(body.toByteArray()) }
                JsonParser.parseString(inputStream.reader().readText()).asJsonObject
            }
            val sharedId = post("/v1/createCommodityList", """{"name":"Garden"}""")["data"].asJsonArray[0].asJsonObject["id"].asLong
            post("/v2/addCommodityToList", """{"id":$sharedId,"productId":5002}""")

            // The account tab's terms open a web screen of the shop's host; in it the list's link is followed.
            selectTab(tabs, "Account")
            showAccountRow(tabs, "Terms and conditions")
            clickText(tabs, "Terms and conditions")
            val terms = app.follow()
            waitFor { "General terms" in screenTexts(terms) }
            clickText(terms, "General terms")
            val web = app.follow()
            val page = allFragments(web).filterIsInstance<WebBaseFragment>().single()
            runFor(20)
            @Suppress("DEPRECATION")
            page.webClient.shouldOverrideUrlLoading(allViews(page.requireView()).filterIsInstance<WebView>().first(), "${server.baseUrl}/shoppinglist/$sharedId")
            waitFor(state = { "${allFragments(web)} ${screenTexts(web)}" }) { shadowOf(web).peekNextStartedActivity() != null }

            saveToNewList(app.follow(), "Shared")
            waitFor { server.shoppingList("Shared")?.isNotEmpty() == true }
            assertEquals(mapOf(5002 to 1), server.shoppingList("Shared"))
            runFor(20)
        } finally {
            server.stop()
        }
    }

    @Test
    fun wishListButtonAddsTheProductToTheWishList() {
        val server = StandInServer.start()
        try {
            val (_, detail) = startOnProductSignedIn(server, 5003)
            val wish = { detail.findViewById<View>(R.id.christmas_wish_vg) }
            // The row offers to add the product to the wish list.
            waitFor(state = { screenTexts(detail) }) {
                wish()?.isShown == true && wish().findViewById<TextView>(R.id.actionTextView).text == detail.getString(R.string.christmas_action_add)
            }
            wish().performClick()
            // The user has no wish list yet: the add-by-type dialog has the stand-in make one with the product.
            waitFor(state = { "${allFragments(detail)} ${screenTexts(detail)}" }) { server.shoppingList("Wish list") == mapOf(5003 to 1) }
            // The row, read again from the changed lists, marks the product as on the wish list.
            waitFor(state = { screenTexts(detail) }) { wish()?.findViewById<View>(R.id.christmas_button_check_iv)?.isShown == true }
            runFor(20)
        } finally {
            server.stop()
        }
    }
}
