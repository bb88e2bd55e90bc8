/*
 * Turns each chat search result into a navigation command for the chat screens and wraps it with
 * onSuccess, or wraps an error text with onError. Create, List and Detail results each pick their
 * own router call, while any other result emits nothing. transformLatest drops work for an older
 * result once a newer one arrives.
 */
package cz.pridador.base.chat.common.viewmodel.usecase

import app.tormelor.TormeLorNavCommands
import cz.pridador.base.chat.common.model.data.ChatSearchResult
import cz.pridador.base.repository.utils.messageWithFallback
import cz.pridador.base.utils.ktx.catchAndPrint
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class NavigateToChatUseCase<T>(
    private val chatNavigationRouter: TormeLorNavCommands,
    private val onSuccess: (NavCommand) -> T,
    private val onError: (StringResource) -> T,
) : UseCase<ChatSearchResult, T> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun Flow<ChatSearchResult>.process(): Flow<T> = transformLatest { searchResult ->
        emitAll(flow {
            // The else branch (for example None) yields null, so that result produces no emission
            // at all.
            when (searchResult) {
                is ChatSearchResult.Create -> chatNavigationRouter.create(searchResult.tormeLor.self)
                is ChatSearchResult.List -> chatNavigationRouter.list(searchResult.tormeLor.self)
                is ChatSearchResult.Detail -> chatNavigationRouter.detail(searchResult.conversation, searchResult.tormeLor.self)
                else -> null
            }?.let {
                // Only a non-null command reaches onSuccess.
                emit(onSuccess(it))
            }
        }.catchAndPrint {
            emit(onError(it.messageWithFallback()))
        })
    }
}
