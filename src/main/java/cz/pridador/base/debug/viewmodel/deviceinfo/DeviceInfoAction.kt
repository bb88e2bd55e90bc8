/*
 * Intents sent to the device info MVI view model, each carrying a Configuration.
 */
package cz.pridador.base.debug.viewmodel.deviceinfo

import cz.pridador.base.api.configuration.api.model.Configuration
import cz.pridador.base.utils.mvi.MviIntent

sealed class DeviceInfoAction : MviIntent {

    data class OnViewInitialized(val configuration: Configuration) : DeviceInfoAction()

    /**
     * Has the same payload as OnViewInitialized, but it is a distinct subtype.
     */
    data class OnReloadClicked(val configuration: Configuration) : DeviceInfoAction()
}
