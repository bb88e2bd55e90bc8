/*
 * Turns each URL request into caller-defined results by running two inner use cases in turn. For
 * each input, GetUrlInfoUseCase is asked once for a navigation command. If it gives a usable one,
 * only that command is emitted. Otherwise the URL goes to CheckUrlUseCase and each of its actions
 * is mapped through the caller's callbacks. Because transformLatest is used, a newer input cancels
 * the work still running for an older one.
 */
package cz.pridador.base.web.viewmodel.usecase

import cz.pridador.base.api.web.navigation.model.WebParams
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.web.model.data.NavCommandWithFinish
import cz.pridador.base.web.model.data.UrlPost
import cz.pridador.base.web.navigation.command.ActionUrlCommand
import web.url.UrlConnector
import web.WebNavigationRouter
import app.webinfo.WebNavigation
import app.navigation.resolve.NavigationActionResolver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * The constructor dependencies only feed the two inner use cases, while the four callbacks turn
 * every internal outcome into the caller's type T.
 */
class GetUrlInfoAndCheckUrlUseCase<T>(
    webRepository: UrlConnector,
    webNavigationRouter: WebNavigationRouter,
    webApiProvider: WebNavigation,
    actionNavigationRouter: NavigationActionResolver,
    serverConfigRepository: ServerRepository,
    private val onUrl: (UrlPost) -> T,
    private val onWebParams: (WebParams) -> T,
    private val onNavCommand: (NavCommandWithFinish) -> T,
    private val onError: (StringResource?) -> T,
) : UseCase<GetUrlInfoAndCheckUrlUseCase.CheckUrlInfoData, T> {

    /**
     * Inner results are wrapped in Action so the outer flow can pick the matching caller callback
     * afterwards.
     */
    private val navigationProcessor = CheckUrlUseCase(
        webNavigationRouter = webNavigationRouter,
        webApiProvider = webApiProvider,
        onUrl = { Action.Url(it) },
        onWebParams = { Action.Params(it) },
        onNavCommand = { Action.NavCommand(it) },
        onError = { Action.Error(it) }
    )

    private val serverConfigProcessor = GetUrlInfoUseCase(
        webRepository = webRepository,
        actionNavigationRouter = actionNavigationRouter,
        serverConfigRepository = serverConfigRepository,
        onSuccess = { Result.Success(it) },
        onError = { Result.Error(it) }
    )

    override fun Flow<CheckUrlInfoData>.process(): Flow<T> = this.transformLatest { item ->
        emitAll(flow {
            // first() keeps only the first emission; it suspends until one arrives and throws
            // NoSuchElementException if the inner flow completes empty.
            val result = flowOf(GetUrlInfoUseCase.UrlInfoData(item.url, item.webParams)).processWith(serverConfigProcessor).first()
            // An ActionUrlCommand is not emitted directly; the URL is checked instead.
            val navCommand = (result as? Result.Success)?.command?.takeIf { it.navCommand !is ActionUrlCommand }

            // A Result.Error, a Success with a null command, or a Success holding an
            // ActionUrlCommand all lead to the URL check branch below.
            if (navCommand != null) {
                emit(onNavCommand(navCommand))
            } else {
                flowOf(CheckUrlUseCase.CheckUrlInfoData(item.url, item.webParams)).processWith(
                    navigationProcessor
                ).collect {
                    // The when is exhaustive over the sealed Action, so adding a subclass forces a
                    // new mapping here.
                    emit(
                        when (it) {
                            is Action.Url -> onUrl(it.url)
                            is Action.Error -> onError(it.error)
                            is Action.NavCommand -> onNavCommand(it.command)
                            is Action.Params -> onWebParams(it.webParams)
                        }
                    )
                }
            }
        })
    }

    sealed class Action {
        data class Url(val url: UrlPost) : Action()
        data class Error(val error: StringResource?) : Action()
        data class Params(val webParams: WebParams) : Action()
        data class NavCommand(val command: NavCommandWithFinish) : Action()
    }

    sealed class Result {
        /**
         * A null command means no direct navigation was found, so the URL still gets checked.
         */
        data class Success(val command: NavCommandWithFinish?) : Result()
        data class Error(val error: StringResource) : Result()
    }

    data class CheckUrlInfoData(
        val url: String,
        val webParams: WebParams
    )

}
