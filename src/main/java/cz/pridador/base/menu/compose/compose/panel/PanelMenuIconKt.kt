/*
 * Draws the leading icon slot of a panel menu row: a 24dp image with 16dp trailing padding, or,
 * when no icon is given, an optional blank placeholder of the same width so titles in neighbouring
 * rows line up.
 */
package cz.pridador.base.menu.compose.compose.panel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.LocalColors

@Composable
fun PanelMenuIcon(
    icon: Int?,
    iconTint: Int?,
    isSelected: Boolean,
    keepSpace: Boolean
) {
    icon?.let {
        Box(modifier = Modifier.padding(end = 16.dp)) {
            // contentDescription is null, so the icon is treated as decorative and the title
            // carries the meaning.
            Image(
                painter = painterResource(id = icon),
                modifier = Modifier.size(24.dp),
                contentDescription = null,
                colorFilter = when {
                    !isSelected -> ColorFilter.tint(LocalColors.current.gray5)
                    iconTint != null -> ColorFilter.tint(colorResource(id = iconTint))
                    else -> null
                }
            )
        }
    } ?: run {
        // Without an icon, a 40dp-wide spacer (24dp icon plus 16dp end padding) is drawn only when
        // keepSpace is true; otherwise nothing is emitted.
        if (keepSpace) {
            // The 24dp height matches the icon, keeping row height the same whether or not an icon
            // is drawn.
            Spacer(
                modifier = Modifier
                    .height(24.dp)
                    .width(40.dp)
            )
        }
    }
}
