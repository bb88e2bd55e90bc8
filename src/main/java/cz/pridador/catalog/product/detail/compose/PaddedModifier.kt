/*
 * Adds 16 dp of horizontal padding after whatever modifiers the receiver chain already holds.
 */
package cz.pridador.catalog.product.detail.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val PaddedModifier: Modifier.() -> Modifier = {
    then(Modifier.padding(horizontal = 16.dp))
}
