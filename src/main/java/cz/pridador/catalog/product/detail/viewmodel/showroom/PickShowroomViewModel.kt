/*
 * Drives a showroom picker screen by loading branches for a URL into the view state and turning a
 * clicked branch into a navigation command or a toast. processedIntents splits the incoming
 * intents by type. The first OnViewInitialized and any Dismiss feed the branch loader.
 * OnShowroomClicked feeds the navigation use case. Both use cases report back only through
 * stateModifier, so every result reaches the view as a copied PickShowroomViewState.
 */
package cz.pridador.catalog.product.detail.viewmodel.showroom

import cz.pridador.base.mvi.misc.viewmodel.usecase.AppActionToNavCommandUseCase
import cz.pridador.base.utils.ktx.withLatestFrom
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.product.detail.repository.ProductDetailRepository
import cz.pridador.catalog.product.detail.viewmodel.showroom.usecase.LoadShowroomBranchesUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import app.navigation.resolve.NavigationActionResolver

/**
 * State starts as a default PickShowroomViewState, and the repository and resolver are only handed
 * to the use cases, not kept as fields.
 */
class PickShowroomViewModel(
    repository: ProductDetailRepository,
    actionNavigationRouter: NavigationActionResolver,
) : MviViewModel<MviIntent, PickShowroomViewState>(PickShowroomViewState()) {

    /**
     * A reload replaces the whole state field, so onLoading shows Loading again before the new
     * result or Error.
     */
    private val loadShowroomBranchesUseCase = LoadShowroomBranchesUseCase(
        repository = repository,
        onLoading = { stateModifier { copy(state = DataResult.Loading) } },
        onSuccess = { branches -> stateModifier { copy(state = DataResult.successOrEmpty(branches)) } },
        onError = { stateModifier { copy(state = DataResult.Error()) } },
    )

    /**
     * onLoading changes nothing, since copy() has no arguments. A null command keeps the previous
     * navCommand rather than clearing it, and error messages are wrapped in an Event.
     */
    private val appActionToNavCommandUseCase = AppActionToNavCommandUseCase(
        actionNavigationRouter = actionNavigationRouter,
        onLoading = { stateModifier { copy() } },
        onSuccess = { command -> stateModifier { copy(navCommand = command ?: navCommand) } },
        onError = { message -> stateModifier { copy(toastMsg = Event(message)) } }
    )

    /**
     * Because of take(1), later OnViewInitialized intents trigger no load themselves; their url
     * matters only as the latest value a Dismiss is paired with.
     */
    override fun Flow<Pair<MviIntent, PickShowroomViewState>>.processedIntents(): Flow<StateModifier<PickShowroomViewState>> = merge(
        merge(
            intents<PickShowroomAction.OnViewInitialized>()
                .take(1)
                .map { (it.first as PickShowroomAction.OnViewInitialized).url },
            // Reloads with the url of the latest initialization
            intents<PickShowroomAction.Dismiss>()
                .withLatestFrom(intents<PickShowroomAction.OnViewInitialized>())
                .map { (it.second.first as PickShowroomAction.OnViewInitialized).url },
        ).processWith(loadShowroomBranchesUseCase),
        intents<PickShowroomAction.OnShowroomClicked>()
            .map { (it.first as PickShowroomAction.OnShowroomClicked).branch }
            .processWith(appActionToNavCommandUseCase)
    )
}
