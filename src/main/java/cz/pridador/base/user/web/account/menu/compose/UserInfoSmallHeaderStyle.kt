package cz.pridador.base.user.web.account.menu.compose

import androidx.compose.ui.graphics.Color
import t0.g_2
import t0.s_2

/**
 * All fields are nullable and default to null, so callers can set only some.
 */
data class UserInfoSmallHeaderStyle(
    val initialsTextSize: s_2? = null,
    val initialsBackgroundColor: Color? = null,
    val initialsTextColor: Color? = null,
    val initialsViewSize: g_2? = null,

    val nameTextSize: s_2? = null,
    val nameTextColor: Color? = null,

    val emailTextSize: s_2? = null,
    val emailTextColor: Color? = null
)
