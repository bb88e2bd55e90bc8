package cz.pridador.base.widget.text.compose.button

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.theme.ThemeTokens

private val minButtonHeight = 22.dp

/**
 * Draws a themed button whose colours come from the style and whose height and text sizes come
 * from the size and content type. The four FLAT styles render through FlatButton and all others
 * through NormalButton. Both receive the same arguments, in the same order.
 */
@Composable
fun AlzaButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    type: ButtonContent,
    size: ButtonSize = ButtonSize.NORMAL,
    enabled: Boolean = true,
    arrangement: ContentArrangement = ContentArrangement.CENTER
) {
    // Read from the composition local, so a change of the provided colours recomposes the button
    // with the new palette.
    val button = LocalColors.current.button
    // Disabled colours are the enabled ones with alpha replaced by 0.5f, not multiplied by it. For
    // example, a colour already at alpha 0.8 ends up at 0.5, not 0.4. Flat styles keep a
    // transparent background whether enabled or not, so only their content colour dims.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = when (style) {
            ButtonStyle.PRIMARY -> button.primaryBackground
            ButtonStyle.SECONDARY -> button.secondaryBackground
            ButtonStyle.TERTIARY -> button.tertiaryBackground
            ButtonStyle.DELETE -> button.deleteBackground
            ButtonStyle.FLAT_PRIMARY -> Color.Transparent
            ButtonStyle.FLAT_SECONDARY -> Color.Transparent
            ButtonStyle.FLAT_TERTIARY -> Color.Transparent
            ButtonStyle.FLAT_DELETE -> Color.Transparent
        },
        disabledBackgroundColor = when (style) {
            ButtonStyle.PRIMARY -> button.primaryBackground.copy(alpha = 0.5f)
            ButtonStyle.SECONDARY -> button.secondaryBackground.copy(alpha = 0.5f)
            ButtonStyle.TERTIARY -> button.tertiaryBackground.copy(alpha = 0.5f)
            ButtonStyle.DELETE -> button.deleteBackground.copy(alpha = 0.5f)
            ButtonStyle.FLAT_PRIMARY -> Color.Transparent
            ButtonStyle.FLAT_SECONDARY -> Color.Transparent
            ButtonStyle.FLAT_TERTIARY -> Color.Transparent
            ButtonStyle.FLAT_DELETE -> Color.Transparent
        },
        contentColor = when (style) {
            ButtonStyle.PRIMARY -> button.primaryText
            ButtonStyle.SECONDARY -> button.secondaryText
            ButtonStyle.TERTIARY -> button.tertiaryText
            ButtonStyle.DELETE -> button.deleteText
            ButtonStyle.FLAT_PRIMARY -> button.flatPrimary
            ButtonStyle.FLAT_SECONDARY -> button.flatSecondary
            ButtonStyle.FLAT_TERTIARY -> button.flatTertiary
            ButtonStyle.FLAT_DELETE -> button.flatDelete
        },
        disabledContentColor = when (style) {
            ButtonStyle.PRIMARY -> button.primaryText.copy(alpha = 0.5f)
            ButtonStyle.SECONDARY -> button.secondaryText.copy(alpha = 0.5f)
            ButtonStyle.TERTIARY -> button.tertiaryText.copy(alpha = 0.5f)
            ButtonStyle.DELETE -> button.deleteText.copy(alpha = 0.5f)
            ButtonStyle.FLAT_PRIMARY -> button.flatPrimary.copy(alpha = 0.5f)
            ButtonStyle.FLAT_SECONDARY -> button.flatSecondary.copy(alpha = 0.5f)
            ButtonStyle.FLAT_TERTIARY -> button.flatTertiary.copy(alpha = 0.5f)
            ButtonStyle.FLAT_DELETE -> button.flatDelete.copy(alpha = 0.5f)
        }
    )
    // This mapping matches contentColor style for style and is passed to the button separately.
    // Keep the two in step when a style's colour changes. It carries no disabled alpha of its own.
    val textColor = when (style) {
        ButtonStyle.PRIMARY -> button.primaryText
        ButtonStyle.SECONDARY -> button.secondaryText
        ButtonStyle.TERTIARY -> button.tertiaryText
        ButtonStyle.DELETE -> button.deleteText
        ButtonStyle.FLAT_PRIMARY -> button.flatPrimary
        ButtonStyle.FLAT_SECONDARY -> button.flatSecondary
        ButtonStyle.FLAT_TERTIARY -> button.flatTertiary
        ButtonStyle.FLAT_DELETE -> button.flatDelete
    }
    val localSize = ThemeTokens.buttons
    // The minimum height depends on both the content type and the size, looked up from the theme
    // button tokens. defaultMinSize only applies when the incoming constraints set no minimum, so
    // a caller's own height or min size in the modifier still wins.
    val adaptedModifier = modifier.defaultMinSize(minHeight = getButtonHeight(type, size, localSize))
    val textSize = getTextSize(size, localSize)
    val descriptionSize = getDescriptionSize(size, localSize)

    // The colour whens above are expressions over the enum, so a new ButtonStyle will not compile
    // until it is mapped there. Here, however, anything not listed as flat falls into else and is
    // drawn by NormalButton.
    when (style) {
        ButtonStyle.FLAT_PRIMARY,
        ButtonStyle.FLAT_SECONDARY,
        ButtonStyle.FLAT_TERTIARY,
        ButtonStyle.FLAT_DELETE -> FlatButton(
            adaptedModifier,
            onClick,
            type,
            textSize,
            descriptionSize,
            enabled,
            textColor,
            colors,
            arrangement
        )

        else -> NormalButton(
            adaptedModifier,
            onClick,
            type,
            textSize,
            descriptionSize,
            enabled,
            textColor,
            colors,
            arrangement
        )
    }
}

/**
 * These previews exercise each ButtonContent variant for TERTIARY and FLAT_DELETE. Only this one
 * shows the enabled state.
 */
@Preview(showBackground = true)
@Composable
fun AlzaButtonDefaultText() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.OnlyText("Preview"),
        style = ButtonStyle.TERTIARY
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonDefaultDisabledText() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.OnlyText("Preview"),
        style = ButtonStyle.TERTIARY,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonDefaultDisabledStartImage() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.StartImage(ButtonImage.ResIdImage(R.drawable.ic_preview), "Preview"),
        style = ButtonStyle.TERTIARY,
        enabled = false
    )

}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonDefaultOnlyImage() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.OnlyImage(ButtonImage.ResIdImage(R.drawable.ic_preview)),
        style = ButtonStyle.TERTIARY,
        enabled = false
    )
}


@Preview(showBackground = true)
@Composable
private fun AlzaButtonDefaultDisabledOnlyImage() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.OnlyImage(ButtonImage.ResIdImage(R.drawable.ic_preview)),
        style = ButtonStyle.TERTIARY,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonDefaultDisabledEndImage() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.EndImage(ButtonImage.ResIdImage(R.drawable.ic_preview), "Preview"),
        style = ButtonStyle.TERTIARY,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonDefaultEndImage() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.EndImage(ButtonImage.ResIdImage(R.drawable.ic_preview), "Preview"),
        style = ButtonStyle.TERTIARY,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonDefaultStartImage() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.StartImage(ButtonImage.ResIdImage(R.drawable.ic_preview), "Preview"),
        style = ButtonStyle.TERTIARY,
        enabled = false
    )
}


@Preview(showBackground = true)
@Composable
private fun AlzaButtonFlatDeleteText() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.OnlyText("Preview"),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonFlatDeleteStartImage() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.StartImage(ButtonImage.ResIdImage(R.drawable.ic_preview), "Preview"),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonFlatDeleteOnlyImage() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.OnlyImage(ButtonImage.ResIdImage(R.drawable.ic_preview)),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonFlatDeleteEndImage() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.EndImage(ButtonImage.ResIdImage(R.drawable.ic_preview), "Preview"),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatDeleteDisabledText() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.OnlyText("Preview"),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatDeleteDisabledStartImage() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.StartImage(ButtonImage.ResIdImage(R.drawable.ic_preview), "Preview"),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatDeleteDisabledOnlyImage() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.OnlyImage(ButtonImage.ResIdImage(R.drawable.ic_preview)),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatDeleteDisabledEndImage() {
    AlzaButton(
        onClick = {},
        type = ButtonContent.EndImage(ButtonImage.ResIdImage(R.drawable.ic_preview), "Preview"),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}
