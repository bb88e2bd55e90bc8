/*
 * Turns a FormattedText into an Android CharSequence whose styling is carried by spans. A single
 * text resource is resolved with the context and gets one span per format. A concatenation
 * converts each child recursively and appends the results in order. The optional click callback is
 * passed down to every navigation-reference span.
 */
package cz.pridador.base.text.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import cz.pridador.base.utils.resource.resolve
import app.navigation.resolve.NavigationReference

fun FormattedText.toCharSequence(
    context: Context,
    onNavigationReferenceClick: ((NavigationReference) -> Unit)? = null,
): CharSequence = when (this) {
    is FormattedText.SingleFormattedTextResource -> {
        // The resolved text is wrapped in a SpannableString so that spans can be attached to it.
        val string = SpannableString(text.resolve(context))
        // Each format produces exactly one span. A navigation reference gets a no-op handler when
        // no click callback is given.
        formats.forEach { format ->
            val span: CharacterStyle = when (format) {
                is TextFormat.TextColorFormat -> ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        format.colorResId
                    )
                )

                is TextFormat.TextSizeRelativeFormat -> RelativeSizeSpan(format.fontSize)
                is TextFormat.TextSizeAbsoluteFormat -> AbsoluteSizeSpan(format.fontSizeInSp, true)
                is TextFormat.TextSuperscriptFormat -> SuperscriptSpan()
                is TextFormat.TextBoldFormat -> StyleSpan(Typeface.BOLD)
                is TextFormat.TextUnderlineFormat -> UnderlineSpan()
                is TextFormat.TextNavigationReferenceFormat -> NavigationReferenceSpan(
                    navigationReference = format.navigationReference,
                    onNavigationReferenceClick = onNavigationReferenceClick ?: {},
                )
            }
            // Both bounds go through formatPosition. For example, on text of length 10, an
            // endExclusive of -1 becomes -1 + 10 + 1 = 10, the end of the text.
            string.setSpan(
                span,
                formatPosition(format.startExclusive, string.length),
                formatPosition(format.endExclusive, string.length),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        string
    }

    is FormattedText.ConcatFormattedTextResource -> {
        val builder = SpannableStringBuilder()
        texts.forEach {
            // Children are converted with the same context and callback, so nested navigation
            // spans stay clickable.
            builder.append(it.toCharSequence(context, onNavigationReferenceClick))
        }
        builder
    }
}

// Negative positions count back from the end of the text.
private fun formatPosition(position: Int, length: Int): Int =
    if (position < 0) position + length + 1 else position
