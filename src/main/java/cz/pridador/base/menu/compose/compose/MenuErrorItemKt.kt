/*
 * Renders an error card for a menu list, with an illustration on the left and a column holding a
 * two-part message and a retry button. The composable keeps no state. Its only reaction to input
 * is calling onTryAgainClick, so the caller owns the reload and decides when this card appears.
 */
package cz.pridador.base.menu.compose.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import app.ui.resources.DrawableIds
import app.ui.resources.StringIds

@Composable
fun MenuErrorItem(
    onTryAgainClick: () -> Unit
) {
    // The card fills the width minus 12dp side margins, and the 6dp vertical padding keeps stacked
    // list items apart.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        backgroundColor = White,
        elevation = 2.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed 98x84dp size, and a null contentDescription, so screen readers treat the image
            // as decorative.
            Image(
                painter = painterResource(id = DrawableIds.iconId),
                contentDescription = null,
                modifier = Modifier.size(width = 98.dp, height = 84.dp)
            )
            Spacer(modifier = Modifier.width(16.dp))
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Both strings are joined with a newline into one Text, so they share one style
                // and one 4-line limit; if the first part wraps to three lines, the second gets a
                // single line before the ellipsis.
                Text(
                    text = "${stringResource(id = StringIds.emptyId)}\n${stringResource(id = StringIds.hintId)}",
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The label comes from the same labelId resource as the reload button in
                // MenuHeaderError.
                AlzaButton(
                    onClick = { onTryAgainClick() },
                    content = ButtonContent.OnlyText(text = stringResource(id = StringIds.labelId))
                )
            }
        }
    }
}

@Preview
@Composable
fun MenuErrorPreview() {
    // A no-op callback lets the preview render the button without any action.
    MenuErrorItem(onTryAgainClick = {})
}
