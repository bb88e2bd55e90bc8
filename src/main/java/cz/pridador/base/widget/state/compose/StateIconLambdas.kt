/*
 * Provides ready-made composable lambdas for state artwork: a logo image tinted from the theme
 * palette, and two 48dp boxes that each centre a GpsFixed icon.
 */
package cz.pridador.base.widget.state.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GpsFixed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.ColorPalette.BluePrimaryLight
import cz.pridador.base.style.res.compose.theme.LocalColors

internal object StateIconLambdas {
    /**
     * The tint comes from LocalColors.current, so the logo recolours with whichever palette the
     * enclosing composition provides.
     */
    val imageLambda: @Composable () -> Unit = {
        Image(
            painterResource(LogoResources.logo),
            null,
            colorFilter = ColorFilter.tint(LocalColors.current.blue500)
        )
    }

    /**
     * The fixed 48dp box keeps the slot the same size whatever the icon's own size, with the icon
     * centred inside it. The tint is the fixed BluePrimaryLight, not the provided palette.
     */
    val iconLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.size(48.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                Icons.Default.GpsFixed,
                "",
                tint = BluePrimaryLight
            )
        }
    }
    /**
     * Renders the same box, icon and tint as iconLambda.
     */
    val secondIconLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier.size(48.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                Icons.Default.GpsFixed,
                "",
                tint = BluePrimaryLight
            )
        }
    }
}
