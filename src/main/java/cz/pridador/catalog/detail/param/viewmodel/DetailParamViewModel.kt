/*
 * ViewModel for the parameter detail screen: it turns user intents into state changes on
 * DetailParamViewState. Each intent type feeds one of three use cases, which report back through
 * callbacks that wrap a copy of the state in stateModifier. Parameter groups load through
 * paramsUseCase, description links go through webUseCase, and retry intents only raise a toast.
 */
package cz.pridador.catalog.detail.param.viewmodel

import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.web.common.viewmodel.usecase.BaseLinkMovementMethodUseCase
import cz.pridador.catalog.detail.param.viewmodel.usecase.GetParamGroupsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import app.navigation.resolve.NavigationActionResolver
import app.detail.param.ParamGroupsSource
import resources.R
import web.url.UrlConnector
import web.WebNavigationRouter

class DetailParamViewModel(
    repository: ParamGroupsSource,
    webRepository: UrlConnector,
    actionNavigationRouter: NavigationActionResolver,
    webNavigationRouter: WebNavigationRouter,
    serverConfigRepository: ServerRepository,
) : MviViewModel<DetailParamAction, DetailParamViewState>(DetailParamViewState()) {

    /**
     * Loading, success and error all write the same contentState field, so whichever callback ran
     * last sets what the screen shows.
     */
    private val paramsUseCase = GetParamGroupsUseCase(
        repository = repository,
        onSetParams = { value -> stateModifier { copy(params = value) } },
        onLoading = { value -> stateModifier { copy(contentState = value) } },
        onSuccess = { value -> stateModifier { copy(contentState = value) } },
        onError = { value -> stateModifier { copy(contentState = value) } },
    )

    /**
     * onLoading sets toastMsg to an Event with no value before each link request. A success stores
     * the navigation command, and an error puts its message into a new Event.
     */
    private val webUseCase = BaseLinkMovementMethodUseCase(
        webRepository = webRepository,
        actionNavigationRouter = actionNavigationRouter,
        webNavigationRouter = webNavigationRouter,
        serverConfigRepository = serverConfigRepository,
        onLoading = { stateModifier { copy(toastMsg = Event()) } },
        onSuccess = { value -> stateModifier { copy(navCommand = value) } },
        onError = { value -> stateModifier { copy(toastMsg = Event(value)) } },
    )

    // Shows the error toast for every retry intent
    private val retryUseCase = useCaseToState<Any> {
        map {
            stateModifier {
                copy(toastMsg = Event(AndroidStringResource.fromInt(R.string.error_message)))
            }
        }
    }

    /**
     * Only the first OnViewInitialized is used; take(1) stops repeated initializations from
     * reloading. OnBackPressed reloads from the params already held in state and is dropped while
     * those are null. Description clicks with null data are ignored.
     */
    @Suppress("ComplexMethod")
    override fun Flow<Pair<DetailParamAction, DetailParamViewState>>.processedIntents(): Flow<StateModifier<DetailParamViewState>> =
        merge(
            merge(
                intents<DetailParamAction.OnViewInitialized>()
                    .take(1)
                    .map { it.first.params },
                intents<DetailParamAction.OnBackPressed>()
                    .mapNotNull { it.second.params },
            ).processWith(paramsUseCase),
            intents<DetailParamAction.OnDescClicked>()
                .mapNotNull { it.first.data }
                .processWith(webUseCase),
            intents<DetailParamAction.OnRetry>()
                .processWith(retryUseCase),
        )
}
