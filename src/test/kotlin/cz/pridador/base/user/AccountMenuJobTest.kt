package cz.pridador.base.user

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.user.web.data.repository.model.data.AddressType
import cz.pridador.base.user.web.data.repository.model.data.DeliveryAddress
import cz.pridador.base.utils.action.model.data.Descriptor
import cz.pridador.base.web.activity.PremiumActivity
import cz.pridador.base.web.model.data.WebParamsWrapper
import cz.pridador.catalog.detail.waitForComposeIdle
import cz.pridador.media.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.ActivityStack
import start.AppStartRunner
import start.clickText
import start.forgetRemoteConfig
import start.passFirstRun
import start.runFor
import start.screenTexts
import start.selectTab
import start.showAccountRow
import start.signIn
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * The account tab of the signed-in user: its menu lists the account's rows and the stand-in's contacts, and the
 * contact's row dials the phone number the stand-in gives. Its header's premium line (when the remote config offers
 * premium) opens the premium web screen. Before that, the home tab of a third start asks to turn notifications on.
 * The account's data keeps the server's delivery address types and the disabled flags of its descriptors.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountMenuJobTest {

    @Test
    fun theAccountTabShowsTheUsersMenuAndTheContactRowDialsItsNumber() {
        val server = StandInServer.start()
        try {
            // A phone: it has telephony and a dialer.
            val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            packages.setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
            val dialer = ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity")
            packages.addActivityIfNotPresent(dialer)
            packages.addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
            // Notifications are off, and this start is the app's third (the two before it counted too): every third start
            // asks to turn them on. The remote config shows the premium offer.
            val context = RuntimeEnvironment.getApplication()
            shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
            val appSettings = context.getSharedPreferences("appSettings", Context.MODE_PRIVATE)
            waitFor { appSettings.getInt("launchCount", 0) == 1 }
            appSettings.edit().putInt("launchCount", 3).commit()
            server.setRemoteConfig(mapOf("alzaPremiumPromoEnabled" to true, "premiumUrlPath" to "/premium"))
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app)

            // "Don't ask again", then the negative button: the prompt closes and is not shown again.
            val prompt = ((tabs as FragmentActivity).supportFragmentManager.findFragmentByTag("notificationDialogTag") as DialogFragment).dialog as AlertDialog
            assertTrue("Text turn on notification" in screenTexts(prompt.window!!))
            prompt.findViewById<CheckBox>(R.id.checkbox)!!.performClick()
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            runFor(10)
            assertFalse(prompt.isShowing)
            assertFalse(context.getSharedPreferences("localTitleSettings", Context.MODE_PRIVATE).getBoolean("showNotificationDialog", true))

            signIn(server)
            selectTab(tabs, "Account")
            // The header's premium line opens the premium web screen on the server's premium path.
            waitFor { "Premium title" in screenTexts(tabs) }
            clickText(tabs, "Premium title")
            val premium = app.follow()
            assertEquals(PremiumActivity::class.java, premium.javaClass)
            assertEquals(server.baseUrl + "/premium", premium.intent.getParcelableExtra<WebParamsWrapper>("WebParamsWrapper")!!.params.request.url)
            premium.finish()
            app.follow()
            // The signed-in user's rows (the account section), and the contact's row further down.
            showAccountRow(tabs, "Payment cards")
            showAccountRow(tabs, "Call us")
            clickText(tabs, "Call us")

            val dial = shadowOf(tabs).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:+421232111111", dial.dataString)
            waitForComposeIdle()
        } finally {
            forgetRemoteConfig()
            server.stop()
        }
    }

    @Test
    fun theUsersDeliveryAddressTakesItsTypeFromTheTypeField() {
        val response = cz.pridador.base.user.web.data.repository.model.response.DeliveryAddress(
            12, null, null, null, null, null, null, null, 1
        )
        assertEquals(AddressType.ADDRESS_GENERATED_FROM_ORDER, DeliveryAddress(response).type)
    }

    @Test
    fun aDescriptorKeepsTheServersDisabledFlagOnItsAction() {
        val response = cz.pridador.base.utils.action.model.response.Descriptor(href = "https://shop.example/a", appLink = "a", enabled = false)
        assertFalse(Descriptor(response).action!!.enabled)
    }
}
