/*
 * Declares the setup data contract: a GDPR info stream, observable setup settings, and updates
 * given as a transform of the current settings.
 */
package cz.pridador.base.setup.repository

import cz.pridador.base.setup.model.data.GdprInfo
import cz.pridador.base.setup.model.data.SetupSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface SetupRepository {
	fun getGdprInfo(): Flow<GdprInfo>
	fun setupSettings(): StateFlow<SetupSettings>
	fun updateSetupSettings(setupSettings: (SetupSettings) -> SetupSettings)
}
