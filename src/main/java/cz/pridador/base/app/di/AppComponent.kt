/*
 * Declares an injection target for AppSettingsStore and a provider that hands out this component.
 */
package cz.pridador.base.app.di

import cz.pridador.base.app.repository.AppSettingsStore

interface AppComponent {

    fun inject(appSettingsStore: AppSettingsStore)

    interface ComponentProvider {
        fun getComponent(injection: ComponentProvider): AppComponent
    }
}
