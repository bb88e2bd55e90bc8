package util;

import android.text.Spanned;
import android.text.SpannedString;

import androidx.core.text.HtmlCompat;

/**
 * Null-safe string checks and HTML text for views.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    /**
     * True for null, the empty string and a string of whitespace only.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The styled text of an HTML fragment such as "Speed (<b>1.5x</b>)".
     */
    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Like {@link #fromHtml}, but null gives empty text.
     */
    public static Spanned toSpanned(String html) {
        return html == null ? new SpannedString("") : fromHtml(html);
    }
}
