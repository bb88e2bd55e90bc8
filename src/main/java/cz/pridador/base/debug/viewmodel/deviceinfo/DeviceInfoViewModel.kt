/*
 * Drives a debug screen that shows device information: view actions are reduced to their
 * configuration and passed to LoadDeviceInfoUseCase, whose three callbacks write Loading, Success
 * or Error into the view state's contentState.
 */
package cz.pridador.base.debug.viewmodel.deviceinfo

import app.configuration.ConfigurationProvider
import app.google.DeviceProvider
import cz.pridador.base.debug.viewmodel.deviceinfo.usecase.LoadDeviceInfoUseCase
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

/**
 * The state starts as DeviceInfoViewState(), so contentState stays Empty until the first action
 * reaches the use case.
 */
class DeviceInfoViewModel(
    configurationProvider: ConfigurationProvider,
    deviceProvider: DeviceProvider,
) : MviViewModel<DeviceInfoAction, DeviceInfoViewState>(DeviceInfoViewState()) {

    /**
     * The lambdas are positional: the first sets Loading, the second wraps the loaded info in
     * Success, and the third wraps the error in Error, each through stateModifier with copy.
     */
    private val deviceInfoUseCase = LoadDeviceInfoUseCase(
        configurationProvider,
        deviceProvider,
        { stateModifier { copy(contentState = DataResult.Loading) } },
        { info -> stateModifier { copy(contentState = DataResult.Success(info)) } },
        { error -> stateModifier { copy(contentState = DataResult.Error(error)) } }
    )

    // The initial load is taken only once; reloads are processed every time.
    override fun Flow<Pair<DeviceInfoAction, DeviceInfoViewState>>.processedIntents() = merge(
        intents<DeviceInfoAction.OnViewInitialized>().take(1).map { it.first.configuration },
        intents<DeviceInfoAction.OnReloadClicked>().map { it.first.configuration },
    ).processWith(deviceInfoUseCase)
}
