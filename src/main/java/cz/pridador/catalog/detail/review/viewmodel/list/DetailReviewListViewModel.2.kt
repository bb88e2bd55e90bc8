/*
 * Drives the review list screen by splitting incoming action and state pairs by action type,
 * mapping each group to params or navigation commands, and running it through a use case that
 * yields state modifiers. The initial load and retries share one load use case, paging uses a
 * second one, and the info, verified purchase and image actions share one command use case. All
 * resulting modifier streams are merged into the single stream the MVI base class expects.
 */
package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.model.DetailReviewParams
import cz.pridador.catalog.detail.review.model.list.data.Reviews
import cz.pridador.catalog.detail.review.repository.ReviewRepository
import cz.pridador.catalog.detail.review.viewmodel.list.usecase.LoadNextReviewsUseCase
import cz.pridador.catalog.detail.review.viewmodel.list.usecase.LoadReviewsUseCase
import navigation.dialog.DialogNavigation
import gallery.navigation.GalleryNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take

class DetailReviewListViewModel constructor(
    repository: ReviewRepository,
    internal val dialogNavigationRouter: DialogNavigation,
    internal val galleryNavigationRouter: GalleryNavigator,
) : MviViewModel<DetailReviewListViewState, DetailReviewListAction>(
    DetailReviewListViewState()
) {

    /**
     * Each load use case callback becomes a state modifier. An error ignores its message and only
     * applies ClearContentStateModifier.
     */
    private val loadUseCase = LoadReviewsUseCase(
        repository = repository,
        setParams = { params -> stateModifier(modifier = SetParamsStateModifier(params)) },
        updateStatsCard = { stats -> stateModifier(modifier = SetStatsStateModifier(stats)) },
        resetReviews = { stateModifier(modifier = ClearReviewsStateModifier) },
        showReviews = { result: DataResult<Reviews> ->
            stateModifier(
                modifier = SetReviewsStateModifier(reviews = result)
            )
        },
        showErrorCard = { _: StringResource ->
            stateModifier(modifier = ClearContentStateModifier)
        }
    )

    private val paramsState: UseCase<DetailReviewParams, StateModifier<DetailReviewListViewState>> =
        useCaseToState { WriteReviewMapFlow(this, viewModel = this@DetailReviewListViewModel) }

    /**
     * A paging failure also ignores its message and applies ResetReviewsStateModifier rather than
     * showing an error.
     */
    private val reviewsUseCase = LoadNextReviewsUseCase(
        repository = repository,
        showReviews = { result: DataResult<Reviews> ->
            stateModifier(
                modifier = SetNextReviewsStateModifier(reviews = result)
            )
        },
        resetReviews = { _: StringResource ->
            stateModifier(modifier = ResetReviewsStateModifier)
        }
    )
    /**
     * This single command use case serves the info, verified purchase and image streams below.
     */
    private val commandState: UseCase<NavCommand, StateModifier<DetailReviewListViewState>> =
        useCaseToState { NavCommandMapFlow(this, viewModel = this@DetailReviewListViewModel) }

    override fun Flow<Pair<DetailReviewListAction, DetailReviewListViewState>>.processedIntents():
        Flow<StateModifier<DetailReviewListViewState>> {
        // every intent stream is counted before it gets subscribed
        increaseCounter()
        // Only the first OnViewInitialized starts a load, because take(1) ignores any later ones.
        val initialParams = ParamsMappedFlow(
            source = onStart { decreaseCounter() }
                .filter { it.first is DetailReviewListAction.OnViewInitialized }
                .take(count = 1)
        )
        // Each increaseCounter here is matched by a decreaseCounter in the onStart of the stream
        // built right after it, giving seven pairs. A new stream needs both calls, or the counter
        // stays unbalanced.
        increaseCounter()
        // A retry reuses the params already held in the state. If none are stored, the click emits
        // nothing and no load starts.
        val retryParams = DetailParamsFlow(
            source = onStart { decreaseCounter() }
                .filter { it.first is DetailReviewListAction.OnRetryClicked }
        )
        // Initial loads and retries are merged, so both go through the same load use case and
        // trigger the same state callbacks.
        val loadStates = merge(initialParams, retryParams).processWith(loadUseCase)
        increaseCounter()
        // Write-review clicks are likewise dropped until the state holds params.
        val writeReviewStates = ReviewParamsFlow(
            source = onStart { decreaseCounter() }
                .filter { it.first is DetailReviewListAction.OnWriteReviewClicked }
        ).processWith(paramsState)
        increaseCounter()
        val nextReviewsStates = FilteredIntentFlow(
            source = onStart { decreaseCounter() }
                .filter { it.first is DetailReviewListAction.OnLoadMore }
        ).processWith(reviewsUseCase)
        increaseCounter()
        val infoStates = InfoDialogCommandFlow2(
            source = onStart { decreaseCounter() }
                .filter { it.first is DetailReviewListAction.OnInfoClicked },
            viewModel = this@DetailReviewListViewModel
        ).processWith(commandState)
        increaseCounter()
        // This filter is required, because InfoDialogCommandCollector casts every action it
        // receives to OnVerifiedPurchaseClicked.
        val verifiedPurchaseStates = InfoDialogCommandFlow(
            source = onStart { decreaseCounter() }
                .filter { it.first is DetailReviewListAction.OnVerifiedPurchaseClicked },
            viewModel = this@DetailReviewListViewModel
        ).processWith(commandState)
        increaseCounter()
        val imageStates = MapNotNullFlow(
            source = onStart { decreaseCounter() }
                .filter { it.first is DetailReviewListAction.OnImageClicked },
            viewModel = this@DetailReviewListViewModel
        ).processWith(commandState)
        // The six streams are collected concurrently, so modifiers arrive in whatever order their
        // sources emit them, not in a fixed sequence.
        return merge(
            loadStates,
            writeReviewStates,
            nextReviewsStates,
            infoStates,
            verifiedPurchaseStates,
            imageStates
        )
    }
}
