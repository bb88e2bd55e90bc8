/*
 * Stores SetupSettings under the "setupSettings" name by delegating to a SettingsProvider built by
 * the factory, with each field mapped to its own key.
 */
package cz.pridador.base.setup.repository

import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.setup.model.data.SetupSettings

/**
 * The keys must match in both callbacks. Missing keys read as false, 0 and 0, so a fresh store has
 * GDPR not accepted, no cache time and no shown version.
 */
internal class SetupSettingsRepository(settingsDelegate: SettingsProvider.SettingsProviderFactory) :
	SettingsProvider<SetupSettings> by settingsDelegate(name = "setupSettings",
		getSettingsCallback = {
			SetupSettings(
				gdprInfoAccepted = getBoolean("GdprInfoAccept", false),
				cachedImagesTime = getLong("insTime", 0),
				updateDialogShownForVersion = getInt("updateDialogShown", 0)
			)
		},
		commitSettingsCallback = { settings ->
			putBoolean("GdprInfoAccept", settings.gdprInfoAccepted)
			putLong("insTime", settings.cachedImagesTime)
			putInt("updateDialogShown", settings.updateDialogShownForVersion)
		}) {

	companion object
}
