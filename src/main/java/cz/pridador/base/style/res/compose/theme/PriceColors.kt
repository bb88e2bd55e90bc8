package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * The two colours a price uses; the app-wide set exposes them as AppColors.Price.
 */
interface PriceColors {
    val Price: Color
    val Scratch: Color
}
