/*
 * Holds a ready-made composable lambda that draws a full-width loading row: a circular spinner
 * followed by the placeholder loading text, both vertically centred.
 */
package cz.pridador.base.widget.state.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pridador.base.style.res.compose.theme.ColorPalette.Black
import cz.pridador.base.style.res.compose.theme.LocalColors

internal object LoadingStateLambdas {
    val loadingRowLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 22.dp, vertical = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reads LocalColors.current, so the lambda must run inside a composition that provides
            // LocalColors, and the spinner tint follows whichever palette is provided there.
            CircularProgressIndicator(
                Modifier.size(44.dp),
                LocalColors.current.blue500
            )
            val string = stringResource(PlaceHolderStrings.loadingText)
            // The text colour is the fixed Black from ColorPalette, not LocalColors, so unlike the
            // spinner it stays the same under any provided palette.
            Text(
                string,
                Modifier.padding(start = 22.dp),
                Black,
                13.sp,
                fontWeight = FontWeight.Light
            )
        }
    }
}
