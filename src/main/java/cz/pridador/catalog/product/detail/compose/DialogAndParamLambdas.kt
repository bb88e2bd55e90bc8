/*
 * Groups the dialog header and variant parameter item contents in one object, each a lambda usable
 * as a lazy list item.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object DialogAndParamLambdas {
    val dialogHeader: @Composable LazyItemScope.() -> Unit = DialogHeaderContent
    val variantParams: @Composable LazyItemScope.() -> Unit = VariantParamsContent
}
