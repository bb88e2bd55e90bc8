/*
 * Draws a menu title as text styled by a TextAppearance, and shows a fixed-width skeleton
 * placeholder while the title is null. Margins, colour, size, alignment and base style all come
 * from the appearance, with defaults for any of them left unspecified.
 */
package cz.pridador.base.menu.compose.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.isUnspecified

import cz.pridador.base.menu.compose.model.TextAppearance
import cz.pridador.base.menu.model.data.MenuItem
import cz.pridador.base.style.res.compose.theme.ColorPalette.Black
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.list.R
import cz.pridador.base.widget.state.compose.skeleton

@Composable
fun Title(
    title: MenuItem.Title?,
    appearance: TextAppearance,
) {
    // A null title or a null name gives an empty string, so the Text is still laid out under the
    // skeleton.
    val text = title?.name?.resolve(LocalContext.current) ?: ""
    // An unspecified colour falls back to Black. An unspecified size falls back to the pix_20
    // dimension, converted from dp to sp with the current density. The weight is always Medium,
    // and a null style uses the ambient LocalTextStyle.
    Text(
        text = text,
        modifier = Modifier.padding(
            start = appearance.marginLeft,
            top = appearance.marginTop,
            end = appearance.marginRight,
            bottom = appearance.marginBottom
        ).run {
            // A missing title is shown as a skeleton placeholder of fixed width
            if (title == null) {
                width(appearance.skeletonTextWidth)
            } else {
                fillMaxWidth()
            }
        }.skeleton(isVisible = title == null),
        color = if (appearance.textColor != Color.Unspecified) appearance.textColor else Black,
        fontSize = if (appearance.textSize.isUnspecified) LocalDensity.current.run { dimensionResource(
            R.dimen.pix_20
        ).toSp() } else appearance.textSize,
        fontWeight = FontWeight.Medium,
        textAlign = appearance.textAlign,
        style = appearance.style ?: LocalTextStyle.current,
    )
}
