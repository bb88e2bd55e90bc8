/*
 * Joins a list of titles into one styled text, giving each title its own color, bold and underline
 * spans.
 */
package cz.pridador.base.resource

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.text.HtmlCompat
import cz.pridador.base.utils.ktx.getFont
import cz.pridador.base.utils.resource.resolve

/**
 * The fold appends one SpannableString per title, so each title's spans cover only its own text.
 */
fun Iterable<ResourceTitle>.toSpannable(context: Context) =
    fold(SpannableStringBuilder()) { acc, current ->
        acc.append(SpannableString(current.text.resolve(context).let {
            // Blank text is kept as it is, and any other text is parsed as legacy-mode HTML.
            if (it.isBlank()) it else HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
        }).apply {
            // This helper spans the whole string, from 0 to its length, with flags 0.
            val setSpan: SpannableString.(Any) -> Unit = {
                this.setSpan(it, 0, length, 0)
            }

            current.color?.let { setSpan(ForegroundColorSpan(it.resolve(context))) }
            if (current.isBold) {
                // Bold is drawn with a font loaded through context.getFont rather than with a
                // style span.
                setSpan(CustomTypefaceSpan(context.getFont(ResourceIds.FIRST_RESOURCE_ID)))
            }
            if (current.isUnderlined) {
                setSpan(UnderlineSpan())
            }
        })
    }
