/*
 * Shows a paged list of product reviews in a RecyclerView driven by an MVI view model. The screen
 * factory puts review params into the fragment arguments, and onStart reads them back as the first
 * action. It merges that action with clicks from the adapter's delegates and a near-bottom scroll
 * signal, and sends them all to the view model. startRendering collects view model state to fill
 * the adapter, release the held scroll state, show toasts and run navigation commands.
 * onViewCreated must assign recyclerView before onStart, which reads it.
 */
package cz.pridador.catalog.detail.review.fragment.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.onBottomApproached
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.getData
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.view.DelayedSavedStateRecyclerView
import cz.pridador.catalog.detail.review.adapter.list.ReviewAdapter2
import cz.pridador.catalog.detail.review.di.ReviewComponent
import cz.pridador.catalog.detail.review.model.DetailReviewParams
import cz.pridador.catalog.detail.review.viewmodel.list.DetailReviewListAction
import cz.pridador.catalog.detail.review.viewmodel.list.DetailReviewListViewModel
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.parcelize.Parcelize
import app.resources.LayoutResources
import app.resources.ResourceIds

class ReviewListFragment : MviFragment() {

    /**
     * Parcelable screen descriptor; newInstance stores params under the "DetailReviewParams" key,
     * which onStart reads back with the same key, so the two strings must stay equal.
     */
    @Parcelize
    class ReviewListScreen(private val params: DetailReviewParams) : FragmentContentFactory<ReviewListFragment>() {

        override fun newInstance() = ReviewListFragment().apply {
            arguments = Bundle().also { it.putParcelable("DetailReviewParams", params) }
        }
    }

    override val viewModel: DetailReviewListViewModel by MviFragment.ViewModelDelegate(DetailReviewListViewModel::class, null)

    private lateinit var recyclerView: DelayedSavedStateRecyclerView
    /**
     * Lives as long as the fragment, not its view; onDestroyView detaches it so it keeps no link
     * to a destroyed RecyclerView.
     */
    private val adapter = ReviewAdapter2()

    override fun inject() {
        // The application context must implement ReviewComponent.Factory, or this cast throws
        // ClassCastException.
        val factory = getAppContext() as ReviewComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutResources.fragment_detail_review_list, container, false)
    }

    override fun onStart() {
        super.onStart()

        // requireNotNull throws IllegalArgumentException when the fragment was created without the
        // params argument. Both write-review sources map to the same OnWriteReviewClicked action.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(DetailReviewListAction.OnViewInitialized(requireNotNull(arguments?.getParcelable<DetailReviewParams>("DetailReviewParams")))),
            adapter.errorAdapterDelegate.onReloadClick.map { DetailReviewListAction.OnRetryClicked },
            adapter.placeHolderAdapterDelegate.actionClick.map { DetailReviewListAction.OnWriteReviewClicked },
            adapter.reviewSummaryDelegate.writeReviewClick.map { DetailReviewListAction.OnWriteReviewClicked },
            adapter.reviewInfoDelegate.complaintTooltipClick.map { DetailReviewListAction.OnComplaintTooltipClick(it) },
            adapter.reviewItemDescriptionDelegate.verifiedPurchaseClick.map { DetailReviewListAction.OnVerifiedPurchaseClicked(it) },
            adapter.reviewImagesDelegate.onActionClick.map { DetailReviewListAction.OnImageClicked(it) },
            recyclerView.onBottomApproached().map { DetailReviewListAction.OnLoadMore }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = (view.findViewById<DelayedSavedStateRecyclerView>(ResourceIds.recycler_view)).also {
            // Holds back the saved scroll state until the first data is shown
            it.waitForPendingState()
            val layoutManager = LinearLayoutManager(it.context)
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
    }

    override fun onDestroyView() {
        // Detaching here, before the view is gone, breaks the adapter-to-view link described at
        // the field.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun startRendering(scope: CoroutineScope) {
        // Every state that carries content data calls notifyPendingState, pairing with
        // waitForPendingState so the saved scroll position is applied only once items exist.
        viewModel.state.mapNotNull { it.contentState.getData() }.collectInScope(scope) { recyclerView.notifyPendingState() }
        viewModel.state.map { it }.collectInScope(scope) { adapter.submitState(it) }

        // distinctUntilChanged keeps one toast event from being shown again each time some other
        // state field changes.
        viewModel.state.mapNotNull { it.toastMsg.asEvent }.distinctUntilChanged()
            .collectInScope(scope) { toast(it.resolve(requireContext())) }

        // distinctUntilChanged stops one navigation command from running again on unrelated state
        // emissions; commands whose canExecute is false are dropped.
        viewModel.state.map { it.navCommand }.distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .filter { it.canExecute }.collectInScope(scope) { it.execute(requireActivity()) }
    }
}
