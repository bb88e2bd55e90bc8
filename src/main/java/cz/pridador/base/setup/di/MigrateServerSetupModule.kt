/*
 * Exposes MigrateServerSetupManager as the MigrateServerSetupProvider interface. It reads the
 * application context at call time and builds a new manager with the given LocaleCountryRepository
 * on every call.
 */
package cz.pridador.base.setup.di

import android.content.Context
import cz.pridador.base.setup.util.MigrateServerSetupManager
import cz.pridador.base.setup.util.MigrateServerSetupProvider
import javax.inject.Provider
import repository.LocaleCountryRepository

internal class MigrateServerSetupModule(
    private val applicationContext: Provider<Context>
) {
    fun provideMigrateServerSetupProvider(
        userLocaleCountryRepository: LocaleCountryRepository
    ): MigrateServerSetupProvider {
        return MigrateServerSetupManager(applicationContext.get(), userLocaleCountryRepository)
    }
}
