/*
 * Lazy list item content that draws two Param rows. Each row is built from a
 * ProductVariantParameter with an empty string and six values, and each of those values holds an
 * empty string and an empty list.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameter
import cz.pridador.catalog.product.detail.model.variant.data.ProductVariantParameterValue

internal val VariantParamsContent: @Composable LazyItemScope.() -> Unit = {
    repeat(2) {
        // Both rows get identical arguments, including an empty second list and a lambda that does
        // nothing.
        Param(
            ProductVariantParameter(
                "",
                List(6) {
                    ProductVariantParameterValue(
                        "",
                        listOf()
                    )
                }
            ),
            emptyList(),
            { }
        )
    }
}
