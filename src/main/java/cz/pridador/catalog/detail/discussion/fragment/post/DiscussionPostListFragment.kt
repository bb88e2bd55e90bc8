/*
 * Shows a paged list of discussion posts for a product, optionally under a parent post, and feeds
 * user input to a view model in MVI style. The argument is read in onViewCreated. In onStart, one
 * initialization action, scroll-to-bottom events and the adapter's click streams become PostAction
 * intents. startRendering collects the view model's state to submit list content, show toasts, run
 * navigation commands and notify the recycler view's pending state whenever content data is
 * present. A parcelable router builds the fragment through the companion factory, which stores the
 * argument in the fragment's bundle.
 */
package cz.pridador.catalog.detail.discussion.fragment.post

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.toolbar.AddToolbarDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.onBottomApproached
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.data
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.view.DelayedSavedStateRecyclerView
import cz.pridador.catalog.detail.discussion.adapter.post.DiscussionPostListAdapter
import cz.pridador.catalog.detail.discussion.model.data.ProductIdWithParentPost
import cz.pridador.catalog.detail.discussion.viewmodel.post.DiscussionPostViewModel
import cz.pridador.catalog.detail.discussion.viewmodel.post.PostAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.parcelize.Parcelize
import resources.DiscussionLayouts
import ui.drawables.StringIds
import resources.ViewIds

class DiscussionPostListFragment : MviFragment() {

    @Parcelize
    internal class DiscussionPostListRouter(
        private val productIdWithParentPost: ProductIdWithParentPost
    ) : FragmentContentFactory<DiscussionPostListFragment>() {

        override fun newInstance() = DiscussionPostListFragment.newInstance(
            productIdWithParentPost
        )
    }

    private lateinit var recyclerView: DelayedSavedStateRecyclerView

    private lateinit var productIdWithParentPost: ProductIdWithParentPost

    /**
     * Lazy, so the view model is built on first access, which may come from prepareDelegates as
     * well as from onStart or startRendering. ViewModelProvider returns the same instance for this
     * fragment while its store lives.
     */
    private val viewModelLazy: DiscussionPostViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(DiscussionPostViewModel::class.java)
    }

    /**
     * Created once per fragment instance, so it outlives each view; the click streams wired in
     * onStart come from its delegates.
     */
    private val adapter = DiscussionPostListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(DiscussionLayouts.discussionPostList, container, false)
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated runs before onStart, so recyclerView and productIdWithParentPost are
        // already set here. flowOf emits ViewInitialized once per call, so it is sent again on
        // every start. Thumb and URL clicks from the post and parent-post delegates are merged, so
        // both kinds of row yield the same action.
        viewModel.apply {
            acceptIntents(
                scopeStarted,
                flowOf(PostAction.ViewInitialized(productIdWithParentPost)),
                recyclerView.onBottomApproached().map { PostAction.BottomReached },
                listOf(
                    adapter.postAdapterDelegate.thumbUpClick,
                    adapter.parentPostAdapterDelegate.thumbUpClick
                ).merge().map { PostAction.ThumbUpClicked(it) },
                listOf(
                    adapter.postAdapterDelegate.thumbDownClick,
                    adapter.parentPostAdapterDelegate.thumbDownClick
                ).merge().map { PostAction.ThumbDownClicked(it) },
                adapter.postAdapterDelegate.repliesClick.map { PostAction.RepliesClicked(it) },
                adapter.postAdapterDelegate.replyClick.map { PostAction.ReplyClicked(it) },
                listOf(
                    adapter.postAdapterDelegate.urlClick,
                    adapter.parentPostAdapterDelegate.urlClick
                ).merge().map { PostAction.UrlClicked(it) },
                adapter.errorDelegate.onReloadClick.map { PostAction.ReloadClicked },
                adapter.discussionSettingsDelegate.onOrderByChanged.map { PostAction.OrderByChanged(it) },
                adapter.discussionSettingsDelegate.onShowOnlyWithoutAnswerChanged.map {
                    PostAction.ShowOnlyWithoutAnswerChanged(
                        it
                    )
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // waitForPendingState is paired with notifyPendingState in startRendering, which is called
        // once a state carries content data.
        recyclerView = view.findViewById<DelayedSavedStateRecyclerView>(ViewIds.recyclerView).apply {
            waitForPendingState()
            adapter = this@DiscussionPostListFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // requireNotNull throws IllegalArgumentException when the fragment was not built through
        // the companion factory and the argument is missing.
        productIdWithParentPost = requireNotNull(arguments?.getParcelable(ARG_POST_ID_WITH_PARENT))
    }

    override fun onDestroyView() {
        // Clearing the adapter lets the recycler view unregister from the longer-lived adapter, so
        // the destroyed view is not held through it.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Adds the toolbar title, a progress dialog bound to the view model, and an add button to the
     * base delegates. The add button's clicks become AddClicked intents in scopeOptionsMenu.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState) +
                BaseToolbarDelegate(
                    this,
                    title = AndroidStringResource.fromInt(StringIds.title)
                ) +
                MviProgressDialogDelegate(this, viewModel) +
                AddToolbarDelegate().apply {
                    viewModel.acceptIntents(
                        scopeOptionsMenu,
                        addClick.map { PostAction.AddClicked }
                    )
                }
    }

    override fun startRendering(scope: CoroutineScope) {
        with(viewModel) {
            state.mapNotNull { it.contentState.data }
                .collectInScope(scope) { recyclerView.notifyPendingState() }

            state.mapNotNull { it.toastMsg.asEvent }
                .collectInScope(scope) { toast(it.resolve(requireContext())) }

            // Every state emission resubmits the full content, along with whether a parent post
            // was given and the current ordering and filter settings.
            state.collectInScope(scope) { adapter.submitState(it.contentState, productIdWithParentPost.parentPost != null, it.orderBy, it.showOnlyWithoutAnswer) }

            // Only commands whose canExecute is true are run against the activity.
            state.mapNotNull { it.navCommand }
                .filter { it.canExecute }
                .collectInScope(scope) { it.execute(requireActivity()) }
        }
    }

    override val viewModel: DiscussionPostViewModel
        get() = viewModelLazy

    companion object {

        /**
         * Bundle key shared by newInstance and onViewCreated.
         */
        private const val ARG_POST_ID_WITH_PARENT = "ProductIdWithParentPost"

        private fun newInstance(
            productIdWithParentPost: ProductIdWithParentPost
        ) = DiscussionPostListFragment().apply {
            arguments = bundleOf(
                ARG_POST_ID_WITH_PARENT to productIdWithParentPost
            )
        }
    }
}
