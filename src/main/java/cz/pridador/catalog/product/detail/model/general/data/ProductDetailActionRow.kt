/*
 * Groups the detail screen's action row state: watchdog and share visibility, favourites state and
 * compare state.
 */
package cz.pridador.catalog.product.detail.model.general.data

import cz.pridador.base.api.catalog.product.api.model.data.CompareActionState

data class ProductDetailActionRow(
    val watchdogVisible: Boolean,
    val addToFavoritesState: ShoppingListState,
    val compareState: CompareActionState.Detail,
    val shareVisible: Boolean,
)
