/*
 * Shows a product list for the parameters stored in the fragment arguments and connects its
 * RecyclerView adapter to an MVI view model. Dependencies are injected through the application
 * context, and the span count is computed from the screen width once the view exists. Each start
 * sends the view model an initial action with the params and span count, plus the adapter's click
 * streams mapped to actions. Rendering pushes each state into the adapter, shows error events as
 * toasts, runs navigation commands and releases the list's pending saved state after the first
 * state. The arguments key "DetailProductListParams" must match in newInstance, prepareDelegates
 * and initIntents.
 */
package cz.pridador.catalog.detail.productlist.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.configuration.ConfigurationProvider
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.requireParcelable
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.view.DelayedSavedStateRecyclerView
import cz.pridador.catalog.detail.productlist.adapter.ProductListAdapter
import cz.pridador.catalog.detail.productlist.di.DetailProductListComponent
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListParams
import cz.pridador.catalog.detail.productlist.viewmodel.DetailProductListAction
import cz.pridador.catalog.detail.productlist.viewmodel.DetailProductListViewModel
import cz.pridador.catalog.detail.productlist.viewmodel.DetailProductListViewState
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.parcelize.Parcelize
import productlist.R

class DetailProductListFragment : MviFragment() {

    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    /**
     * Resolved lazily on first access, and ViewModelProvider returns the same instance for this
     * fragment across configuration changes.
     */
    override val viewModel: DetailProductListViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(DetailProductListViewModel::class.java)
    }

    private lateinit var recyclerView: DelayedSavedStateRecyclerView

    internal val adapter = ProductListAdapter()
    /**
     * Stays 0 until onViewCreated sets it, so initIntents in onStart sends the computed value.
     */
    private var spanCount = 0

    companion object {
        private fun newInstance(params: DetailProductListParams) =
            DetailProductListFragment().apply {
                // The same key is read back in prepareDelegates and initIntents, which both fail
                // if it is absent.
                arguments = bundleOf("DetailProductListParams" to params)
            }
    }

    @Parcelize
    class FragmentRouter(private val params: DetailProductListParams) : FragmentContentFactory<DetailProductListFragment>() {
        override fun newInstance() = DetailProductListFragment.newInstance(params)
    }

    override fun inject() {
        // The application context must implement the component factory, otherwise the cast throws
        // ClassCastException.
        val factory = getAppContext() as DetailProductListComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.detail_product_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // number of thumbnails that fit into the screen width without the side margins
        spanCount = (configurationProvider.configuration().width.px
            - resources.getDimensionPixelSize(R.dimen.product_list_margin) * 2) / resources.getDimensionPixelSize(R.dimen.thumbnail_size)
        recyclerView = view.findViewById<DelayedSavedStateRecyclerView>(R.id.recyclerView).apply {
            // Holds back restoring the saved list state until notifyPendingState is called in
            // startRendering, so the state is applied only once items are present.
            waitForPendingState()
            layoutManager = LinearLayoutManager(context)
            adapter = this@DetailProductListFragment.adapter
        }
    }

    /**
     * The toolbar title comes from the title in the parcelled params.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> =
        super.prepareDelegates(savedInstanceState) +
                BaseToolbarDelegate(this, StringResource.fromString(requireParcelable<DetailProductListParams>("DetailProductListParams").title)) +
                MviProgressDialogDelegate(this, viewModel)

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the view model receives a new set of intent streams, including
        // OnViewInitialized, each time the fragment becomes visible again.
        initIntents()
    }

    override fun startRendering(scope: CoroutineScope) {
        // restores the pending saved list state once the first content state arrives
        viewModel.state
            .map { it.contentState }
            .take(1)
            .collectInScope(scope) {
                recyclerView.notifyPendingState()
            }
        // Every emitted state is submitted, including states whose content is unchanged.
        viewModel.state
            .collectInScope(scope) {
                adapter.submitState(it.contentState)
            }
        // mapNotNull drops states that have no pending error event, so a toast appears only when
        // an event is present.
        viewModel.state
            .mapNotNull { it.errorMsg.asEvent }
            .collectInScope(scope) {
                toast(it.resolve(requireContext()))
            }
        // distinctUntilChanged keeps the same command from running again when other parts of the
        // state change; flowOn moves the upstream mapping and comparison to IO, while filtering
        // and execution run in the collecting scope.
        viewModel.state
            .map { it.navCommand }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .filter { it.canExecute }
            .collectInScope(scope) {
                it.execute(requireActivity())
            }
    }

    private fun initIntents() {
        // requireNotNull throws IllegalArgumentException if the arguments or the params are
        // missing.
        val params = requireNotNull(arguments?.getParcelable<DetailProductListParams>("DetailProductListParams"))
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(DetailProductListAction.OnViewInitialized(params, spanCount)),
            adapter.errorAdapterDelegate.onReloadClick
                .map { DetailProductListAction.NoArgAction },
            merge(adapter.groupTitleAdapterDelegate.titleClick, adapter.thumbnailListAdapterDelegate.listClick)
                .map { DetailProductListAction.OnCollapseGroupClicked(it) },
            adapter.productGroupAdapterDelegate.buyClick
                .map { DetailProductListAction.OnAddProductToCartClicked(it) },
            adapter.productGroupAdapterDelegate.productClick
                .map { DetailProductListAction.OnShowProductDetailClicked(it) },
            adapter.productGroupAdapterDelegate.decreaseClick
                .map { DetailProductListAction.OnDecreaseProductAmountClicked(it) },
            adapter.productGroupAdapterDelegate.increaseClick
                .map { DetailProductListAction.OnIncreaseProductAmountClicked(it) },
            adapter.productGroupAdapterDelegate.favouriteClick
                .map { DetailProductListAction.OnFavouriteProductClicked(it) },
            adapter.productGroupAdapterDelegate.expandClick
                .map { DetailProductListAction.OnExpandGroupClicked(it) },
        )
    }

}
