/*
 * Sets up a product listing screen: it inflates a layout chosen by the subclass, sizes a
 * LocalTitleAdapter from the display width and font scale, pads the recycler view under an app
 * bar, and turns vertical scrolling into both a shared scroll flow and toolbar movement. In
 * onStart it sends the view model an initialization event carrying Meta decoded from the
 * arguments, and in onResume it forwards the adapter's intents. startRendering splits the view
 * model state into four flows. The first item list releases the recycler view's held saved state,
 * navigation commands run against the activity, visible items are bound to the adapter, and error
 * messages are shown as toasts. Subclasses supply the layout, recycler setup and extra toolbar
 * content, and may switch the banner, title and row flags.
 */
package cz.pridador.catalog.homepage.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.configuration.ConfigurationProvider
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.view.RecyclerAnimationPostponeFragmentDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.resource.Dimension
import cz.pridador.base.resource.ViewSizing
import cz.pridador.base.utils.ktx.ScrollEvent
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getActionBarHeight
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.ktx.verticalScrollEvents
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.view.DelayedSavedStateRecyclerView
import cz.pridador.catalog.homepage.R
import cz.pridador.catalog.homepage.adapter.LocalTitleAdapter
import cz.pridador.catalog.homepage.di.HomepageComponent
import cz.pridador.catalog.homepage.model.data.LocalTitleAdapterData
import cz.pridador.catalog.homepage.viewmodel.localtitle.LocalTitleViewModel
import cz.pridador.catalog.homepage.viewmodel.localtitle.LocalTitleViewState
import cz.pridador.catalog.homepage.viewmodel.localtitle.ViewEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import serialization.config.BundleSerializers
import serialization.config.BundleCodec
import serialization.config.decodeFromBundle

abstract class LocalTitleBaseFragment : MviFragment(), ViewSizing {

    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    /**
     * Created in onCreateView, and read by onResume and startRendering, so those must run after
     * the view exists.
     */
    protected lateinit var itemsAdapter: LocalTitleAdapter
    protected lateinit var appBarLayout: HomepageAppBarLayout
    /**
     * Every vertical scroll event of the recycler view is emitted here before the toolbar moves;
     * subclasses observe it only through the read-only contentScrolled.
     */
    private val scrollEvents: MutableSharedFlow<ScrollEvent> = sharedLatest()
    protected val contentScrolled: Flow<ScrollEvent>
        get() = scrollEvents.asSharedFlow()

    protected lateinit var recyclerView: DelayedSavedStateRecyclerView

    /**
     * These three flags are read once, when the adapter is built in onCreateView, so a different
     * return value only takes effect when the view is created again.
     */
    protected open fun bannerExpected(): Boolean {
        return false
    }

    protected open fun showTitle(): Boolean {
        return true
    }

    protected open fun listProductsInRow(): Boolean {
        return false
    }

    /**
     * The layout must contain views with the ids recycler_view and appbar_layout, because
     * onCreateView looks both up by id.
     */
    protected abstract val layoutResId: Int

    /**
     * ViewModelProvider is scoped to this fragment, so every access to viewModel returns the same
     * LocalTitleViewModel.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(this)
        ).get(LocalTitleViewModel::class.java)
    }

    override val viewModel: LocalTitleViewModel
        get() = viewModelLazy.value

    override fun inject() {
        // The application context must implement HomepageComponent.ComponentFactory, otherwise
        // this cast throws ClassCastException.
        with (getAppContext() as HomepageComponent.ComponentFactory) {
            getComponent(this).inject(this@LocalTitleBaseFragment)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 638, any result other than RESULT_OK leaves the screen through a back
        // press; other request codes are ignored here.
        if (requestCode == 638) {
            if (resultCode != Activity.RESULT_OK) {
                requireActivity().onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(layoutResId, container, false).also { view ->
            recyclerView = view.findViewById(R.id.recycler_view)

            recyclerView.clipChildren = false

            // Saved state stays held until notifyPendingState in startRendering, which runs after
            // the first item list arrives, so scroll restoration happens against real data.
            recyclerView.waitForPendingState()

            val displayWidth = configurationProvider.configuration().width
            // Font scales below 1 count as 1, so the scaled column widths never drop under the
            // card width; with a 200px card and fontScale 1.3 the minimum column is 260px.
            val fontScale = resources.configuration.fontScale.coerceAtLeast(1f)

            val cardWidth = recyclerView.context.resources.getDimensionPixelSize(R.dimen.card_width)
            // Padding of a tenth of the display width, used only when it exceeds the threshold
            val contentHorizontalPadding = (displayWidth.px / 10).takeIf {
                it > recyclerView.context.resources.getDimensionPixelSize(R.dimen.mainPaddingRight_small)
            } ?: 0

            // Category tiles and products take the font-scaled card width as their minimal column
            // width, daily slashers the plain card width.
            itemsAdapter = LocalTitleAdapter(
                viewWidth = displayWidth.px - (contentHorizontalPadding * 2),
                minCategoryColumnWidth = (cardWidth * fontScale).toInt(),
                minProductColumnWidth = (cardWidth * fontScale).toInt(),
                minDailySlasherColumnWidth = recyclerView.context.resources.getDimensionPixelSize(R.dimen.card_width),
                horizontalPadding = recyclerView.context.resources.getDimensionPixelSize(R.dimen.gap_wide),
                titleHorizontalPadding = Dimension.run { (contentHorizontalPadding.px.asDp + 12).dp },
                expectingBanner = bannerExpected(),
                showTitle = showTitle(),
                listProductsInRow = listProductsInRow(),
            )

            appBarLayout = view.findViewById(R.id.appbar_layout)
            initToolbar(appBarLayout)
            initToolbarExtraContent(appBarLayout)

            // top padding only when the content is horizontally padded
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                if (contentHorizontalPadding > 0)
                    recyclerView.context.resources.getDimensionPixelSize(R.dimen.mainGap)
                else
                    0,
                recyclerView.paddingRight,
                recyclerView.paddingBottom,
            )

            // Subclass setup runs after the first padding pass, and the padding is read again
            // afterwards, so changes a subclass makes are kept and the action bar offset is added
            // to them.
            initRecyclerView(recyclerView)
            val currentStartPadding = recyclerView.paddingLeft
            val currentTopPadding = recyclerView.paddingTop

            // Twice the action bar height is added on top; with a 16px top and a 56px bar the top
            // padding becomes 128px.
            recyclerView.setPadding(
                currentStartPadding,
                currentTopPadding + requireActivity().getActionBarHeight() * 2,
                recyclerView.paddingRight,
                recyclerView.paddingBottom
            )

            // Collection is tied to scopeViewCreated, and the toolbar scrolls by the total offset
            // rather than the delta.
            recyclerView.verticalScrollEvents().collectInScope(scopeViewCreated) {
                scrollEvents.emit(it)
                appBarLayout.scrollToolbar(it.total)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Adapter intents are collected only in the resumed scope, so interactions reach the view
        // model only while the fragment is resumed.
        viewModel.acceptIntents(scopeResumed, itemsAdapter.intents)
    }

    override fun onStart() {
        super.onStart()
        // The initialization event is sent on every start, including a return from the background;
        // meta is null when the metaData bundle is absent.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                ViewEvent.OnViewInitialized(
                    meta = arguments?.getBundle("metaData")?.let { bundle ->
                        decodeFromBundle(BundleCodec(BundleSerializers), bundle, Meta::class, 0)
                    } as Meta?
                )
            )
        )
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        // The lambda reads recyclerView only when invoked, which matters because it is lateinit
        // and assigned only in onCreateView.
        return super.prepareDelegates(savedInstanceState) +
                MviProgressDialogDelegate(
                    this,
                    viewModel
                ) +
                RecyclerAnimationPostponeFragmentDelegate(this) { recyclerView }
    }

    open fun initToolbar(appBarLayout: HomepageAppBarLayout) {}

    abstract fun initRecyclerView(recyclerView: RecyclerView)

    abstract fun initToolbarExtraContent(appBarLayout: HomepageAppBarLayout)

    override fun startRendering(scope: CoroutineScope) {
        // take(1) makes only the first emission release the pending saved state, even if items
        // change later.
        ItemsFlow(viewModel.state)
            .take(1)
            .collectInScope(scope) {
                recyclerView.notifyPendingState()
            }

        NavCommandFlow(viewModel.state).collectInScope(scope) {
            it.execute(requireActivity())
        }

        // Only changes to items or errorVisible reach the adapter, so state changes such as a new
        // navCommand do not rebind the list.
        itemsAdapter.bindItems(
            state = VisibleItemsFlow(viewModel.state.distinctUntilChanged { previous, current ->
                previous.items == current.items && previous.errorVisible == current.errorVisible
            }),
            scope = scope
        )

        // A toast is shown for each error event the state carries.
        ErrorEventFlow(viewModel.state).collectInScope(scope) {
            toast(it.resolve(requireContext()))
        }
    }

    /**
     * While errorVisible is true the adapter receives null instead of items, so the list is
     * replaced by the error case.
     */
    private class VisibleItemsFlow(
        private val state: Flow<LocalTitleViewState>
    ) : Flow<List<LocalTitleAdapterData<*>>?> {
        override suspend fun collect(collector: FlowCollector<List<LocalTitleAdapterData<*>>?>) {
            state.collect(VisibleItemsEmitter(collector))
        }

        private class VisibleItemsEmitter(
            private val collector: FlowCollector<List<LocalTitleAdapterData<*>>?>
        ) : FlowCollector<LocalTitleViewState> {
            override suspend fun emit(value: LocalTitleViewState) {
                val items = if (value.errorVisible) null else value.items

                collector.emit(items)
            }
        }
    }

    /**
     * Unlike VisibleItemsFlow this forwards items from every state, whether or not an error is
     * visible.
     */
    private class ItemsFlow(
        private val state: Flow<LocalTitleViewState>
    ) : Flow<List<LocalTitleAdapterData<*>>> {
        override suspend fun collect(collector: FlowCollector<List<LocalTitleAdapterData<*>>>) {
            state.collect(ItemsEmitter(collector))
        }

        private class ItemsEmitter(
            private val collector: FlowCollector<List<LocalTitleAdapterData<*>>>
        ) : FlowCollector<LocalTitleViewState> {
            override suspend fun emit(value: LocalTitleViewState) {
                collector.emit(value.items)
            }
        }
    }

    /**
     * Every state's navCommand is forwarded, and each one is executed against the activity in
     * startRendering.
     */
    private class NavCommandFlow(
        private val state: Flow<LocalTitleViewState>
    ) : Flow<NavCommand> {
        override suspend fun collect(collector: FlowCollector<NavCommand>) {
            state.collect(NavCommandEmitter(collector))
        }

        private class NavCommandEmitter(
            private val collector: FlowCollector<NavCommand>
        ) : FlowCollector<LocalTitleViewState> {
            override suspend fun emit(value: LocalTitleViewState) {
                collector.emit(value.navCommand)
            }
        }
    }

    private class ErrorEventFlow(
        private val state: Flow<LocalTitleViewState>
    ) : Flow<StringResource> {
        override suspend fun collect(collector: FlowCollector<StringResource>) {
            state.collect(ErrorEventEmitter(collector))
        }

        private class ErrorEventEmitter(
            private val collector: FlowCollector<StringResource>
        ) : FlowCollector<LocalTitleViewState> {
            override suspend fun emit(value: LocalTitleViewState) {
                // States whose error message yields no event are dropped, so only pending error
                // events are emitted.
                value.errorMsg.asEvent?.let {
                    collector.emit(it)
                }
            }
        }
    }
}
