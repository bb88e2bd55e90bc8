/*
 * Shows a product's list in a grid through one adapter, sends the adapter's user events to the
 * view model as intents, and renders what the view model's state emits. onCreateView derives the
 * column count from the configured screen width. onStart merges a one-time initialisation intent
 * with the adapter's event flows. startRendering collects three separate projections of the state:
 * list content, toast messages and navigation commands. The product id reaches the fragment only
 * through the arguments that the router's factory writes.
 */
package cz.pridador.catalog.detail.misc.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.requireInt
import cz.pridador.base.utils.ktx.setSpanSizeLookup
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.catalog.detail.misc.adapter.ListItem
import cz.pridador.catalog.detail.misc.adapter.PeltaVioAdapter
import cz.pridador.catalog.detail.misc.di.MiscComponent
import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioIntent
import cz.pridador.catalog.detail.misc.viewmodel.peltavio.PeltaVioViewModel
import app.configuration.ConfigurationProvider
import coroutines.dispatchers.DispatchersProvider
import drawables.AndroidStringIds
import drawables.DrawableIds
import drawables.LayoutIds
import drawables.ViewIds
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.parcelize.Parcelize

class PeltaVioFragment : MviFragment() {

    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    /**
     * Built on first access; ViewModelProvider keeps the same instance in this fragment's store
     * across configuration changes.
     */
    override val viewModel: PeltaVioViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(PeltaVioViewModel::class.java)
    }

    /**
     * Belongs to the fragment instance rather than the view, so it survives view recreation and is
     * detached in onDestroyView.
     */
    private val adapter = PeltaVioAdapter()

    override fun inject() {
        // The application context must implement MiscComponent.Factory, or this cast throws.
        val factory = getAppContext() as MiscComponent.Factory
        factory.getComponent(factory).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_magazine_history, container, false)

        val itemWidth = view.context.resources.getDimensionPixelSize(DrawableIds.grid_item_width)
        // Integer division floors the result, e.g. a 1080 px width with 320 px items gives 3
        // columns; an item wider than the screen gives 0, which is raised to 1 because
        // GridLayoutManager rejects a span count below 1.
        val spanCount = configurationProvider.configuration().width.px.div(itemWidth).coerceAtLeast(1)

        view.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            setAdapter(this@PeltaVioFragment.adapter)
            setLayoutManager(
                GridLayoutManager(context, spanCount).apply {
                    // Magazines take a single column, every other item spans the whole row
                    setSpanSizeLookup { position: Int ->
                        when (this@PeltaVioFragment.adapter.getItemViewType(position) == ListItem.ViewType.MAGAZINE.ordinal) {
                            true -> 1
                            false -> spanCount
                        }
                    }
                }
            )
        }

        return view
    }

    override fun onDestroyView() {
        // Clearing the adapter drops the RecyclerView's link to the longer-lived adapter; it runs
        // before super while requireView still returns the view.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val scope = scopeStarted
        val productId = requireArguments().requireInt(KEY_PRODUCT_ID)
        // Runs on every start, so the initialisation intent is emitted again each time; a reload
        // click carries no data and maps to the Empty intent.
        viewModel.acceptIntents(
            scope,
            flowOf(PeltaVioIntent.OnViewInitialized(productId)),
            adapter.errorDelegate.onReloadClick.map { PeltaVioIntent.Empty },
            adapter.rangeDelegate.onYearChange.map { PeltaVioIntent.OnYearChanged(it) },
            adapter.rangeDelegate.onMonthChange.map { PeltaVioIntent.OnMonthChanged(it) },
            adapter.magazineDelegate.productClick.map { PeltaVioIntent.OnProductClicked(it) },
            adapter.magazineDelegate.addProductToCart.map { PeltaVioIntent.OnProductBuyClicked(it) },
            adapter.magazineDelegate.increaseButtonClick.map { PeltaVioIntent.OnProductIncreaseClicked(it) },
            adapter.magazineDelegate.decreaseButtonClick.map { PeltaVioIntent.OnProductDecreaseClicked(it) },
            adapter.magazineDelegate.favouriteClick.map { PeltaVioIntent.OnProductFavouriteClicked(it) },
        )
    }

    /**
     * Adds a titled toolbar and a progress dialog driven by the view model to the base delegates.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState) +
            BaseToolbarDelegate(this, AndroidStringResource.fromInt(AndroidStringIds.peltaVioTitle)) +
            MviProgressDialogDelegate(this, viewModel)
    }

    override fun startRendering(scope: CoroutineScope) {
        // Deduplicating the content means the adapter is resubmitted only when it changes; flowOn
        // moves the upstream map and comparison to the io dispatcher while collection stays in the
        // scope's context.
        viewModel.state
            .map { it.contentState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.io)
            .collectInScope(scope) { adapter.submitState(it) }

        // mapNotNull skips states whose toast event is null, so a toast appears only when an event
        // is present.
        viewModel.state
            .mapNotNull { it.toastMsg.asEvent }
            .distinctUntilChanged()
            .collectInScope(scope) { toast(it.resolve(requireContext())) }

        // Each distinct navigation command is executed against the hosting activity.
        viewModel.state
            .map { it.navCommand }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.io)
            .collectInScope(scope) { it.execute(requireActivity()) }
    }

    @Parcelize
    class PeltaVioRouter(
        private val productId: Int
    ) : FragmentContentFactory<PeltaVioFragment>() {
        /**
         * The parcelable router carries only the product id and creates the fragment through the
         * private factory.
         */
        override fun newInstance(): PeltaVioFragment = PeltaVioFragment.newInstance(productId)
    }

    companion object {

        /**
         * The same key is written by newInstance and read back in onStart.
         */
        private const val KEY_PRODUCT_ID = "productId"

        /**
         * Private, so instances with arguments are created only through PeltaVioRouter.
         */
        private fun newInstance(productId: Int) = PeltaVioFragment().apply {
            arguments = bundleOf(KEY_PRODUCT_ID to productId)
        }

    }

}
