/*
 * Shows a form for writing a discussion post on a product, optionally as a reply to a parent post.
 * Views are bound in onViewCreated, and the route data arrives through fragment arguments read in
 * onStart. onStart sends the route, the button clicks and the checkbox toggles to the view model
 * as DiscussionWriteEvent intents, and the text watchers send typed text the same way. The view
 * model's single state flow is split by the private extension properties at the bottom into
 * slices, and startRendering collects each slice to drive visibility, text, toasts and navigation.
 */
package cz.pridador.catalog.detail.discussion.fragment.write

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.ui.HtmlLinks
import app.ui.text.TextChangeWatcher
import coroutines.dispatchers.DispatchersProvider
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.mvi.initializeWith
import cz.pridador.base.utils.ktx.checkedChanges
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.setDistinctTextWithWatcher
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.Visibility
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.misc.BubbleTailDrawable
import cz.pridador.base.widget.state.ConfirmationView
import cz.pridador.base.widget.state.PlaceHolderState
import cz.pridador.base.widget.state.PlaceHolderView
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import cz.pridador.catalog.detail.discussion.model.data.DiscussionWritePost
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import cz.pridador.catalog.detail.discussion.viewmodel.write.DiscussionWriteEvent
import cz.pridador.catalog.detail.discussion.viewmodel.write.DiscussionWritePostViewModel
import cz.pridador.catalog.detail.discussion.viewmodel.write.DiscussionWriteViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.parcelize.Parcelize
import resources.R

internal class DiscussionWritePostFragment : MviFragment() {

    /**
     * Built lazily on first access; ViewModelProvider keyed to this fragment returns the same
     * instance for later lookups from this owner, using the inherited viewModelFactory to create
     * it the first time.
     */
    override val viewModel: DiscussionWritePostViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this))
            .get(DiscussionWritePostViewModel::class.java)
    }

    /**
     * Assigned in onViewCreated and passed to setDistinctTextWithWatcher in the Success branch of
     * startRendering, so it must be assigned before content is rendered.
     */
    private lateinit var textWatcherAdapter: TextChangeWatcher

    private lateinit var emailWatcherAdapter: TextChangeWatcher

    /**
     * All view fields are lateinit and bound in onViewCreated; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parentPostView: View
    private lateinit var parentPostTV: TextView
    private lateinit var arrowIV: ImageView
    private lateinit var textFFV: FormFieldView
    private lateinit var anonymousCB: CheckBox
    private lateinit var notificationsCB: CheckBox
    private lateinit var emailFFV: FormFieldView
    private lateinit var sendPostBtn: Button
    private lateinit var contentView: View
    private lateinit var footerView: View
    private lateinit var skeletonSFL: SkeletonFrameLayout
    private lateinit var errorView: PlaceHolderView
    private lateinit var confirmationView: ConfirmationView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_discussion_write_post, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentPostView = view.findViewById(R.id.parent_post_ll)
        parentPostTV = view.findViewById(R.id.parent_post_tv)
        arrowIV = view.findViewById(R.id.arrow_iv)
        textFFV = view.findViewById(R.id.text_ffv)
        anonymousCB = view.findViewById(R.id.anonymous_cb)
        notificationsCB = view.findViewById(R.id.notifications_cb)
        emailFFV = view.findViewById(R.id.email_ffv)
        sendPostBtn = view.findViewById(R.id.send_post_btn)
        contentView = view.findViewById(R.id.discussion_content_fl)
        footerView = view.findViewById(R.id.footer_ll)
        skeletonSFL = view.findViewById(R.id.skeleton_sfl)
        errorView = view.findViewById(R.id.fs_error_phv)
        confirmationView = view.findViewById<ConfirmationView>(R.id.confirmation_view)
        // Each keystroke in the post field becomes a TextChanged intent, so the view model holds
        // the current text rather than the view.
        textWatcherAdapter = TextChangeWatcher(object :
            TextChangeWatcher.TextChangeListener {
            override fun onTextChanged(text: String) {
                viewModel.acceptIntent(DiscussionWriteEvent.TextChanged(text))
            }
        })
        // Same pattern for the email field, producing EmailChanged intents.
        emailWatcherAdapter = TextChangeWatcher(object :
            TextChangeWatcher.TextChangeListener {
            override fun onTextChanged(text: String) {
                viewModel.acceptIntent(DiscussionWriteEvent.EmailChanged(text))
            }
        })
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        // Appends the progress dialog delegate after the base delegates, tied to this view model.
        return super.prepareDelegates(savedInstanceState) + MviProgressDialogDelegate(this, viewModel)
    }

    override fun startRendering(scope: CoroutineScope) {

        // Only emits when the state's toast message yields a non-null event, so state updates
        // without a new message show no toast.
        viewModel.state.toastMessageFlow.collectInScope(scope) { toastMessage ->
            toast(toastMessage.resolve(requireContext()))
        }
        // distinctUntilChanged keeps an unchanged nav command from running again when other state
        // fields change. flowOn affects only the operators above it, so the mapping and dedupe run
        // on the IO dispatcher while the canExecute filter and execute run in the collecting
        // scope.
        viewModel.state.navCommandSliceFlow
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .filter { it.canExecute }
            .collectInScope(scope) { navCommand ->
                navCommand.execute(requireActivity())
            }

        // Loading, Success and Error each show exactly one of content, skeleton or error view;
        // Empty leaves the current visibility untouched.
        viewModel.state.contentStateFlow
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { state ->
                when (state) {
                    is DataResult.Loading -> {
                        contentView.visibility = View.GONE
                        skeletonSFL.visibility = View.VISIBLE
                        errorView.visibility = View.GONE
                    }
                    is DataResult.Success -> {
                        contentView.visibility = View.VISIBLE
                        skeletonSFL.visibility = View.GONE
                        errorView.visibility = View.GONE
                        val discussionWritePost = state.data

                        // The reply block is shown whenever a parent post exists, even if its text
                        // is null, in which case text and arrow are left as they were.
                        parentPostView.isVisible = discussionWritePost.productIdWithParentPost.parentPost != null
                        // Links in the parent text are made clickable, and each clicked URL is
                        // sent back as an OnUrlClicked intent instead of being opened here.
                        discussionWritePost.productIdWithParentPost.parentPost?.text?.let { parentPostText ->
                            HtmlLinks.createLinks(
                                { viewModel.acceptIntent(DiscussionWriteEvent.OnUrlClicked(it)) },
                                parentPostTV,
                                parentPostText,
                                true
                            )
                            // A new tail drawable is built on every Success emission that has
                            // parent text, filled with the secondary text colour and offset by 10.
                            val arrow = BubbleTailDrawable(
                                requireContext()
                            ).apply {
                                setFillColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
                                setXPos(10)
                            }
                            arrowIV.setImageDrawable(arrow)
                        }
                        // Pushes the view model's text back into the input together with the
                        // watcher that feeds TextChanged.
                        textFFV.input.setDistinctTextWithWatcher(
                            discussionWritePost.postText,
                            textWatcherAdapter
                        )
                        emailFFV.input.setDistinctTextWithWatcher(
                            discussionWritePost.email,
                            emailWatcherAdapter
                        )
                    }
                    is DataResult.Error -> {
                        contentView.visibility = View.GONE
                        skeletonSFL.visibility = View.GONE
                        errorView.visibility = View.VISIBLE
                    }
                    is DataResult.Empty -> { }
                }
            }
        // Maps the two Visibility cases to the footer's visibility; any other payload in
        // Visibility is ignored.
        viewModel.state.footerStateFlow
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { footerState ->
                footerView.isVisible = when (footerState) {
                    is Visibility.Hidden -> false
                    is Visibility.Visible -> true
                }
            }
        // Any non-Idle confirmation state hides content and footer; Idle does not show them again,
        // leaving that to later content and footer emissions.
        viewModel.state.confirmationStateFlow
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)

            .collectInScope(scope) { confirmationState ->
                if (confirmationState !is PlaceHolderState.Idle) {
                    contentView.visibility = View.GONE
                    footerView.visibility = View.GONE
                }
                // The confirmation view gets the view model plus the Dismiss and Retry events so
                // its actions are routed back as intents.
                confirmationView.initializeWith(
                    confirmationState,
                    viewModel,
                    DiscussionWriteEvent.Dismiss,
                    DiscussionWriteEvent.Retry,
                )
            }
    }

    override fun onStart() {
        super.onStart()
        // Throws IllegalArgumentException if the argument is missing or not a
        // ProductIdWithParentPost; the key must match the one written by
        // WritePostRoute.newInstance.
        val discussionWritePostRoute = requireNotNull(
            arguments?.getParcelable<Parcelable>("ProductIdWithParentPost") as? ProductIdWithParentPost
        )
        // Runs on every onStart, so OnViewInitialized is sent again each time the fragment
        // restarts, alongside fresh click and checkbox streams tied to scopeStarted.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(DiscussionWriteEvent.OnViewInitialized(discussionWritePostRoute)),
            ClicksFlow(sendPostBtn.clicks()),
            AnonymousChangesFlow(anonymousCB.checkedChanges()),
            NotificationsChangesFlow(notificationsCB.checkedChanges()),
        )
    }

    /**
     * Cold wrapper: nothing is collected from the button until the view model collects, then every
     * click becomes one Submit event.
     */
    private class ClicksFlow(
        private val upstream: Flow<Unit>
    ) : Flow<DiscussionWriteEvent> {
        override suspend fun collect(collector: FlowCollector<DiscussionWriteEvent>) {
            upstream.collect { collector.emit(DiscussionWriteEvent.Submit) }
        }
    }

    /**
     * Forwards each checked value of the anonymous checkbox as AnonymousCheckedChanged.
     */
    private class AnonymousChangesFlow(
        private val upstream: Flow<Boolean>
    ) : Flow<DiscussionWriteEvent> {
        override suspend fun collect(collector: FlowCollector<DiscussionWriteEvent>) {
            upstream.collect { collector.emit(DiscussionWriteEvent.AnonymousCheckedChanged(it)) }
        }
    }

    /**
     * Forwards each checked value of the notifications checkbox as NotificationsCheckedChanged.
     */
    private class NotificationsChangesFlow(
        private val upstream: Flow<Boolean>
    ) : Flow<DiscussionWriteEvent> {
        override suspend fun collect(collector: FlowCollector<DiscussionWriteEvent>) {
            upstream.collect { collector.emit(DiscussionWriteEvent.NotificationsCheckedChanged(it)) }
        }
    }

    /**
     * Parcelable route that carries the product and optional parent post; newInstance stores them
     * in the arguments bundle that onStart reads back.
     */
    @Parcelize
    class WritePostRoute(private val productIdWithParentPost: ProductIdWithParentPost) : FragmentContentFactory<DiscussionWritePostFragment>() {

        override fun newInstance(): DiscussionWritePostFragment = DiscussionWritePostFragment().apply {
            arguments = bundleOf("ProductIdWithParentPost" to productIdWithParentPost)
        }
    }
}

/**
 * mapNotNull drops states whose toast event is null, so only actual messages reach the collector.
 */
private val Flow<DiscussionWriteViewState>.toastMessageFlow: Flow<StringResource>
    get() = mapNotNull { it.toastMsg.asEvent }

/**
 * Emits the nav command on every state update; deduplication happens in the collector chain.
 */
private val Flow<DiscussionWriteViewState>.navCommandSliceFlow: Flow<NavCommand>
    get() = map { it.navCommand }

/**
 * Projects the content result of each state; repeated equal values are dropped by the collector's
 * distinctUntilChanged.
 */
private val Flow<DiscussionWriteViewState>.contentStateFlow: Flow<DataResult<DiscussionWritePost>>
    get() = map { it.contentState }

/**
 * Projects the confirmation placeholder state used to switch the screen to the confirmation view.
 */
private val Flow<DiscussionWriteViewState>.confirmationStateFlow: Flow<PlaceHolderState>
    get() = map { it.confirmationState }

/**
 * Projects the footer visibility; the wildcard type means only the Hidden or Visible case matters
 * to the renderer.
 */
private val Flow<DiscussionWriteViewState>.footerStateFlow: Flow<Visibility<*>>
    get() = map { it.footerState }
