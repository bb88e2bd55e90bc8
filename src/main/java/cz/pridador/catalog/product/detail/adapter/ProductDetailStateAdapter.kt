/*
 * Turns a DataResult holding a list of AppAction into list items and renders each item with the
 * delegate registered under its item type's ordinal. Errors, empty results, loading placeholders
 * and loaded branches each get their own item form.
 */
package cz.pridador.catalog.product.detail.adapter

import cz.pridador.base.resource.ColorResource
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.widget.list.ErrorItemAdapter
import cz.pridador.base.widget.list.PlaceHolderItemAdapter
import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate

import resources.AppDrawableIds
import resources.AppStringIds
import resources.ProductBuyStatusIds

internal class ProductDetailStateAdapter : DelegateListAdapter<AdapterItem2<*>>() {

    /**
     * This delegate and branchDelegate are public, so code outside the adapter can reach them.
     */
    val errorDelegate = ErrorItemAdapter(
        ColorResource.fromInt(ProductBuyStatusIds.errorText)
    )
    private val emptyDelegate = PlaceHolderItemAdapter(
        AppStringIds.emptyTitle,
        AppStringIds.emptySubtitle,
        AppDrawableIds.emptyPlaceholder
    )

    val branchDelegate = BranchAdapter()

    /**
     * Keys are ItemType ordinals, so each item type is bound to exactly one of the three
     * delegates.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> = mapOf(
        AdapterItem2.ItemType.ERROR.ordinal to errorDelegate,
        AdapterItem2.ItemType.EMPTY.ordinal to emptyDelegate,
        AdapterItem2.ItemType.BRANCH.ordinal to branchDelegate
    )

    /**
     * A Success carrying an empty list submits no items at all rather than EmptyItem. Only
     * DataResult.Empty shows the placeholder.
     */
    fun submitState(state: DataResult<List<AppAction>>) {
        when (state) {
            is DataResult.Error -> submitItems(listOf(AdapterItem2.ErrorItem))
            // Three placeholder rows while loading
            is DataResult.Loading -> submitItems(List(3) { AdapterItem2.BranchAdapterItem(null) })
            is DataResult.Success -> submitItems(state.data.map { AdapterItem2.BranchAdapterItem(it) })
            is DataResult.Empty -> submitItems(listOf(AdapterItem2.EmptyItem))
        }
    }
}
