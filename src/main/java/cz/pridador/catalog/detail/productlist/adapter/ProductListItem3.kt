/*
 * Defines the entries of the nested product list. Each entry carries its ItemType ordinal as
 * viewType and wraps either a product or a data-less loading marker. isSame decides whether an old
 * and a new entry stand for the same row.
 */
package cz.pridador.catalog.detail.productlist.adapter

import cz.pridador.base.widget.list.PayloadItem
import cz.pridador.catalog.detail.productlist.model.data.DetailProductListProduct

internal sealed class ProductListItem3<out T>(override val viewType: Int) : PayloadItem<ProductListItem3<*>> {

    abstract override val payload: T

    data class ProductAdapterItem(
        override val payload: DetailProductListProduct,
    ) : ProductListItem3<DetailProductListProduct>(ItemType.PRODUCT.ordinal) {

        override fun isSame(newItem: ProductListItem3<*>): Boolean {
            // Two product entries count as the same row when their self form meta href values are
            // equal, even if other payload fields differ.
            return newItem is ProductAdapterItem && newItem.payload.self.form.meta.href == payload.self.form.meta.href
        }
    }

    /**
     * There is a single LoadingItem instance, so every placeholder in a list is the same object,
     * and any two placeholders are the same row.
     */
    object LoadingItem : ProductListItem3<Any>(ItemType.PRODUCT_LOADING.ordinal) {
        override val payload: Any = PayloadItem.NO_DATA

        override fun isSame(newItem: ProductListItem3<*>): Boolean = newItem is LoadingItem
    }

    enum class ItemType {
        PRODUCT, PRODUCT_LOADING
    }
}
