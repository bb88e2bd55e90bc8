package cz.pridador.base.web.viewmodel

import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.navigation.command.FinishCommand2
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.web.model.data.WebClientEvent
import cz.pridador.base.web.viewmodel.usecase.CheckUrlUseCase
import cz.pridador.base.web.viewmodel.usecase.GetUrlInfoAndCheckUrlUseCase
import cz.pridador.base.web.viewmodel.usecase.GetUrlInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import app.webinfo.WebNavigation
import web.WebNavigationRouter
import web.url.UrlConnector

class WebViewModel(
    repository: UrlConnector,
    webNavigationRouter: WebNavigationRouter,
    webApiProvider: WebNavigation,
    actionNavigationRouter: NavigationActionResolver,
    serverConfigRepository: ServerRepository
) : MviViewModel<WebEvent, WebViewState>(WebViewState()) {

    /**
     * Each POST is wrapped in Event, while params and navigation commands are copied into state as
     * they are; an error shows its message, if any.
     */
    private val pageLoader = GetUrlInfoAndCheckUrlUseCase<StateModifier<WebViewState>>(
        webRepository = repository,
        webNavigationRouter = webNavigationRouter,
        webApiProvider = webApiProvider,
        actionNavigationRouter = actionNavigationRouter,
        serverConfigRepository = serverConfigRepository,
        onUrl = { url -> stateModifier(UrlPostStateModifier(url)) },
        onWebParams = { params -> stateModifier { copy(webParams = params) } },
        onNavCommand = { command -> stateModifier(SetNavCommandStateModifier(command)) },
        onError = { resource -> stateModifier { copy(toastMsg = Event(resource)) } }
    )

    private val urlCheck = CheckUrlUseCase<StateModifier<WebViewState>>(
        webNavigationRouter = webNavigationRouter,
        webApiProvider = webApiProvider,
        onUrl = { url -> stateModifier(UrlPostStateModifier(url)) },
        onWebParams = { params -> stateModifier { copy(webParams = params) } },
        onNavCommand = { command -> stateModifier(SetNavCommandStateModifier(command)) },
        onError = { resource -> stateModifier { copy(toastMsg = Event(resource)) } }
    )

    private val urlInfo = GetUrlInfoUseCase<StateModifier<WebViewState>>(
        webRepository = repository,
        actionNavigationRouter = actionNavigationRouter,
        serverConfigRepository = serverConfigRepository,
        // A URL without a command to run stays in the web view, so the state is left as it is.
        onSuccess = { command -> command?.let { stateModifier(SetNavCommandStateModifier(it)) } ?: noChangeStateModifier() },
        onError = { resource -> stateModifier(ResourceStateModifier(resource)) }
    )

    override fun Flow<Pair<WebEvent, WebViewState>>.processedIntents(): Flow<StateModifier<WebViewState>> {
        // Only the first initialization applies the params and loads the page.
        val initialized = intents<WebEvent.OnViewInitialized>().take(1)
        val paramsIntents = initialized.map { (event, _) ->
            val style = event.webParams.style
            stateModifier {
                copy(
                    showOptionMenu = style.hasOptionMenu,
                    isPersistent = style.isPersistent,
                    closeVisible = style.isFullScreenWebView,
                    webParams = event.webParams,
                )
            }
        }
        val loadIntents = intents<WebEvent.OnViewInitialized>().take(1)
            .map { (event, _) ->
                GetUrlInfoAndCheckUrlUseCase.CheckUrlInfoData(event.webParams.request.url, event.webParams)
            }
            .processWith(pageLoader)

        // A started or reloaded page shows the small progress for a small-progress style, the full
        // one otherwise; a finished page hides both and stops the refresh animation, a failed one
        // shows the error.
        val startedIntents = PageLoadEventFlow(intents<WebEvent.OnWebEventEmitted>())
            .map {
                stateModifier {
                    val small = webParams?.style?.smallProgress == true
                    copy(errorVisible = false, progressVisible = !small, smallProgressVisible = small)
                }
            }
        val finishedIntents = PageFinishedFlow(intents<WebEvent.OnWebEventEmitted>())
            .map { stateModifier { copy(progressVisible = false, smallProgressVisible = false, isRefreshAnimated = false) } }
        val pageErrorIntents = PageErrorFlow(intents<WebEvent.OnWebEventEmitted>())
            .map {
                stateModifier {
                    copy(errorVisible = true, progressVisible = false, smallProgressVisible = false, isRefreshAnimated = false)
                }
            }
        // A URL the web client hands over is resolved to a command of the app, if it has one.
        val urlChangedIntents = WebClientUrlFlow(intents<WebEvent.OnWebEventEmitted>())
        val ajaxIntents = AjaxFinishedFlow(intents<WebEvent.OnJavaScriptFinished>())
        val urlInfoIntents = merge(urlChangedIntents, ajaxIntents).processWith(urlInfo)

        // A refreshed page only updates the URL kept in the params; a new URL is loaded, not posted again.
        val refreshPageIntents = RefreshUrlStateFlow(
            RefreshPageUrlFlow(
                intents<WebEvent.OnWebEventEmitted>().filter { (event, _) -> event.webClientEvent is WebClientEvent.OnRefreshPageChanged }
            ),
            this@WebViewModel,
        )
        // Reloading checks the params' URL again.
        val reloadPageIntents = intents<WebEvent.OnWebEventEmitted>()
            .mapNotNull { (event, state) ->
                val params = state.webParams
                if (event.webClientEvent is WebClientEvent.ReloadPage && params != null) {
                    CheckUrlUseCase.CheckUrlInfoData(params.request.url, params)
                } else null
            }
            .processWith(urlCheck)

        // A reload hides the error, animates the refresh and loads the URL a reload click gives, or
        // the last posted one when it has none: a refresh, a retry, or coming back online while the
        // page shows the error.
        val reloadUrls: Flow<String?> = merge(
            UrlMapFlow(intents<WebEvent.OnReloadClicked>()),
            intents<WebEvent.OnRefreshRequested>().map { null },
            intents<WebEvent.OnRetryRequested>().map { null },
            ErrorVisibleFlow(intents<WebEvent.ConnectionChanged>())
                .filter { (event, _) -> event.isOnline }
                .map { null },
        )
        val reloadIntents = MappedStateModifierFlow(reloadUrls, this@WebViewModel)
            .map { urlModifier -> stateModifier { copy(errorVisible = false, isRefreshAnimated = true) } + urlModifier }

        val closeIntents = intents<WebEvent.OnCloseRequested>()
            .map { stateModifier(ResetNavCommandStateModifier) }

        // Back goes back in the web history when it can; otherwise the screen is finished.
        val backIntents = intents<WebEvent.OnBackPressed>()
            .map { (event, _) ->
                stateModifier {
                    if (event.canGoBack) copy(goBack = Event(true)) else copy(cantGoBackNavCommand = FinishCommand2())
                }
            }

        return merge(
            paramsIntents,
            loadIntents,
            startedIntents,
            finishedIntents,
            pageErrorIntents,
            urlInfoIntents,
            refreshPageIntents,
            reloadPageIntents,
            reloadIntents,
            closeIntents,
            backIntents,
        )
    }
}
