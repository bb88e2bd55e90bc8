/*
 * Maps each chat search result to a caller-built value that says whether chat applies, using a
 * remote config flag and the result itself. Because of transformLatest, a new result cancels the
 * inner flow still running for the previous one, so only the newest result is reported.
 */
package cz.pridador.base.chat.common.viewmodel.usecase

import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.chat.common.model.data.ChatSearchResult
import cz.pridador.base.config.RemoteConfig2
import cz.pridador.base.utils.mvi.UseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * T is whatever onSuccess builds from the boolean.
 */
class ChatApplicableUseCase<T>(
    private val remoteConfig: RemoteConfig2,
    private val onSuccess: (isApplicable: Boolean) -> T,
) : UseCase<ChatSearchResult, T> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun Flow<ChatSearchResult>.process(): Flow<T> = transformLatest { searchResult ->
        emitAll(flow {
            // The flowOn below runs this config read on the io dispatcher.
            val isEnabled = remoteConfig.getBoolean("chatEnabled")
            // Create, List and Detail results all count as supported here.
            val isSupported = searchResult != ChatSearchResult.None
            // Chat applies only when it is enabled remotely and a chat target was found
            val isApplicable = listOf(isEnabled, isSupported).all { it }
            emit(onSuccess(isApplicable))
        }.flowOn(DispatchersProvider.io))
    }
}
