package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.model.DetailReviewParams
import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted
import cz.pridador.catalog.detail.review.model.list.data.Reviews
import cz.pridador.catalog.detail.review.viewmodel.list.DetailReviewListAction.*
import cz.pridador.catalog.detail.review.viewmodel.list.DetailReviewListIntent.GlobalNavAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class DetailReviewListViewModel(
    initialState: DetailReviewListViewState,
    params: DetailReviewParams,
    analyticsTracker: AnalyticsTracker,
    private val getReviewsUseCase: GetReviewsUseCase,
    private val dialogNavigationRouter: DialogNavigationRouter,
    private val globalNavActionManager: GlobalNavActionManager,
) : NavigationViewModel<DetailReviewListViewState, DetailReviewListIntent, DetailReviewListAction, Unit>(
        initialState = initialState,
        analyticsTracker = analyticsTracker,
    ) {

    init {
        // Only back presses are forwarded, re-posted as GlobalNavAction intents so they go through
        // reduceIntent rather than reduceAction.
        globalNavActionManager.observe()
            .map { it.first }
            .filter { it is OnBackPressed }
            .listen { globalAction ->
                postIntent(DetailReviewListIntent.GlobalNavAction(globalAction))
            }
    }

    /**
     * Params come from the OnViewInitialized action, so every flow built on this one stays idle
     * until the view reports initialization.
     */
    private val paramsFlow: Flow<DetailReviewParams> = intents<OnViewInitialized>()
        .map { (it.first as OnViewInitialized).params }

    private val reviewFlow: Flow<DataResult<Reviews>> = paramsFlow
        .flatMapLatest {
            getReviewsUseCase(GetReviewsUseCase.Param(params.productId))
        }

    /**
     * Stats are rebuilt on every state emission, so changing the selected star filter re-formats
     * them. flatMapLatest drops the previous params' subscription when new params arrive.
     */
    private val reviewStatsFormattedFlow: Flow<ReviewStatsFormatted?> = paramsFlow
        .flatMapLatest { params ->
            stateFlow
                .map { state ->
                    ReviewStatsFormatted.create(
                        reviewStats = params.reviewStats,
                        stars = state.selectedStarsForFilter,
                    )
                }
        }

    /**
     * The three sources are merged unordered; each wraps its value in a DetailReviewListStateData
     * case for the reducer.
     */
    override val flow = flow {
        merge(
            paramsFlow.map(DetailReviewListStateData::Params),
            reviewFlow.map(DetailReviewListStateData::Reviews),
            reviewStatsFormattedFlow.map(DetailReviewListStateData::ReviewStatsFormatted),
        ).filterNotNull().collectSimpleReducer()
    }

    override fun FlowCollector<DetailReviewListStateData>.reduceIntent(intent: DetailReviewListIntent.BusinessIntent) =
        when (intent) {
            is GlobalNavAction -> handleAndEmit(intent)
        }

    override fun FlowCollector<DetailReviewListStateData>.reduceAction(action: DetailReviewListAction) =
        when (action) {
            is OnViewInitialized -> handleAndEmit(action)
            is UserRatingClick -> {
                handleAndEmit(action).run {
                    doNothingCommand()
                }
            }
            is ComplainClicked -> {
                handleAndEmit(action).run {
                    doNothingCommand()
                }
            }
            is ComplaintTooltipClick -> {
                emit(Command::class.simpleNavCommand(action))
            }
            OnBackPressed -> emit(Command::class.simpleNavCommand(action))
            is OnRetryClick -> {
                handleAndEmit(action).run {
                    doNothingCommand()
                }
            }
        }

    override fun createFinalViewState(
        state: DetailReviewListViewState.IntermediateViewState,
    ): DetailReviewListViewState = DetailReviewListViewState(
        params = state.params,
        contentState = state.contentState,
        reviewStatsFormatted = state.reviewStatsFormatted,
        navCommand = state.navCommand,
    )

    // Turns each tooltip click into a navigation command that opens an info dialog with the tooltip text.
    private inner class InfoDialogCommandFlow(
        private val upstream: Flow<Pair<DetailReviewListAction, *>>,
    ) : Flow<NavCommand> {
        override suspend fun collect(collector: FlowCollector<NavCommand>) {
            // Each upstream item maps to exactly one command, emitted in the order received.
            upstream.collect(InfoDialogCommandCollector(collector))
        }

        private inner class InfoDialogCommandCollector(
            private val downstream: FlowCollector<NavCommand>,
        ) : FlowCollector<Pair<DetailReviewListAction, *>> {
            /**
             * The cast requires that only ComplaintTooltipClick values reach this flow; any other
             * action throws ClassCastException. The dialog title is left as an empty resource, and
             * only the tooltip text is shown.
             */
            override suspend fun emit(value: Pair<DetailReviewListAction, *>) {
                val command = dialogNavigationRouter.infoDialog(
                    InfoDialogParams.Ok(
                        StringResource.empty(),
                        InfoDialogParams.MessageType.TypeStringResource(
                            StringResource.fromString((value.first as ComplaintTooltipClick).tooltip),
                        ),
                    ),
                )
                downstream.emit(command)
            }
        }
    }
}
