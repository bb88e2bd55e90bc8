/*
 * Lazy list item content giving the same 8 dp vertical gap as SpacerItemContent, kept as its own
 * value that ComposableLambdas exposes as spacerItemAlt.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val SpacerItemContentAlt: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.dp))
}
