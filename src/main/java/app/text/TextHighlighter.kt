/*
 * Marks every occurrence of a search term in a text with a span. Both strings go through
 * removeDiacritic and a locale lowercase before matching. findWord supplies the start indices,
 * highlight puts a span on each, and highlightBackground only chooses a background color span.
 */
package app.text

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.ids.misc.ColorExtraIds
import cz.pridador.base.utils.ktx.StringDiacritics
import java.util.Locale

/**
 * Highlights text parts found either by same or diacritic-removed text
 */
internal class TextHighlighter(
    val locale: Locale = Locale.getDefault()
) {

    private fun findWord(
        textString: String,
        word: String
    ): List<Int> {
        var indexOf = 0
        val indicies = mutableListOf<Int>()
        val text = StringDiacritics.removeDiacritic(textString).lowercase(locale)
        val subString = StringDiacritics.removeDiacritic(word).lowercase(locale)
        // The search restarts one past each hit, so overlapping matches are all found: "aa" in
        // "aaaa" gives 0, 1 and 2.
        while (indexOf != -1) {
            indexOf = text.indexOf(subString, indexOf)
            if (indexOf != -1) {
                indicies.add(indexOf)
                indexOf++
            }
        }
        return indicies
    }

    /* Makes a spannable copy of the text and spans each occurrence. */
    fun highlight(
        subString: String,
        text: String,
        span: CharacterStyle = StyleSpan(Typeface.BOLD),
    ): Spannable {
        val spannable = SpannableString(text)
        // A blank or whitespace-only term returns the text with no spans, and this also stops
        // findWord from matching an empty string at every index.
        if (subString.isBlank()) return spannable
        val occurrences = findWord(text, subString)
        // Each hit gets its own CharacterStyle.wrap copy, because setting one span object again on
        // a Spannable moves it rather than adding it. For example, "an" in "banana" spans 1 to 3
        // and 3 to 5. The end index is clamped to the text length.
        occurrences.forEach { index ->
            spannable.setSpan(
                CharacterStyle.wrap(span),
                /* Starting index where span begins */index,
                /* Ending index where span ends */ Math.min(spannable.length, (index + subString.length)),
                /* Spanned.SPAN_EXCLUSIVE_EXCLUSIVE */ 0x21
            )
        }
        return spannable
    }

    fun highlightBackground(
        subString: String,
        text: String,
        context: Context,
    ): Spannable {
        // The color is resolved through the given context on every call, so it follows that
        // context's current theme.
        val resId = ColorExtraIds.colorIdAlt
        return highlight(
            subString, text, BackgroundColorSpan(
                ContextCompat.getColor(context, resId)// Get a color by resolved int value from resources
            )
        )
    }
}
