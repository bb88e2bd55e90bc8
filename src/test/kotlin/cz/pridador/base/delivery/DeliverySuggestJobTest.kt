package cz.pridador.base.delivery

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.api.delivery.suggest.navigation.model.DeliverySuggestResult
import navigation.delivery.DeliverySuggestNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import serialization.config.BundleCodec
import serialization.config.BundleSerializers
import serialization.config.decodeFromBundle
import start.ActivityStack
import start.AppStartRunner
import start.allViews
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * Suggesting a delivery place: the delivery availability screen's navigator opens the suggest screen, the text typed
 * is looked up on the stand-in (zip codes and towns it begins), and the place picked goes back as the screen's result.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeliverySuggestJobTest {

    @Test
    fun theTypedTextSuggestsPlacesAndThePickedOneIsReturned() {
        val server = StandInServer.start()
        try {
            val tabs = passFirstRun(ActivityStack(startFromLauncher(server))) as FragmentActivity
            DeliverySuggestNavigator().deliverySuggest(2050, null).execute(tabs)
            val started = shadowOf(tabs).nextStartedActivity
            val suggest = Robolectric.buildActivity(Class.forName(started.component!!.className).asSubclass(Activity::class.java), started).setup().get()
            suggest.findViewById<EditText>(cz.pridador.base.delivery.suggest.R.id.zip_et).setText("br")
            waitFor { screenTexts(suggest).contains("Brno") }
            assertTrue(screenTexts(suggest).contains("Bratislava"))
            assertFalse(screenTexts(suggest).contains("Praha 1"))

            val brno = allViews(suggest.window.decorView).first { it is TextView && it.text == "Brno" }
            generateSequence(brno) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
            runFor(10)
            assertTrue(suggest.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(suggest).resultCode)
            // Read back as the delivery availability screen reads it.
            val result = decodeFromBundle(BundleCodec(BundleSerializers), shadowOf(suggest).resultIntent.getBundleExtra("DeliverySuggestResult")!!,
                DeliverySuggestResult::class, 0) as DeliverySuggestResult
            assertEquals(DeliverySuggestResult(2, "602 00", "Brno"), result)
        } finally {
            server.stop()
        }
    }
}
