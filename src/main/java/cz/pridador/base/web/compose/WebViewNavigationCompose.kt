/*
 * Draws the bottom bar of a web view: a shadow divider above a white, centred row of four equally
 * wide icon buttons. The public composable collects a StateFlow of two booleans and feeds the
 * first to the back button and the second to the forward button. Share and open-external are
 * always enabled. Each button is drawn by the private item composable, which dims the icon and
 * ignores clicks while disabled.
 */
package cz.pridador.base.web.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min

import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.White
import cz.pridador.base.style.theme.AlzaTheme
import cz.pridador.base.widget.misc.compose.ShadowDivider

import kotlinx.coroutines.flow.StateFlow

import res.DrawableIds
import res.StringIds

/**
 * Bottom bar of the web view with back, forward, share and open-external actions.
 * The flow holds whether going back and going forward are enabled.
 */
@Composable
public fun WebViewNavigationBarContent(
    stateFlow: StateFlow<Pair<Boolean, Boolean>>,
    onBack: () -> Unit,
    onForward: () -> Unit,
    onShare: () -> Unit,
    onOpenExternal: () -> Unit,
) {
    // collectAsState starts from the flow's current value and recomposes the bar on each later
    // emission.
    val backForwardEnabled by stateFlow.collectAsState()

    AlzaTheme {
        Column {
            ShadowDivider()
            // BoxWithConstraints provides the maxWidth that caps the row below, and centres the
            // row when it is narrower than the screen.
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth().background(White),
                contentAlignment = Alignment.Center,
            ) {
                // The row is capped at 400dp. On a 360dp-wide screen it is 360dp wide and each
                // weighted item gets 90dp. On a 600dp screen it stays 400dp, centred, with 100dp
                // per item.
                Row(
                    modifier = Modifier
                        .width(min(maxWidth, 400.dp))
                        .background(White),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Back and forward get no content description, so the default null leaves the
                    // icon and its click without an accessibility label.
                    WebNavigationItem(
                        modifier = Modifier.weight(1f),
                        resId = DrawableIds.back,
                        enabled = backForwardEnabled.first,
                        onClick = onBack,
                    )
                    WebNavigationItem(
                        modifier = Modifier.weight(1f),
                        resId = DrawableIds.forward,
                        enabled = backForwardEnabled.second,
                        onClick = onForward,
                    )
                    WebNavigationItem(
                        modifier = Modifier.weight(1f),
                        resId = DrawableIds.share,
                        contentDescription = stringResource(StringIds.share),
                        enabled = true,
                        onClick = onShare,
                    )
                    WebNavigationItem(
                        modifier = Modifier.weight(1f),
                        resId = DrawableIds.openExternal,
                        contentDescription = stringResource(StringIds.openExternal),
                        enabled = true,
                        onClick = onOpenExternal,
                    )
                }
            }
        }
    }
}

/**
 * Each item takes the caller's weighted slot and centres a fixed 48dp icon inside it.
 */
@Composable
private fun WebNavigationItem(
    modifier: Modifier = Modifier,
    resId: Int,
    contentDescription: String? = null,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // clickable comes before padding, so the whole 48dp square takes touches, while the 14dp
        // padding leaves a 20dp drawn icon. When disabled, alpha drops to 0.3 and clicks are
        // ignored. The gray8 tint applies in both states.
        Image(
            painter = painterResource(id = resId),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(48.dp)
                .clickable(
                    enabled = enabled,
                    onClickLabel = contentDescription,
                    onClick = onClick,
                )
                .padding(14.dp),
            alpha = if (enabled) 1f else 0.3f,
            colorFilter = ColorFilter.tint(LocalColors.current.gray8),
        )
    }
}
