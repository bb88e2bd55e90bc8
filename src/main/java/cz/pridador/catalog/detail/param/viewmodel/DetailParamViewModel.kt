package cz.pridador.catalog.detail.param.viewmodel

import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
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
) : MviViewModel<DetailParamViewState>(DetailParamViewState()) {

    /**
     * onParams keeps the params in state so back presses can resend them. Loaded, refresh and
     * update results all overwrite the same contentState.
     */
    private val paramsUseCase = GetParamGroupsUseCase(
        repository = repository,
        onParams = { stateModifier { copy(params = it) } },
        onGroupsLoaded = { stateModifier { copy(contentState = it) } },
        onGroupsRefresh = { stateModifier { copy(contentState = it) } },
        onGroupsUpdate = { stateModifier { copy(contentState = it) } },
    )

    /**
     * Description clicks that carry no data are dropped before they reach this use case.
     */
    private val webUseCase = BaseLinkMovementMethodUseCase(
        repository = webRepository,
        actionNavigationRouter = actionNavigationRouter,
        webNavigationRouter = webNavigationRouter,
        serverConfigRepository = serverConfigRepository,
        onClearError = { stateModifier { copy(errorCleared = true) } },
        onNavCommand = { stateModifier { copy(navCommand = it) } },
        onErrorToast = { stateModifier { copy(errorToast = Event(it)) } },
    )

    // Shows the error toast for every retry intent
    private val retryUseCase = useCaseToState {
        map {
            stateModifier {
                copy(errorToast = Event(AndroidStringResource.fromInt(R.string.error_message)))
            }
        }
    }

    /**
     * Only the first OnViewInitialized loads params, because take(1) drops any later init intents.
     * OnBackPressed reloads using the params already held in state and is skipped while they are
     * still null. Both paths feed the same params use case.
     */
    @Suppress("ComplexMethod")
    override fun Flow<Pair<MviIntent, DetailParamViewState>>.processedIntents() =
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
