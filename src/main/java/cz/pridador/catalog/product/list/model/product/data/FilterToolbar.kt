/*
 * Holds toolbar state for a product list; the nullable count and filter flags default to null
 * rather than zero or false.
 */
package cz.pridador.catalog.product.list.model.product.data

data class FilterToolbar(
    val productListType: ProductList.Type = ProductList.Type.List,
    val isSwitchViewEnabled: Boolean = false,
    val isSwitchViewVisible: Boolean = true,
    val totalProducts: Int? = null,
    val isFilterEnabled: Boolean? = null,
    val isFiltered: Boolean? = null,
)
