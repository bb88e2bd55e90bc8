package cz.pridador.base.compose.ktx

import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.intl.Locale
import java.util.Locale as JavaLocale

/**
 * Returns the string for id in the given locale, whatever locale the composition itself uses.
 */
@Composable
public fun stringResourceLocalized(@StringRes id: Int, locale: Locale): String {
    // A copy, so the configuration shared by the composition keeps its own locale
    val configuration = Configuration(LocalConfiguration.current)
    configuration.setLocale(JavaLocale.forLanguageTag(locale.toLanguageTag()))
    val context = LocalContext.current
    // The derived context's resources resolve against the copied configuration, so getString below
    // picks the requested locale.
    val configurationContext = context.createConfigurationContext(configuration)
    val resources = configurationContext.resources
    return resources.getString(id)
}

/**
 * Parses a hex color with or without a leading '#'.
 * Six digits get full alpha, eight are read as ARGB, any other length gives null.
 */
public fun String.toColor(): Color? {
    var str = this
    if (!str.contains("#")) {
        str = "#$str"
    }
    // Empty text or non-hex characters give null here, before the length check.
    var hexValue = str.removePrefix("#").toLongOrNull(16) ?: return null
    hexValue = when (str.length) {
            // For example "FF0000" becomes 0xFF0000 or 0xFF000000 = 0xFFFF0000, which is opaque
            // red.
            7 -> hexValue or 0x00000000ff000000L
            9 -> hexValue
            else -> return null
    }
    return Color(hexValue)
}

public fun String.toColor(defaultColor: Color): Color {
    val color = toColor()
    return color ?: defaultColor
}
