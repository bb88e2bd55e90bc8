/*
 * Renders a one-row error banner for a menu header, with a bold message and a reload button at the
 * row's end. Height and background are optional. The caller supplies the reload callback, and the
 * composable keeps no state of its own.
 */
package cz.pridador.base.menu.compose.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import cz.pridador.base.style.res.compose.theme.ColorPalette.Transparent
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import app.ui.resources.StringIds

@Composable
fun MenuHeaderError(
    height: Dp = Dp.Unspecified,
    backgroundColor: Color = Transparent,
    onReloadClick: () -> Unit
) {
    // backgroundColor is used only when a height is given, so passing a colour while leaving
    // height unspecified shows no colour at all.
    Row(
        // Without a given height the row wraps its content and draws no background
        modifier = if(height.isUnspecified) {
            Modifier.wrapContentHeight()
        } else {
            Modifier
                .height(height)
                .background(color = backgroundColor)
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text only the width left after the button, so a long message wraps
        // instead of pushing the button off the row.
        Text(
            text = stringResource(id = StringIds.errorId),
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .weight(1f),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        AlzaButton(
            modifier = Modifier.padding(horizontal = 12.dp),
            onClick = { onReloadClick() },
            content = ButtonContent.OnlyText(
                text = stringResource(id = StringIds.labelId),
            ),
        )
    }
}

@Composable
@Preview
fun MenuHeaderErrorPreview() {
    // Only the callback is set, so the preview shows the wrap-content, transparent variant.
    MenuHeaderError(onReloadClick = {})
}
