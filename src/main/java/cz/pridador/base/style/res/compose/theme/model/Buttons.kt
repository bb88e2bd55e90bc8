/*
 * Groups three button sizes into one value. Each size is a data class whose defaults come from the
 * Alza button constants in the theme package. Callers override a single field with copy or named
 * arguments, and the rest keep those constants.
 */
package cz.pridador.base.style.res.compose.theme.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import cz.pridador.base.style.res.compose.theme.AlzaButtonLargeDefaultDescriptionSize
import cz.pridador.base.style.res.compose.theme.AlzaButtonLargeDefaultHeight
import cz.pridador.base.style.res.compose.theme.AlzaButtonLargeDefaultTextSize
import cz.pridador.base.style.res.compose.theme.AlzaButtonNormalDefaultDescriptionSize
import cz.pridador.base.style.res.compose.theme.AlzaButtonNormalDefaultHeight
import cz.pridador.base.style.res.compose.theme.AlzaButtonNormalDefaultTextSize
import cz.pridador.base.style.res.compose.theme.AlzaButtonSmallDefaultDescriptionSize
import cz.pridador.base.style.res.compose.theme.AlzaButtonSmallDefaultHeight
import cz.pridador.base.style.res.compose.theme.AlzaButtonSmallDefaultTextSize

/**
 * Each property defaults to its own class's no-argument constructor, so Buttons() holds exactly
 * the constant values.
 */
data class Buttons(
    val small: Small = Small(),
    val normal: Normal = Normal(),
    val large: Large = Large()
) {
    /**
     * Small and Normal share 14.sp text and 12.sp description sizes and differ only in height:
     * 32.dp against 42.dp.
     */
    data class Small(
        val height: Dp = AlzaButtonSmallDefaultHeight,
        val textSize: TextUnit = AlzaButtonSmallDefaultTextSize,
        val descriptionSize: TextUnit = AlzaButtonSmallDefaultDescriptionSize,
    )

    data class Normal(
        val height: Dp = AlzaButtonNormalDefaultHeight,
        val textSize: TextUnit = AlzaButtonNormalDefaultTextSize,
        val descriptionSize: TextUnit = AlzaButtonNormalDefaultDescriptionSize,
    )

    /**
     * Large raises all three values: 60.dp height, 20.sp text and 14.sp description.
     */
    data class Large(
        val height: Dp = AlzaButtonLargeDefaultHeight,
        val textSize: TextUnit = AlzaButtonLargeDefaultTextSize,
        val descriptionSize: TextUnit = AlzaButtonLargeDefaultDescriptionSize,
    )
}
