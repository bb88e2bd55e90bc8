package cz.pridador.catalog.detail.discussion.viewmodel.write

import app.navigation.resolve.NavigationActionResolver
import app.userdata.UserDataSource
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Event
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.Visibility
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.utils.navigation.command.FinishCommand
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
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
    private val loadUserUseCase = LoadUserUseCase(
        userWebDataRepository,
        { post: ProductIdWithParentPost -> reduce { it.copy(productIdWithParentPost = post) } },
        { content: DataResult<DiscussionWritePost>, footer: Visibility<*> -> showContent(content, footer) },
        { content: DataResult<DiscussionWritePost>, footer: Visibility<*> -> showContent(content, footer) },
        { content: DataResult<DiscussionWritePost>, footer: Visibility<*> -> showContent(content, footer) },
    )

    private val sendPostUseCase = SendPostUseCase(
        discussionRepository,
        { confirmation: PlaceHolderState -> reduce { it.copy(confirmationState = confirmation) } },
        { confirmation: PlaceHolderState -> reduce { it.copy(confirmationState = confirmation) } },
        { confirmation: PlaceHolderState -> reduce { it.copy(confirmationState = confirmation) } },
        { message: StringResource -> reduce { it.copy(toastMsg = Event(message)) } },
    )

    private val contentChanged: (DataResult<DiscussionWritePost>) -> StateModifier<DiscussionWriteViewState> =
        { content -> reduce { it.copy(contentState = content) } }

    private val textUseCase = InputChangedUseCase({ text: String -> copy(postText = text) }, contentChanged)
    private val emailUseCase = InputChangedUseCase({ email: String -> copy(email = email) }, contentChanged)
    private val anonymousUseCase = InputChangedUseCase({ checked: Boolean -> copy(anonymousChecked = checked) }, contentChanged)
    private val notificationsUseCase =
        InputChangedUseCase({ checked: Boolean -> copy(notificationsChecked = checked) }, contentChanged)

    private val linkUseCase = BaseLinkMovementMethodUseCase(
        webRepository,
        actionNavigationRouter,
        webNavigationRouter,
        serverConfigRepository,
        { reduce { it.copy(progressDialogVisible = true) } },
        { command: NavCommand -> reduce { it.copy(navCommand = command, progressDialogVisible = false) } },
        { message: StringResource -> reduce { it.copy(toastMsg = Event(message), progressDialogVisible = false) } },
    )

    private fun reduce(modifier: (DiscussionWriteViewState) -> DiscussionWriteViewState): StateModifier<DiscussionWriteViewState> =
        stateModifier { modifier(this) }

    @Suppress("UNCHECKED_CAST")
    private fun showContent(content: DataResult<DiscussionWritePost>, footer: Visibility<*>) =
        reduce { it.copy(contentState = content, footerState = footer as Visibility<Any>) }

    private fun <D> DiscussionWriteViewState.inputOf(value: D): InputChangedUseCase.InputChangedData<D>? =
        (contentState as? DataResult.Success)?.let { InputChangedUseCase.InputChangedData(value, it) }

    /**
     * Input needs the loaded post; sending (and sending again after an error) uses the post in
     * state. Cancel and the dismissed confirmation close the dialog.
     */
    override fun Flow<Pair<DiscussionWriteEvent, DiscussionWriteViewState>>.processedIntents(): Flow<StateModifier<DiscussionWriteViewState>> =
        merge(
            intents<DiscussionWriteEvent.OnViewInitialized>().take(1).map { (event, _) -> event.productIdWithParentPost }
                .processWith(loadUserUseCase),
            intents<DiscussionWriteEvent.TextChanged>().mapNotNull { (event, state) -> state.inputOf(event.text) }
                .processWith(textUseCase),
            intents<DiscussionWriteEvent.EmailChanged>().mapNotNull { (event, state) -> state.inputOf(event.email) }
                .processWith(emailUseCase),
            intents<DiscussionWriteEvent.AnonymousCheckedChanged>().mapNotNull { (event, state) -> state.inputOf(event.isChecked) }
                .processWith(anonymousUseCase),
            intents<DiscussionWriteEvent.NotificationsCheckedChanged>()
                .mapNotNull { (event, state) -> state.inputOf(event.isChecked) }
                .processWith(notificationsUseCase),
            intents<DiscussionWriteEvent.OnUrlClicked>().map { (event, _) -> event.data }.processWith(linkUseCase),
            merge(
                intents<DiscussionWriteEvent.Submit>(),
                intents<DiscussionWriteEvent.Retry>(),
            ).mapNotNull { (_, state) -> (state.contentState as? DataResult.Success)?.data }
                .processWith(sendPostUseCase),
            merge(
                intents<DiscussionWriteEvent.Cancel>(),
                intents<DiscussionWriteEvent.Dismiss>(),
            ).map { reduce { it.copy(navCommand = FinishCommand()) } },
        )
}
