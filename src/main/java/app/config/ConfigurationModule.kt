/*
 * Each call builds a new DisplayInfo, handing it the context Provider unresolved rather than a
 * Context.
 */
package app.config

import android.content.Context
import javax.inject.Provider
import device.display.DisplayInfo

/** Module for Configuration initialization. */
class ConfigurationModule(
    private val applicationContext: Provider<Context>,
) {
    fun provideConfigurationRepository(): DisplayInfo {
        return DisplayInfo(applicationContext)
    }
}
