/*
 * Helpers that add path segments to Uris and read the last segment back as an item id.
 */
package app.download2;

import android.content.ContentUris;
import android.net.Uri;

public class UriHelper extends ContentUris {
    public static Uri appendPathToUri(Uri uri, String segment) {
        return appendPath(uri.buildUpon(), segment).build();
    }

    /** The id appended as a path segment, as appendPathToUri. */
    public static Uri withAppendedId(Uri uri, String id) {
        return appendPathToUri(uri, id);
    }

    public static Uri.Builder appendPath(Uri.Builder builder, String segment) {
        // appendEncodedPath adds the text as is, so it must already be encoded; "a/b" adds two
        // segments.
        return builder.appendEncodedPath(segment);
    }

    public static String getItemId(Uri uri) {
        // Returns null for a Uri with no path segments.
        return uri.getLastPathSegment();
    }
}
