/*
 * Enumerates a loading state, a hidden state, and two visible states split by favoured.
 */
package cz.pridador.catalog.product.detail.model.general.data

enum class ShoppingListState {
    LOADING,
    HIDDEN,
    VISIBLE_NOT_FAVOURED,
    VISIBLE_FAVOURED
}
