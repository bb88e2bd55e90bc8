/*
 * Defines two fixed composable content lambdas for product list screens: a padded row with a
 * top-aligned image, a title and subtitle stacked from string resources, and a trailing arrow
 * pushed to the far edge, plus a small white close icon. Neither lambda takes parameters, so
 * everything they show comes from resources and theme colors, and callers can pass them straight
 * into composable slots.
 */
package cz.pridador.catalog.product.list.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import resources.Drawables
import resources.Strings

object ProductListComposables {

    /**
     * Reads LocalColors.current, so it must run inside a composition that provides that theme
     * local.
     */
    internal val rowLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Aligned to Top rather than the row's centered alignment, so the icon lines up with
            // the title line instead of the middle of both text lines.
            Image(
                painterResource(id = Drawables.rowIcon),
                "",
                modifier = Modifier
                    .align(Alignment.Top)
                    .size(20.dp),
            )
            Column {
                Text(
                    text = stringResource(id = Strings.rowTitle),
                    color = LocalColors.current.gray6,
                    fontSize = 14.sp,
                    lineHeight = 19.sp,
                    fontWeight = FontWeight.Medium,
                )
                // Shares the title's 14sp size and 19sp line height and differs only in a lighter
                // gray and normal weight, so the two lines stack evenly.
                Text(
                    text = stringResource(id = Strings.rowSubtitle),
                    color = LocalColors.current.gray5,
                    fontSize = 14.sp,
                    lineHeight = 19.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
            // Weight 1f takes all leftover width, keeping the arrow at the row's end however short
            // the texts are.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                imageVector = Icons.Default.ArrowForwardIos,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = LocalColors.current.blue500,
            )
        }
    }

    /**
     * Tinted with the fixed White palette color instead of a LocalColors value, so it stays white
     * whatever theme colors are provided.
     */
    internal val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            modifier = Modifier.size(16.dp),
            contentDescription = null,
            tint = White,
        )
    }
}
