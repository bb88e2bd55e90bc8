/*
 * Draws one themed Material button and holds many Compose previews of it. AlzaButton takes the
 * colour palette from LocalColors and the size tokens from ThemeTokens.buttons, then resolves
 * colours for the style, a minimum height and text sizes for the size. Flat styles go to
 * FlatButton, an outlined button with a transparent border, and the others go to NormalButton, a
 * filled Button. Both pass the same arguments to ButtonContent, which picks a layout by the
 * content variant: icon then texts, texts then icon, texts alone, or icon alone. The disabled look
 * comes from colours, tints and text given alpha 0.5f, not from a separate widget.
 */
package cz.pridador.base.widget.text.compose.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import cz.pridador.base.style.res.compose.theme.LocalColors
import cz.pridador.base.style.res.compose.theme.model.Buttons
import cz.pridador.base.style.theme.ThemeTokens
import cz.pridador.base.widget.image.compose.loadImage

private val minButtonHeight = 22.dp

/**
 * Public entry point: callers pass the content variant and optionally style, size, enabled and
 * arrangement, and only onClick and content have no default. The result is a Button or
 * OutlinedButton whose height is at least the size token, plus 22.dp when the content carries a
 * description.
 */
@Composable
fun AlzaButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    content: ButtonContent,
    size: ButtonSize = ButtonSize.NORMAL,
    enabled: Boolean = true,
    arrangement: ContentArrangement = ContentArrangement.CENTER
) {
    // Reads the button palette from the LocalColors composition local, so the button recomposes
    // with new colours when a different palette is provided above it.
    val button = LocalColors.current.button
    // Material colour set for the chosen style. Flat styles use a transparent background whether
    // enabled or disabled, so only their content shows. Each disabled colour is its enabled colour
    // with alpha set to 0.5f, not multiplied: a token already at alpha 0.8 becomes 0.5, not 0.4.
    // The when blocks cover every ButtonStyle case without else, so a new style fails to compile
    // until it is mapped here.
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
            // Only the four filled styles get a half-transparent disabled background; flat ones
            // stay transparent.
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
            // Flat styles take their text colour from the flat tokens, not from the filled styles'
            // text tokens.
            ButtonStyle.FLAT_PRIMARY -> button.flatPrimary.copy(alpha = 0.5f)
            ButtonStyle.FLAT_SECONDARY -> button.flatSecondary.copy(alpha = 0.5f)
            ButtonStyle.FLAT_TERTIARY -> button.flatTertiary.copy(alpha = 0.5f)
            ButtonStyle.FLAT_DELETE -> button.flatDelete.copy(alpha = 0.5f)
        }
    )
    // This mapping matches contentColor style for style and is passed to the button separately.
    // Keep the two in step when a style's colour changes. When disabled, its alpha is replaced by 0.5f.
    val textColor = when (style) {
        ButtonStyle.PRIMARY -> button.primaryText
        ButtonStyle.SECONDARY -> button.secondaryText
        ButtonStyle.TERTIARY -> button.tertiaryText
        ButtonStyle.DELETE -> button.deleteText
        ButtonStyle.FLAT_PRIMARY -> button.flatPrimary
        ButtonStyle.FLAT_SECONDARY -> button.flatSecondary
        ButtonStyle.FLAT_TERTIARY -> button.flatTertiary
        ButtonStyle.FLAT_DELETE -> button.flatDelete
    }.let { if (enabled) it else it.copy(alpha = 0.5f) }
    // Size tokens with small, normal and large entries, each holding a height, a text size and a
    // description size; the helpers below pick one entry by ButtonSize.
    val localSize = ThemeTokens.buttons
    // defaultMinSize is added after the caller's modifier. It only sets a minimum when no incoming
    // constraint already sets one, and content taller than the minimum still grows the button. For
    // example, if normal.height were 40.dp, an OnlyText with a description would get a 62.dp
    // minimum and one without a description 40.dp.
    val adaptedModifier = modifier.defaultMinSize(minHeight = getButtonHeight(content, size, localSize))
    val textSize = getTextSize(size, localSize)
    val descriptionSize = getDescriptionSize(size, localSize)

    // The four FLAT_ styles go to the outlined variant and every other style goes to the filled
    // one; both get the same resolved modifier, colours and sizes.
    when (style) {
        ButtonStyle.FLAT_PRIMARY,
        ButtonStyle.FLAT_SECONDARY,
        ButtonStyle.FLAT_TERTIARY,
        ButtonStyle.FLAT_DELETE -> FlatButton(
            adaptedModifier,
            onClick,
            content,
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
            content,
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
 * Previews render AlzaButton with fixed arguments and a no-op onClick. showBackground draws a
 * backdrop behind the preview, which keeps the transparent flat styles readable. The image
 * previews use the placeholder drawable, which must exist in this module's resources.
 */
@Preview(showBackground = true)
@Composable
fun AlzaButtonDefaultText() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.OnlyText("Preview"),
        style = ButtonStyle.TERTIARY
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonDefaultDisabledText() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.OnlyText("Preview"),
        style = ButtonStyle.TERTIARY,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonDefaultDisabledStartImage() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.StartImage(ButtonImage.ResIdImage(R.drawable.placeholder), "Preview"),
        style = ButtonStyle.TERTIARY,
        enabled = false
    )

}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonDefaultOnlyImage() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.OnlyImage(ButtonImage.ResIdImage(R.drawable.placeholder)),
        style = ButtonStyle.TERTIARY,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonDefaultDisabledOnlyImage() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.OnlyImage(ButtonImage.ResIdImage(R.drawable.placeholder)),
        style = ButtonStyle.TERTIARY,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonDefaultDisabledEndImage() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.EndImage(ButtonImage.ResIdImage(R.drawable.placeholder), "Preview"),
        style = ButtonStyle.TERTIARY,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonDefaultEndImage() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.EndImage(ButtonImage.ResIdImage(R.drawable.placeholder), "Preview"),
        style = ButtonStyle.TERTIARY,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonDefaultStartImage() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.StartImage(ButtonImage.ResIdImage(R.drawable.placeholder), "Preview"),
        style = ButtonStyle.TERTIARY,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonFlatDeleteText() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.OnlyText("Preview"),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonFlatDeleteStartImage() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.StartImage(ButtonImage.ResIdImage(R.drawable.placeholder), "Preview"),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonFlatDeleteOnlyImage() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.OnlyImage(ButtonImage.ResIdImage(R.drawable.placeholder)),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
private fun AlzaButtonFlatDeleteEndImage() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.EndImage(ButtonImage.ResIdImage(R.drawable.placeholder), "Preview"),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatDeleteDisabledText() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.OnlyText("Preview"),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatDeleteDisabledStartImage() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.StartImage(ButtonImage.ResIdImage(R.drawable.placeholder), "Preview"),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatDeleteDisabledOnlyImage() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.OnlyImage(ButtonImage.ResIdImage(R.drawable.placeholder)),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatDeleteDisabledEndImage() {
    AlzaButton(
        onClick = {},
        content = ButtonContent.EndImage(ButtonImage.ResIdImage(R.drawable.placeholder), "Preview"),
        style = ButtonStyle.FLAT_DELETE,
        enabled = false
    )
}

private val IconSize = 22.dp

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatSecondaryText() {
  AlzaButton(
    onClick = {},
    style = ButtonStyle.FLAT_SECONDARY,
    content = ButtonContent.OnlyText(
      text = "Preview",
    ),
  )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatSecondaryDisabledText() {
  AlzaButton(
    onClick = {},
    style = ButtonStyle.FLAT_SECONDARY,
    content = ButtonContent.OnlyText(
      text = "Preview",
    ),
    enabled = false,
  )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatSecondaryStartImage() {
  AlzaButton(
    onClick = {},
    style = ButtonStyle.FLAT_SECONDARY,
    content = ButtonContent.StartImage(
      image = ButtonImage.ResIdImage(resId = R.drawable.placeholder),
      text = "Preview",
    ),
  )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatSecondaryDisabledStartImage() {
  AlzaButton(
    onClick = {},
    style = ButtonStyle.FLAT_SECONDARY,
    content = ButtonContent.StartImage(
      image = ButtonImage.ResIdImage(resId = R.drawable.placeholder),
      text = "Preview",
    ),
    enabled = false,
  )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatSecondaryEndImage() {
  AlzaButton(
    onClick = {},
    style = ButtonStyle.FLAT_SECONDARY,
    content = ButtonContent.EndImage(
      text = "Preview",
      image = ButtonImage.ResIdImage(resId = R.drawable.placeholder),
    ),
  )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatSecondaryOnlyImage() {
  AlzaButton(
    onClick = {},
    style = ButtonStyle.FLAT_SECONDARY,
    content = ButtonContent.OnlyImage(
      image = ButtonImage.ResIdImage(resId = R.drawable.placeholder),
    ),
  )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatTertiaryDisabledText() {
  AlzaButton(
    onClick = {},
    style = ButtonStyle.FLAT_TERTIARY,
    content = ButtonContent.OnlyText(
      text = "Preview",
    ),
    enabled = false,
  )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatTertiaryDisabledStartImage() {
  AlzaButton(
    onClick = {},
    style = ButtonStyle.FLAT_TERTIARY,
    content = ButtonContent.StartImage(
      image = ButtonImage.ResIdImage(resId = R.drawable.placeholder),
      text = "Preview",
    ),
    enabled = false,
  )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatTertiaryDisabledEndImage() {
  AlzaButton(
    onClick = {},
    style = ButtonStyle.FLAT_TERTIARY,
    content = ButtonContent.EndImage(
      image = ButtonImage.ResIdImage(resId = R.drawable.placeholder),
      text = "Preview",
    ),
    enabled = false,
  )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatTertiaryDisabledOnlyImage() {
  AlzaButton(
    onClick = {},
    style = ButtonStyle.FLAT_TERTIARY,
    content = ButtonContent.OnlyImage(
      image = ButtonImage.ResIdImage(resId = R.drawable.placeholder),
    ),
    enabled = false,
  )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatTertiaryEndImage() {
  AlzaButton(
    onClick = {},
    style = ButtonStyle.FLAT_TERTIARY,
    content = ButtonContent.EndImage(
      image = ButtonImage.ResIdImage(resId = R.drawable.placeholder),
      text = "Preview",
    ),
  )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatTertiaryOnlyImage() {
  AlzaButton(
    onClick = {},
    style = ButtonStyle.FLAT_TERTIARY,
    content = ButtonContent.OnlyImage(
      image = ButtonImage.ResIdImage(resId = R.drawable.placeholder),
    ),
  )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatStartImage() {
  AlzaButton(
    onClick = {},
    style = ButtonStyle.FLAT_DELETE,
    content = ButtonContent.StartImage(
      image = ButtonImage.ResIdImage(resId = R.drawable.placeholder),
      text = "Preview",
    ),
  )
}

private val iconSize = 22.dp

/**
 * Shares its name with the ButtonContent type; Kotlin treats a call as this composable and a type
 * position as the type. It picks one layout by the content variant. Both callers pass the same
 * colour for text, description and icon, so all three are tinted alike unless a ResIdImage has its
 * own tint. The OnlyImage branch ignores arrangement and both text sizes.
 */
@Composable
private fun ButtonContent(
    content: ButtonContent,
    textColor: Color,
    descriptionColor: Color,
    iconColor: Color,
    arrangement: ContentArrangement,
    enabled: Boolean,
    textSize: TextUnit,
    descriptionSize: TextUnit,
    ) {
    when (content) {
        is ButtonContent.StartImage -> {
            // The icon comes first, then the texts, laid out in a Row.
            ButtonWithStartIcon(
                content = content,
                textColor = textColor,
                descriptionColor = descriptionColor,
                iconColor = iconColor,
                arrangement = arrangement,
                enabled = enabled,
                textSize = textSize,
                descriptionSize = descriptionSize,
            )
        }

        is ButtonContent.EndImage -> {
            // Mirror of the start layout: the texts come first, then the icon.
            ButtonWithEndIcon(
                content = content,
                textColor = textColor,
                descriptionColor = descriptionColor,
                iconColor = iconColor,
                arrangement = arrangement,
                enabled = enabled,
                textSize = textSize,
                descriptionSize = descriptionSize,
            )
        }

        is ButtonContent.OnlyText -> {
            // Text only: no Row, so arrangement and fillMaxWidth play no part here, and the
            // Button's own centring places the column.
            ButtonTexts(
                text = content.text,
                textColor = textColor,
                description = content.description,
                descriptionColor = descriptionColor,
                maxLines = content.maxLines,
                textSize = textSize,
                descriptionSize = descriptionSize,
            )
        }

        is ButtonContent.OnlyImage -> {
            // No description exists for this variant, which is why getButtonHeight adds no
            // description padding for it.
            ButtonIcon(image = content.image, color = iconColor, enabled = enabled)
        }
    }
}

/**
 * Draws a ButtonImage at its declared width and height, with a null content description, so
 * accessibility tools get no label from the icon itself.
 */
@Composable
private fun ButtonIcon(
    image: ButtonImage,
    color: Color? = null,
    enabled: Boolean,
    ) {
    when (image) {
        is ButtonImage.ResIdImage -> {
            val painter = painterResource(id = image.resId)
            // A tint set on the image wins over the colour passed in. If both are null, no colour
            // filter is applied and the drawable keeps its own colours.
            val actualColor = image.tint ?: color
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(image.width, image.height),
                colorFilter = actualColor?.let { ColorFilter.tint(it.copy(alpha = if (enabled) 1f else 0.5f)) }
            )
        }

        is ButtonImage.UrlImage -> {
            // URL images go through loadImage and are drawn without a colour filter. They take no
            // tint and are not dimmed when the button is disabled.
            val bitmap = loadImage(
                url = image.url,
            )
            Image(
                bitmap = bitmap,
                contentDescription = null,
                modifier = Modifier.size(image.width, image.height)
            )
        }
    }
}

@Composable
fun AlzaButtonSecondaryText() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.SECONDARY,
        content = ButtonContent.OnlyText(
            text = "Preview"
        )
    )
}

@Composable
fun AlzaButtonSecondaryStartImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.SECONDARY,
        content = ButtonContent.StartImage(
            ButtonImage.ResIdImage(R.drawable.placeholder),
            "Preview"
        )
    )
}

@Composable
fun AlzaButtonSecondaryOnlyImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.SECONDARY,
        content = ButtonContent.OnlyImage(
            image = ButtonImage.ResIdImage(R.drawable.placeholder),
        )
    )
}

@Composable
fun AlzaButtonTertiaryStartImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.TERTIARY,
        content = ButtonContent.StartImage(
            ButtonImage.ResIdImage(R.drawable.placeholder),
            "Preview"
        )
    )
}

@Composable
fun AlzaButtonTertiaryEndImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.TERTIARY,
        content = ButtonContent.EndImage(
            ButtonImage.ResIdImage(R.drawable.placeholder),
            "Preview"
        )
    )
}

@Composable
fun AlzaButtonTertiaryOnlyImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.TERTIARY,
        content = ButtonContent.OnlyImage(
            image = ButtonImage.ResIdImage(R.drawable.placeholder),
        )
    )
}

@Composable
fun AlzaButtonTertiaryDisabledStartImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.TERTIARY,
        content = ButtonContent.StartImage(
            ButtonImage.ResIdImage(R.drawable.placeholder),
            "Preview"
        ),
        enabled = false
    )
}

@Composable
fun AlzaButtonTertiaryDisabledEndImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.TERTIARY,
        content = ButtonContent.EndImage(
            ButtonImage.ResIdImage(R.drawable.placeholder),
            "Preview"
        ),
        enabled = false
    )
}

@Composable
fun AlzaButtonTertiaryDisabledOnlyImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.TERTIARY,
        content = ButtonContent.OnlyImage(
            image = ButtonImage.ResIdImage(R.drawable.placeholder),
        ),
        enabled = false
    )
}

// Extra height added to a button that shows a description.
private val descriptionPadding = 22.dp

// Outlined button drawn with an invisible border.
@Suppress("LongParameterList")
@Composable
private fun FlatButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: ButtonContent,
    textSize: TextUnit,
    descriptionSize: TextUnit,
    enabled: Boolean,
    textColor: Color,
    colors: ButtonColors,
    contentArrangement: ContentArrangement
) {
    // OutlinedButton with a zero-width transparent border. Together with the transparent
    // backgrounds from colors, only the content shows. Material's OutlinedButton has no elevation
    // by default, so no shadow is drawn under the empty background.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = BorderStroke(0.dp, Color.Transparent),
        colors = colors
    ) {
        // textColor already holds the enabled or disabled alpha, so Text does not depend on the
        // LocalContentColor that the button derives from colors.
        ButtonContent(content, textColor, textColor, textColor, contentArrangement, enabled, textSize, descriptionSize)
    }
}

/**
 * Filled Material Button with its default elevation and shape; the only styling passed is the
 * colour set, so shape and padding come from Material defaults.
 */
@Suppress("LongParameterList")
@Composable
private fun NormalButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: ButtonContent,
    textSize: TextUnit,
    descriptionSize: TextUnit,
    enabled: Boolean,
    textColor: Color,
    colors: ButtonColors,
    contentArrangement: ContentArrangement
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors
    ) {
        // Same content call as the flat variant, so the two differ only in the button container.
        ButtonContent(content, textColor, textColor, textColor, contentArrangement, enabled, textSize, descriptionSize)
    }
}

/**
 * Minimum height for a size. The size token's height is taken, then the file-level
 * descriptionPadding (22.dp) is added when the variant has a non-null description, and 0.dp
 * otherwise. The check is for null only, so an empty description string still adds 22.dp.
 */
private fun getButtonHeight(type: ButtonContent, size: ButtonSize, localSize: Buttons): Dp {
    val descriptionPadding = when (type) {
        is ButtonContent.StartImage -> {
            if (type.description != null) {
                descriptionPadding
            } else {
                0.dp
            }
        }

        is ButtonContent.EndImage -> {
            if (type.description != null) {
                descriptionPadding
            } else {
                0.dp
            }
        }

        is ButtonContent.OnlyText -> {
            if (type.description != null) {
                descriptionPadding
            } else {
                0.dp
            }
        }
        // An image alone has no description.
        is ButtonContent.OnlyImage -> 0.dp
    }

    // Example: LARGE with a StartImage whose description is set gives large.height + 22.dp; the
    // same content without a description gives large.height.
    return when (size) {
        ButtonSize.SMALL -> localSize.small.height
        ButtonSize.NORMAL -> localSize.normal.height
        ButtonSize.LARGE -> localSize.large.height
    } + descriptionPadding
}

/**
 * Description font size for the size; ButtonTexts uses it only when a description is shown.
 */
private fun getDescriptionSize(size: ButtonSize, localSize: Buttons): TextUnit = when (size) {
    ButtonSize.SMALL -> localSize.small.descriptionSize
    ButtonSize.NORMAL -> localSize.normal.descriptionSize
    ButtonSize.LARGE -> localSize.large.descriptionSize
}

/**
 * Label font size for the size, passed to every text layout.
 */
private fun getTextSize(size: ButtonSize, localSize: Buttons): TextUnit = when (size) {
    ButtonSize.SMALL -> localSize.small.textSize
    ButtonSize.NORMAL -> localSize.normal.textSize
    ButtonSize.LARGE -> localSize.large.textSize
}

/**
 * Maps the content arrangement to a Row arrangement. START and SPACE_BETWEEN only change the
 * layout when the Row is wider than its children, which in this file happens only when the content
 * sets fillMaxWidth. A Row that wraps its content has no spare width to distribute.
 */
private fun horizontalArrangement(contentArrangement: ContentArrangement): Arrangement.Horizontal {
    return when (contentArrangement) {
        ContentArrangement.START -> Arrangement.Start
        ContentArrangement.CENTER -> Arrangement.Center
        ContentArrangement.SPACE_BETWEEN -> Arrangement.SpaceBetween
    }
}

/**
 * These previews use the preview_image drawable instead of placeholder, and they omit
 * showBackground, so transparent flat buttons are drawn over the default preview surface.
 */
@Preview
@Composable
fun AlzaButtonFlatPrimaryText() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.FLAT_PRIMARY,
        content = ButtonContent.OnlyText("Preview"),
    )
}

@Preview
@Composable
fun AlzaButtonFlatPrimaryStartImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.FLAT_PRIMARY,
        content = ButtonContent.StartImage(ButtonImage.ResIdImage(R.drawable.preview_image), "Preview"),
    )
}

@Preview
@Composable
fun AlzaButtonFlatPrimaryEndImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.FLAT_PRIMARY,
        content = ButtonContent.EndImage(ButtonImage.ResIdImage(R.drawable.preview_image), "Preview"),
    )
}

@Preview
@Composable
fun AlzaButtonFlatPrimaryOnlyImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.FLAT_PRIMARY,
        content = ButtonContent.OnlyImage(image = ButtonImage.ResIdImage(R.drawable.preview_image))
    )
}

@Preview
@Composable
fun AlzaButtonFlatPrimaryDisabledText() {
    AlzaButton(
        onClick = {},
        enabled = false,
        style = ButtonStyle.FLAT_PRIMARY,
        content = ButtonContent.OnlyText("Preview"),
    )
}

@Preview
@Composable
fun AlzaButtonFlatPrimaryDisabledStartImage() {
    AlzaButton(
        onClick = {},
        enabled = false,
        style = ButtonStyle.FLAT_PRIMARY,
        content = ButtonContent.StartImage(ButtonImage.ResIdImage(R.drawable.preview_image), "Preview"),
    )
}

@Preview
@Composable
fun AlzaButtonFlatPrimaryDisabledEndImage() {
    AlzaButton(
        onClick = {},
        enabled = false,
        style = ButtonStyle.FLAT_PRIMARY,
        content = ButtonContent.EndImage(ButtonImage.ResIdImage(R.drawable.preview_image), "Preview"),
    )
}

@Preview
@Composable
fun AlzaButtonFlatPrimaryDisabledOnlyImage() {
    AlzaButton(
        onClick = {},
        enabled = false,
        style = ButtonStyle.FLAT_PRIMARY,
        content = ButtonContent.OnlyImage(image = ButtonImage.ResIdImage(R.drawable.preview_image))
    )
}

@Preview
@Composable
fun AlzaButtonFlatSecondaryDisabledEndImage() {
    AlzaButton(
        onClick = {},
        enabled = false,
        style = ButtonStyle.FLAT_SECONDARY,
        content = ButtonContent.EndImage(ButtonImage.ResIdImage(R.drawable.preview_image), "Preview"),
    )
}

@Preview
@Composable
fun AlzaButtonFlatSecondaryDisabledOnlyImage() {
    AlzaButton(
        onClick = {},
        enabled = false,
        style = ButtonStyle.FLAT_SECONDARY,
        content = ButtonContent.OnlyImage(image = ButtonImage.ResIdImage(R.drawable.preview_image))
    )
}

// PRIMARY
@Composable
@Preview
fun AlzaButtonPrimaryText() {
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.OnlyText("Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonPrimaryDisabledText() {
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.OnlyText("Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonPrimaryStartImage() {
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.StartImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonPrimaryStartImageStart() {
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.StartImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), arrangement = ContentArrangement.START, onClick = {})
}

@Composable
@Preview
fun AlzaButtonPrimaryStartImageDescription() {
    // Passes a description, so getButtonHeight adds 22.dp to the normal height and ButtonTexts
    // shows a second, one-line text under the label.
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.StartImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview", description = "Desc"), arrangement = ContentArrangement.START, onClick = {})
}

@Composable
@Preview
fun AlzaButtonPrimaryDisabledStartImage() {
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.StartImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonPrimaryOnlyImage() {
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.OnlyImage(image = ButtonImage.ResIdImage(R.drawable.placeholder)), onClick = {})
}

@Composable
@Preview
fun AlzaButtonPrimaryEndImage() {
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.EndImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonPrimaryEndImageStart() {
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.EndImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), arrangement = ContentArrangement.START, onClick = {})
}

@Composable
@Preview
fun AlzaButtonPrimaryEndImageSpace() {
    // SPACE_BETWEEN only pushes the text and the icon to opposite edges if the content fills the
    // width; otherwise it looks the same as CENTER.
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.EndImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), arrangement = ContentArrangement.SPACE_BETWEEN, onClick = {})
}

@Composable
@Preview
fun AlzaButtonPrimaryDisabledEndImage() {
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.EndImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonPrimaryDisabledOnlyImage() {
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.OnlyImage(image = ButtonImage.ResIdImage(R.drawable.placeholder)), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonSecondaryDisabledText() {
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.OnlyText("Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonSecondaryDisabledStartImage() {
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.StartImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonSecondaryEndImage() {
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.EndImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonSecondaryEndImageStart() {
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.EndImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), arrangement = ContentArrangement.START, onClick = {})
}

@Composable
@Preview
fun AlzaButtonSecondaryEndImageSpace() {
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.EndImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), arrangement = ContentArrangement.SPACE_BETWEEN, onClick = {})
}

@Composable
@Preview
fun AlzaButtonSecondaryDisabledEndImage() {
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.EndImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonSecondaryDisabledOnlyImage() {
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.OnlyImage(image = ButtonImage.ResIdImage(R.drawable.placeholder)), onClick = {}, enabled = false)
}

// TERTIARY
@Composable
@Preview
fun AlzaButtonTertiaryText() {
    AlzaButton(style = ButtonStyle.TERTIARY, content = ButtonContent.OnlyText("Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonTertiaryDisabledText() {
    AlzaButton(style = ButtonStyle.TERTIARY, content = ButtonContent.OnlyText("Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonFlatPrimaryEndImageStart() {
    AlzaButton(style = ButtonStyle.FLAT_PRIMARY, content = ButtonContent.EndImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), onClick = {}, arrangement = ContentArrangement.START)
}

@Composable
@Preview
fun AlzaButtonFlatPrimaryEndImageSpace() {
    AlzaButton(style = ButtonStyle.FLAT_PRIMARY, content = ButtonContent.EndImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), onClick = {}, arrangement = ContentArrangement.SPACE_BETWEEN)
}

@Composable
@Preview
fun AlzaButtonFlatSecondaryEndImageStart() {
    AlzaButton(style = ButtonStyle.FLAT_SECONDARY, content = ButtonContent.EndImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), onClick = {}, arrangement = ContentArrangement.START)
}

@Composable
@Preview
fun AlzaButtonFlatSecondaryEndImageSpace() {
    AlzaButton(style = ButtonStyle.FLAT_SECONDARY, content = ButtonContent.EndImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), onClick = {}, arrangement = ContentArrangement.SPACE_BETWEEN)
}

// FLAT TERTIARY
@Composable
@Preview
fun AlzaButtonFlatTertiaryText() {
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.OnlyText("Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatTertiaryStartImage() {
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.StartImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatTertiaryEndImageStart() {
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.EndImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), onClick = {}, arrangement = ContentArrangement.START)
}

@Composable
@Preview
fun AlzaButtonFlatTertiaryEndImageSpace() {
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.EndImage(image = ButtonImage.ResIdImage(R.drawable.placeholder), text = "Preview"), onClick = {}, arrangement = ContentArrangement.SPACE_BETWEEN)
}

// FLAT SECONDARY BRIGHT
@Composable
@Preview
fun AlzaButtonFlatSecondaryBrightText() {
    AlzaButton(style = ButtonStyle.FLAT_SECONDARY, content = ButtonContent.OnlyText("Preview"), onClick = {})
}

// FLAT TERTIARY BRIGHT
@Composable
@Preview
fun AlzaButtonFlatTertiaryBrightText() {
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.OnlyText("Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatTertiaryBrightOnlyImage() {
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.OnlyImage(image = ButtonImage.ResIdImage(R.drawable.placeholder)), onClick = {})
}

/**
 * DELETE-style previews, enabled and disabled, across the four content variants; the disabled ones
 * show the 0.5f background and text alpha.
 */
@Preview(showBackground = true)
@Composable
fun AlzaButtonRemoveDisabledEndImage() {
    AlzaButton(
        style = ButtonStyle.DELETE,
        content = ButtonContent.EndImage(ButtonImage.ResIdImage(R.drawable.placeholder), "Preview"),
        enabled = false,
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonRemoveDisabledOnlyImage() {
    AlzaButton(
        style = ButtonStyle.DELETE,
        content = ButtonContent.OnlyImage(ButtonImage.ResIdImage(R.drawable.placeholder)),
        enabled = false,
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonRemoveDisabledStartImage() {
    AlzaButton(
        style = ButtonStyle.DELETE,
        content = ButtonContent.StartImage(ButtonImage.ResIdImage(R.drawable.placeholder), "Preview"),
        enabled = false,
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonRemoveDisabledText() {
    AlzaButton(
        style = ButtonStyle.DELETE,
        content = ButtonContent.OnlyText("Preview"),
        enabled = false,
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonRemoveEndImage() {
    AlzaButton(
        style = ButtonStyle.DELETE,
        content = ButtonContent.EndImage(ButtonImage.ResIdImage(R.drawable.placeholder), "Preview"),
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonRemoveOnlyImage() {
    AlzaButton(
        style = ButtonStyle.DELETE,
        content = ButtonContent.OnlyImage(ButtonImage.ResIdImage(R.drawable.placeholder)),
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonRemoveStartImage() {
    AlzaButton(
        style = ButtonStyle.DELETE,
        content = ButtonContent.StartImage(ButtonImage.ResIdImage(R.drawable.placeholder), "Preview"),
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonRemoveText() {
    AlzaButton(
        style = ButtonStyle.DELETE,
        content = ButtonContent.OnlyText("Preview"),
        onClick = {},
    )
}

/**
 * The texts of a button: the label, and the description under it when there is one.
 */
@Composable
private fun ButtonTexts(
    text: String,
    textColor: Color,
    description: String?,
    descriptionColor: Color,
    maxLines: Int,
    textSize: TextUnit,
    descriptionSize: TextUnit,
) {
    // The column is centred horizontally, so a description shorter than the label sits centred
    // under it. The label keeps the caller's line limit, which must be at least 1 because Compose
    // Text rejects zero. The description is capped at one line, and both texts end with an
    // ellipsis when cut.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = text, color = textColor, fontSize = textSize, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
        // A null description adds no second Text; the height rule in getButtonHeight uses the same
        // null test, so the extra 22.dp appears only when this text exists.
        if (description != null) {
            Text(text = description, color = descriptionColor, fontSize = descriptionSize, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

@Composable
private fun ButtonWithStartIcon(
    content: ButtonContent.StartImage,
    textColor: Color,
    descriptionColor: Color,
    iconColor: Color,
    arrangement: ContentArrangement,
    enabled: Boolean,
    textSize: TextUnit,
    descriptionSize: TextUnit,
) {
    // fillMaxWidth is read from the content. Without it the Row wraps its children and
    // horizontalArrangement has nothing to spread. Vertical centring keeps the icon aligned with a
    // two-line text column.
    Row(
        modifier = if (content.fillMaxWidth) Modifier.fillMaxWidth() else Modifier,
        horizontalArrangement = horizontalArrangement(arrangement),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ButtonIcon(image = content.image, color = iconColor, enabled = enabled)
        // The 8.dp gap sits between the icon and the texts even when the label string is empty.
        Spacer(Modifier.width(iconSpacing))
        ButtonTexts(content.text, textColor, content.description, descriptionColor, content.maxLines, textSize, descriptionSize)
    }
}

@Composable
private fun ButtonWithEndIcon(
    content: ButtonContent.EndImage,
    textColor: Color,
    descriptionColor: Color,
    iconColor: Color,
    arrangement: ContentArrangement,
    enabled: Boolean,
    textSize: TextUnit,
    descriptionSize: TextUnit,
) {
    // Same rules as the start layout with the children in reverse order, so SPACE_BETWEEN with
    // fillMaxWidth puts the texts at the start edge and the icon at the end edge.
    Row(
        modifier = if (content.fillMaxWidth) Modifier.fillMaxWidth() else Modifier,
        horizontalArrangement = horizontalArrangement(arrangement),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ButtonTexts(content.text, textColor, content.description, descriptionColor, content.maxLines, textSize, descriptionSize)
        Spacer(Modifier.width(iconSpacing))
        ButtonIcon(image = content.image, color = iconColor, enabled = enabled)
    }
}

/**
 * Gap between icon and texts in both icon layouts. As a top-level property it is initialised with
 * the file, so using it in code that appears above it is fine.
 */
private val iconSpacing = 8.dp
