/*
 * Provides a span that draws text in a given Typeface, returning the platform
 * TypefaceSpan(Typeface) when isPrePie() is false and this subclass otherwise.
 */
package cz.pridador.base.resource

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan
import cz.pridador.base.utils.ktx.isPrePie

@SuppressLint("ParcelCreator")
class CustomTypefaceSpan private constructor(private val typeface: Typeface) : TypefaceSpan("") {
    private fun applyCustomTypeFace(paint: Paint, typeface: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // Style bits the paint currently has but the new typeface lacks must be faked; e.g. old
        // BOLD_ITALIC (3) and new NORMAL (0) give fake 3, so both fake bold and a negative skew
        // are applied.
        val fake = oldStyle and typeface.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = typeface
    }

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, typeface)
    }

    companion object {
        operator fun invoke(typeface: Typeface): TypefaceSpan {
            return if (isPrePie()) {
                CustomTypefaceSpan(typeface)
            } else {
                TypefaceSpan(typeface)
            }
        }
    }
}
