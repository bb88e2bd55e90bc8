package cz.pridador.base.web.viewmodel

import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.web.viewmodel.usecase.CheckUrlUseCase
import cz.pridador.base.web.viewmodel.usecase.GetExternalBrowserUseCase
import cz.pridador.base.web.viewmodel.usecase.GetUrlInfoAndCheckUrlUseCase
import cz.pridador.base.web.viewmodel.usecase.GetUrlInfoUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.webinfo.WebNavigation
import web.WebNavigationRouter
import web.url.UrlConnector
import kotlinx.coroutines.flow.FlowCollector

class WebViewModel(
    repository: UrlConnector,
    webNavigationRouter: WebNavigationRouter,
    webApiProvider: WebNavigation,
    actionNavigationRouter: NavigationActionResolver,
    serverConfigRepository: ServerRepository
) : MviViewModel<MviIntent, WebViewState>(WebViewState()) {

    /**
     * Each POST is wrapped in Event, while params, finish and errorText are copied into state as
     * they are.
     */
    private val pageLoader = GetUrlInfoAndCheckUrlUseCase<StateModifier<WebViewState>>(
        urlConnector = repository,
        navigationTransformer = webNavigationRouter,
        navAPI = webApiProvider,
        actionResolver = actionNavigationRouter,
        serverRepository = serverConfigRepository,
        onPost = { stateModifier { copy(urlPost = Event(it)) } },
        onParams = { stateModifier { copy(params = it) } },
        onFinish = { finish -> stateModifier { copy(finish = finish) } },
        onError = { resource -> stateModifier { copy(errorText = resource) } }
    )

    private val urlIntents = useCaseToState<String> {
        map { url -> stateModifier { copy(webUrl = url) } }
    }

    private val navigation = GetExternalBrowserUseCase<StateModifier<WebViewState>>(
        navigationTransformer = webNavigationRouter,
        navAPI = webApiProvider,
        onFinish = { stateModifier { copy(finish = it) } },
        onError = { stateModifier { copy(errorText = it) } }
    )

    private val actionCommands = GetUrlInfoUseCase<StateModifier<WebViewState>>(
        urlConnector = repository,
        actionResolver = actionNavigationRouter,
        serverRepository = serverConfigRepository,
        onNavigation = { finish -> stateModifier { copy(finish = finish) } },
        onError = { stateModifier { copy(errorText = it) } }
    )

    private val formSubmit = CheckUrlUseCase<StateModifier<WebViewState>>(
        navigationTransformer = webNavigationRouter,
        navAPI = webApiProvider,
        onUrlPost = { stateModifier { copy(urlPost = Event(it)) } },
        onParams = { stateModifier { copy(params = it) } },
        onNavCommand = { stateModifier { copy(finish = it) } },
        onError = { resource -> stateModifier { copy(errorText = resource) } }
    )

    private val linkIntents = useCaseToState<String> {
        map { url -> stateModifier { copy(webUrl = url, showErrorPage = false) } }
    }

    private val finishIntents = useCaseToState<Any> {
        map { stateModifier { copy(finishLoad = true) } }
    }

    private val resourceIntents = useCaseToState<String> {
        map { url ->
            stateModifier {
                // A refresh asks for a reload, drops any pending POST and cancels an earlier close
                // request.
                copy(webUrl = url, refreshPage = true, userRequestedClose = false, urlPost = null)
            }
        }
    }

    private val toggleIntents = useCaseToState<Any> {
        // Ends loading and clears any error and any pending POST.
        map { stateModifier { copy(isLoading = false, errorText = null, urlPost = null) } }
    }

    private val closeIntents = useCaseToState<Any> {
        map { stateModifier { copy(errorText = null, userRequestedClose = true) } }
    }

    private val reloadIntents = useCaseToState<Any> {
        map { stateModifier { copy(errorText = null, userRequestedClose = true) } }
    }

    private val flagIntents = useCaseToState<Boolean> {
        // A new canGoBack value also discards the pending POST and params.
        map { canGoBack -> stateModifier { copy(canGoBack = canGoBack, urlPost = null, params = null) } }
    }

    override fun Flow<Pair<MviIntent, WebViewState>>.processedIntents(): Flow<StateModifier<WebViewState>> {
        increaseCounter()
        val navigationCommandClicks = onStart { postSync() }
            .filter { it.first is WebEvent.OnNavigationCommandClicked }
        // Each cast after a filter matches the type that filter passed, so it cannot fail.
        val navigationIntents = navigationCommandClicks
            .map { (it.first as WebEvent.OnNavigationCommandClicked).navCommand }
            .processWith(navigation)

        increaseCounter()
        val shareLinkClicks = onStart { postSync() }
            .filter { it.first is WebEvent.OnShareLinkClicked }
        val shareIntents = shareLinkClicks
            .map { (it.first as WebEvent.OnShareLinkClicked).url }
            .processWith(urlIntents)

        increaseCounter()
        val clientUrls = onStart { postSync() }
            .filter { it.first is WebEvent.ClientUrl }
        val clientUrlValues = clientUrls.map { (it.first as WebEvent.ClientUrl).url }
        increaseCounter()
        val ajaxFinished = onStart { postSync() }
            .filter { it.first is WebEvent.AjaxFinished }
        val ajaxFinishedValues = ajaxFinished.map { (it.first as WebEvent.AjaxFinished).url }
        // Client URLs and finished AJAX calls go through one use case, so either can set finish or
        // errorText.
        val actionIntents = merge(clientUrlValues, ajaxFinishedValues).processWith(actionCommands)

        increaseCounter()
        val urlForms = onStart { postSync() }
            .filter { it.first is WebEvent.ExecuteUrlForm }
        val formIntents = urlForms
            .map { it.first as WebEvent.ExecuteUrlForm }
            .processWith(formSubmit)

        increaseCounter()
        val reloadClicks = onStart { postSync() }
            .filter { it.first is WebEvent.OnReloadClicked }
        val reloadUrls = reloadClicks.map { (it.first as WebEvent.OnReloadClicked).url }
        increaseCounter()
        val linkClicks = onStart { postSync() }
            .filter { it.first is WebEvent.OnLinkClicked }
        val linkUrls = linkClicks.map { (it.first as WebEvent.OnLinkClicked).url }
        increaseCounter()
        val loadErrors = onStart { postSync() }
            .filter { it.first is WebEvent.PageLoadError }
        val loadErrorEvents = loadErrors.map { it.first as WebEvent.PageLoadError }
        // Clicked links are paired with the latest known page load error state
        val linkUrlsWithErrorState = linkUrls.withLatestFrom(
            loadErrorEvents.map { it.errorView != null }.onStart { emit(false) }
        ) { url, _ -> url }
        // Reload clicks share linkIntents, so they also hide the error page.
        val linkIntentsFlow = merge(reloadUrls, linkUrlsWithErrorState).processWith(linkIntents)

        increaseCounter()
        val pageLoadEvents = onStart { postSync() }
            .filter { it.first is WebEvent.PageLoadEvent }
        val pageLoadIntents = pageLoadEvents
            .map { it.first }
            .processWith(finishIntents)

        increaseCounter()
        val refreshPages = onStart { postSync() }
            .filter { it.first is WebEvent.RefreshPage }
        val refreshEvents = refreshPages.map { it.first as WebEvent.RefreshPage }
        val refreshIntents = refreshEvents
            .map { it.url }
            .processWith(resourceIntents)

        increaseCounter()
        val pageFinished = onStart { postSync() }
            .filter { it.first is WebEvent.PageFinished }
        val pageFinishedIntents = pageFinished
            .map { it.first }
            .processWith(toggleIntents)

        increaseCounter()
        // PageLoadError is filtered a second time here, so the same event feeds both the link
        // pairing above and this close request.
        val pageLoadErrors = onStart { postSync() }
            .filter { it.first is WebEvent.PageLoadError }
        val pageLoadErrorIntents = pageLoadErrors
            .map { it.first }
            .processWith(closeIntents)

        increaseCounter()
        val creates = onStart { postSync() }
            .filter { it.first is WebEvent.Create<*> }
        // Only the first creation loads the page
        val createIntents = creates
            .map { it.first as WebEvent.Create<*> }
            .take(1)
            .processWith(pageLoader)

        increaseCounter()
        val backClicks = onStart { postSync() }
            .filter { it.first is WebEvent.BackClick }
        val backClickIntents = backClicks
            .map { it.first }
            .processWith(finishIntents)

        increaseCounter()
        val checkBackClicks = onStart { postSync() }
            .filter { it.first is WebEvent.CheckBackClick }
        val checkBackClickIntents = checkBackClicks
            .map { (it.first as WebEvent.CheckBackClick).canGoBack }
            .processWith(flagIntents)

        increaseCounter()
        val goBackClicks = onStart { postSync() }
            .filter { it.first is WebEvent.OnGoBackClick }
        // Going back reuses the reload modifier, which clears the error and sets
        // userRequestedClose, the same as closeIntents.
        val goBackIntents = goBackClicks.processWith(reloadIntents)

        increaseCounter()
        val repeatedCheckBackClicks = onStart { postSync() }
            .filter { it.first is WebEvent.CheckBackClick }
        // This is a second branch for CheckBackClick, so each such event also runs the toggle
        // modifier, and merge sets no order between it and the canGoBack update.
        val repeatedCheckBackClickIntents = repeatedCheckBackClicks.processWith(toggleIntents)

        // Each branch collects the intent flow on its own and filters it. Merge emits modifiers as
        // they arrive, with no order across branches.
        return merge(
            navigationIntents,
            shareIntents,
            actionIntents,
            formIntents,
            linkIntentsFlow,
            pageLoadIntents,
            refreshIntents,
            pageFinishedIntents,
            pageLoadErrorIntents,
            createIntents,
            backClickIntents,
            checkBackClickIntents,
            goBackIntents,
            repeatedCheckBackClickIntents
        )
    }

    // Keeps the current showErrorPage value, clears the other flags.
    object PageFinishedStateModifier : (WebViewState) -> WebViewState {
        /**
         * An error set before the page finishes stays visible, because showErrorPage is carried
         * over rather than reset. navCommands pass through untouched.
         */
        override fun invoke(state: WebViewState): WebViewState =
            state.copy(
                urlBarInputVisible = false,
                showErrorPage = state.showErrorPage,
                isLoading = false,
                isInFullscreen = false
            )


    }

    /**
     * Same flags as the finish modifier except showErrorPage is forced on. If this runs after a
     * finish, the error page shows. If a finish runs after it, the error page still stays.
     */
    object PageErrorStateModifier : (WebViewState) -> WebViewState {
        override fun invoke(state: WebViewState): WebViewState =
            state.copy(
                urlBarInputVisible = false,
                showErrorPage = true,
                isLoading = false,
                isInFullscreen = false
            )
    }

    /**
     * Only navCommands is emptied. The loading, error, fullscreen and URL bar flags keep their
     * values.
     */
    object ResetNavCommandStateModifier : (WebViewState) -> WebViewState {
        override fun invoke(state: WebViewState): WebViewState =
            state.copy(navCommands = emptySet())
    }



    // Maps every upstream value to the page error state modifier.
    class PageErrorStateFlow(
        private val upstream: Flow<WebViewState>,
        private val viewModel: WebViewModel,
    ) : Flow<StateModifier<WebViewState>> {

        class PageErrorStateEmitter<T>(
            private val collector: FlowCollector<StateModifier<WebViewState>>,
            private val viewModel: WebViewModel,
        ) : FlowCollector<T> {

            /**
             * The upstream value is ignored. Each value yields one fresh modifier, and emit
             * suspends until the downstream collector accepts it.
             */
            override suspend fun emit(value: T) {
                collector.emit(viewModel.stateModifier { PageErrorStateModifier(this) })
            }
        }

        override suspend fun collect(collector: FlowCollector<StateModifier<WebViewState>>) {
            upstream.collect(PageErrorStateEmitter(collector, viewModel))
        }
    }



    class IntentsFilterFlow(private val upstream: Flow<Pair<WebEvent, WebViewState>>) : Flow<Pair<WebEvent, WebViewState>> {

        class IntentsFilterEmitter(
            private val collector: FlowCollector<Pair<WebEvent, WebViewState>>
        ) : FlowCollector<Pair<WebEvent, WebViewState>> {
            override suspend fun emit(value: Pair<WebEvent, WebViewState>) {
                // Only OnWebEventEmitted pairs pass, with their state unchanged. Every other event
                // type is dropped silently.
                if (value.first is WebEvent.OnWebEventEmitted) collector.emit(value)
            }
        }

        override suspend fun collect(collector: FlowCollector<Pair<WebEvent, WebViewState>>) {
            upstream.collect(IntentsFilterEmitter(collector))
        }
    }

    // Maps every upstream value to the page finished state modifier.
    class PageFinishedStateFlow(
        private val upstream: Flow<WebViewState>,
        private val viewModel: WebViewModel,
    ) : Flow<StateModifier<WebViewState>> {

        class PageFinishedStateEmitter<T>(
            private val collector: FlowCollector<StateModifier<WebViewState>>,
            private val viewModel: WebViewModel,
        ) : FlowCollector<T> {

            override suspend fun emit(value: T) {
                collector.emit(viewModel.stateModifier { PageFinishedStateModifier(this) })
            }
        }

        override suspend fun collect(collector: FlowCollector<StateModifier<WebViewState>>) {
            upstream.collect(PageFinishedStateEmitter(collector, viewModel))
        }
    }

    // Posts a sync to the view model when invoked.
    class MviIntentsSyncCollector(private val mviViewModel: MviViewModel<*, *>) : suspend (FlowCollector<Any?>) -> Unit {

        /**
         * The collector is never emitted to. Running this only calls postSync, so a flow built
         * from it completes with no values.
         */
        override suspend operator fun invoke(collector: FlowCollector<Any?>) {
            mviViewModel.postSync()
        }
    }

    class IntentsDialogFilterFlow(private val upstream: Flow<Pair<WebEvent, WebViewState>>) : Flow<Pair<WebEvent, WebViewState>> {

        class IntentsDialogFilterEmitter(
            private val collector: FlowCollector<Pair<WebEvent, WebViewState>>,
        ) : FlowCollector<Pair<WebEvent, WebViewState>> {
            override suspend fun emit(value: Pair<WebEvent, WebViewState>) {
                // Only OnJavaScriptFinished pairs reach the collector. Every other event type is
                // dropped.
                if (value.first is WebEvent.OnJavaScriptFinished) {
                    collector.emit(value)
                }
            }
        }

        override suspend fun collect(collector: FlowCollector<Pair<WebEvent, WebViewState>>) {
            upstream.collect(IntentsDialogFilterEmitter(collector))
        }
    }

    // Maps every upstream value to the close clicked state modifier.
    class CloseClickedStateFlow(
        private val upstream: Flow<WebViewState>,
        private val viewModel: WebViewModel,
    ) : Flow<StateModifier<WebViewState>> {

        class CloseClickedMapEmitter<T>(
            private val collector: FlowCollector<StateModifier<WebViewState>>,
            private val viewModel: WebViewModel,
        ) : FlowCollector<T> {

            override suspend fun emit(value: T) {
                // A close click is mapped to clearing navCommands. No other state field changes.
                collector.emit(viewModel.stateModifier { ResetNavCommandStateModifier(this) })
            }
        }

        override suspend fun collect(collector: FlowCollector<StateModifier<WebViewState>>) {
            upstream.collect(CloseClickedMapEmitter(collector, viewModel))
        }
    }



    class IntentsFilterFlow2(private val upstream: Flow<Pair<WebEvent, WebViewState>>) : Flow<Pair<WebEvent, WebViewState>> {

        class IntentsFilterEmitter2(
            private val collector: FlowCollector<Pair<WebEvent, WebViewState>>,
        ) : FlowCollector<Pair<WebEvent, WebViewState>> {
            override suspend fun emit(value: Pair<WebEvent, WebViewState>) {
                // Passes only OnWebEventEmitted pairs, in the same way as IntentsFilterEmitter.
                if (value.first is WebEvent.OnWebEventEmitted) collector.emit(value)
            }
        }

        override suspend fun collect(collector: FlowCollector<Pair<WebEvent, WebViewState>>) {
            upstream.collect(IntentsFilterEmitter2(collector))
        }
    }


    class MviIntentsSyncCollectorCopy (private val mviViewModel: MviViewModel<*, *>) : suspend (FlowCollector<Any?>) -> Unit {

        /**
         * Calls postSync and emits nothing to the collector.
         */
        override suspend operator fun invoke(collector: FlowCollector<Any?>) {
            mviViewModel.postSync()
        }
    }
}
