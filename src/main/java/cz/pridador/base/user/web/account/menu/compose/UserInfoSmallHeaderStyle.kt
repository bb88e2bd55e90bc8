/*
 * Groups optional text sizes, colors and one view size for the initials, name, email and premium
 * parts of a small user header.
 */
package cz.pridador.base.user.web.account.menu.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Every field defaults to null, so a caller can set only the values it wants to override.
 */
data class UserInfoSmallHeaderStyle(
    val initialsTextSize: TextUnit? = null,
    val initialsBackgroundColor: Color? = null,
    val initialsTextColor: Color? = null,
    val initialsViewSize: Dp? = null,

    val nameTextSize: TextUnit? = null,
    val nameTextColor: Color? = null,

    val emailTextSize: TextUnit? = null,
    val emailTextColor: Color? = null,

    val premiumTextSize: TextUnit? = null,
    val premiumTextColor: Color? = null,
)
