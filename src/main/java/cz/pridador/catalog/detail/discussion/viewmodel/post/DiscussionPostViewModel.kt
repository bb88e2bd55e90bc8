/*
 * Turns user actions on a discussion screen into state changes for an MVI view model: each action
 * type is filtered from the intent stream, sent to a use case or mapped directly, and the results
 * merge into one flow of StateModifier values. The use cases report back through callbacks that
 * wrap reduce, so all state writes go through the same modifier type. The product id and parent
 * post saved in state by the first load are what reload, paging, reply and add actions read later.
 * Sort order and the unanswered-only filter are written to the repository and come back into state
 * only through the repository's own flows.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import app.navigation.resolve.NavigationActionResolver
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.web.common.viewmodel.usecase.BaseLinkMovementMethodUseCase
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPost
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItem
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPostItems
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import cz.pridador.catalog.detail.discussion.navigation.command.PushDiscussionPostCommand
import cz.pridador.catalog.detail.discussion.navigation.command.WriteDiscussionPostCommand
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository
import cz.pridador.catalog.detail.discussion.viewmodel.post.usecase.LoadDiscussionPostListUseCase
import cz.pridador.catalog.detail.discussion.viewmodel.post.usecase.LoadNextDiscussionPostListUseCase
import cz.pridador.catalog.detail.discussion.viewmodel.post.usecase.RateDiscussionPostUseCase
import discussion.DiscussionNavigator
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import web.WebNavigationRouter
import web.url.UrlConnector

/**
 * The discussion of a product (or the replies of one post): loads the posts in the stored order
 * and filter, pages, rates posts, opens replies, links and the write-post dialog.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DiscussionPostViewModel(
    private val discussionRepository: DiscussionRepository,
    webRepository: UrlConnector,
    actionNavigationRouter: NavigationActionResolver,
    webNavigationRouter: WebNavigationRouter,
    private val discussionNavigationRouter: DiscussionNavigator,
    serverConfigRepository: ServerRepository,
) : MviViewModel<PostAction, DiscussionPostListViewState>(DiscussionPostListViewState()) {

    /**
     * The product id stored here is what later reply, paging and add commands read.
     */
    private val loadPostsUseCase = LoadDiscussionPostListUseCase(
        discussionRepository,
        { productIdWithParentPost: ProductIdWithParentPost -> reduce(SetProductIdModifier(productIdWithParentPost)) },
        { reduce(ClearStateModifier) },
        { items: DiscussionPostItems -> showItems(items) },
        { message: StringResource -> showError(message) },
    )

    /**
     * Paging sends its errors to SetResourceStateModifier, not showError. On success, then chains
     * two steps into one modifier: progressDialogVisible is set to false first, and contentState
     * becomes the new items second.
     */
    private val loadNextUseCase = LoadNextDiscussionPostListUseCase(
        discussionRepository,
        { reduce(SetFlagStateModifier()) },
        { items: DiscussionPostItems -> reduce { it.copy(progressDialogVisible = false) }.then(showItems(items)) },
        { message: StringResource -> reduce(SetResourceStateModifier(message)) },
    )

    /**
     * Thumb-up and thumb-down clicks share this instance. The updated item it returns is handed to
     * ReplacePostItemStateModifier.
     */
    private val rateUseCase = RateDiscussionPostUseCase(
        discussionRepository,
        { reduce(SetFlagStateModifier()) },
        { item: DiscussionPostItem -> reduce(ReplacePostItemStateModifier(item)) },
        { message: StringResource -> reduce(SetResourceStateModifier(message)) },
    )

    /**
     * A clicked link becomes a NavCommand. On success, one copy stores the command and sets
     * progressDialogVisible to false, so both changes land in a single state update.
     */
    private val linkUseCase = BaseLinkMovementMethodUseCase(
        webRepository,
        actionNavigationRouter,
        webNavigationRouter,
        serverConfigRepository,
        { reduce(SetFlagStateModifier()) },
        { command: NavCommand -> reduce { it.copy(navCommand = command, progressDialogVisible = false) } },
        { message: StringResource -> reduce(SetResourceStateModifier(message)) },
    )

    /**
     * Turns a plain state-to-state function into a StateModifier by way of the base class's
     * stateModifier. Inside that lambda the receiver this is the current state.
     */
    private fun reduce(modifier: (DiscussionPostListViewState) -> DiscussionPostListViewState): StateModifier<DiscussionPostListViewState> =
        stateModifier { modifier(this) }

    /**
     * Makes a modifier that runs the receiver first and then next on the result. For example,
     * progress-off followed by showItems yields state with progressDialogVisible false and
     * contentState Success(items).
     */
    private fun StateModifier<DiscussionPostListViewState>.then(next: StateModifier<DiscussionPostListViewState>) =
        reduce { next(this(it)) }

    /**
     * The first load and paging both use this, so contentState always holds the full item set the
     * use case returned.
     */
    private fun showItems(items: DiscussionPostItems) = reduce { it.copy(contentState = DataResult.Success(items)) }

    /**
     * Marks the content as failed and stores the message as a one-shot Event, so the toast is
     * shown once and not again after the view re-renders.
     */
    private fun showError(message: StringResource) = reduce {
        it.copy(contentState = DataResult.Error(), toastMsg = Event(message))
    }

    /**
     * Only the first ViewInitialized loads; reload and paging read the product stored in state.
     * Order and filter are kept by the repository: a change there reloads the list, and the state
     * mirrors the stored values.
     */
    override fun Flow<Pair<PostAction, DiscussionPostListViewState>>.processedIntents(): Flow<StateModifier<DiscussionPostListViewState>> =
        merge(
            merge(
                intents<PostAction.ViewInitialized>().take(1).map { (action, _) -> action.productIdWithParentPost },
                intents<PostAction.ReloadClicked>().mapNotNull { (_, state) -> state.productIdWithParentPost },
            ).processWith(loadPostsUseCase),
            intents<PostAction.ViewInitialized>().take(1).flatMapLatest {
                // Because of take(1), this repository flow is collected only once for the life of
                // the intent stream. Each stored order value it emits is copied into state.
                discussionRepository.getOrderBy().map { orderBy -> reduce { it.copy(orderBy = orderBy) } }
            },
            intents<PostAction.ViewInitialized>().take(1).flatMapLatest {
                // If the repository emits null, the state gets false.
                discussionRepository.getShowOnlyWithoutAnswer()
                    .map { value -> reduce(SetShowOnlyWithoutAnswerState(value ?: false)) }
            },
            intents<PostAction.BottomReached>()
                .mapNotNull { (_, state) -> state.productIdWithParentPost?.takeIf { state.contentState.loadNextVisible() } }
                .processWith(loadNextUseCase),
            intents<PostAction.ThumbUpClicked>().map { (action, _) ->
                RateDiscussionPostUseCase.Data(action.discussionPostItem, RateDiscussionPostUseCase.RateType.UP)
            }.processWith(rateUseCase),
            intents<PostAction.ThumbDownClicked>().map { (action, _) ->
                RateDiscussionPostUseCase.Data(action.discussionPostItem, RateDiscussionPostUseCase.RateType.DOWN)
            }.processWith(rateUseCase),
            RepliesStateFlow(intents<PostAction.RepliesClicked>().map { (action, _) -> action.discussionPost }, this@DiscussionPostViewModel),
            intents<PostAction.ReplyClicked>().map { (action, _) -> reduce(SetReplyCommandModifier(action.discussionPost)) },
            intents<PostAction.UrlClicked>().map { (action, _) -> action.data }.processWith(linkUseCase),
            intents<PostAction.OrderByChanged>().flatMapLatest { (action, _) ->
                discussionRepository.setOrderBy(action.orderBy)
                // This branch only writes the new order to the repository and emits nothing. The
                // visible state changes only when the getOrderBy flow collected above emits the
                // stored value.
                emptyFlow<StateModifier<DiscussionPostListViewState>>()
            },
            intents<PostAction.ShowOnlyWithoutAnswerChanged>().flatMapLatest { (action, _) ->
                discussionRepository.setShowOnlyWithoutAnswer(action.showOnlyWithoutAnswer)
                // Same pattern as the order change. The new filter reaches state only through the
                // getShowOnlyWithoutAnswer flow.
                emptyFlow<StateModifier<DiscussionPostListViewState>>()
            },
            // A new post goes to the thread shown, or to the product when no thread is open.
            intents<PostAction.AddClicked>().mapNotNull { (_, state) ->
                val target = state.productIdWithParentPost ?: return@mapNotNull null
                val command = target.parentPost?.let { WriteDiscussionPostCommand(target.productId, it) }
                    ?: discussionNavigationRouter.discussionWritePost(target.productId)
                // An AddClicked that arrives before the first load has stored a target is dropped
                // by mapNotNull, so no command is issued.
                reduce { it.copy(navCommand = command) }
            },
        )

    /**
     * Only a Success whose items have loadNextVisible true returns true. Error and any other
     * result return false, so BottomReached asks for the next page only after a successful load.
     */
    private fun DataResult<DiscussionPostItems>.loadNextVisible(): Boolean =
        (this as? DataResult.Success)?.data?.loadNextVisible == true

    /**
     * A hand-written Flow that gives each RepliesClicked post its own navigation modifier. Every
     * call to collect starts a new collection of upstream.
     */
    private class RepliesStateFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: DiscussionPostViewModel,
    ) : Flow<StateModifier<DiscussionPostListViewState>> {
        /**
         * Emissions are passed straight through as upstream produces them, with no buffering or
         * concurrency.
         */
        override suspend fun collect(collector: FlowCollector<StateModifier<DiscussionPostListViewState>>) {
            upstream.collect(RepliesStateCollector(collector, viewModel))
        }
    }

    private class RepliesStateCollector(
        private val collector: FlowCollector<StateModifier<DiscussionPostListViewState>>,
        private val viewModel: DiscussionPostViewModel,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Upstream must emit only DiscussionPost values. Any other value makes this cast throw
            // and ends the flow.
            val post = value as DiscussionPost
            // The product id is read when the modifier is applied, not when the click happened.
            // With no target stored, the command is NavCommand.doNothing() instead of a push to
            // the reply thread.
            val stateModifier = viewModel.stateModifier { state: DiscussionPostListViewState ->
                state.copy(
                    navCommand = state.productIdWithParentPost?.productId?.let { productId ->
                        PushDiscussionPostCommand(productId, post)
                    } ?: NavCommand.doNothing()
                )
            }
            // The emit suspends until the merged downstream accepts the modifier, so replies
            // clicks are handled one at a time.
            collector.emit(stateModifier)
        }
    }
}
