/*
 * Checks when UpdateChecker offers an update. The app info reports version code 121, and the
 * remote config's booleans come from serverValues. The setup and app settings fakes read and write
 * shared state flows, so whatever the checker records can be read back here. shouldShowUpdate
 * weighs the server's recommendUpdate and requireUpdate flags against the version recorded in the
 * setup settings and against the launch count.
 */
package cz.pridador.base.setup.update

import app.settings4.AppSettingsStore
import app.storage.AppInfoProvider
import cz.pridador.base.api.app.api.model.App
import cz.pridador.base.api.app.api.model.AppSettings
import cz.pridador.base.config.RemoteConfig
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.setup.model.data.GdprInfo
import cz.pridador.base.setup.model.data.SetupSettings
import cz.pridador.base.setup.repository.SetupRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UpdateCheckerTest {

    /**
     * The setup fake below reads and updates this flow. updateDialogShownForVersion starts at 0.
     */
    private val setup = MutableStateFlow(SetupSettings(gdprInfoAccepted = true, cachedImagesTime = 0, updateDialogShownForVersion = 0))
    private val appSettings = MutableStateFlow(AppSettings(launchCount = 1, menuTutorialShown = false))

    /**
     * Each test replaces these values through serverSays. getBoolean is true only for a key mapped
     * to exactly true, so any absent key reads as false.
     */
    private var serverValues = emptyMap<String, Any>()

    private val checker = UpdateChecker(
        object : AppInfoProvider {
            // The running app as version code 121, named 1.2.1.
            override fun app() = App(121, "1.2.1", "", 1, "p", "s", "p", "i", emptyList(), 0)
            override fun getPackageWithBuildType(targetPackage: String) = targetPackage
            override fun getActionWithPackage(action: String, targetPackage: String?) = action
        },
        object : AppSettingsStore {
            override fun appSettings(): StateFlow<AppSettings> = appSettings
            override fun updateAppSettings(update: (AppSettings) -> AppSettings) { appSettings.value = update(appSettings.value) }
        },
        object : SetupRepository {
            override fun getGdprInfo(): Flow<GdprInfo> = emptyFlow()
            override fun setupSettings(): StateFlow<SetupSettings> = setup
            override fun updateSetupSettings(setupSettings: (SetupSettings) -> SetupSettings) { setup.value = setupSettings(setup.value) }
        },
        // The config as the server sends it; the rest of RemoteConfig is not used here.
        object : RemoteConfig2 by RemoteConfig({ throw AssertionError("not read") }) {
            // Only getBoolean is overridden. Every other member goes to the delegate, whose source
            // throws AssertionError if it is read.
            override fun getBoolean(key: String) = serverValues[key] == true
        },
    )

    private fun serverSays(vararg values: Pair<String, Any>) {
        serverValues = values.toMap()
    }

    @Test
    fun aRecommendedUpdateIsOfferedOncePerVersion() {
        serverSays("recommendUpdate" to true)
        assertTrue(checker.shouldShowUpdate())

        // Once the recommendation is marked shown, the same server flag no longer offers it.
        checker.setRecommendUpdateShown()
        assertFalse(checker.shouldShowUpdate())
    }

    @Test
    fun aRequiredUpdateIsOfferedEvenAfterTheRecommendationWasShown() {
        serverSays("requireUpdate" to true)
        // requireUpdate wins over the shown mark.
        checker.setRecommendUpdateShown()
        assertTrue(checker.shouldShowUpdate())
    }

    @Test
    fun everyThirdLaunchTheRecommendationMayBeShownAgain() {
        serverSays("recommendUpdate" to true)
        checker.setRecommendUpdateShown()
        // The launch count is set to 3 so that the every-third-launch rule applies.
        appSettings.value = appSettings.value.copy(launchCount = 3)

        // On this launch the first check still returns false, but it resets the recorded version
        // to 0, so the next call offers the recommendation again.
        assertFalse(checker.shouldShowUpdate())
        assertEquals(0, setup.value.updateDialogShownForVersion)
        assertTrue(checker.shouldShowUpdate())
    }
}
