/*
 * Turns intents into state changes by passing them to LoadRemoteConfigInfoUseCase, whose loading,
 * success and error callbacks each write a DataResult into remoteConfigInfo. Only the first
 * LoadIntent gets through, while every ResetIntent does; each filtered stream calls postSync when
 * it starts, and the two are merged before processing.
 */
package cz.pridador.base.debug.viewmodel.remoteconfig

import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.debug.model.RemoteConfigInfo
import cz.pridador.base.debug.viewmodel.remoteconfig.usecase.LoadRemoteConfigInfoUseCase
import cz.pridador.base.repository.utils.ErrorData
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class RemoteConfigViewModel(remoteConfig: RemoteConfig2) :
    MviViewModel<RemoteConfigIntent, RemoteConfigViewState>(RemoteConfigViewState()) {

    private val useCase = LoadRemoteConfigInfoUseCase(
        remoteConfig = remoteConfig,
        onLoading = { stateModifier { copy(remoteConfigInfo = DataResult.Loading) } },
        onSuccess = { info: RemoteConfigInfo -> stateModifier { copy(remoteConfigInfo = DataResult.Success(info)) } },
        onError = { error: ErrorData -> stateModifier { copy(remoteConfigInfo = DataResult.Error(error)) } },
    )

    override fun Flow<Pair<RemoteConfigIntent, RemoteConfigViewState>>.processedIntents(): Flow<StateModifier<RemoteConfigViewState>> {
        increaseCounter()
        val loadIntents = this.onStart {
            postSync()
        }.filter { it.first is RemoteConfigIntent.LoadIntent }.take(1)
        increaseCounter()
        // This stream has no take, so every ResetIntent reaches the use case.
        val resetIntents = this.onStart { postSync() }.filter { it.first is RemoteConfigIntent.ResetIntent }
        // merge collects both streams, so both onStart blocks run and postSync is called twice.
        return merge(
            loadIntents,
            resetIntents,
        ).processWith(useCase)
    }
}
