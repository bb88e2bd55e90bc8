/*
 * Returns whatever the injected repository provider yields; no instance is cached here.
 */
package cz.pridador.base.app.di

import javax.inject.Provider
import cz.pridador.base.app.repository.AppSettingsRepository

class AppSettingsModule(private val repositoryProvider: Provider<AppSettingsRepository>) {

    fun bindAppSettingsRepository(): AppSettingsRepository {
        return repositoryProvider.get()
    }
}
