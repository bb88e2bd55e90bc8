/*
 * Provides the round icon buttons of the audio player. Each named button picks only a drawable,
 * then passes colour, enabled flag and click to PlayerIconButton, which draws a 40dp circle with
 * an optional fill. PlayLoadingButton draws a circle of the same size with a spinner, so it can
 * replace the play button without shifting the row.
 */
package cz.pridador.media.audio.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cz.pridador.media.audio.R

/**
 * The player's round control buttons, shared by the mini player and the fullscreen player. A
 * disabled button keeps its place and draws its icon at half alpha.
 */
@Composable
private fun PlayerIconButton(
    @DrawableRes icon: Int,
    iconColor: Color,
    enabled: Boolean,
    onClick: () -> Unit,
    backgroundColor: Color = Color.Transparent,
) {
    // The size comes first and clip comes before background, so the fill is cut to the 40dp
    // circle.
    IconButton(
        modifier = Modifier.size(40.dp).clip(CircleShape).background(backgroundColor),
        enabled = enabled,
        onClick = onClick,
    ) {
        // A disabled button draws its tint at half alpha, and IconButton ignores clicks while
        // disabled.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = if (enabled) iconColor else iconColor.copy(alpha = 0.5f),
        )
    }
}

/**
 * Back drawable on a transparent background, with the same size and disabled look as the other
 * buttons.
 */
@Composable
internal fun SkipTimeBackButton(iconColor: Color, enabled: Boolean, onClick: () -> Unit) =
    PlayerIconButton(R.drawable.back, iconColor, enabled, onClick)

@Composable
internal fun PreviousTrackButton(iconColor: Color, enabled: Boolean, onClick: () -> Unit) =
    PlayerIconButton(R.drawable.ic_previous, iconColor, enabled, onClick)

@Composable
internal fun NextTrackButton(iconColor: Color, enabled: Boolean, onClick: () -> Unit) =
    PlayerIconButton(R.drawable.ic_next, iconColor, enabled, onClick)

/**
 * Always enabled; callers show PlayLoadingButton instead of disabling this button, and the icon
 * shows the action a tap takes.
 */
@Composable
internal fun PlayPauseButton(iconColor: Color, backgroundColor: Color, isPlaying: Boolean, onClick: () -> Unit) =
    PlayerIconButton(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play, iconColor, true, onClick, backgroundColor)

@Composable
internal fun PlayLoadingButton(color: Color, backgroundColor: Color) {
    Box(
        modifier = Modifier.size(40.dp).clip(CircleShape).background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        // A 24dp spinner centred in the 40dp circle leaves 8dp on each side.
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = color, strokeWidth = 2.dp)
    }
}
