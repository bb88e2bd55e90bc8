package cz.pridador.base.app.di

import dependency.LazyDependency
import settings.AppSettingsRepository

class AppSettingsModule(private val repositoryProvider: LazyDependency<AppSettingsRepository>) {

    /**
     * Only forwards the lazily supplied repository; no instance is created here.
     */
    fun bindAppSettingsRepository(): AppSettingsRepository {
        return repositoryProvider.get()
    }
}
