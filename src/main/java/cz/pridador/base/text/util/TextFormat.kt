/*
 * Describes one kind of styling applied over a character range. Each subclass carries the
 * parameter for its style: a size in sp, a relative size, a color resource, or a navigation
 * reference. Every subclass defaults its range to start 0 and end -1.
 */
package cz.pridador.base.text.util

import androidx.annotation.ColorRes
import app.navigation.resolve.NavigationReference

/**
 * The range properties are open so each data subclass redeclares them as constructor properties,
 * which makes equals, hashCode and copy include the range.
 */
sealed class TextFormat(open val startExclusive: Int, open val endExclusive: Int) {

    data class TextBoldFormat(
        override val startExclusive: Int = 0,
        override val endExclusive: Int = -1,
    ) : TextFormat(startExclusive, endExclusive)

    data class TextSizeAbsoluteFormat(
        val fontSizeInSp: Int,
        override val startExclusive: Int = 0,
        override val endExclusive: Int = -1,
    ) : TextFormat(startExclusive, endExclusive)

    data class TextSizeRelativeFormat(
        val fontSize: Float,
        override val startExclusive: Int = 0,
        override val endExclusive: Int = -1,
    ) : TextFormat(startExclusive, endExclusive)

    data class TextColorFormat(
        @ColorRes val colorResId: Int,
        override val startExclusive: Int = 0,
        override val endExclusive: Int = -1,
    ) : TextFormat(startExclusive, endExclusive)

    data class TextSuperscriptFormat(
        override val startExclusive: Int = 0,
        override val endExclusive: Int = -1,
    ) : TextFormat(startExclusive, endExclusive)

    data class TextUnderlineFormat(
        override val startExclusive: Int = 0,
        override val endExclusive: Int = -1,
    ) : TextFormat(startExclusive, endExclusive)

    data class TextNavigationReferenceFormat(
        val navigationReference: NavigationReference,
        override val startExclusive: Int = 0,
        override val endExclusive: Int = -1,
    ) : TextFormat(startExclusive, endExclusive)

    /**
     * The empty companion gives extension functions a TextFormat.Companion receiver to attach to.
     */
    companion object
}
