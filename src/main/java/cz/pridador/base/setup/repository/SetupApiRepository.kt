/*
 * Keeps setup settings in memory as a state flow seeded from persistence, and fetches GDPR info
 * from the remote service. Updates are committed to persistence before being published to the
 * flow. The GDPR request is cold: it runs again on every collection, on the IO dispatcher.
 */
package cz.pridador.base.setup.repository

import cz.pridador.base.repository.utils.settings.SettingsProvider
import cz.pridador.base.setup.api.SetupKtorService
import cz.pridador.base.setup.model.data.GdprInfo
import cz.pridador.base.setup.model.data.SetupSettings
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SetupApiRepository(
    private val setupApiService: javax.inject.Provider<SetupKtorService>,
    private val persistence: SettingsProvider<SetupSettings>
) : SetupRepository {
    /**
     * Read from persistence once at construction, so later values come only through
     * updateSetupSettings.
     */
    private val settingsState = MutableStateFlow(persistence.settings)

    override fun getGdprInfo(): Flow<GdprInfo> {
        return flow {
            // The service is resolved from the provider on each collection, and a failed call
            // propagates to the collector.
            val gdprInfoApi = setupApiService.get().getGdprInfo()
            emit(GdprInfo(gdprInfoApi))
        }.flowOn(DispatchersProvider.IO)
    }

    override fun setupSettings(): StateFlow<SetupSettings> {
        return settingsState.asStateFlow()
    }

    override fun updateSetupSettings(setupSettings: (SetupSettings) -> SetupSettings) {
        // The transform receives the current in-memory value, not a fresh read from persistence.
        val newSettings = setupSettings(settingsState.value)
        persistence.commitSettings(newSettings)
        settingsState.value = newSettings
    }
}
