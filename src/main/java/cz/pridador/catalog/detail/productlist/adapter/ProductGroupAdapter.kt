/*
 * Shows the products of one group in a nested list. setProductsGroup turns an optional group into
 * ProductListItem3 entries and passes them to submitItems. Each entry's view type is its ItemType
 * ordinal, and mappedDelegates uses that ordinal to choose a delegate: the buy-action delegate for
 * products, or the horizontal delegate for loading entries. productAdapterDelegate is public so
 * the owning view holder can read its click flows.
 */
package cz.pridador.catalog.detail.productlist.adapter

import cz.pridador.base.widget.list.adapter.DelegateListAdapter
import cz.pridador.base.widget.list.adapter.ItemDelegate
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProductsGroup
import cz.pridador.catalog.product.adapter.HorizontalProductAdapter
import cz.pridador.catalog.product.adapter.ProductWithBuyActionAdapter

internal class ProductGroupAdapter : DelegateListAdapter<ProductListItem3<*>>() {
    val productAdapterDelegate = ProductWithBuyActionAdapter<DetailProductListProduct>()
    private val productLoadingDelegate = HorizontalProductAdapter()

    /**
     * The keys must match the viewType that ProductListItem3 entries carry, which is their
     * ItemType ordinal. An ItemType added without a key here has no delegate.
     */
    override val mappedDelegates: Map<Int, ItemDelegate<*, *>> = mapOf(
        ProductListItem3.ItemType.PRODUCT.ordinal to productAdapterDelegate,
        ProductListItem3.ItemType.PRODUCT_LOADING.ordinal to productLoadingDelegate,
    )

    /**
     * A null group yields loadingCount placeholders. A non-null group is rendered according to its
     * state. productCntInCollapseState is only read for Collapsed groups.
     */
    fun setProductsGroup(loadingCount: Int, productCntInCollapseState: Int, group: DetailProductListProductsGroup?) {
        val productList = group
            ?.let { getProductListItems(it, productCntInCollapseState) }
            ?: List(loadingCount) { ProductListItem3.LoadingItem }  // loading placeholders until a group is set

        submitItems(productList)
    }

    private fun getProductListItems(
        productsGroup: DetailProductListProductsGroup,
        productCntInCollapseState: Int,
    ): List<ProductListItem3<*>> {
        val items: List<ProductListItem3<*>> = when (productsGroup.state) {
            is DetailProductListProductsGroup.GroupState.Hidden -> {
                // A Hidden group renders no rows, so the nested list is emptied rather than
                // showing placeholders.
                listOf()
            }
            is DetailProductListProductsGroup.GroupState.Collapsed -> {
                // Collapsed shows a prefix in the original order. For example, 10 products with a
                // limit of 6 show products 0 to 5.
                productsGroup.value
                    .take(productCntInCollapseState)
                    .map { ProductListItem3.ProductAdapterItem(it) }
            }
            is DetailProductListProductsGroup.GroupState.Expanded -> {
                productsGroup.value.map { ProductListItem3.ProductAdapterItem(it) }
            }
        }
        // Wrapping a single list and flattening it returns the same entries as items.
        return listOf(items).flatten()
    }
}
