package cz.pridador.base.api.catalog.product.compose

import androidx.compose.runtime.Composable

/**
 * One shared instance, so every caller passing it gets the same lambda object.
 */
internal object PlaceholderPreviewSingletons {
  // Composable content that renders nothing.
  internal val lambda_1: @Composable () -> Unit = {}
}
