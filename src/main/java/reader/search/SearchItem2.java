package reader.search;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

/**
 * One hit of a search in a book: the text around it, the pattern searched for and the segment the
 * text came from. It travels in intents and fragment arguments, so it is both Parcelable and
 * Serializable.
 */
public abstract class SearchItem2 implements Parcelable, Serializable {

    protected final String text;
    protected final String pattern;
    protected final int segment;

    protected SearchItem2(String text, String pattern, int segment) {
        this.text = text;
        this.pattern = pattern;
        this.segment = segment;
    }

    protected SearchItem2(Parcel in) {
        this.text = in.readString();
        this.pattern = in.readString();
        this.segment = in.readInt();
    }

    /**
     * The text as HTML with each occurrence of the pattern, in any case, in bold.
     */
    public String getText() {
        if (text == null) return "";
        if (pattern == null || pattern.isEmpty()) return TextUtils.htmlEncode(text);
        StringBuilder html = new StringBuilder();
        String lower = text.toLowerCase(Locale.ROOT);
        String lowerPattern = pattern.toLowerCase(Locale.ROOT);
        int from = 0;
        for (int at = lower.indexOf(lowerPattern); at >= 0; at = lower.indexOf(lowerPattern, from)) {
            html.append(TextUtils.htmlEncode(text.substring(from, at)))
                    .append("<b>").append(TextUtils.htmlEncode(text.substring(at, at + pattern.length()))).append("</b>");
            from = at + pattern.length();
        }
        return html.append(TextUtils.htmlEncode(text.substring(from))).toString();
    }

    /** The segment (page) the hit lies in, which the reader moves to. */
    public int getPosition() {
        return segment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(pattern);
        dest.writeInt(segment);
    }
}
