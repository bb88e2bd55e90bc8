/*
 * Shows the filter-parameter screen of the product list as an MVI fragment. ParamListRouter stores
 * its ParamListParams in the arguments. The view model factory passes only the product params on
 * from there. onCreateView derives the grid column count from screen width and builds
 * ParamListAdapter. onStart turns every adapter, row and button event into ParamAction intents.
 * startRendering collects four separate state slices back into the adapter, the product-count row,
 * navigation and toasts. onCreateView must run before onStart and rendering, since the adapter and
 * views are lateinit fields assigned there.
 */
package cz.pridador.catalog.product.list.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.configuration.ConfigurationProvider
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.requireParcelable
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.state.view.SkeletonFrameLayout
import cz.pridador.catalog.product.list.adapter.param.ParamListAdapter
import cz.pridador.catalog.product.list.di.ProductListComponent
import cz.pridador.catalog.product.list.model.param.data.ParamListParams
import cz.pridador.catalog.product.list.model.param.data.ProductListParamsWrapper
import cz.pridador.catalog.product.list.viewmodel.param.ParamAction
import cz.pridador.catalog.product.list.viewmodel.param.ParamListViewModel
import javax.inject.Inject
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.parcelize.Parcelize
import productlist.R

//region ══════════ Фрагмент списка параметров ══════════

class ParamListFragment : MviFragment() {

    //region ── DI ──

    @Inject
    lateinit var configurationProvider: ConfigurationProvider

    //endregion

    //region ── Адаптеры ──

    private lateinit var adapter: ParamListAdapter

    //endregion

    //region ── Вьюхи ──

    private lateinit var productCntLL: LinearLayout
    private lateinit var confirmBtn: Button
    private lateinit var productCntIV: ImageView
    private lateinit var productCntTV: TextView
    /**
     * Skeleton shown with shimmer while the product count is loading and hidden in every other
     * case.
     */
    private lateinit var productCntSkeletonVG: SkeletonFrameLayout

    //endregion

    //region ── Колонки ──

    /**
     * [Int], количество ячеек в строке списка.
     */
    private var columnCount = 0

    //endregion

    //region ── ViewModel ──

    override val viewModel: ParamListViewModel by MviFragment.ViewModelDelegate(ParamListViewModel::class, null)

    //endregion

    //region ── Инициализация Dagger ──

    override fun inject() {
        // The application context must implement ProductListComponent.ComponentFactory, otherwise this cast
        // throws ClassCastException before any field is injected.
        val factory = getAppContext() as ProductListComponent.ComponentFactory
        // The component built by the factory fills configurationProvider, which onCreateView
        // reads, so injection has to be done before the view is created.
        factory.getComponent(factory).inject(this)
    }

    //endregion

    //region ── Фабрика ViewModel ──

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        // Reads the argument that ParamListRouter.newInstance writes under the same key; a missing
        // argument makes requireParcelable fail here.
        val params = requireParcelable<ParamListParams>("ParamListParams")
        return viewModelFactory
            .create(
                this,
                Bundle().apply {
                    // The view model gets only params.productParams, wrapped under its own key;
                    // the rest of ParamListParams reaches it later through OnViewInitialized.
                    putParcelable("ProductListParamsWrapper", ProductListParamsWrapper(params.productParams))
                }
            )
    }

    //endregion

    //region ── Инициализация Вьюх ──

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragmentParamList, container, false)
        val itemView: RecyclerView = view.findViewById(R.id.param_list_rv)

        val configuration = configurationProvider.configuration()
        // Usable width is the screen width in pixels minus dimenXLarge padding on each side, e.g.
        // 1080 − 2·48 = 984.
        val parentWidth =
            configuration.width.px - resources.getDimensionPixelSize(R.dimen.dimenXLarge) * 2
        // Šířka sloupce se použije jen tehdy, když je větší než minimální rozměr
        val columnWidth = (parentWidth / 10).takeIf {
            it > itemView.context.resources.getDimensionPixelSize(R.dimen.dimenLarge)
        } ?: 0
        // Number of dimenSmall-wide cells that fit, rounded down: 984 / 16 = 61.5 gives 61. Kept
        // in a field because onStart sends it to the view model.
        columnCount = floor(parentWidth / itemView.context.resources.getDimensionPixelSize(R.dimen.dimenSmall).toDouble()).toInt()
        adapter = ParamListAdapter(
            columnCount,
            columnWidth
        )
        itemView.adapter = adapter

        // These lateinit views are read by onStart click streams and by startRendering, so they
        // must be bound before returning the view.
        productCntLL = view.findViewById(R.id.product_cnt_ll)
        confirmBtn = view.findViewById(R.id.confirm_btn)
        productCntIV = view.findViewById(R.id.product_cnt_iv)
        productCntTV = view.findViewById(R.id.product_cnt_tv)
        productCntSkeletonVG = view.findViewById(R.id.product_cnt_skeleton_vg)

        return view
    }

    //endregion

    //region ── Předávání intentů do ViewModel ──

    override fun onStart() {
        super.onStart()

        // Each start sends one OnViewInitialized, with the arguments copied and filterFrameColumns
        // replaced by the computed columnCount. The other flows then map UI events one to one. A
        // few cases map differently. Clearing search becomes an empty-string search change. Other
        // producers reuse OnOtherParamsClicked with a null paramId. Hierarchical clicks drop the
        // enabled flag. Branch-removal clicks with a null branch are filtered out by mapNotNull.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                ParamAction.OnViewInitialized(
                    requireParcelable<ParamListParams>("ParamListParams")
                        .copy(filterFrameColumns = columnCount)
                )
            ),

            adapter.producersDelegate.getFilterCheckableClick().map { (checkable, enabled) -> ParamAction.OnProducerClicked(checkable.valueId, enabled) },
            adapter.checkableRowDelegate.getFilterCheckableClick().map { (checkable, enabled) -> ParamAction.OnFilterCheckableClicked(checkable, enabled) },
            adapter.priceDelegate.rangeChanged.map { ParamAction.OnPriceRangeChanged(it.selectedFrom, it.selectedTo) },
            adapter.sliderDelegate.rangeChanged.map { ParamAction.OnFilterSliderChanged(it) },
            adapter.wearTypeDelegate.onSelected.map { ParamAction.OnWearTypeChanged(it.valueId) },
            adapter.otherParamsDelegate.onClick.map { ParamAction.OnOtherParamsClicked(it.filterParam?.paramId) },
            adapter.otherProducersDelegate.onClick.map { ParamAction.OnOtherParamsClicked(null) },
            adapter.groupDelegate.getOnClick().map { ParamAction.OnGroupClicked(it) },
            adapter.hierarchicCheckableRowDelegate.getFilterCheckableClick().map { (checkable, _) -> ParamAction.OnHierarchicalFilterClicked(checkable) },
            adapter.descriptionDelegate.getDescriptionClick().map { ParamAction.ParamDescriptionClicked(it) },
            adapter.searchInputDelegate.clearSearch.map { ParamAction.OnSearchInputChanged("") },
            adapter.searchInputDelegate.searchInputChanged.map { ParamAction.OnSearchInputChanged(it) },
            adapter.branchDelegate.onFilterAvailabilityChanged.map { ParamAction.OnFilterAvailabilitySelection(it) },
            adapter.branchDelegate.onChangeFilterBranchSelection.map { ParamAction.OnChangeFilterBranchSelection(it) },
            adapter.branchDelegate.onRemoveBranchClick.mapNotNull { (filter, branch) ->
                branch?.let { ParamAction.OnRemoveFilteredBranchClicked(filter, it) }
            },

            adapter.emptyDelegate.actionClick.map { ParamAction.OnResetClicked },
            productCntLL.clicks().map { ParamAction.OnClearAllClicked },
            confirmBtn.clicks().map { ParamAction.OnApplyClicked },
        )

    }

    //endregion

    //region ── Прогрессбар ──

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> =
        super.prepareDelegates(savedInstanceState) + MviProgressDialogDelegate(
            this,
            viewModel
        )

    //endregion

    //region ── Коллект данных с представления ──

    override fun startRendering(scope: CoroutineScope) {
        // distinctUntilChanged keeps equal filteredData from being resubmitted to the adapter on
        // unrelated state changes.
        viewModel.state
            .map { it.filteredData }
            .distinctUntilChanged()
            .collectInScope(scope) {
                adapter.submitState(it)
            }

        // Pairing the selected filters with the count re-renders the row when either one changes.
        viewModel.state
            .map { it.selectedFilterParams to it.productsCnt }
            .distinctUntilChanged()
            .collectInScope(scope) {
                val productsCountData = it.second
                when (productsCountData) {
                    is DataResult.Success -> {
                        // Success swaps the skeleton for the text; the icon and clickability are
                        // decided below.
                        productCntTV.isVisible = true
                        productCntSkeletonVG.isVisible = false
                        productCntSkeletonVG.isShimmering = false
                        val filterParams = it.first
                        // With an active filter, the count reads as a filtered result. The icon
                        // and a clickable row let the user send OnClearAllClicked.
                        if (filterParams != null && filterParams.isFilterEnabled()) {
                            productCntTV.text = getString(
                                R.string.filteredProductsCount,
                                productsCountData.data
                            )
                            productCntIV.isVisible = true
                            productCntLL.isClickable = true
                        } else {
                            // Without a filter, the plural form is picked from the count truncated
                            // to Int, and the row cannot be clicked, so OnClearAllClicked cannot
                            // be emitted.
                            productCntTV.text = resources.getQuantityString(
                                R.plurals.pluralItems,
                                productsCountData.data.toInt(),
                                productsCountData.data
                            )
                            productCntIV.isVisible = false
                            productCntLL.isClickable = false
                        }
                    }
                    is DataResult.Loading -> {
                        // Loading hides icon and text and shows the shimmering skeleton in their
                        // place.
                        productCntIV.isVisible = false
                        productCntTV.isVisible = false
                        productCntSkeletonVG.isVisible = true
                        productCntSkeletonVG.isShimmering = true
                    }
                    else -> {
                        // Any other result leaves the row empty: icon, text and skeleton are all
                        // hidden.
                        productCntIV.isVisible = false
                        productCntTV.isVisible = false
                        productCntSkeletonVG.isVisible = false
                        productCntSkeletonVG.isShimmering = false
                    }
                }
            }

        // The command runs against the hosting activity. distinctUntilChanged stops the same
        // command from running again when other state fields change.
        viewModel.state
            .map { it.navCommand }
            .distinctUntilChanged()
            .collectInScope(scope) { it.execute(requireActivity()) }

        // A toast appears only when asEvent yields a value, resolved to text with the current
        // context.
        viewModel.state
            .map { it.message }
            .distinctUntilChanged()
            .collectInScope(scope) { event -> event.asEvent?.let { toast(it.resolve(requireContext())) } }

    }

    //endregion

//region ══════════ Класс-завиcимость фрагмента от её создателя (Router) ══════════

    @Parcelize
    class ParamListRouter(
        private val params: ParamListParams,
    ) : FragmentContentFactory<ParamListFragment>(), Parcelable {

        /**
         * Stores params under "ParamListParams", the key read by both
         * defaultViewModelProviderFactory and onStart.
         */
        override fun newInstance(): ParamListFragment = ParamListFragment()
            .apply {
                arguments = bundleOf("ParamListParams" to params)
            }
    }

//endregion

}

//endregion
