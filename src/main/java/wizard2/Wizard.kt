package wizard2

import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.wizard.model.WizardConstsConfig
import cz.pridador.base.wizard.model.WizardSettings
import cz.pridador.base.wizard.model.screen.BackgroundLocationScreen
import cz.pridador.base.wizard.model.screen.EnableNotificationScreen
import cz.pridador.base.wizard.model.screen.LocationScreen
import cz.pridador.base.wizard.model.screen.Screen
import cz.pridador.base.wizard.repository.WizardRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import cz.pridador.base.wizard.model.Wizard as WizardModel

/**
 * The wizard repository: the settings are read from persistence once and kept in memory, and the
 * wizards are built from the ids of the config (location, notification, and the intro holding
 * both). An unknown id gives a wizard with no screens.
 */
class Wizard(
    private val settingsPersistence: SettingsProvider<WizardSettings>,
    private val wizardConstsConfig: WizardConstsConfig,
) : WizardRepository {

    private val settingsFlow = MutableStateFlow(settingsPersistence.settings)

    override fun settings(): StateFlow<WizardSettings> = settingsFlow.asStateFlow()

    override fun updateSettings(block: (WizardSettings) -> WizardSettings) {
        val settings = block(settingsFlow.value)
        settingsFlow.value = settings
        settingsPersistence.commitSettings(settings)
    }

    override fun getWizard(wizardId: Int): WizardModel = when (wizardId) {
        wizardConstsConfig.wizardLocationId -> WizardModel(wizardId, screens = locationScreens(wizardId))
        wizardConstsConfig.wizardEnableNotificationId -> WizardModel(wizardId, screens = notificationScreens(wizardId))
        wizardConstsConfig.wizardIntroId ->
            WizardModel(wizardId, screens = locationScreens(wizardId) + notificationScreens(wizardId))
        else -> WizardModel(wizardId)
    }

    private fun locationScreens(wizardId: Int): List<Screen> = listOf(
        LocationScreen(LOCATION_SCREEN_ID, wizardId, LOCATION_GROUP_ID),
        BackgroundLocationScreen(BACKGROUND_LOCATION_SCREEN_ID, wizardId, LOCATION_GROUP_ID),
    )

    private fun notificationScreens(wizardId: Int): List<Screen> =
        listOf(EnableNotificationScreen(NOTIFICATION_SCREEN_ID, wizardId))

    companion object {
        // The shown flags are kept per screen id, so a screen seen in one wizard counts in all.
        private const val LOCATION_SCREEN_ID = 1
        private const val BACKGROUND_LOCATION_SCREEN_ID = 2
        private const val NOTIFICATION_SCREEN_ID = 3
        private const val LOCATION_GROUP_ID = 1
    }
}
