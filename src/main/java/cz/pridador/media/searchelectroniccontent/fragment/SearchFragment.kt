/*
 * Shows a search screen built on the MVI base fragment. onCreateView inflates the layout and sets
 * up a grid list, onStart turns user input into SearchAction flows handed to SearchViewModel, and
 * startRendering maps each SearchViewState to list content, navigation, clear-button visibility,
 * clearing of the text field and toasts. Each private Flow class wraps one source flow with a
 * collector that maps or filters its values on the fly, without buffering. onCreateView must run
 * before onStart, because it assigns the lateinit views, and it reads configurationProvider, so
 * inject must already have run. Router parcels the search term so the fragment can be recreated
 * through newInstance.
 */
package cz.pridador.media.searchelectroniccontent.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.openSearchKeyboard
import cz.pridador.base.utils.ktx.setAsUpNavigation
import cz.pridador.base.utils.ktx.showKeyboard
import cz.pridador.base.utils.ktx.textChanges
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.view.DelayedSavedStateRecyclerView
import cz.pridador.catalog.search.model.data.ProductSuggest
import cz.pridador.media.searchelectroniccontent.R
import cz.pridador.media.searchelectroniccontent.adapter.SearchAdapter
import cz.pridador.media.searchelectroniccontent.adapter.SearchAdapterItem
import cz.pridador.media.searchelectroniccontent.di.SearchElectronicContentComponent
import cz.pridador.media.searchelectroniccontent.model.data.SearchItem
import cz.pridador.media.searchelectroniccontent.viewmodel.SearchAction
import cz.pridador.media.searchelectroniccontent.viewmodel.SearchViewModel
import cz.pridador.media.searchelectroniccontent.viewmodel.SearchViewState
import app.configuration.ConfigurationProvider
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class SearchFragment : MviFragment() {

    companion object {
        /**
         * The term, which may be null, is kept in the arguments bundle; onStart reads it with
         * requireArguments, so an instance created without these arguments throws
         * IllegalStateException there.
         */
        fun newInstance(searchTerm: String?): SearchFragment {
            val fragment = SearchFragment()
            fragment.arguments = bundleOf(KEY_SEARCH_TERM to searchTerm)
            return fragment
        }

        private const val KEY_SEARCH_TERM = "searchTerm"
    }

    @Inject
    internal lateinit var configurationProvider: ConfigurationProvider

    /**
     * Created lazily on first access and scoped to this fragment through ViewModelProvider, so the
     * same view model is returned while the fragment's ViewModelStore lives.
     */
    override val viewModel: SearchViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(SearchViewModel::class.java)
    }
    /**
     * Belongs to the fragment rather than to its view; onStart also subscribes to the click flows
     * of its delegates.
     */
    val adapter = SearchAdapter()

    /**
     * Assigned in onCreateView and used by onStart and the render lambdas, so neither may run
     * before the view is created.
     */
    private lateinit var searchET: EditText
    private lateinit var searchClearIV: ImageView

    override fun inject() {
        // The application context must implement SearchElectronicContentComponent.ComponentFactory,
        // or this cast throws ClassCastException.
        val factory = getAppContext() as SearchElectronicContentComponent.ComponentFactory
        // The returned component fills the @Inject fields of this fragment, here
        // configurationProvider.
        factory.getComponent(factory).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.search_searchelectroniccontent_fragment, container, false)

        // As many product columns as fit into the screen width
        val spanCount = configurationProvider.configuration().width.px /
            rootView.resources.getDimensionPixelSize(R.dimen.search_product_item_width)

        // Inside this block a bare adapter would mean the RecyclerView's own property, so the
        // fragment's adapter is named through this@SearchFragment.
        with (rootView.findViewById<DelayedSavedStateRecyclerView>(R.id.recyclerView)) {
            // Worked example: a width of 1080 px and an item width of 320 px give 1080 / 320 = 3
            // columns, because integer division drops the remainder.
            layoutManager = GridLayoutManager(context, spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Uses the view type as an index into ItemType.values(), so the adapter's
                        // view types must equal the enum ordinals.
                        val type = SearchAdapterItem.ItemType.values()[this@SearchFragment.adapter.getItemViewType(position)]
                        // Products take one column, other items fill the whole row
                        return when (type) {
                            SearchAdapterItem.ItemType.PRODUCT -> 1
                            else -> spanCount
                        }
                    }
                }
            }
            // Assigns the RecyclerView's adapter from the fragment's property.
            adapter = this@SearchFragment.adapter
        }

        searchET = rootView.findViewById(R.id.search_et)
        // The hint is set in code from a string resource.
        searchET.hint = getString(R.string.searchelectronicconent_search_edit_text_hint)

        searchClearIV = rootView.findViewById(R.id.search_clear_iv)

        val toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setAsUpNavigation()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Hands every input source to the view model in one call. ViewInitialized carries the term
        // from the arguments, which may be null. Text changes, clear clicks, product clicks,
        // search-row clicks and reload clicks each become their own SearchAction.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(SearchAction.ViewInitialized(requireArguments().getString(KEY_SEARCH_TERM))),
            SearchTermFlow(searchET.textChanges()),
            ClickFlow(searchClearIV.clicks()),
            ProductClickFlow(adapter.productDelegate.onProductClicked),
            SearchClickFlow(adapter.searchDelegate.searchClick),
            ReloadClickFlow(adapter.errorDelegate.onReloadClick),
        )
        // Runs after the intents are wired, so text typed from here on reaches the text-change
        // flow.
        searchET.openSearchKeyboard()
        searchET.showKeyboard()
    }

    override fun startRendering(scope: CoroutineScope) {
        // States without content are skipped, so the adapter keeps showing the last submitted
        // result.
        ContentStateFlow(viewModel.state).collectInScope(scope) {
            adapter.submitState(it)
        }
        // Nulls are removed first, and then equal neighbours are dropped. Example: commands A,
        // null, A reach distinctUntilChanged as A, A, so A runs only once.
        NavCommandFlow(viewModel.state).distinctUntilChanged().collectInScope(scope) {
            it.execute(requireActivity())
        }
        // One value per state, with repeats dropped, so visibility changes only when the flag
        // flips.
        ClearTermVisibleFlow(viewModel.state).distinctUntilChanged().flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { visible ->
                searchClearIV.visibility = if (visible) View.VISIBLE else View.GONE
            }
        // Per state, clearSearchTerm.asEvent is emitted, then deduplicated, and only true values
        // are kept. Example: null, true, true, null, true becomes null, true, null, true, which
        // clears the field twice.
        ClearVisibleFlow(ClearTermFlow(viewModel.state).distinctUntilChanged().flowOn(DispatchersProvider.IO))
            .collectInScope(scope) {
                searchET.setText("")
            }
        // Only states whose toastMsg.asEvent is non-null show a toast, and the message is resolved
        // against the current context.
        ToastMsgFlow(viewModel.state).collectInScope(scope) {
            toast(it.resolve(requireContext()))
        }
    }

    /**
     * Each collection of this flow collects the source anew and wraps each text change in
     * SearchTextChanged.
     */
    private class SearchTermFlow(private val source: Flow<CharSequence>) : Flow<SearchAction.SearchTextChanged> {

        override suspend fun collect(collector: FlowCollector<SearchAction.SearchTextChanged>) {
            source.collect(SearchTermCollector(collector))
        }

        private class SearchTermCollector(
            private val collector: FlowCollector<SearchAction.SearchTextChanged>,
        ) : FlowCollector<CharSequence> {

            override suspend fun emit(value: CharSequence) {
                collector.emit(SearchAction.SearchTextChanged(value as String))
            }
        }
    }

    /**
     * Each click on the clear icon becomes the single ResetSearch action.
     */
    private class ClickFlow(private val source: Flow<Unit>) : Flow<SearchAction.ResetSearch> {

        override suspend fun collect(collector: FlowCollector<SearchAction.ResetSearch>) {
            source.collect(ClickCollector(collector))
        }

        private class ClickCollector(
            private val collector: FlowCollector<SearchAction.ResetSearch>,
        ) : FlowCollector<Unit> {

            override suspend fun emit(value: Unit) {
                collector.emit(SearchAction.ResetSearch)
            }
        }
    }

    /**
     * Forwards each clicked product suggestion unchanged inside ProductClicked.
     */
    private class ProductClickFlow(private val source: Flow<ProductSuggest>) : Flow<SearchAction.ProductClicked> {

        override suspend fun collect(collector: FlowCollector<SearchAction.ProductClicked>) {
            source.collect(ProductClickCollector(collector))
        }

        private class ProductClickCollector(
            private val collector: FlowCollector<SearchAction.ProductClicked>,
        ) : FlowCollector<ProductSuggest> {

            override suspend fun emit(value: ProductSuggest) {
                collector.emit(SearchAction.ProductClicked(value))
            }
        }
    }

    /**
     * Wraps each clicked search row in SearchClicked.
     */
    private class SearchClickFlow(private val source: Flow<SearchItem.Search>) : Flow<SearchAction.SearchClicked> {

        override suspend fun collect(collector: FlowCollector<SearchAction.SearchClicked>) {
            source.collect(SearchClickCollector(collector))
        }

        private class SearchClickCollector(
            private val collector: FlowCollector<SearchAction.SearchClicked>,
        ) : FlowCollector<SearchItem.Search> {

            override suspend fun emit(value: SearchItem.Search) {
                collector.emit(SearchAction.SearchClicked(value))
            }
        }
    }

    /**
     * The source type is ignored; every emission of any type becomes one ClearSearchTermClicked, which searches the current term again.
     */
    private class ReloadClickFlow(private val source: Flow<*>) : Flow<SearchAction.ClearSearchTermClicked> {

        /**
         * Collecting this flow collects the source with a collector that drops the value and emits
         * the single ClearSearchTermClicked action.
         */
        override suspend fun collect(collector: FlowCollector<SearchAction.ClearSearchTermClicked>) {
            source.collect(ReloadClickCollector(collector))
        }

        private class ReloadClickCollector(
            private val collector: FlowCollector<SearchAction.ClearSearchTermClicked>,
        ) : FlowCollector<Any?> {

            override suspend fun emit(value: Any?) {
                collector.emit(SearchAction.ClearSearchTermClicked)
            }
        }
    }

    /**
     * Emits only the non-null contentState of each view state.
     */
    private class ContentStateFlow(private val source: Flow<SearchViewState>) : Flow<DataResult<List<SearchItem>>> {

        override suspend fun collect(collector: FlowCollector<DataResult<List<SearchItem>>>) {
            source.collect(ContentStateCollector(collector))
        }

        private class ContentStateCollector(
            private val collector: FlowCollector<DataResult<List<SearchItem>>>,
        ) : FlowCollector<SearchViewState> {

            override suspend fun emit(value: SearchViewState) {
                value.contentState?.let { collector.emit(it) }
            }
        }
    }

    /**
     * Emits only the toast messages that asEvent yields, skipping null.
     */
    private class ToastMsgFlow(private val source: Flow<SearchViewState>) : Flow<StringResource> {

        override suspend fun collect(collector: FlowCollector<StringResource>) {
            source.collect(ToastMsgCollector(collector))
        }

        private class ToastMsgCollector(
            private val collector: FlowCollector<StringResource>,
        ) : FlowCollector<SearchViewState> {

            override suspend fun emit(value: SearchViewState) {
                value.toastMsg.asEvent?.let { collector.emit(it) }
            }
        }
    }

    /**
     * Skips states whose navCommand is null.
     */
    private class NavCommandFlow(private val source: Flow<SearchViewState>) : Flow<NavCommand> {

        override suspend fun collect(collector: FlowCollector<NavCommand>) {
            source.collect(NavCommandCollector(collector))
        }

        private class NavCommandCollector(
            private val collector: FlowCollector<NavCommand>,
        ) : FlowCollector<SearchViewState> {

            override suspend fun emit(value: SearchViewState) {
                value.navCommand?.let { collector.emit(it) }
            }
        }
    }

    // Passes on only the true values
    private class ClearVisibleFlow(private val source: Flow<Boolean?>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ClearVisibleCollector(collector))
        }

        private class ClearVisibleCollector(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<Boolean?> {

            /**
             * Null and false are both dropped.
             */
            override suspend fun emit(value: Boolean?) {
                if (value == true) collector.emit(true)
            }
        }
    }

    /**
     * Emits the flag for every state, including repeats; startRendering removes the duplicates.
     */
    private class ClearTermVisibleFlow(private val source: Flow<SearchViewState>) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(ClearTermVisibleCollector(collector))
        }

        private class ClearTermVisibleCollector(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<SearchViewState> {

            override suspend fun emit(value: SearchViewState) {
                collector.emit(value.clearSearchTermVisible)
            }
        }
    }

    /**
     * Emits null as well as true or false, so duplicates can be dropped before ClearVisibleFlow
     * filters them.
     */
    private class ClearTermFlow(private val source: Flow<SearchViewState>) : Flow<Boolean?> {

        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            source.collect(ClearTermCollector(collector))
        }

        private class ClearTermCollector(
            private val collector: FlowCollector<Boolean?>,
        ) : FlowCollector<SearchViewState> {

            override suspend fun emit(value: SearchViewState) {
                collector.emit(value.clearSearchTerm.asEvent)
            }
        }
    }

    /**
     * Parcelable factory that keeps only the search term and builds the fragment from it on
     * demand.
     */
    class Router(private val searchTerm: String?) : FragmentContentFactory<SearchFragment>() {

        override fun newInstance(): SearchFragment = SearchFragment.newInstance(searchTerm)

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The term is the only value written; createFromParcel reads it back in the same
            // order, and a null term survives because writeString and readString handle null.
            dest.writeString(searchTerm)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Router> {

                override fun createFromParcel(source: Parcel): Router =
                    Router(source.readString())

                // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
                override fun newArray(size: Int): Array<Router?> = arrayOfNulls(size)
            }
        }
    }
}
