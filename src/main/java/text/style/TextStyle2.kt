/*
 * Holds text flags and optional alternative styles, and resolve picks one of them for a Variance.
 * The inVariance and invariant slots default to fallback, so a preset that sets only fallback
 * resolves to it for every variance.
 */
package text.style

import types.Variance

class TextStyle2(
    private val rtl: Boolean = true,
    private val bold: Boolean = true,
    private val italic: Boolean = false,
    private val underline: Boolean = false,
    private val strike: Boolean = false,
    private val fallback: TextStyle2? = null,
    private val linked: Boolean = true,
    private val inVariance: TextStyle2? = fallback,
    private val invariant: TextStyle2? = fallback,
    private val sealed: Boolean = false
) {
    val getLinked get() = linked
    val getSealed get() = sealed
    val getItalic get() = italic
    val getRtl get() = rtl
    val getItalic2 get() = italic

    fun resolve(effectiveVariance: Variance, keepItalic: Boolean): TextStyle2 {
        // An italic style returns itself when keepItalic is set, whatever the variance.
        if (keepItalic && italic) return this
        return when (effectiveVariance) {
            // For example, Linked resolved with INVARIANT yields Default through the defaulted
            // invariant slot, while Default, which has no alternatives, resolves to itself.
            Variance.IN_VARIANCE -> inVariance ?: this
            Variance.INVARIANT -> invariant ?: this
            else -> fallback ?: this
        }
    }

    /**
     * Copies every field but sets bold to true and sealed to false, so SealedDefault.asBold() is
     * no longer sealed.
     */
    fun asBold(): TextStyle2 = TextStyle2(
        rtl, true, italic, underline, strike, fallback, linked, inVariance, invariant, false
    )
    companion object {
        val Default = TextStyle2()
        val SealedDefault = TextStyle2(sealed = true)
        // Has the same flags as Default, because bold already defaults to true.
        val Bold = TextStyle2(bold = true)
        val Linked = TextStyle2(
            rtl = false,
            bold = false,
            fallback = Default
        )
        val SealedLinked = TextStyle2(
            rtl = false,
            bold = false,
            fallback = SealedDefault,
            sealed = true
        )
        val BoldLinked = TextStyle2(
            rtl = false,
            bold = true,
            fallback = Default
        )
        val Rtl = TextStyle2(underline = true, fallback = Default)
        val RtlBold = TextStyle2(underline = true, fallback = Default, linked = false)
        val Italic = TextStyle2(
            rtl = false,
            bold = false,
            italic = true,
            fallback = Default
        )
    }
}
