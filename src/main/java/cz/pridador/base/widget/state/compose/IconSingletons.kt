/*
 * Provides one shared composable that draws the vertical more-options icon, tinted with the
 * theme's header icon colour at composition time and without an accessibility description.
 */
package cz.pridador.base.widget.state.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import cz.pridador.base.style.res.compose.theme.LocalColors

internal object IconSingletons {
    val moreVertIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = null,
            tint = LocalColors.current.header.icons,
        )
    }
}
