/*
 * Binds one variant reference to a click callback, so a row gets a handler with no arguments.
 * Every call passes that same reference.
 */
package cz.pridador.catalog.product.detail.compose

import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantReference

internal class ReferenceClickAction(
    private val onClick: (ProductVariantReference) -> Unit,
    private val reference: ProductVariantReference,
) : () -> Unit {
    override fun invoke() {
        onClick(reference)
    }
}
