package app.configuration2

import app.configuration.ConfigurationProvider
import cz.pridador.base.api.configuration.api.model.Configuration
import device.display.DisplayInfo

/**
 * Reads every DisplayInfo property again on each call. Nothing is cached here, so each
 * Configuration reflects the repository's current values.
 */
class ConfigurationProviderImpl(
    private val repository: DisplayInfo
) : ConfigurationProvider {
    override fun configuration(): Configuration {
        return Configuration(
            screenWidth = repository.screenWidth,
            screenHeight = repository.screenHeight,
            screenOrientation = repository.screenOrientation,
            isLargeScreen = repository.isLargeScreen,
            displayDensity = repository.displayDensity,
            displayDensityCategory = repository.displayDensityCategory,
            statusBarHeight = repository.statusBarHeight,
            networkTypeForImages = repository.networkTypeForImages,
        )
    }
}
