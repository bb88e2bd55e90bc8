/*
 * Holds one comparison group: its action, name, products, parameter groups and selection pointers
 * into the products. Derived properties read the products through these pointers. The two
 * extension functions compare a product's stableIndex with the first or last product that no
 * pointer selects.
 */
package cz.pridador.base.api.comparison.api.model.data

import app.action2.toData
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.action.model.data.EntityWithSelfAction

data class ComparisonGroup(
    override val self: AppAction,
    val groupName: String,
    val products: List<ComparisonProduct>,
    val productsSelectionPointers: List<ProductSelectionPointer>,
    val parameterGroups: List<ComparisonParameterGroup>,
    val selectionUniqueParameterGroups: List<ComparisonParameterGroup>,
) : EntityWithSelfAction {

    /**
     * Keeps only Real entries, so any other ComparisonProduct subtypes in products are left out.
     */
    val realProducts: List<ComparisonProduct.Real>
        get() = products.filterIsInstance<ComparisonProduct.Real>()

    val selectedCount: Int
        get() = productsSelectionPointers.size

    /**
     * Follows pointer order, not product order; each productIndex must lie within products or the
     * getter throws.
     */
    val selectedProductsInCustomOrder: List<ComparisonProduct>
        get() = productsSelectionPointers.map { pointer -> products[pointer.productIndex] }

    // Compares against the first product that is not selected; true when every product is selected.
    fun ComparisonProduct.isFirstInCustomOrder(): Boolean {
        // Example: stableIndex 0 to 3 with pointers on 0 and 2 gives firstAvailableIndex 1, so
        // product 0 returns true and product 2 false.
        val firstAvailableIndex = products.firstOrNull { product ->
            productsSelectionPointers.none { it.productIndex == product.stableIndex }
        }?.stableIndex ?: return true
        return firstAvailableIndex > stableIndex
    }

    // Compares against the last product that is not selected; true when every product is selected.
    fun ComparisonProduct.isLastInCustomOrder(): Boolean {
        val lastAvailableIndex = products.lastOrNull { product ->
            productsSelectionPointers.none { it.productIndex == product.stableIndex }
        }?.stableIndex ?: return true
        return lastAvailableIndex < stableIndex
    }

    /**
     * Each response product goes to ComparisonProduct.Real with its list position; the group
     * starts with no pointers and no selection-unique parameter groups.
     */
    constructor(response: cz.pridador.base.api.comparison.api.model.response.ComparisonGroup) : this(
        self = response.self.toData(),
        groupName = response.groupName,
        products = response.products.mapIndexed(ComparisonProduct::Real),
        productsSelectionPointers = listOf(),
        parameterGroups = response.parameterGroups.map(::ComparisonParameterGroup),
        selectionUniqueParameterGroups = listOf(),
    )

    internal companion object {
        internal const val APP_LINK = "comparisonGroup"
    }
}
