/*
 * Runs the discussion post list screen as an MVI view model over DiscussionPostListViewState. Each
 * intent type is mapped to a value and routed to a use case. Each use case reports its results
 * through callbacks that wrap a modifier in stateModifier, and those modifiers are the only way
 * the state changes. Ordering and the "only without answer" filter are held in
 * discussionRepository. The view model only writes them through the change intents. The state
 * shows them only through the repository flows it subscribes to on the first load intent.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.post

import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.UseCase
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.catalog.detail.discussion.model.data.DiscussionPost
import cz.pridador.catalog.detail.discussion.model.data.OrderByState
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository
import cz.pridador.catalog.detail.discussion.viewmodel.post.usecase.LoadDiscussionPostListUseCase
import cz.pridador.catalog.detail.discussion.viewmodel.post.usecase.LoadNextDiscussionPostListUseCase
import cz.pridador.catalog.detail.discussion.viewmodel.post.usecase.RateDiscussionPostUseCase
import cz.pridador.base.web.common.viewmodel.usecase.BaseLinkMovementMethodUseCase
import discussion.DiscussionNavigator
import app.navigation.resolve.NavigationActionResolver
import webnavigation.WebNavigationRouter
import web.url.UrlConnector
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
class DiscussionPostViewModel(
    private val discussionRepository: DiscussionRepository,
    webRepository: UrlConnector,
    actionNavigationRouter: NavigationActionResolver,
    webNavigationRouter: WebNavigationRouter,
    discussionNavigationRouter: DiscussionNavigator,
    serverConfigRepository: ServerRepository
) : MviViewModel<DiscussionPostListViewState>(DiscussionPostListViewState()) {

    /**
     * The lambdas are passed by position, so their order must match the use case's constructor. In
     * sequence they record the product id, clear the content, show the loaded items and show a
     * load error.
     */
    private val loadPostsUseCase =
        LoadDiscussionPostListUseCase(
            discussionRepository,
            { stateModifier(SetProductIdModifier(it)) },
            { stateModifier(ClearStateModifier) },
            { stateModifier(ShowPostItemsModifier(it)) },
            { stateModifier(ShowLoadErrorModifier(it)) }
        )
    /**
     * Runs only for TogglePost intents whose expand flag is true. Collapsing a post never triggers
     * a next-page load.
     */
    private val loadMoreUseCase =
        LoadNextDiscussionPostListUseCase(
            discussionRepository,
            { stateModifier(LoadingNextPageModifier) },
            { stateModifier(AppendPostItemsModifier(it)) },
            { stateModifier(ShowLoadNextErrorModifier(it)) }
        )

    /**
     * Up-votes and down-votes share this one instance. A result replaces a single post item in the
     * list, and it does not reload the list.
     */
    private val postItemUseCase =
        RateDiscussionPostUseCase(
            discussionRepository,
            { stateModifier(PostItemLoadingModifier) },
            { stateModifier(ReplacePostItemModifier(it)) },
            { stateModifier(ShowPostItemErrorModifier(it)) }
        )

    /**
     * Opening a post only stores an OpenPostModifier in the state. No repository call is made.
     */
    private val productIdUseCase: UseCase<DiscussionPost, StateModifier<DiscussionPostListViewState>> =
        useCaseToState { map { stateModifier(OpenPostModifier(it)) } }
    private val postCommandUseCase: UseCase<DiscussionPost, StateModifier<DiscussionPostListViewState>> =
        useCaseToState { map { stateModifier(SetReplyCommandModifier(it)) } }
    private val navigateUseCase: UseCase<String, StateModifier<DiscussionPostListViewState>> =
        useCaseToState { map { stateModifier(NavigateModifier(discussionNavigationRouter, it)) } }
    private val linkUseCase = BaseLinkMovementMethodUseCase(
        webRepository,
        actionNavigationRouter,
        webNavigationRouter,
        serverConfigRepository,
        { stateModifier(LinkLoadingModifier) },
        { stateModifier(SetLinkNavCommandModifier(it)) },
        { stateModifier(ShowLinkErrorModifier(it)) }
    )
    /**
     * transformLatest cancels the previous collection whenever a new upstream value arrives. This
     * use case is fed with take(1), so the repository flow is collected once. From then on, every
     * ordering value it emits becomes a SetOrderByModifier.
     */
    private val orderByUseCase: UseCase<Any, StateModifier<DiscussionPostListViewState>> =
        useCaseToState {
            transformLatest {
                discussionRepository.orderByState.collect { orderBy ->
                    emit(stateModifier(SetOrderByModifier(orderBy)))
                }
            }
        }
    /**
     * Mirrors orderByUseCase for the showOnlyWithoutAnswer flow, with the same single subscription
     * started by the first load intent.
     */
    private val showOnlyWithoutAnswerUseCase: UseCase<Any, StateModifier<DiscussionPostListViewState>> =
        useCaseToState {
            transformLatest {
                discussionRepository.showOnlyWithoutAnswer.collect { onlyWithoutAnswer ->
                    emit(stateModifier(SetShowOnlyWithoutAnswerModifier(onlyWithoutAnswer)))
                }
            }
        }
    /**
     * The transform block emits nothing, so this use case produces no state modifiers. Its only
     * effect is the repository write. Because of transformLatest, a newer change cancels a write
     * that is still running.
     */
    private val changeOrderByUseCase: UseCase<OrderByState, StateModifier<DiscussionPostListViewState>> =
        useCaseToState { transformLatest { discussionRepository.setOrderByState(it) } }
    private val changeShowOnlyWithoutAnswerUseCase: UseCase<Boolean, StateModifier<DiscussionPostListViewState>> =
        useCaseToState { transformLatest { discussionRepository.setShowOnlyWithoutAnswer(it) } }

    /**
     * Because of take(1), only the first LoadProductIdWithParentPost starts the list load and the
     * two repository subscriptions. Later load intents are ignored. ChangeProductIdWithParentPost,
     * which has no limit, reloads the list without subscribing again.
     */
    override fun Flow<MviIntent>.processedIntents() = merge(
        merge(
            intents<LoadProductIdWithParentPost>().take(1).map { it.productIdWithParentPost },
            intents<ChangeProductIdWithParentPost>().map { it.productIdWithParentPost }
        ).processWith(loadPostsUseCase),
        intents<LoadProductIdWithParentPost>().take(1).processWith(orderByUseCase),
        intents<LoadProductIdWithParentPost>().take(1).processWith(showOnlyWithoutAnswerUseCase),
        intents<UpVotePost>().map { it.postItem }.processWith(postItemUseCase),
        intents<DownVotePost>().map { it.postItem }.processWith(postItemUseCase),
        intents<TogglePost>().filter { it.expand }.map { it.postItem }.processWith(loadMoreUseCase),
        intents<OpenPost>().map { it.post }.processWith(productIdUseCase),
        intents<WritePost>().map { it.post }.processWith(postCommandUseCase),
        intents<HandleLink>().map { it.url }.processWith(linkUseCase),
        intents<NavigateTo>().map { it.url }.processWith(navigateUseCase),
        intents<ChangeOrderBy>().map { it.orderBy }.processWith(changeOrderByUseCase),
        intents<ChangeShowOnlyWithoutAnswer>().map { it.showOnlyWithoutAnswer }
            .processWith(changeShowOnlyWithoutAnswerUseCase),
    )
}
