/*
 * Holds bottom bar dimensions as an immutable value whose defaults can be overridden one at a time
 * with named arguments or copy().
 */
package cz.pridador.base.style.res.compose.theme.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

data class BottomBar(
    val textSize: TextUnit = 12.sp,
    val iconSize: Dp = 20.dp,
    val height: Dp = 56.dp,
    val paddingTop: Dp = 8.dp,
    val paddingBottom: Dp = 8.dp
)
