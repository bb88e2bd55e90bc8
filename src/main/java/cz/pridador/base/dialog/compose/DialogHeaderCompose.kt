/*
 * Draws a dialog heading as a centred title followed by a divider, spanning the width given by the
 * caller's modifier, with fixed gaps of 16 dp above the title and 20 dp on each side of the
 * divider.
 */
package cz.pridador.base.dialog.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cz.pridador.base.style.res.compose.theme.ColorPalette.BluePrimaryLight
import cz.pridador.base.style.res.compose.theme.LocalColors

@Composable
fun DialogHeader(
    modifier: Modifier = Modifier,
    title: String
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )

        Title(title)

        Spacer(
            modifier = Modifier
                .height(20.dp)
        )

        Divider(
            color = LocalColors.current.gray3
        )

        Spacer(
            modifier = Modifier
                .height(20.dp)
        )
    }
}

/**
 * Unlike the divider, which reads gray3 from LocalColors, the title colour is a fixed ColorPalette
 * constant, so changing the provided colors restyles the divider but not the title.
 */
@Composable
private fun Title(
    title: String
) {
    Text(
        modifier = Modifier
            .fillMaxWidth(),
        text = title,
        textAlign = TextAlign.Center,
        color = BluePrimaryLight,
        fontWeight = FontWeight.Medium,
        fontSize = 20.sp
    )
}
