/*
 * Renders a warning as centered text in a full-width, light-blue, rounded box. The StringResource
 * is resolved with the current composition's Context, and the text keeps the inherited style
 * except for color and alignment.
 */
package cz.pridador.base.payment.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve

@Composable
fun FastOrderWarningMessage(
    warningMessage: StringResource
) {
    // The Row's padding lies outside the blue background, so it spaces the box from neighbouring
    // content.
    Row(Modifier.padding(8.dp)) {
        // Padding follows background in the modifier chain, so the blue fill also covers the 16dp
        // vertical and 24dp horizontal inner spacing.
        Text(
            warningMessage.resolve(LocalContext.current),
            Modifier
                .fillMaxWidth()
                .background(ColorPalette.BlueLight, RoundedCornerShape(4.dp))
                .padding(vertical = 16.dp, horizontal = 24.dp),
            style = LocalTextStyle.current.copy(
                color = LocalColors.current.blue500,
                textAlign = TextAlign.Center
            )
        )
    }
}
