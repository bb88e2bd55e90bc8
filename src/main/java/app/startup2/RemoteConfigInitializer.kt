/*
 * Initializes the remote configuration from the application's onCreate lifecycle callback.
 */
package app.startup2

import android.app.Application

import cz.pridador.base.config.RemoteConfig2

import app.lifecycle.AppLifecycleCallbacks

class RemoteConfigInitializer(
    private val remoteConfig: RemoteConfig2
) : AppLifecycleCallbacks {

    override fun onCreate(application: Application) {
        remoteConfig.init()
    }
}
