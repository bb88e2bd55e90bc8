/*
 * Shows the fullscreen player's success layout only when the result holds data. Inside a
 * BoxWithConstraints scope, it makes the box scroll vertically when the available height is small.
 */
package cz.pridador.media.audio.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.mvi.getData
import cz.pridador.media.audio.model.FullscreenPlayerViewData

@Composable
internal fun BoxWithConstraintsScope.FullscreenPlayerBoxContent(
    result: DataResult<FullscreenPlayerViewData>,
) {
    // If getData() returns null, nothing is composed.
    result.getData()?.let { data ->
        Box(
            modifier =
                if (maxHeight < 200.dp) {
                    // If the height is too small, activate scrolling for the layout
                    Modifier.verticalScroll(rememberScrollState())
                } else {
                    // The cut-off is a strict 200.dp: 180.dp scrolls, while 200.dp or more does
                    // not.
                    Modifier
                },
        ) {
            FullscreenPlayerSuccess(data)
        }
    }
}
