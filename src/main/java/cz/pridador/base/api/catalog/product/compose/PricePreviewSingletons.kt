/*
 * Holds one shared composable that draws an empty, centered price Text as a skeleton placeholder.
 */
package cz.pridador.base.api.catalog.product.compose

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.widget.state.compose.skeleton

internal object PricePreviewSingletons {
  /**
   * The text is empty and would otherwise measure near zero width. The 80 dp minimum width gives
   * the skeleton modifier an area to cover.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Text(
        text = "",
        color = LocalColors.current.price.price,
        textAlign = TextAlign.Center,
        fontWeight = FontWeight.Medium,
        modifier = Modifier.skeleton(true).defaultMinSize(minWidth = 80.dp),
    )
  }
}
