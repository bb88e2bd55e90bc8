/*
 * Shows every ButtonStyle of AlzaButton in the IDE preview pane, with one composable for each
 * tested mix of style, ButtonContent variant, ContentArrangement and enabled flag. Every preview
 * is a parameterless @Composable @Preview function that makes a single AlzaButton call. None of
 * them shares state or depends on another, so they can render in any order. Text is always the
 * literal "Preview" and every image is ButtonImage.ResIdImage(PlaceholderIcon), so entries differ
 * only in the arguments being compared. Each onClick is an empty lambda, so tapping a button in
 * interactive preview does nothing.
 */
package cz.pridador.base.widget.text.compose.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import icons.PlaceholderIcon

/**
 * Holds a fixed 22 dp size; being private, it can be read only from inside this file.
 */
private val iconSize = 22.dp

// PRIMARY
@Composable
@Preview
fun AlzaButtonPrimaryText() {
    // Baseline PRIMARY case: OnlyText content with no arrangement or enabled argument, so both
    // take AlzaButton's own defaults. Each PRIMARY preview below changes this call by one or two
    // arguments.
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.OnlyText("Preview"), onClick = {})
}

/**
 * Identical to the text preview above except for enabled = false, so putting the two side by side
 * shows only what the disabled state changes.
 */
@Composable
@Preview
fun AlzaButtonPrimaryDisabledText() {
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.OnlyText("Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonPrimaryStartImage() {
    // StartImage takes the painter and the text together; leaving out arrangement shows where the
    // default places this pair inside the button.
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.StartImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {})
}

/**
 * Same content as the previous preview plus arrangement = ContentArrangement.START. PRIMARY is the
 * only style whose StartImage content is previewed with an explicit arrangement.
 */
@Composable
@Preview
fun AlzaButtonPrimaryStartImageStart() {
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.StartImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), arrangement = ContentArrangement.START, onClick = {})
}

@Composable
@Preview
fun AlzaButtonPrimaryStartImageDescription() {
    // This is the only preview in the file that passes description to a ButtonContent. It keeps
    // the START arrangement, so the extra "Desc" string is the only change from the previous
    // entry.
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.StartImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview", description = "Desc"), arrangement = ContentArrangement.START, onClick = {})
}

@Composable
@Preview
fun AlzaButtonPrimaryDisabledStartImage() {
    // Disabled StartImage with default arrangement, which pairs with the enabled StartImage
    // preview rather than with the START variants.
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.StartImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonPrimaryOnlyImage() {
    // OnlyImage takes a painter and no text, so this entry shows the button sized around the icon
    // alone.
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.OnlyImage(painter = ButtonImage.ResIdImage(PlaceholderIcon)), onClick = {})
}

@Composable
@Preview
fun AlzaButtonPrimaryEndImage() {
    // EndImage uses the same parameters as StartImage, painter and text, and leaves arrangement at
    // its default.
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonPrimaryEndImageStart() {
    // START arrangement applied to EndImage content, for comparison with the same arrangement on
    // StartImage above.
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), arrangement = ContentArrangement.START, onClick = {})
}

@Composable
@Preview
fun AlzaButtonPrimaryEndImageSpace() {
    // SPACE_BETWEEN is the other arrangement value set in this file. It appears only with EndImage
    // content, in PRIMARY, SECONDARY and the three non-bright flat styles.
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), arrangement = ContentArrangement.SPACE_BETWEEN, onClick = {})
}

@Composable
@Preview
fun AlzaButtonPrimaryDisabledEndImage() {
    // Disabled EndImage with default arrangement; no disabled preview anywhere in the file also
    // sets an arrangement.
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonPrimaryDisabledOnlyImage() {
    // Disabled OnlyImage closes the PRIMARY set, which has twelve entries.
    AlzaButton(style = ButtonStyle.PRIMARY, content = ButtonContent.OnlyImage(painter = ButtonImage.ResIdImage(PlaceholderIcon)), onClick = {}, enabled = false)
}

// SECONDARY
@Composable
@Preview
fun AlzaButtonSecondaryText() {
    // SECONDARY repeats the PRIMARY set without the two StartImage variants that set START and
    // description, giving ten entries.
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.OnlyText("Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonSecondaryDisabledText() {
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.OnlyText("Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonSecondaryStartImage() {
    // StartImage under SECONDARY, with default arrangement and enabled state.
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.StartImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonSecondaryDisabledStartImage() {
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.StartImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonSecondaryOnlyImage() {
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.OnlyImage(painter = ButtonImage.ResIdImage(PlaceholderIcon)), onClick = {})
}

@Composable
@Preview
fun AlzaButtonSecondaryEndImage() {
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonSecondaryEndImageStart() {
    // SECONDARY EndImage with START, matching the PRIMARY entry so the two styles can be compared
    // under the same layout.
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), arrangement = ContentArrangement.START, onClick = {})
}

@Composable
@Preview
fun AlzaButtonSecondaryEndImageSpace() {
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), arrangement = ContentArrangement.SPACE_BETWEEN, onClick = {})
}

@Composable
@Preview
fun AlzaButtonSecondaryDisabledEndImage() {
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonSecondaryDisabledOnlyImage() {
    // Disabled OnlyImage closes the SECONDARY set.
    AlzaButton(style = ButtonStyle.SECONDARY, content = ButtonContent.OnlyImage(painter = ButtonImage.ResIdImage(PlaceholderIcon)), onClick = {}, enabled = false)
}

// TERTIARY
@Composable
@Preview
fun AlzaButtonTertiaryText() {
    // TERTIARY has eight previews and none of them passes arrangement, so this style is previewed
    // only with AlzaButton's default arrangement.
    AlzaButton(style = ButtonStyle.TERTIARY, content = ButtonContent.OnlyText("Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonTertiaryDisabledText() {
    AlzaButton(style = ButtonStyle.TERTIARY, content = ButtonContent.OnlyText("Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonTertiaryStartImage() {
    // TERTIARY StartImage; as with every TERTIARY entry, only style, content and enabled vary.
    AlzaButton(style = ButtonStyle.TERTIARY, content = ButtonContent.StartImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonTertiaryDisabledStartImage() {
    AlzaButton(style = ButtonStyle.TERTIARY, content = ButtonContent.StartImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonTertiaryOnlyImage() {
    AlzaButton(style = ButtonStyle.TERTIARY, content = ButtonContent.OnlyImage(painter = ButtonImage.ResIdImage(PlaceholderIcon)), onClick = {})
}

@Composable
@Preview
fun AlzaButtonTertiaryEndImage() {
    // TERTIARY EndImage has no START or SPACE_BETWEEN companion, unlike PRIMARY and SECONDARY.
    AlzaButton(style = ButtonStyle.TERTIARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonTertiaryDisabledEndImage() {
    AlzaButton(style = ButtonStyle.TERTIARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonTertiaryDisabledOnlyImage() {
    // Disabled OnlyImage closes the TERTIARY set.
    AlzaButton(style = ButtonStyle.TERTIARY, content = ButtonContent.OnlyImage(painter = ButtonImage.ResIdImage(PlaceholderIcon)), onClick = {}, enabled = false)
}

// FLAT PRIMARY
@Composable
@Preview
fun AlzaButtonFlatPrimaryText() {
    // FLAT_PRIMARY has ten previews: text, StartImage, OnlyImage and EndImage in both enabled
    // states, plus EndImage with START and with SPACE_BETWEEN.
    AlzaButton(style = ButtonStyle.FLAT_PRIMARY, content = ButtonContent.OnlyText("Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatPrimaryDisabledText() {
    AlzaButton(style = ButtonStyle.FLAT_PRIMARY, content = ButtonContent.OnlyText("Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonFlatPrimaryStartImage() {
    // FLAT_PRIMARY StartImage with default arrangement and enabled state.
    AlzaButton(style = ButtonStyle.FLAT_PRIMARY, content = ButtonContent.StartImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatPrimaryOnlyImage() {
    AlzaButton(style = ButtonStyle.FLAT_PRIMARY, content = ButtonContent.OnlyImage(painter = ButtonImage.ResIdImage(PlaceholderIcon)), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatPrimaryEndImage() {
    AlzaButton(style = ButtonStyle.FLAT_PRIMARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatPrimaryEndImageStart() {
    // In the flat groups, arrangement follows onClick. Every argument is named, so the order has
    // no effect on the call.
    AlzaButton(style = ButtonStyle.FLAT_PRIMARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, arrangement = ContentArrangement.START)
}

@Composable
@Preview
fun AlzaButtonFlatPrimaryEndImageSpace() {
    // FLAT_PRIMARY EndImage with SPACE_BETWEEN, the last arrangement variant of this style.
    AlzaButton(style = ButtonStyle.FLAT_PRIMARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, arrangement = ContentArrangement.SPACE_BETWEEN)
}

@Composable
@Preview
fun AlzaButtonFlatPrimaryDisabledEndImage() {
    AlzaButton(style = ButtonStyle.FLAT_PRIMARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonFlatPrimaryDisabledStartImage() {
    // The flat groups list disabled StartImage after disabled EndImage; the order of functions
    // does not affect how any preview renders.
    AlzaButton(style = ButtonStyle.FLAT_PRIMARY, content = ButtonContent.StartImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonFlatPrimaryDisabledOnlyImage() {
    AlzaButton(style = ButtonStyle.FLAT_PRIMARY, content = ButtonContent.OnlyImage(painter = ButtonImage.ResIdImage(PlaceholderIcon)), onClick = {}, enabled = false)
}

// FLAT SECONDARY
@Composable
@Preview
fun AlzaButtonFlatSecondaryText() {
    // FLAT_SECONDARY follows the same ten-entry pattern as FLAT_PRIMARY, with only the style value
    // changed.
    AlzaButton(style = ButtonStyle.FLAT_SECONDARY, content = ButtonContent.OnlyText("Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatSecondaryDisabledText() {
    AlzaButton(style = ButtonStyle.FLAT_SECONDARY, content = ButtonContent.OnlyText("Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonFlatSecondaryStartImage() {
    AlzaButton(style = ButtonStyle.FLAT_SECONDARY, content = ButtonContent.StartImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatSecondaryOnlyImage() {
    AlzaButton(style = ButtonStyle.FLAT_SECONDARY, content = ButtonContent.OnlyImage(painter = ButtonImage.ResIdImage(PlaceholderIcon)), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatSecondaryEndImage() {
    AlzaButton(style = ButtonStyle.FLAT_SECONDARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatSecondaryEndImageStart() {
    // FLAT_SECONDARY EndImage with START, placed after onClick like the other flat arrangement
    // variants.
    AlzaButton(style = ButtonStyle.FLAT_SECONDARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, arrangement = ContentArrangement.START)
}

@Composable
@Preview
fun AlzaButtonFlatSecondaryEndImageSpace() {
    AlzaButton(style = ButtonStyle.FLAT_SECONDARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, arrangement = ContentArrangement.SPACE_BETWEEN)
}

@Composable
@Preview
fun AlzaButtonFlatSecondaryDisabledEndImage() {
    AlzaButton(style = ButtonStyle.FLAT_SECONDARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonFlatSecondaryDisabledStartImage() {
    AlzaButton(style = ButtonStyle.FLAT_SECONDARY, content = ButtonContent.StartImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonFlatSecondaryDisabledOnlyImage() {
    // Disabled OnlyImage closes the FLAT_SECONDARY set.
    AlzaButton(style = ButtonStyle.FLAT_SECONDARY, content = ButtonContent.OnlyImage(painter = ButtonImage.ResIdImage(PlaceholderIcon)), onClick = {}, enabled = false)
}

// FLAT TERTIARY
@Composable
@Preview
fun AlzaButtonFlatTertiaryText() {
    // FLAT_TERTIARY again follows the ten-entry flat pattern, so each of the three non-bright flat
    // styles can be compared entry by entry.
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.OnlyText("Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatTertiaryDisabledText() {
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.OnlyText("Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonFlatTertiaryStartImage() {
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.StartImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatTertiaryOnlyImage() {
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.OnlyImage(painter = ButtonImage.ResIdImage(PlaceholderIcon)), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatTertiaryEndImage() {
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatTertiaryEndImageStart() {
    // FLAT_TERTIARY EndImage with START arrangement.
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, arrangement = ContentArrangement.START)
}

@Composable
@Preview
fun AlzaButtonFlatTertiaryEndImageSpace() {
    // FLAT_TERTIARY EndImage with SPACE_BETWEEN, the last use of that arrangement in the file.
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, arrangement = ContentArrangement.SPACE_BETWEEN)
}

@Composable
@Preview
fun AlzaButtonFlatTertiaryDisabledEndImage() {
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.EndImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonFlatTertiaryDisabledStartImage() {
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.StartImage(painter = ButtonImage.ResIdImage(PlaceholderIcon), text = "Preview"), onClick = {}, enabled = false)
}

@Composable
@Preview
fun AlzaButtonFlatTertiaryDisabledOnlyImage() {
    // Disabled OnlyImage closes the FLAT_TERTIARY set.
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY, content = ButtonContent.OnlyImage(painter = ButtonImage.ResIdImage(PlaceholderIcon)), onClick = {}, enabled = false)
}

// FLAT SECONDARY BRIGHT
@Composable
@Preview
fun AlzaButtonFlatSecondaryBrightText() {
    // FLAT_SECONDARY_BRIGHT has a single preview, enabled and text only; no image, arrangement or
    // disabled variant of this style is rendered here.
    AlzaButton(style = ButtonStyle.FLAT_SECONDARY_BRIGHT, content = ButtonContent.OnlyText("Preview"), onClick = {})
}

// FLAT TERTIARY BRIGHT
@Composable
@Preview
fun AlzaButtonFlatTertiaryBrightText() {
    // FLAT_TERTIARY_BRIGHT gets text and OnlyImage previews, both enabled and using default
    // arrangement.
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY_BRIGHT, content = ButtonContent.OnlyText("Preview"), onClick = {})
}

@Composable
@Preview
fun AlzaButtonFlatTertiaryBrightOnlyImage() {
    // OnlyImage under FLAT_TERTIARY_BRIGHT is the last preview and the only image preview for a
    // bright style.
    AlzaButton(style = ButtonStyle.FLAT_TERTIARY_BRIGHT, content = ButtonContent.OnlyImage(painter = ButtonImage.ResIdImage(PlaceholderIcon)), onClick = {})
}
