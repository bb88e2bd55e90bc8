/*
 * Persists WizardSettings through a SettingsProvider that the injected factory builds under the
 * name "wizardSettings". Reads and commits are forwarded to that delegate.
 */
package cz.pridador.base.wizard.repository

import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.repository.utils.settings.SettingsProvider.SettingsProviderFactory
import cz.pridador.base.wizard.model.WizardSettings

class WizardSettingsRepository(
    settingsDelegate: SettingsProviderFactory
) : SettingsProvider<WizardSettings> {

    /**
     * The read callback and the commit callback must use the same keys. With nothing stored yet,
     * reading gives a launch count of 0 and an empty map of screen flags.
     */
    private val delegate: SettingsProvider<WizardSettings> = settingsDelegate.invoke(
        "wizardSettings",
        getSettingsCallback = {
            WizardSettings(
                notificationWizardLaunchCount = getInt(
                    key = "notificationWizardLaunchCount",
                    defaultValue = 0
                ),
                screenShownFlags = getBooleanMap(
                    key = "screenShownFlags",
                    defValue = emptyMap()
                )
            )
        },
        commitSettingsCallback = { settings ->
            putInt(
                key = "notificationWizardLaunchCount",
                value = settings.notificationWizardLaunchCount
            )

            putBooleanMap(
                key = "screenShownFlags",
                value = settings.screenShownFlags
            )
        }
    )

    override fun commitSettings(settings: WizardSettings) {
        delegate.commitSettings(settings)
    }

    override val settings: WizardSettings
        get() = delegate.settings

    companion object
}
