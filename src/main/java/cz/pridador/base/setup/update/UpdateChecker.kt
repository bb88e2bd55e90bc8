/*
 * Decides whether to show an update prompt from remote config flags and the version for which the
 * recommended-update dialog was recorded as shown. Callers record a showing through
 * setRecommendUpdateShown. On every launch count divisible by three, shouldShowUpdate clears that
 * record so the recommendation can appear again.
 */
package cz.pridador.base.setup.update

import app.storage.AppInfoProvider
import app.settings4.AppSettingsStore
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.setup.model.data.SetupSettings
import cz.pridador.base.setup.repository.SetupRepository

class UpdateChecker(
	private val appProvider: AppInfoProvider,
	private val appSettingsRepository: AppSettingsStore,
	private val setupRepository: SetupRepository,
	private val remoteConfig: RemoteConfig2
) {

	private fun wasRecommendUpdateShown(): Boolean {
		// For example, a stored 0 against versionCode 42 gives false, so the recommendation counts
		// as not yet shown.
		val recommendUpdateCode = setupRepository.setupSettings().value.updateDialogShownForVersion
		return recommendUpdateCode >= appProvider.app().versionCode
	}

	fun setRecommendUpdateShown() {
		setupRepository.updateSetupSettings {
			it.copy(updateDialogShownForVersion = appProvider.app().versionCode)
		}
	}

	@Suppress("BooleanMethodIsAlwaysInverted")
	fun shouldShowUpdate(): Boolean {
		// && binds tighter than ||, so requireUpdate alone forces true whatever the record says.
		val showUpdate = remoteConfig.getBoolean("requireUpdate") ||
			remoteConfig.getBoolean("recommendUpdate") && !wasRecommendUpdateShown()

		// The reset runs after showUpdate is computed, so it only affects later calls. A launch
		// count of 0 also passes this test.
		if (appSettingsRepository.appSettings().value.launchCount % 3 == 0) {
			setupRepository.updateSetupSettings(ClearUpdateDialogShown)
		}
		return showUpdate
	}

	private object ClearUpdateDialogShown : (SetupSettings) -> SetupSettings {
		override fun invoke(settings: SetupSettings) = settings.copy(updateDialogShownForVersion = 0)
	}
}
