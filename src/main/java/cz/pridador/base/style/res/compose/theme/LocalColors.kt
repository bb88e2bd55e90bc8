package cz.pridador.base.style.res.compose.theme

/**
 * The app colours of the composition; the same local as [ColorPalette.LocalColors].
 */
val LocalColors = ColorPalette.LocalColors
