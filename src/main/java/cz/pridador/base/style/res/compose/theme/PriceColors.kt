package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

/**
 * The two colours a price uses; the app-wide set exposes them as AppColors.price.
 */
interface PriceColors {
    val price: Color
    val scratch: Color
}
