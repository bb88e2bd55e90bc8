/*
 * Turns HTML or already-spanned text into TextView content whose web links are reported to a
 * caller-supplied callback instead of being opened directly. The String overload parses the HTML
 * and passes the result to the Spanned overload. That overload links bare URLs, replaces each
 * URLSpan with a private ClickableSpan carrying the URL and the checkUrlExists flag, and then sets
 * the movement method and the text. With a TextView click callback, TextViewMovementMethod also
 * reports taps outside links; without one, LinkMovementMethod handles links only.
 */
package app.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.method.BaseMovementMethod
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

object HtmlLinks {

    data class LinkClickData(
            val url: String,
            val checkUrlExists: Boolean
    )

    /**
     * Builds the anchor by plain interpolation of url and title into the tag.
     */
    fun createHrefLink(url: String, title: String): String {
        return "<a href=\"$url\">$title</a>"
    }

    fun createLinks(
            urlClick: (LinkClickData) -> Unit,
            tv: TextView,
            spanned: Spanned,
            checkUrlExists: Boolean = false,
            textViewClick: (() -> Unit)? = null
    ) {
        // allow clicking on TextView and add underline
        val spannable = SpannableString(spanned)
        // Bare URLs matched by the pattern get URLSpans, and anchors parsed from HTML are URLSpans
        // too, so the loop below converts both kinds. The empty scheme leaves matched URLs
        // unprefixed.
        Linkify.addLinks(spannable, Patterns.WEB_URL, "")
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (urlSpan in urlSpans) {
            val url = urlSpan.url
            // The replacement span covers the same range, and the URLSpan is then removed so only
            // the callback span reacts to a tap.
            spannable.setSpan(UrlClickableSpan(url, urlClick, checkUrlExists),
                    spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.removeSpan(urlSpan)
        }
        // A non-null textViewClick picks the custom method, so taps outside links reach it.
        tv.movementMethod = textViewClick?.let { callback -> TextViewMovementMethod(callback) }
                ?: LinkMovementMethod()
        tv.setText(spannable, TextView.BufferType.SPANNABLE)
    }

    fun createLinks(
            urlClick: (LinkClickData) -> Unit,
            tv: TextView,
            text: String,
            checkUrlExists: Boolean = false,
            textViewClick: (() -> Unit)? = null
    ) {
        val spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
        createLinks(urlClick, tv, spanned, checkUrlExists, textViewClick)
    }

    /**
     * Instead of launching the URL, a click passes it and the flag to urlClick.
     */
    private class UrlClickableSpan(
            private val url: String,
            private val urlClick: (LinkClickData) -> Unit,
            private val checkUrlExists: Boolean
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            urlClick.invoke(
                    LinkClickData(
                            url = url,
                            checkUrlExists = checkUrlExists
                    )
            )
        }
    }
}
