/*
 * Holds the view model's only state, remoteConfigInfo, which is DataResult.Empty until a load
 * begins.
 */
package cz.pridador.base.debug.viewmodel.remoteconfig

import cz.pridador.base.debug.model.RemoteConfigInfo
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.State

data class RemoteConfigViewState(val remoteConfigInfo: DataResult<RemoteConfigInfo> = DataResult.Empty) :
    State
