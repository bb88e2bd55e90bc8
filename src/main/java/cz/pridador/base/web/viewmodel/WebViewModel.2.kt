/*
 * Turns the web screen's intents into changes of WebViewState. Each WebEvent type is picked out of
 * the shared intent flow, mapped to its payload and passed through processWith to one of the four
 * injected use cases or to a useCaseToState mapper, and every result is a StateModifier. The
 * injected use cases reach state only through the callbacks given to them here, and each callback
 * copies one or more fields. Several branches can react to the same event, and nothing here orders
 * the modifiers that come from different branches.
 */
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
import webnavigation.WebNavigationRouter
import web.url.UrlConnector

/**
 * The repository and router arguments are only passed on to the use cases built below, and several
 * of them are shared by more than one use case.
 */
class WebViewModel(
    repository: UrlConnector,
    webNavigationRouter: WebNavigationRouter,
    webApiProvider: WebNavigation,
    actionNavigationRouter: NavigationActionResolver,
    serverConfigRepository: ServerRepository
) : MviViewModel<WebViewState>(WebViewState()) {

    /**
     * Runs only for the first Create event (see createIntents); its callbacks set urlPost wrapped
     * in a new Event, params, finish or errorText.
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

    /**
     * Share link URLs only replace webUrl; unlike linkIntents, showErrorPage is left as it is.
     */
    private val urlIntents = useCaseToState<String> {
        map { url -> stateModifier { copy(webUrl = url) } }
    }

    /**
     * Handles navigation command clicks and reports back only through finish or errorText.
     */
    private val navigation = GetExternalBrowserUseCase<StateModifier<WebViewState>>(
        navigationTransformer = webNavigationRouter,
        navAPI = webApiProvider,
        onFinish = { stateModifier { copy(finish = it) } },
        onError = { stateModifier { copy(errorText = it) } }
    )

    /**
     * Fed by ClientUrl and AjaxFinished URLs merged together, so either source can set finish or
     * errorText.
     */
    private val actionCommands = GetUrlInfoUseCase<StateModifier<WebViewState>>(
        urlConnector = repository,
        actionResolver = actionNavigationRouter,
        serverRepository = serverConfigRepository,
        onNavigation = { finish -> stateModifier { copy(finish = finish) } },
        onError = { stateModifier { copy(errorText = it) } }
    )

    /**
     * Receives the whole ExecuteUrlForm event rather than a single field taken from it.
     */
    private val formSubmit = CheckUrlUseCase<StateModifier<WebViewState>>(
        navigationTransformer = webNavigationRouter,
        navAPI = webApiProvider,
        onUrlPost = { stateModifier { copy(urlPost = Event(it)) } },
        onParams = { stateModifier { copy(params = it) } },
        onNavCommand = { stateModifier { copy(finish = it) } },
        onError = { resource -> stateModifier { copy(errorText = resource) } }
    )

    /**
     * Used for both reload URLs and clicked links; each one loads the URL and hides the error
     * page.
     */
    private val linkIntents = useCaseToState<String> {
        map { url -> stateModifier { copy(webUrl = url, showErrorPage = false) } }
    }

    /**
     * The input value is ignored, which lets PageLoadEvent and BackClick share this mapper; both
     * set finishLoad to true.
     */
    private val finishIntents = useCaseToState<Any> {
        map { stateModifier { copy(finishLoad = true) } }
    }

    private val resourceIntents = useCaseToState<String> {
        map { url ->
            stateModifier {
                // For RefreshPage with url "x" this yields webUrl = "x", refreshPage = true,
                // userRequestedClose = false and urlPost = null, so a stored urlPost is cleared on
                // refresh.
                copy(webUrl = url, refreshPage = true, userRequestedClose = false, urlPost = null)
            }
        }
    }

    /**
     * Fed by PageFinished and also by CheckBackClick; it ends loading and clears errorText and
     * urlPost.
     */
    private val toggleIntents = useCaseToState<Any> {
        map { stateModifier { copy(isLoading = false, errorText = null, urlPost = null) } }
    }

    /**
     * Produces the same modifier as reloadIntents and is fed by PageLoadError.
     */
    private val closeIntents = useCaseToState<Any> {
        map { stateModifier { copy(errorText = null, userRequestedClose = true) } }
    }

    /**
     * Fed by OnGoBackClick, whose pair is passed on without mapping because the value is ignored.
     */
    private val reloadIntents = useCaseToState<Any> {
        map { stateModifier { copy(errorText = null, userRequestedClose = true) } }
    }

    /**
     * CheckBackClick(true) gives canGoBack = true with urlPost and params cleared; the same event
     * also reaches toggleIntents, so isLoading = false and errorText = null arrive in a second
     * modifier.
     */
    private val flagIntents = useCaseToState<Boolean> {
        map { canGoBack -> stateModifier { copy(canGoBack = canGoBack, urlPost = null, params = null) } }
    }

    /**
     * Each branch calls increaseCounter() once while the flows are built and postSync() when that
     * branch starts being collected; a new branch should keep this pairing like the others. Each
     * branch builds its own chain on the receiver, so every event is offered to every filter.
     */
    override fun Flow<Pair<MviIntent, *>>.processedIntents(): Flow<StateModifier<WebViewState>> {
        increaseCounter()
        // The filter checks the event type first, so the cast in the following map only ever sees
        // OnNavigationCommandClicked.
        val navigationCommandClicks = onStart { postSync() }
            .filter { it.first is WebEvent.OnNavigationCommandClicked }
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
        // PageLoadError events are also consumed by pageLoadErrorIntents below; here they only
        // feed the paired flow, whose flag the combiner discards, so each clicked URL passes
        // through unchanged, and the false seed gives the paired flow a value before any error
        // arrives.
        val loadErrorEvents = loadErrors.map { it.first as WebEvent.PageLoadError }
        // Clicked links are paired with the latest known page load error state
        val linkUrlsWithErrorState = linkUrls.withLatestFrom(
            loadErrorEvents.map { it.errorView != null }.onStart { emit(false) }
        ) { url, _ -> url }
        val linkIntentsFlow = merge(reloadUrls, linkUrlsWithErrorState).processWith(linkIntents)

        increaseCounter()
        val pageLoadEvents = onStart { postSync() }
            .filter { it.first is WebEvent.PageLoadEvent }
        // The event itself is passed on, and finishIntents ignores it.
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
        // PageLoadError is filtered a second time here; this branch clears errorText and sets
        // userRequestedClose.
        val pageLoadErrors = onStart { postSync() }
            .filter { it.first is WebEvent.PageLoadError }
        val pageLoadErrorIntents = pageLoadErrors
            .map { it.first }
            .processWith(closeIntents)

        increaseCounter()
        // Create<*> matches any type argument, so every Create event passes the filter; take(1)
        // then completes this branch after the first one, and later Create events change nothing.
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
        // BackClick sets finishLoad, the same as a page load event.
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
        val goBackIntents = goBackClicks.processWith(reloadIntents)

        increaseCounter()
        // CheckBackClick is filtered a second time so that, besides flagIntents, it also runs
        // toggleIntents.
        val repeatedCheckBackClicks = onStart { postSync() }
            .filter { it.first is WebEvent.CheckBackClick }
        val repeatedCheckBackClickIntents = repeatedCheckBackClicks.processWith(toggleIntents)

        // merge collects all fourteen branches at once, so their modifiers interleave in the order
        // they are emitted.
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
}
