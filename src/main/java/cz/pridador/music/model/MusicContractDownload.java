/*
 * URI constants for the downloads content provider authority. Downloads and Download name the same
 * table and path, and Downloads reuses Download's URIs, adding helpers that append an item path.
 */
package cz.pridador.music.model;

import android.net.Uri;
import android.provider.BaseColumns;

import cz.pridador.media.common.model.ContractDownload;

public class MusicContractDownload {

    public static final String AUTHORITY = "cz.pridador.music.downloadsprovider";

    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    public static final class Downloads implements ContractDownload.DownloadColumns, BaseColumns {

        public static final String TABLE_NAME = "downloadsTable";

        public static final String URI_PATH = "downloads";

        public static final Uri CONTENT_URI = Download.CONTENT_URI;

        public static final Uri PARENTS_URI = Download.PARENTS_URI;

        /**
         * Appends itemUri as an already-encoded path, e.g. "42" gives .../downloads/42.
         */
        public static Uri getContentItemUri(String itemUri) {
            return Uri.withAppendedPath(CONTENT_URI, itemUri);
        }

        /**
         * Same for the parents path: "42" gives .../downloads/parents/42.
         */
        public static Uri getParentsUri(String itemUri) {
            return Uri.withAppendedPath(PARENTS_URI, itemUri);
        }
    }

    public static final class Download implements ContractDownload.DownloadColumns, BaseColumns {

        public static final String TABLE_NAME = "downloadsTable";

        public static final String URI_PATH = "downloads";

        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();

        public static final Uri PARENTS_URI = Uri.withAppendedPath(CONTENT_URI, "parents");
    }
}
