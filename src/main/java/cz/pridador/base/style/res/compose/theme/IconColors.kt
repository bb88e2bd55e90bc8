package cz.pridador.base.style.res.compose.theme

import androidx.compose.ui.graphics.Color

object IconColors : IconColorScheme {

    /**
     * Getters delay reading the later-declared private fields until access, so declaration order
     * doesn't matter.
     */
    override val background: Color get() = backgroundColor
    override val mainIcon: Color get() = mainIconColor
    override val additionalIcon: Color get() = additionalIconColor

    private val backgroundColor = Gray0
    private val mainIconColor = BrandPrimaryLight
    private val additionalIconColor = Gray5

}
