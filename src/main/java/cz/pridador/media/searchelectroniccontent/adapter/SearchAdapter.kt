/*
 * Turns a search result state into the rows of a delegate-based list. submitState maps the
 * DataResult into SearchAdapterItem rows and passes them to submitItems of DelegateListAdapter.
 * Each row's viewType is an ItemType ordinal, which picks its delegate from mappedDelegates. A
 * success state yields one row per SearchItem, while loading, error and empty states each yield a
 * single placeholder row. The error, product and search delegates are public, so code outside the
 * adapter can reach them.
 */
package cz.pridador.media.searchelectroniccontent.adapter

import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.resource.ColorResource
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.InflatingAdapter
import cz.pridador.base.widget.list.PlaceHolderItemAdapter
import cz.pridador.base.widget.list.TextAppearance
import cz.pridador.base.widget.list.TextItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.search.adapter.delegate.ProductSuggestAdapterDelegate
import cz.pridador.media.searchelectroniccontent.adapter.SearchAdapterItem.EmptyItem
import cz.pridador.media.searchelectroniccontent.adapter.SearchAdapterItem.ErrorItem
import cz.pridador.media.searchelectroniccontent.adapter.SearchAdapterItem.ItemType
import cz.pridador.media.searchelectroniccontent.adapter.SearchAdapterItem.LoadingItem
import cz.pridador.media.searchelectroniccontent.adapter.SearchAdapterItem.ProductItem
import cz.pridador.media.searchelectroniccontent.adapter.SearchAdapterItem.SearchEntryItem
import cz.pridador.media.searchelectroniccontent.adapter.SearchAdapterItem.TitleItem
import cz.pridador.media.searchelectroniccontent.model.data.SearchItem
import resources.LoadingResources
import resources.PlaceHolderResources
import resources.PlaceHolderTexts
import app.ui.styles.ColorIds

class SearchAdapter :
        DelegateListAdapter<SearchAdapterItem<*>>() {

    val errorDelegate = ErrorItemAdapter()
    /**
     * The dp and sp values, colour and last dp value are passed to TextAppearance by position, so
     * their order must match its parameter order.
     */
    private val titleDelegate = TextItemAdapter.StringResourceAdapter(
        TextAppearance(
            Dimension.getDp(4),
            Dimension.getDp(20),
            Dimension.getDp(4),
            Dimension.getDp(8),
            Dimension.getSp(16),
            ColorResource.fromInt(ColorIds.titleText),
            Dimension.getDp(140)
        )
    )
    val productDelegate = ProductSuggestAdapterDelegate()
    val searchDelegate = SearchEntryAdapterDelegate()
    /**
     * The empty-state placeholder takes its image, button label and title from shared resources
     * rather than search-specific ones.
     */
    private val emptyDelegate = PlaceHolderItemAdapter(
        PlaceHolderResources.imageResource,
        PlaceHolderResources.buttonLabel,
        PlaceHolderTexts.title
    )

    // Delegates keyed by the view type (ordinal of ItemType)
    override val mappedDelegates: Map<Int, ItemDelegate<out RecyclerView.ViewHolder, out Any>> = mapOf(
        ItemType.LOADING.ordinal to InflatingAdapter(LoadingResources.layout),
        ItemType.ERROR.ordinal to errorDelegate,
        ItemType.EMPTY.ordinal to emptyDelegate,
        ItemType.TITLE.ordinal to titleDelegate,
        ItemType.PRODUCT.ordinal to productDelegate,
        ItemType.SEARCH.ordinal to searchDelegate
    )

    /**
     * Each call builds a fresh list and replaces the whole content through submitItems. For
     * example, Success with [Title, Product, Product] gives three rows, and Loading gives just
     * LoadingItem. A Success with an empty list submits an empty list, not EmptyItem.
     */
    fun submitState(state: DataResult<List<SearchItem>>) {
        when (state) {
            is DataResult.Success -> {
                state.data.map {
                    // The when is used as a value and has no else branch, so it compiles only
                    // while these three cases cover every SearchItem subtype.
                    when (it) {
                        is SearchItem.Title -> TitleItem(it.name)
                        is SearchItem.Product -> ProductItem(it.productSuggest)
                        is SearchItem.Search -> SearchEntryItem(it)
                    }
                }
            }
            is DataResult.Loading -> listOf(LoadingItem)
            is DataResult.Error -> listOf(ErrorItem)
            is DataResult.Empty -> listOf(EmptyItem)
        }.let { submitItems(it) }
    }
}
