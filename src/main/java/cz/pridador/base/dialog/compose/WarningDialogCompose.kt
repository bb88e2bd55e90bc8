/*
 * Renders a warning dialog body as one centered column: an orange-tinted warning icon, a bold
 * orange title, a centered formatted message and a full-width secondary button. Fixed spacers of
 * 30, 30, 20 and 30 dp separate the parts from the top down. The function holds no state, and its
 * only behavior is calling onButtonClick when the button is tapped.
 */
package cz.pridador.base.dialog.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cz.pridador.base.style.res.compose.theme.ColorPalette.OrangePrimary
import cz.pridador.base.text.compose.FormattedTextWithAction
import cz.pridador.base.text.util.FormattedText
import cz.pridador.base.widget.text.compose.button.AlzaButton
import cz.pridador.base.widget.text.compose.button.ButtonContent
import cz.pridador.base.widget.text.compose.button.ButtonStyle

@Composable
public fun WarningDialog(
    tittle: String,
    message: FormattedText,
    buttonText: String,
    onButtonClick: () -> Unit,
) {
    // Filling the width makes CenterHorizontally center each child against the full dialog width
    // rather than the widest child.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(30.dp))
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and the title carries the meaning.
        Image(
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = null,
            colorFilter = ColorFilter.tint(OrangePrimary),
        )
        Spacer(Modifier.height(30.dp))
        Text(
            text = tittle,
            color = OrangePrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(20.dp))
        // Centering is set through the text style rather than a modifier, so the message lines
        // wrap centered like the title.
        FormattedTextWithAction(
            message,
            style = TextStyle(textAlign = TextAlign.Center),
        )
        Spacer(Modifier.height(30.dp))
        // Nothing here closes the dialog, so any dismissal must happen inside onButtonClick.
        AlzaButton(
            Modifier.fillMaxWidth(),
            onButtonClick,
            ButtonStyle.SECONDARY,
            ButtonContent.OnlyText(buttonText),
        )
    }
}
