package cz.pridador.media.settings

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.menu.adapter.MenuAdapter
import cz.pridador.base.menu.fragment.MenuFragment
import cz.pridador.base.settings.activity.IntroLocaleSettingsActivity
import cz.pridador.base.settings.navigation.command.country.CountrySettingsCommand
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.web.activity.WebBaseActivity
import cz.pridador.base.web.model.data.WebParamsWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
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
import start.startFromLauncher
import start.waitFor
import stubs.server.StandInServer

/**
 * The country setting against the server stand-in, after the first run: the country is changed to the other one
 * the app offers, saved on the server, and shown as the selected one when the app has started over; on a device in a
 * language the app lacks, the first run asks for one first; the language is changed likewise, and the app starts over
 * in it; there the notifications row opens the notification settings. The download row opens the download settings.
 * The reload of a menu screen's error row (the about screen's) loads its items again and keeps the screen.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobTest {

    @Test
    fun theCountryChangedInTheSettingsIsSavedAndShown() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val countries = app.follow()
            clickText(countries, "Czech Republic")
            clickText(countries, "Confirm button text")
            clickText(app.follow(), "Accept")
            val tabs = app.follow()
            // The account tab's country row opens the country settings.
            selectTab(tabs, "Account")
            showAccountRow(tabs, "Country title text")
            clickText(tabs, "Country title text")
            val offered = listOf("Czech Republic", "Slovakia")
            waitFor { screenTexts(tabs).containsAll(offered) }
            assertEquals(offered, screenTexts(tabs).filter { it in offered })
            clickText(tabs, "Slovakia")
            clickText(tabs, "Confirm button text")

            // Saved on the server, and the app starts over; the country screen (entered as the row does) lists the
            // selected country first.
            val restarted = app.follow()
            assertEquals(1, server.savedCountry())
            CountrySettingsCommand().execute(restarted as FragmentActivity)
            runFor()
            assertEquals(offered.reversed(), screenTexts(restarted).filter { it in offered })

            // The account tab's download row opens the download settings; a tap on the only-wifi switch (on while unset)
            // saves it off.
            selectTab(restarted, "Account")
            showAccountRow(restarted, "Download")
            clickText(restarted, "Download")
            waitFor(state = { screenTexts(restarted) }) { screenTexts(restarted).containsAll(listOf("Only wifi title", "Download directory title")) }
            clickText(restarted, "Only wifi title")
            // Saved by the settings' view model (its pipeline runs on the IO dispatcher): waited for.
            waitFor { !restarted.getSharedPreferences("alza", Context.MODE_PRIVATE).getBoolean("onlyWifiEnabled", true) }
            restarted.onBackPressed()
            runFor(30)

            // The account tab's about row opens the about screen; its privacy policy opens in the web screen.
            val account = ActivityStack(restarted)
            selectTab(restarted, "Account")
            showAccountRow(restarted, "About title")
            clickText(restarted, "About title")
            val about = account.follow()
            waitFor { "Privacy policy" in screenTexts(about) }
            clickText(about, "Privacy policy")
            val web = account.follow()
            assertEquals(WebBaseActivity::class.java, web.javaClass)
            assertEquals(server.baseUrl + "/zasady-ochrany-soukromi-aplikace-example-pro-android-art20261.htm",
                web.intent.getParcelableExtra<WebParamsWrapper>("WebParamsWrapper")!!.params.request.url)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theReloadOfAMenuScreensErrorRowLoadsItsItemsAgain() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            val tabs = passFirstRun(app)
            selectTab(tabs, "Account")
            showAccountRow(tabs, "About title")
            clickText(tabs, "About title")
            val about = app.follow()
            waitFor { "Privacy policy" in screenTexts(about) }
            val viewModel = allFragments(about).filterIsInstance<MenuFragment>().single().viewModel
            val loaded = viewModel.state.value.menuItems
            // The reload button of the list's error row, as the list shows it when the items fail to load.
            val list = allViews(about.window.decorView).filterIsInstance<RecyclerView>().single { it.adapter is MenuAdapter }
            val errorRow = (list.adapter as MenuAdapter).errorDelegate
            val holder = errorRow.onCreateViewHolder(list).also { errorRow.onBindViewHolder(it, Unit) }
            holder.itemView.findViewById<View>(cz.pridador.base.widget.list.R.id.reload).performClick()

            waitFor { viewModel.state.value.menuItems.let { it !== loaded && it is DataResult.Success } }
            assertFalse(about.isFinishing)
            assertTrue("Privacy policy" in screenTexts(about))
        } finally {
            server.stop()
        }
    }

    @Test
    @Config(qualifiers = "it")
    fun theLanguageChangedInTheSettingsIsTheAppsLanguageWhenItStartsOver() {
        val server = StandInServer.start()
        try {
            val app = ActivityStack(startFromLauncher(server))
            // The device's Italian is not one of the app's languages: the first run starts with the language choice.
            val intro = app.follow()
            assertEquals(IntroLocaleSettingsActivity::class.java, intro.javaClass)
            waitFor { "English" in screenTexts(intro) }
            clickText(intro, "English")
            clickText(intro, "Locale confirm")
            val tabs = passFirstRun(app)
            // The account tab's language row opens the language settings; another language is picked.
            selectTab(tabs, "Account")
            showAccountRow(tabs, "Language title")
            clickText(tabs, "Language title")
            waitFor { "Deutsch" in screenTexts(tabs) }
            clickText(tabs, "Deutsch")

            // Saved, and the app starts over in that language.
            val restarted = app.follow()
            assertEquals("de", restarted.resources.configuration.locales[0].language)

            // The account tab's notifications row opens the notification settings: a switch for each channel of the app.
            selectTab(restarted, "Account")
            showAccountRow(restarted, "Notification settings title")
            clickText(restarted, "Notification settings title")
            waitFor(state = { screenTexts(restarted) }) {
                screenTexts(restarted).containsAll(listOf("Music channel name", "Download channel name"))
            }
        } finally {
            server.stop()
        }
    }
}
