/*
 * Provides the shared card wrapper for menu entries: a full-width Material card with 12 dp side
 * margins and a minimum height equal to the theme's normal button height, with content padded 16
 * dp and centred vertically at the start.
 */
package cz.pridador.base.menu.compose.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.style.theme.ThemeTokens

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MenuCard(onClick: (() -> Unit)? = null, enabled: Boolean = true, content: @Composable () -> Unit) {
    // Card always gets a click lambda, so a null onClick leaves the card clickable with no effect;
    // only enabled turns clicking off, and it also picks the grey background.
    Card(onClick = {
        onClick?.invoke()
    },
        enabled = enabled,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .defaultMinSize(minHeight = ThemeTokens.buttons.normal.height),
        elevation = 2.dp,
        backgroundColor = if (enabled) {
            White
        } else {
            LocalColors.current.gray3
        },
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            content()
        }
    }
}
