/*
 * Renders the inner part of a button by choosing a start-icon, end-icon, text-only or image-only
 * layout from the content variant, and draws icons either from a drawable resource or from a URL.
 * The caller passes colours and the enabled flag down. For resource icons, the enabled flag sets
 * the tint's alpha. The public functions below each build an AlzaButton with a fixed style, sample
 * text or icon, and an empty click handler, and some also set enabled to false.
 */
package cz.pridador.base.widget.text.compose.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cz.pridador.base.widget.image.compose.loadImage
import icons.Drawables

private val iconSize = 22.dp

/**
 * Picks the layout from the runtime type of content and passes on only the arguments that layout
 * uses.
 */
@Composable
private fun ButtonContent(
    content: ButtonContent,
    textColor: Color,
    descriptionColor: Color,
    iconColor: Color,
    arrangement: ContentArrangement,
    enabled: Boolean,
    ) {
    when (content) {
        is ButtonContent.StartImage -> {
            ButtonWithStartIcon(
                content = content,
                textColor = textColor,
                descriptionColor = descriptionColor,
                iconColor = iconColor,
                arrangement = arrangement,
                enabled = enabled
            )
        }

        is ButtonContent.EndImage -> {
            ButtonWithEndIcon(
                content = content,
                textColor = textColor,
                descriptionColor = descriptionColor,
                iconColor = iconColor,
                arrangement = arrangement,
                enabled = enabled
            )
        }

        is ButtonContent.OnlyText -> {
            // Text-only content passes its own description and maxLines, so iconColor, arrangement
            // and enabled have no effect in this branch.
            ButtonTexts(
                text = content.text,
                textColor = textColor,
                description = content.description,
                descriptionColor = descriptionColor,
                maxLines = content.maxLines
            )
        }

        is ButtonContent.OnlyImage -> {
            // Image-only content has no text, so textColor, descriptionColor and arrangement have
            // no effect here.
            ButtonIcon(image = content.image, color = iconColor, enabled = enabled)
        }
    }
}

/**
 * Draws one icon at the width and height stored in the image. When color is null, a resource icon
 * is tinted only if it carries its own tint.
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
            // The image's own tint wins over the colour passed in. If both are null, no colour
            // filter is applied and the drawable keeps its original colours.
            val actualColor = image.tint ?: color
            // The tint's alpha is replaced, not multiplied. A tint with alpha 0.8 is drawn at 1.0
            // when enabled and at 0.5 when disabled.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(image.width, image.height),
                colorFilter = actualColor?.let { ColorFilter.tint(it.copy(alpha = if (enabled) 1f else 0.5f)) }
            )
        }

        is ButtonImage.UrlImage -> {
            // URL images get no colour filter, so neither the passed colour nor the enabled flag
            // changes how they look.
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

/**
 * Sample buttons follow, with an empty onClick. Any argument not given to AlzaButton keeps its
 * default.
 */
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
            ButtonImage.ResIdImage(Drawables.previewIcon),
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
            image = ButtonImage.ResIdImage(Drawables.previewIcon),
        )
    )
}

@Composable
fun AlzaButtonTertiaryStartImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.TERTIARY,
        content = ButtonContent.StartImage(
            ButtonImage.ResIdImage(Drawables.previewIcon),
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
            ButtonImage.ResIdImage(Drawables.previewIcon),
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
            image = ButtonImage.ResIdImage(Drawables.previewIcon),
        )
    )
}

/**
 * The disabled samples differ from their enabled versions only by enabled = false. For these
 * resource icons, that halves the icon tint's alpha through ButtonIcon.
 */
@Composable
fun AlzaButtonTertiaryDisabledStartImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.TERTIARY,
        content = ButtonContent.StartImage(
            ButtonImage.ResIdImage(Drawables.previewIcon),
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
            ButtonImage.ResIdImage(Drawables.previewIcon),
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
            image = ButtonImage.ResIdImage(Drawables.previewIcon),
        ),
        enabled = false
    )
}
