/*
 * Lazy list item content that shows a DialogHeader. Its title is read through stringResource, so
 * it is resolved from the current composition's resources.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cz.pridador.base.dialog.compose.DialogHeader
import res.AppStringIds

internal val DialogHeaderContent: @Composable LazyItemScope.() -> Unit = {
    DialogHeader(title = stringResource(AppStringIds.dialogHeaderTitle))
}
