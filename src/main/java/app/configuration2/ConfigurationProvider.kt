/*
 * Builds a Configuration snapshot by reading each display value from the injected DisplayInfo when
 * configuration() is called; nothing is cached, so every call queries the repository again.
 */
package app.configuration2

import app.configuration.ConfigurationProvider
import cz.pridador.base.api.configuration.api.model.Configuration
import device.display.DisplayInfo

class ConfigurationProviderImpl(
    private val repository: DisplayInfo
) : ConfigurationProvider {
    override fun configuration(): Configuration {
        // Arguments are named, so the order of the getters here does not have to follow
        // Configuration's parameter order.
        return Configuration(
            width = repository.getScreenWidth(),
            height = repository.getScreenHeight(),
            orientation = repository.getScreenOrientation(),
            isLargeScreen = repository.isLargeScreen(),
            density = repository.getDisplayDensity(),
            densityCategory = repository.getDisplayDensityCategory(),
            statusBarHeight = repository.getStatusBarHeight(),
            networkTypeForImages = repository.getNetworkTypeForImages(),
        )
    }
}
