/*
 * Renders design-time previews of AlzaButton for the flat styles, one composable per combination
 * of style, content type and enabled state. Each preview passes an empty onClick lambda, so a tap
 * does nothing, and uses the literal "Preview" as its label and R.drawable.preview_image as its
 * image. The functions share no state and need no call order, since the preview tooling runs each
 * one on its own. Content is built from the ButtonContent types OnlyText, StartImage, EndImage and
 * OnlyImage.
 */
package cz.pridador.base.widget.text.compose.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

private val iconSize = 22.dp

@Preview
@Composable
fun AlzaButtonFlatDeleteText() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.FLAT_DELETE,
        content = ButtonContent.OnlyText("Preview"),
    )
}

@Preview
@Composable
fun AlzaButtonFlatDeleteEndImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.FLAT_DELETE,
        content = ButtonContent.EndImage(ResIdImage(R.drawable.preview_image), "Preview"),
    )
}

@Preview
@Composable
fun AlzaButtonFlatDeleteOnlyImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.FLAT_DELETE,
        content = ButtonContent.OnlyImage(image = ResIdImage(R.drawable.preview_image))
    )
}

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
        content = ButtonContent.StartImage(ResIdImage(R.drawable.preview_image), "Preview"),
    )
}

@Preview
@Composable
fun AlzaButtonFlatPrimaryEndImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.FLAT_PRIMARY,
        content = ButtonContent.EndImage(ResIdImage(R.drawable.preview_image), "Preview"),
    )
}

@Preview
@Composable
fun AlzaButtonFlatPrimaryOnlyImage() {
    AlzaButton(
        onClick = {},
        style = ButtonStyle.FLAT_PRIMARY,
        content = ButtonContent.OnlyImage(image = ResIdImage(R.drawable.preview_image))
    )
}

@Preview
@Composable
fun AlzaButtonFlatPrimaryDisabledText() {
    // This preview and the three after it repeat the FLAT_PRIMARY previews above, with enabled set
    // to false as their only difference.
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
        content = ButtonContent.StartImage(ResIdImage(R.drawable.preview_image), "Preview"),
    )
}

@Preview
@Composable
fun AlzaButtonFlatPrimaryDisabledEndImage() {
    AlzaButton(
        onClick = {},
        enabled = false,
        style = ButtonStyle.FLAT_PRIMARY,
        content = ButtonContent.EndImage(ResIdImage(R.drawable.preview_image), "Preview"),
    )
}

@Preview
@Composable
fun AlzaButtonFlatPrimaryDisabledOnlyImage() {
    AlzaButton(
        onClick = {},
        enabled = false,
        style = ButtonStyle.FLAT_PRIMARY,
        content = ButtonContent.OnlyImage(image = ResIdImage(R.drawable.preview_image))
    )
}

@Preview
@Composable
fun AlzaButtonFlatSecondaryDisabledEndImage() {
    // FLAT_SECONDARY is previewed only in its disabled form, with end-image and image-only
    // content.
    AlzaButton(
        onClick = {},
        enabled = false,
        style = ButtonStyle.FLAT_SECONDARY,
        content = ButtonContent.EndImage(ResIdImage(R.drawable.preview_image), "Preview"),
    )
}

@Preview
@Composable
fun AlzaButtonFlatSecondaryDisabledOnlyImage() {
    AlzaButton(
        onClick = {},
        enabled = false,
        style = ButtonStyle.FLAT_SECONDARY,
        content = ButtonContent.OnlyImage(image = ResIdImage(R.drawable.preview_image))
    )
}
