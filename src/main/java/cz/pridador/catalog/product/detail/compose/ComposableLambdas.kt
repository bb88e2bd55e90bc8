/*
 * Groups the two spacer item contents in one object; both draw an identical 8 dp vertical gap.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableLambdas {
    val spacerItem: @Composable LazyItemScope.() -> Unit = SpacerItemContent
    val spacerItemAlt: @Composable LazyItemScope.() -> Unit = SpacerItemContentAlt
}
