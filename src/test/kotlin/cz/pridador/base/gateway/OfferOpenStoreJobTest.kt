package cz.pridador.base.gateway

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.widget.TextView
import cz.pridador.base.gateway.activity.OfferOpenStoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.passFirstRun
import start.startFromLauncher
import stubs.server.StandInServer

/**
 * Job 42: the app started with a link to the e-shop's home, on a device that has a store app but not the e-shop app,
 * offers the store after the first run; the offer's button opens the e-shop's store page and closes the offer.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfferOpenStoreJobTest {

    @Test
    fun anEshopLinkWithoutTheEshopAppOffersItsStorePage() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server, Uri.parse("storefrontmedia://#home")))
            val offer = passFirstRun(app)
            assertEquals(OfferOpenStoreActivity::class.java, offer.javaClass)
            val store = ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
            shadowOf(offer.packageManager).addActivityIfNotPresent(store)
            shadowOf(offer.packageManager).addIntentFilterForActivity(store,
                IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
            val message = offer.getString(R.string.offer_open_store, offer.getString(cz.pridador.media.R.string.title_app_name))
            assertEquals(message, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text_tv).text.toString())

            clickText(offer, offer.getString(R.string.retry))
            val opened = shadowOf(offer).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("market://details?id=cz.pridador.eshop", opened.dataString)
            assertTrue(offer.isFinishing)
        } finally {
            server.stop()
        }
    }
}
