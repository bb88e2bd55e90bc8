/*
 * Chip removal handler. It passes onChange a copy of the parameter without the given value, for
 * example values [A, B, C] without B becomes [A, C].
 */
package cz.pridador.catalog.product.detail.compose

import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameter
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameterValue

internal class RemoveParameterValueAction(
    private val onChange: (ProductVariantParameter) -> Unit,
    private val parameter: ProductVariantParameter,
    private val value: ProductVariantParameterValue,
) : () -> Unit {
    override fun invoke() {
        // If the value is not among the parameter's values, the copy keeps the same values and
        // onChange is still called.
        onChange(parameter.copy(values = parameter.values.minus(value)))
    }
}
