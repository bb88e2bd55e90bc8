package cz.pridador.catalog.detail.discussion.viewmodel.write

import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.StateModifier
import cz.pridador.base.utils.mvi.processWith
import cz.pridador.base.web.common.viewmodel.usecase.BaseLinkMovementMethodUseCase
import cz.pridador.catalog.detail.discussion.model.data.DiscussionWritePost
import cz.pridador.catalog.detail.discussion.repository.DiscussionRepository
import cz.pridador.catalog.detail.discussion.viewmodel.write.usecase.InputChangedUseCase
import cz.pridador.catalog.detail.discussion.viewmodel.write.usecase.LoadUserUseCase
import cz.pridador.catalog.detail.discussion.viewmodel.write.usecase.SendPostUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import app.navigation.resolve.NavigationActionResolver
import app.userdata.UserDataSource
import web.url.UrlConnector
import web.WebNavigationRouter

class DiscussionWritePostViewModel(
    discussionRepository: DiscussionRepository,
    userWebDataRepository: UserDataSource,
    webRepository: UrlConnector,
    actionNavigationRouter: NavigationActionResolver,
    webNavigationRouter: WebNavigationRouter,
    serverConfigRepository: ServerRepository
) : MviViewModel<DiscussionWriteViewState>(DiscussionWriteViewState()) {

    /**
     * The initial, post and sent callbacks all replace the content and footer state together, so
     * neither half is left stale.
     */
    private val userDataUseCase = LoadUserUseCase(
        userDataProvider = userWebDataRepository,
        setPost = { post -> stateModifier { copy(productIdWithParentPost = post) } },
        setInitialState = { contentState, footerState ->
            stateModifier { copy(contentState = contentState, footerState = footerState) }
        },
        setPostState = { contentState, footerState ->
            stateModifier { copy(contentState = contentState, footerState = footerState) }
        },
        setSentState = { contentState, footerState ->
            stateModifier { copy(contentState = contentState, footerState = footerState) }
        })

    private val discussionUseCase = SendPostUseCase(
        discussionRepository = discussionRepository,
        setAttachmentState = { attachmentState ->
            stateModifier { copy(placeHolderState = attachmentState) }
        },
        setContentState = { contentState ->
            stateModifier { copy(placeHolderState = contentState) }
        },
        setFooterState = { footerState ->
            stateModifier { copy(placeHolderState = footerState) }
        },
        setError = { message ->
            stateModifier { copy(message = message) }
        }
    )

    /**
     * Shared by all four input use cases. Each one rebuilds the post with a single field changed
     * and replaces the whole content state.
     */
    private val contentStateChanged: (DataResult<DiscussionWritePost>) -> StateModifier<DiscussionWriteViewState> =
        { newState -> stateModifier { copy(contentState = newState) } }

    private val titleInputUseCase =
        InputChangedUseCase({ post: DiscussionWritePost, title: String -> post.copy(title = title) }, contentStateChanged)

    private val textInputUseCase =
        InputChangedUseCase({ post: DiscussionWritePost, text: String -> post.copy(text = text) }, contentStateChanged)

    private val ratingInputUseCase =
        InputChangedUseCase({ post: DiscussionWritePost, isChecked: Boolean -> post.copy(isRating = isChecked) }, contentStateChanged)

    private val recommendInputUseCase =
        InputChangedUseCase({ post: DiscussionWritePost, isChecked: Boolean -> post.copy(isRecommended = isChecked) }, contentStateChanged)

    /**
     * The progress flag is set when a link starts loading and cleared on both navigation and
     * error, so it cannot stay on after either outcome.
     */
    private val webUseCase = BaseLinkMovementMethodUseCase(
        webRepository = webRepository,
        actionNavigationRouter = actionNavigationRouter,
        webNavigationRouter = webNavigationRouter,
        serverConfigRepository = serverConfigRepository,
        setProgress = { stateModifier { copy(isProgress = true) } },
        navigate = { command -> stateModifier { copy(isProgress = false, navCommand = command) } },
        showError = { message -> stateModifier { copy(isProgress = false, message = message) } }
    )

    /**
     * Dismissing only clears the pending message and leaves the rest of the state unchanged.
     */
    private val useCaseState = useCaseToState {
        map { stateModifier { copy(message = null) } }
    }

    override fun Flow<Pair<Any, Any?>>.processedIntents(): Flow<StateModifier<DiscussionWriteViewState>> {
        increaseCounter()
        // take(1) lets only the first view-initialized event load user data. Later reloads come
        // only from retry clicks.
        val viewInitialized = onStart { postSync() }
            .filter { it.first is DiscussionWriteEvent.OnViewInitialized }
            .take(1)
            .map { it.first }
        increaseCounter()
        val retryClicked = onStart { postSync() }
            .filter { it.first is DiscussionWriteEvent.OnRetryClicked }
            .map { it.first }
        // Initial load and retry go through the same use case, so a retry repeats the full user
        // load.
        val userData = merge(viewInitialized, retryClicked).processWith(userDataUseCase)

        increaseCounter()
        val sendPost = onStart { postSync() }
            .filter { it.first is DiscussionWriteEvent.PostButtonClicked }
            .map { it.first }
            .processWith(discussionUseCase)

        increaseCounter()
        // distinctUntilChanged compares the whole intent pair and drops consecutive duplicates.
        // debounce(300) then passes only the last title after 300 ms without input. For example,
        // typing "a", "ab", "abc" within 300 ms applies only "abc".
        val titleInput = onStart { postSync() }
            .filter { it.first is DiscussionWriteEvent.OnTitleChanged }
            .distinctUntilChanged()
            .debounce(300)
            .map { it.first as DiscussionWriteEvent.OnTitleChanged }
            .map { it.text }
            .processWith(titleInputUseCase)

        increaseCounter()
        // Same filtering and 300 ms debounce as the title, applied to the body text.
        val textInput = onStart { postSync() }
            .filter { it.first is DiscussionWriteEvent.OnTextChanged }
            .distinctUntilChanged()
            .debounce(300)
            .map { it.first as DiscussionWriteEvent.OnTextChanged }
            .map { it.text }
            .processWith(textInputUseCase)

        increaseCounter()
        // Toggles are not debounced, so every radio change is applied at once.
        val ratingInput = onStart { postSync() }
            .filter { it.first is DiscussionWriteEvent.OnRadioButtonChecked }
            .map { it.first as DiscussionWriteEvent.OnRadioButtonChecked }
            .map { it.isChecked }
            .processWith(ratingInputUseCase)

        increaseCounter()
        val recommendInput = onStart { postSync() }
            .filter { it.first is DiscussionWriteEvent.OnRecommendCheckboxChecked }
            .map { it.first as DiscussionWriteEvent.OnRecommendCheckboxChecked }
            .map { it.isChecked }
            .processWith(recommendInputUseCase)

        increaseCounter()
        val linkClicked = onStart { postSync() }
            .filter { it.first is DiscussionWriteEvent.OnLinkTextViewClicked }
            .map { it.first }
            .processWith(webUseCase)

        increaseCounter()
        val dismiss = onStart { postSync() }
            .filter { it.first is DiscussionWriteEvent.Dismiss }
            .processWith(useCaseState)

        // The merged streams are collected concurrently. Their emissions interleave by arrival
        // time, not by the order listed here.
        return merge(
            userData,
            sendPost,
            titleInput,
            textInput,
            ratingInput,
            recommendInput,
            linkClicked,
            dismiss
        )
    }
}
