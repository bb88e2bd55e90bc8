/*
 * Private building blocks for themed buttons: two composables wrap the Material filled and
 * outlined buttons and hand drawing of the inside to ButtonContent, while plain functions turn a
 * ButtonSize and the theme's Buttons values into a height, text sizes and a row arrangement. The
 * height also depends on whether the content carries a description.
 */
package cz.pridador.base.widget.text.compose.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import cz.pridador.base.style.res.compose.theme.model.Buttons

// Extra height added to a button that shows a description.
private val descriptionPadding = 22.dp

// Outlined button drawn with an invisible border.
@Suppress("LongParameterList")
@Composable
private fun FlatButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: ButtonContent,
    textColor: Color,
    descriptionColor: Color,
    enabled: Boolean,
    iconColor: Color,
    colors: ButtonColors,
    contentArrangement: ContentArrangement
) {
    // The caller supplies the colors, and the zero-width transparent stroke replaces the outline
    // that OutlinedButton would otherwise draw.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = BorderStroke(0.dp, Color.Transparent),
        colors = colors
    ) {
        // Arguments are passed by position, and three of them are Colors, so their order must
        // match the ButtonContent signature because a swap would still compile.
        ButtonContent(content, textColor, descriptionColor, iconColor, contentArrangement, enabled)
    }
}

/**
 * Filled Material button with its default border, drawing the same inside content as FlatButton.
 */
@Suppress("LongParameterList")
@Composable
private fun NormalButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: ButtonContent,
    textColor: Color,
    descriptionColor: Color,
    enabled: Boolean,
    iconColor: Color,
    colors: ButtonColors,
    contentArrangement: ContentArrangement
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors
    ) {
        ButtonContent(content, textColor, descriptionColor, iconColor, contentArrangement, enabled)
    }
}

private fun getButtonHeight(type: ButtonContent, size: ButtonSize, localSize: Buttons): Dp {
    // Each ButtonContent variant adds the extra description height only when its description is
    // non-null, so any content without a description keeps the plain size height.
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
    }

    // The theme height for the size is looked up first and the extra height is added afterwards;
    // for example, a 40.dp normal height with a description gives 62.dp.
    return when (size) {
        ButtonSize.SMALL -> localSize.small.height
        ButtonSize.NORMAL -> localSize.normal.height
        ButtonSize.LARGE -> localSize.large.height
    } + descriptionPadding
}

/**
 * Reads the description text size from the theme entry that matches the size.
 */
private fun getDescriptionSize(size: ButtonSize, localSize: Buttons): TextUnit = when (size) {
    ButtonSize.SMALL -> localSize.small.descriptionSize
    ButtonSize.NORMAL -> localSize.normal.descriptionSize
    ButtonSize.LARGE -> localSize.large.descriptionSize
}

/**
 * Reads the main label text size from the same theme entry.
 */
private fun getTextSize(size: ButtonSize, localSize: Buttons): TextUnit = when (size) {
    ButtonSize.SMALL -> localSize.small.textSize
    ButtonSize.NORMAL -> localSize.normal.textSize
    ButtonSize.LARGE -> localSize.large.textSize
}

/**
 * Maps the enum one to one onto Compose arrangements; SPACE_BETWEEN pushes the first and last
 * items to the row's edges.
 */
private fun horizontalArrangement(contentArrangement: ContentArrangement): Arrangement.Horizontal {
    return when (contentArrangement) {
        ContentArrangement.START -> Arrangement.Start
        ContentArrangement.CENTER -> Arrangement.Center
        ContentArrangement.SPACE_BETWEEN -> Arrangement.SpaceBetween
    }
}
