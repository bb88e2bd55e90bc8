package app.text

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

internal class FontResolver {

    /**
     * Rounds toward zero: 3 dp at density 2.625 gives 7.875 px, returned as 7.
     */
    fun dpToPixels(
        ctx: Context,
        dp: Int
    ):
            Int {
        val r = ctx.resources
        val px = TypedValue.applyDimension(
            /* Scale from dp unit to pixels */
            TypedValue.COMPLEX_UNIT_DIP,
            /* Number to be scaled. */ dp.toFloat(),
            r.displayMetrics
        )
        /* Cast to standard data type and return result. */
        return px.toInt()
    }

    /**
     * Never returns null. A thrown load error or a null result both fall back to normal-style
     * sans-serif.
     */
    fun getFont(
        ctx: Context,
        fontResId: Int
    ): Typeface {
        var font: Typeface? = null
        try {
            /* Context to get files from and the resource you're looking for. */
            font = ResourcesCompat.getFont(ctx, fontResId)
        } catch (e: Exception) {
            // A failed font load falls back to the default font below
        }
        /* Fall back to the default sans-serif font */
        if (font == null) {
            font = Typeface.create(
                Typeface.SANS_SERIF,
                /* Use normal font style */ 0
            )
        }
        return font
    }
}
