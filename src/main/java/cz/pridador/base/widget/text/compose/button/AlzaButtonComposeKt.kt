package cz.pridador.base.widget.text.compose.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

private val IconSize = 22.dp

/**
 * Preview functions take no parameters, so each style, content and enabled combination gets its
 * own top-level function. Names must stay distinct within the package or the declarations clash.
 * showBackground draws a background behind the button so it is not rendered over the bare canvas.
 */
@Preview(showBackground = true)
@Composable
fun AlzaButtonFlatSecondaryText() {
  // The click handler does nothing because a preview only renders the button.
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
  // This matches the text preview above, but with enabled set to false to show the disabled
  // FLAT_SECONDARY appearance.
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
  // The arguments are named, so listing text before image has no effect. Only the ButtonContent
  // subtype differs from the StartImage preview.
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

/**
 * This preview renders the FLAT_DELETE style with an image before the text.
 */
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
