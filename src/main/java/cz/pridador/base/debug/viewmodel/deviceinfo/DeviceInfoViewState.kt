/*
 * Holds the device-info screen's state as one DataResult, which starts Empty before any load.
 */
package cz.pridador.base.debug.viewmodel.deviceinfo

import cz.pridador.base.debug.model.DeviceInfo
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.State

data class DeviceInfoViewState(
    val contentState: DataResult<DeviceInfo> = DataResult.Empty,
) : State
