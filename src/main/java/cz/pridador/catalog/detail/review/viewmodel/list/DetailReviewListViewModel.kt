package cz.pridador.catalog.detail.review.viewmodel.list

import cz.pridador.base.api.dialog.api.model.InfoDialogParams
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.catalog.detail.review.model.DetailReviewParams
import cz.pridador.catalog.detail.review.model.list.data.ReviewStatsFormatted
import cz.pridador.catalog.detail.review.model.list.data.Reviews
import cz.pridador.catalog.detail.review.repository.ReviewRepository
import cz.pridador.catalog.detail.review.viewmodel.list.usecase.LoadNextReviewsUseCase
import cz.pridador.catalog.detail.review.viewmodel.list.usecase.LoadReviewsUseCase
import gallery.navigation.GalleryNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import navigation.dialog.DialogNavigation

/**
 * Turns review-list actions into state changes. Each action type gets its own filtered stream, and
 * all streams are merged into one.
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
        onSetParams = { params: DetailReviewParams -> reduce(SetParamsStateModifier(params)) },
        onLoading = { reduce(ClearReviewsStateModifier) },
        onReviewStats = { stats: ReviewStatsFormatted -> reduce(SetStatsStateModifier(stats)) },
        onSuccess = { result: DataResult<Reviews> -> reduce(SetReviewsStateModifier(result)) },
        onError = { _: StringResource -> reduce(ClearContentStateModifier) },
    )

    /**
     * Paging writes the whole list loaded so far.
     */
    private val nextReviewsUseCase = LoadNextReviewsUseCase(
        repository,
        onSuccess = { result: DataResult<Reviews> -> reduce(SetReviewsStateModifier(result)) },
        onError = { _: StringResource -> reduce(ResetReviewsStateModifier) },
    )

    private fun reduce(modifier: (DetailReviewListViewState) -> DetailReviewListViewState): StateModifier<DetailReviewListViewState> =
        stateModifier { modifier(this) }

    private fun infoDialog(message: String) = dialogNavigationRouter.infoDialog(
        InfoDialogParams.Ok(
            StringResource.empty(),
            InfoDialogParams.MessageType.TypeStringResource(StringResource.fromString(message)),
        ),
    )

    /**
     * Only the first OnViewInitialized loads, so a repeated one does not reload. Retry, write-review
     * and paging read the params already stored in state and do nothing while they are null.
     */
    override fun Flow<Pair<DetailReviewListAction, DetailReviewListViewState>>.processedIntents():
        Flow<StateModifier<DetailReviewListViewState>> {
        return merge(
            merge(
                intents<DetailReviewListAction.OnViewInitialized>().take(1).map { (action, _) -> action.params },
                intents<DetailReviewListAction.OnRetryClicked>().mapNotNull { (_, state) -> state.params },
            ).processWith(loadUseCase),
            intents<DetailReviewListAction.OnWriteReviewClicked>().mapNotNull { (_, state) ->
                state.params?.let { reduce(OpenWriteReviewStateModifier(it)) }
            },
            intents<DetailReviewListAction.OnLoadMore>()
                .mapNotNull { (_, state) -> state.params }
                .processWith(nextReviewsUseCase),
            intents<DetailReviewListAction.OnComplaintTooltipClick>().map { (action, _) ->
                reduce(SetNavCommandStateModifier(infoDialog(action.tooltip)))
            },
            intents<DetailReviewListAction.OnVerifiedPurchaseClicked>().map { (action, _) ->
                reduce(SetNavCommandStateModifier(infoDialog(action.message)))
            },
            intents<DetailReviewListAction.OnImageClicked>().map { (action, _) ->
                val (position, images) = action.images
                reduce(SetNavCommandStateModifier(galleryNavigationRouter.gallery(images, emptyList(), position)))
            },
        )
    }
}
