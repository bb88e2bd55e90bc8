/*
 * Intents the device-comparison screen sends to its view model: initialization carrying its
 * params, then close, retry and confirm clicks, which carry no data.
 */
package cz.pridador.catalog.detail.misc.viewmodel.devicecomparation

import cz.pridador.base.api.detail.misc.navigation.model.BetterDeviceComparationParams
import cz.pridador.base.utils.mvi.MviIntent

sealed class DeviceComparationAction : MviIntent {
    data class OnViewInitialized(val params: BetterDeviceComparationParams) : DeviceComparationAction()
    object OnCloseClicked : DeviceComparationAction()
    object OnRetryClicked : DeviceComparationAction()
    object OnConfirmClicked : DeviceComparationAction()
}
