/*
 * Injection component for RemoteConfig, reached through the factory's component extension
 * property.
 */
package app.config.di

import cz.pridador.base.config.RemoteConfig

interface ConfigComponent {
    fun inject(remoteConfig: RemoteConfig)

    interface ComponentFactory {
        val ComponentFactory.component: ConfigComponent
    }
}
