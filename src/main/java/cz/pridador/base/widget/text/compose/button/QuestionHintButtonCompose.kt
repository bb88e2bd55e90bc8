/*
 * Draws a 16dp circular "?" button whose look and optional popup both follow one remembered
 * boolean, plus two previews. A click flips that flag. The fill and text colours swap on it, and
 * the popup's dismiss callback clears it, so the highlight and the popup always change together.
 */
package cz.pridador.base.widget.text.compose.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup

import cz.pridador.base.style.res.compose.theme.ColorPalette.Black
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.ColorPalette.Transparent
import cz.pridador.base.style.res.compose.theme.ColorPalette.White

/**
 * Small circular "?" button. Clicking it toggles a popup below the button that shows [content];
 * without [content] only the button's own highlight is toggled.
 */
@Composable
fun QuestionHintButton(active: Boolean = false, content: (@Composable () -> Unit)? = null) {
    // The state is seeded from active only on first composition, because remember has no key, so
    // later changes to active are ignored and only clicks or dismissal change it.
    var hint by remember { mutableStateOf(active) }
    // The border stays blue500 in both states. Only the fill (blue500 or transparent) and the text
    // colour (white or blue500) swap.
    Surface(
        modifier = Modifier
            .size(16.dp)
            .clickable { hint = !hint },
        shape = CircleShape,
        border = BorderStroke(1.dp, LocalColors.current.blue500),
        color = if (hint) LocalColors.current.blue500 else Transparent
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = "?",
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                color = if (hint) White else LocalColors.current.blue500
            )
        }
        if (hint && content != null) {
            // IntOffset takes pixels, so 20dp is converted at the current density. At density 2.0
            // that is 40px, which puts the popup about 4dp below the 16dp circle.
            Popup(
                alignment = Alignment.TopCenter,
                offset = IntOffset(0, LocalDensity.current.run { 20.dp.roundToPx() }),
                onDismissRequest = { hint = false }
            ) {
                // The popup is semi-transparent black and capped at 300dp wide. The caller's
                // content is drawn directly inside it.
                Surface(
                    modifier = Modifier
                        .alpha(0.85f)
                        .widthIn(max = 300.dp),
                    shape = RoundedCornerShape(4.dp),
                    color = Black,
                    content = content
                )
            }
        }
    }
}

@Composable
@Preview
fun QuestionHintButtonInactive() {
    // Neither preview passes content, so no popup ever appears in them.
    QuestionHintButton(active = false)
}

@Composable
@Preview
fun QuestionHintButtonActive() {
    QuestionHintButton(active = true)
}
