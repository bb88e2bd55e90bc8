/*
 * Renders AlzaButton in Compose tool previews across combinations of ButtonStyle (PRIMARY, DELETE,
 * SECONDARY), ButtonContent layout (text only, image with text, image only) and enabled state.
 * Each function is an independent @Preview with showBackground set, and none shares state with
 * another. Every image variant wraps the same AlzaIcons.placeholder resource in
 * ButtonImage.ResIdImage, and every label is the literal "Preview". Click handlers are empty
 * lambdas, so clicking a preview has no effect.
 */
package cz.pridador.base.widget.text.compose.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import icons.AlzaIcons

private val iconSize = 22.dp

@Preview(showBackground = true)
@Composable
fun AlzaButtonPrimaryText() {
    // This is the one PRIMARY preview. It passes no enabled argument, so the button uses whatever
    // default AlzaButton declares.
    AlzaButton(
        style = ButtonStyle.PRIMARY,
        content = ButtonContent.OnlyText("Preview"),
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonRemoveDisabledEndImage() {
    // Disabled previews pass enabled = false explicitly. Compare each one with its enabled twin
    // further down, such as AlzaButtonRemoveEndImage, to see how the two states differ.
    AlzaButton(
        style = ButtonStyle.DELETE,
        content = ButtonContent.EndImage(ButtonImage.ResIdImage(AlzaIcons.placeholder), "Preview"),
        enabled = false,
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonRemoveDisabledOnlyImage() {
    AlzaButton(
        style = ButtonStyle.DELETE,
        content = ButtonContent.OnlyImage(ButtonImage.ResIdImage(AlzaIcons.placeholder)),
        enabled = false,
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonRemoveDisabledStartImage() {
    AlzaButton(
        style = ButtonStyle.DELETE,
        content = ButtonContent.StartImage(ButtonImage.ResIdImage(AlzaIcons.placeholder), "Preview"),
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
    // Enabled DELETE previews leave out the enabled argument. Their other arguments match the
    // disabled DELETE previews above.
    AlzaButton(
        style = ButtonStyle.DELETE,
        content = ButtonContent.EndImage(ButtonImage.ResIdImage(AlzaIcons.placeholder), "Preview"),
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonRemoveOnlyImage() {
    AlzaButton(
        style = ButtonStyle.DELETE,
        content = ButtonContent.OnlyImage(ButtonImage.ResIdImage(AlzaIcons.placeholder)),
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonRemoveStartImage() {
    AlzaButton(
        style = ButtonStyle.DELETE,
        content = ButtonContent.StartImage(ButtonImage.ResIdImage(AlzaIcons.placeholder), "Preview"),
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

@Preview(showBackground = true)
@Composable
fun AlzaButtonSecondaryDisabledEndImage() {
    // SECONDARY previews reuse the same content constructors as the DELETE ones, so any visual
    // difference between them comes from the style alone.
    AlzaButton(
        style = ButtonStyle.SECONDARY,
        content = ButtonContent.EndImage(ButtonImage.ResIdImage(AlzaIcons.placeholder), "Preview"),
        enabled = false,
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonSecondaryDisabledOnlyImage() {
    AlzaButton(
        style = ButtonStyle.SECONDARY,
        content = ButtonContent.OnlyImage(ButtonImage.ResIdImage(AlzaIcons.placeholder)),
        enabled = false,
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonSecondaryDisabledStartImage() {
    AlzaButton(
        style = ButtonStyle.SECONDARY,
        content = ButtonContent.StartImage(ButtonImage.ResIdImage(AlzaIcons.placeholder), "Preview"),
        enabled = false,
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonSecondaryDisabledText() {
    AlzaButton(
        style = ButtonStyle.SECONDARY,
        content = ButtonContent.OnlyText("Preview"),
        enabled = false,
        onClick = {},
    )
}

@Preview(showBackground = true)
@Composable
fun AlzaButtonSecondaryEndImage() {
    // This preview differs from AlzaButtonRemoveEndImage only in its style, SECONDARY instead of
    // DELETE.
    AlzaButton(
        style = ButtonStyle.SECONDARY,
        content = ButtonContent.EndImage(ButtonImage.ResIdImage(AlzaIcons.placeholder), "Preview"),
        onClick = {},
    )
}
