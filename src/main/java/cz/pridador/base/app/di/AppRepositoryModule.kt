/*
 * Creates a new AppInfo on each call from the current Context and the supplied AppConfig.
 */
package cz.pridador.base.app.di

import android.content.Context
import cz.pridador.base.app.repository.AppConfig
import cz.pridador.base.app.repository.AppInfo
import javax.inject.Provider

class AppRepositoryModule(private val contextProvider: Provider<Context>) {

    fun provideAppRepository(appConfig: AppConfig): AppInfo {
        return AppInfo(contextProvider.get(), appConfig)
    }
}
