/*
 * Shows a full-screen loading state: a spinner and a loading label centred on a gray background,
 * with a preview. All colours are read from `LocalColors.current`, so the enclosing theme's
 * palette decides them.
 */
package cz.pridador.base.widget.state.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.LocalColors

@Composable
fun FullscreenProgress() {
    Column(
        modifier = Modifier.fillMaxSize().background(LocalColors.current.gray2),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        CircularProgressIndicator(color = LocalColors.current.blue500)
        // The 8dp gap keeps the label from touching the spinner; both stay centred as a single
        // group.
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = stringResource(R.string.fullscreen_progress_loading), color = LocalColors.current.gray8)
    }
}

@Preview
@Composable
fun FullscreenProgressPreview() {
    FullscreenProgress()
}
