/*
 * Turns the actions of a review list screen into state changes and navigation. Each action arrives
 * paired with the current state. processedIntents splits the actions by type and hands each stream
 * to a use case through processWith. It then merges every resulting state modifier into one flow.
 * The load callbacks store params, stats and the list in state, and paging later reads that state.
 * The tooltip, verified-purchase and image actions all end in commandState.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.model.DetailReviewParams
import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted
import cz.pridador.catalog.detail.review.model.list.data.Reviews
import cz.pridador.catalog.detail.review.repository.ReviewRepository
import cz.pridador.catalog.detail.review.viewmodel.list.usecase.LoadNextReviewsUseCase
import cz.pridador.catalog.detail.review.viewmodel.list.usecase.LoadReviewsUseCase
import gallery.navigation.GalleryNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import navigation.dialog.DialogNavigation

/**
 * The view model starts from a default state whose content is Loading and whose params are null.
 * The two routers are internal rather than private, so code in the same module can reach them,
 * including the flow helpers that receive this view model.
 */
class DetailReviewListViewModel(
    repository: ReviewRepository,
    internal val dialogNavigationRouter: DialogNavigation,
    internal val galleryNavigationRouter: GalleryNavigator,
) : MviViewModel<DetailReviewListAction, DetailReviewListViewState>(DetailReviewListViewState()) {

    /**
     * First load and retry both run through this use case, and its callbacks only write state. The
     * error message is discarded and the content is shown as an error instead.
     */
    private val loadUseCase = LoadReviewsUseCase(
        repository,
        onSetParams = { params: DetailReviewParams -> stateModifier(SetParamsStateModifier(params)) },
        onLoading = { stateModifier(ClearReviewsStateModifier) },
        onReviewStats = { stats: ReviewStatsFormatted -> stateModifier(SetStatsStateModifier(stats)) },
        onSuccess = { result: DataResult<Reviews> -> stateModifier(SetReviewsStateModifier(result)) },
        onError = { _: StringResource -> stateModifier(ClearContentStateModifier) },
    )

    /**
     * Wraps the write-review flow as a use case whose every output is a state modifier. The view
     * model is passed in explicitly next to the lambda's receiver.
     */
    private val paramsState: UseCase<DetailReviewParams, StateModifier<DetailReviewListViewState>> =
        useCaseToState { WriteReviewMapFlow(this, viewModel = this@DetailReviewListViewModel) }

    /**
     * Paging writes the whole list loaded so far.
     */
    private val nextReviewsUseCase = LoadNextReviewsUseCase(
        repository,
        onSuccess = { result: DataResult<Reviews> -> stateModifier(SetReviewsStateModifier(result)) },
        onError = { _: StringResource -> stateModifier(ResetReviewsStateModifier) },
    )

    /**
     * Maps each NavCommand to a state modifier. The state type carries a navCommand field for this
     * kind of value.
     */
    private val commandState: UseCase<NavCommand, StateModifier<DetailReviewListViewState>> =
        useCaseToState { NavCommandMapFlow(this, viewModel = this@DetailReviewListViewModel) }

    /**
     * Only the first OnViewInitialized loads, so a repeated one does not reload. Retry and
     * write-review read the params already stored in state and do nothing while they are null;
     * paging waits for a loaded list that has a next page.
     */
    override fun Flow<Pair<DetailReviewListAction, DetailReviewListViewState>>.processedIntents():
        Flow<StateModifier<DetailReviewListViewState>> {
        // All branches run concurrently inside merge, so there is no ordering between different
        // action types. The inner merge joins the first initialization with retries, which makes
        // both share one loadUseCase and its callbacks. For a complaint tooltip, the dialog is an
        // Ok info dialog with an empty title. Its message wraps the action's tooltip text, so a
        // tooltip string "x" becomes StringResource.fromString("x").
        return merge(
            merge(
                intents<DetailReviewListAction.OnViewInitialized>().take(1).map { (action, _) -> action.params },
                DetailParamsFlow(intents<DetailReviewListAction.OnRetryClicked>()),
            ).processWith(loadUseCase),
            ReviewParamsFlow(intents<DetailReviewListAction.OnWriteReviewClicked>()).processWith(paramsState),
            HasNextFilterFlow(intents<DetailReviewListAction.OnLoadMore>()).filterNotNull().processWith(nextReviewsUseCase),
            intents<DetailReviewListAction.OnComplaintTooltipClick>().map { (action, _) ->
                dialogNavigationRouter.infoDialog(
                    InfoDialogParams.Ok(
                        StringResource.empty(),
                        InfoDialogParams.MessageType.TypeStringResource(StringResource.fromString(action.tooltip)),
                    ),
                )
            }.processWith(commandState),
            InfoDialogCommandFlow(intents<DetailReviewListAction.OnVerifiedPurchaseClicked>(), this@DetailReviewListViewModel)
                .processWith(commandState),
            MapNotNullFlow(intents<DetailReviewListAction.OnImageClicked>(), this@DetailReviewListViewModel).processWith(commandState),
        )
    }
}
