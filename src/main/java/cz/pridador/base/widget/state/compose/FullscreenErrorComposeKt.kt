/*
 * Draws a full-screen error state: a white, centered column with a 220dp image, an uppercase
 * title, a message and a secondary retry button that calls the given callback. Texts come from
 * string resources and text colour from the theme's `LocalColors`, while the background is a fixed
 * `White`. A preview renders it with a no-op retry callback.
 */
package cz.pridador.base.widget.state.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import cz.pridador.base.widget.text.compose.button.ButtonStyle
import java.util.Locale

@Composable
fun FullscreenError(
    onRetry: () -> Unit,
) {
    // `background` comes before `padding` in the chain, so the 8dp inset is painted white as well;
    // `fillMaxSize` with `Arrangement.Center` centres the whole group on screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(White)
            .padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // A null `contentDescription` marks the image as decorative, so accessibility services
        // skip it.
        Image(
            painter = painterResource(R.drawable.fullscreen_error_image),
            contentDescription = null,
            modifier = Modifier.size(220.dp),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // `Locale.ROOT` makes the upper-casing independent of the device language, so
        // locale-specific rules such as Turkish dotted and dotless i do not change the title.
        Text(
            text = stringResource(R.string.fullscreen_error_title).uppercase(Locale.ROOT),
            style = TextStyle(
                color = LocalColors.current.gray8,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
            ),
        )
        Text(
            text = stringResource(R.string.fullscreen_error_message),
            style = TextStyle(color = LocalColors.current.gray8),
        )
        Spacer(modifier = Modifier.height(20.dp))
        AlzaButton(
            onClick = { onRetry() },
            style = ButtonStyle.SECONDARY,
            content = ButtonContent.OnlyText(stringResource(R.string.fullscreen_error_retry)),
        )
        // Because the column is vertically centred, this trailing 20dp spacer moves the visible
        // content about 10dp above the true centre.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Preview
@Composable
fun FullscreenErrorPreview() {
    FullscreenError(
        onRetry = {},
    )
}
