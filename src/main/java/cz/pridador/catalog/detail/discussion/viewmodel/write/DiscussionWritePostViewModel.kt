/*
 * A view model for writing a discussion post turns each kind of screen event into a flow of state
 * modifiers and merges them all into one stream. Every use case receives lambdas that wrap its
 * results in modifiers of DiscussionWriteViewState, so the use cases produce values and the view
 * model turns them into state. Only the first initialization event loads the user. The text,
 * e-mail and checkbox use cases all write through one shared content callback.
 */
package cz.pridador.catalog.detail.discussion.viewmodel.write

import app.navigation.resolve.NavigationActionResolver
import app.userdata.UserDataSource
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.Visibility
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.web.common.viewmodel.usecase.BaseLinkMovementMethodUseCase
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.catalog.detail.discussion.model.data.DiscussionWritePost
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository
import cz.pridador.catalog.detail.discussion.viewmodel.write.usecase.InputChangedUseCase
import cz.pridador.catalog.detail.discussion.viewmodel.write.usecase.LoadUserUseCase
import cz.pridador.catalog.detail.discussion.viewmodel.write.usecase.SendPostUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import web.WebNavigationRouter
import web.url.UrlConnector

/**
 * The write-post dialog of a discussion: prefills the signed-in user's e-mail, keeps the user's
 * input in the post, opens links and sends the post.
 */
class DiscussionWritePostViewModel(
    discussionRepository: DiscussionRepository,
    userWebDataRepository: UserDataSource,
    webRepository: UrlConnector,
    actionNavigationRouter: NavigationActionResolver,
    webNavigationRouter: WebNavigationRouter,
    serverConfigRepository: ServerRepository,
) : MviViewModel<DiscussionWriteEvent, DiscussionWriteViewState>(DiscussionWriteViewState()) {

    /**
     * Each stage replaces the content and the footer together, so neither half is left stale.
     */
    @Suppress("UNCHECKED_CAST")
    private val loadUserUseCase = LoadUserUseCase(
        userWebDataRepository,
        { post: ProductIdWithParentPost -> stateModifier { copy(productIdWithParentPost = post) } },
        { content: DataResult<DiscussionWritePost>, footer: Visibility<*> -> stateModifier(PostStateReducer(content, footer as Visibility<Any>)) },
        { content: DataResult<DiscussionWritePost>, footer: Visibility<*> -> stateModifier(PostStateReducer(content, footer as Visibility<Any>)) },
        { content: DataResult<DiscussionWritePost>, footer: Visibility<*> -> stateModifier(SentStateReducer(content, footer as Visibility<Any>)) },
    )

    /**
     * Each of the four callbacks wraps its argument in a different state updater: three take a
     * PlaceHolderState and one takes an error message. SendPostUseCase decides which callback runs
     * at each step, so its stages reach state only through these modifiers.
     */
    private val sendPostUseCase = SendPostUseCase(
        discussionRepository,
        { confirmation: PlaceHolderState -> stateModifier(AttachmentStateUpdater(confirmation)) },
        { confirmation: PlaceHolderState -> stateModifier(ContentStateUpdater(confirmation)) },
        { confirmation: PlaceHolderState -> stateModifier(TextStateUpdater(confirmation)) },
        { message: StringResource -> stateModifier(ErrorMessageStateUpdater(message)) },
    )

    /**
     * The content result is stored whole in contentState and every other field of the state is
     * copied unchanged. The input use cases below build the new DataResult themselves, so this
     * callback only stores it and does not merge it.
     */
    private val contentChanged: (DataResult<DiscussionWritePost>) -> StateModifier<DiscussionWriteViewState> =
        { content -> stateModifier { copy(contentState = content) } }

    /**
     * The text and e-mail use cases differ only in the updater that writes the new value into the
     * post. Both then pass the changed content to contentChanged.
     */
    private val textUseCase = InputChangedUseCase(WritePostTextUpdater, contentChanged)
    private val emailUseCase = InputChangedUseCase(WritePostEmailSetter, contentChanged)
    /**
     * The lambda copies its receiver with one flag changed: checked = true gives a copy with
     * anonymousChecked = true and all other fields kept. That copy is then stored through
     * contentChanged.
     */
    private val anonymousUseCase = InputChangedUseCase({ checked: Boolean -> copy(anonymousChecked = checked) }, contentChanged)
    /**
     * This works the same way as the anonymous flag, but sets notificationsChecked.
     */
    private val notificationsUseCase =
        InputChangedUseCase({ checked: Boolean -> copy(notificationsChecked = checked) }, contentChanged)

    /**
     * The repository, resolvers and server config are passed in unchanged for link handling. The
     * three callbacks map link outcomes to state: a progress indicator, a navigation command or a
     * message to show.
     */
    private val linkUseCase = BaseLinkMovementMethodUseCase(
        webRepository,
        actionNavigationRouter,
        webNavigationRouter,
        serverConfigRepository,
        { stateModifier(ShowProgressStateModifier) },
        { command: NavCommand -> stateModifier(NavigateStateModifier(command)) },
        { message: StringResource -> stateModifier(ShowMessageStateModifier(message)) },
    )

    /**
     * Input needs the loaded post; sending (and sending again after an error) uses the post in
     * state. Cancel and the dismissed confirmation close the dialog.
     */
    override fun Flow<Pair<DiscussionWriteEvent, DiscussionWriteViewState>>.processedIntents(): Flow<StateModifier<DiscussionWriteViewState>> =
        merge(
            ProductIdMappingFlow(intents<DiscussionWriteEvent.OnViewInitialized>().take(1)).processWith(loadUserUseCase),
            TextInputMappingFlow(ContentStateFilterFlow(intents<DiscussionWriteEvent.TextChanged>())).processWith(textUseCase),
            EmailInputMappingFlow(ContentStateFilterFlow2(intents<DiscussionWriteEvent.EmailChanged>())).processWith(emailUseCase),
            CheckedMappingFlow(ContentStateFilterTwoFlow(intents<DiscussionWriteEvent.AnonymousCheckedChanged>()))
                .processWith(anonymousUseCase),
            CheckedParamsFlow(ContentStateFilterThreeFlow(intents<DiscussionWriteEvent.NotificationsCheckedChanged>()))
                .processWith(notificationsUseCase),
            PostDataFlow(intents<DiscussionWriteEvent.OnUrlClicked>()).processWith(linkUseCase),
            DiscussionWritePostFlow(
                merge(
                    intents<DiscussionWriteEvent.Submit>(),
                    intents<DiscussionWriteEvent.Retry>(),
                )
            ).processWith(sendPostUseCase),
            StateModifyingFlow(
                merge(
                    intents<DiscussionWriteEvent.Cancel>(),
                    intents<DiscussionWriteEvent.Dismiss>(),
                ),
                this@DiscussionWritePostViewModel,
            ),
        )
}
