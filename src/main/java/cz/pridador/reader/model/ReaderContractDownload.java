/*
 * Defines the downloads-provider contract under its own authority, separate from the reader
 * contract, with columns inherited from ContractDownload.DownloadColumns. Download builds the
 * URIs. Downloads re-exports the same values and adds builders for one item, downloads/{itemId},
 * and for a parent id, downloads/parents/{parentId}.
 */
package cz.pridador.reader.model;

import android.net.Uri;
import android.provider.BaseColumns;

import cz.pridador.media.common.model.ContractDownload;

public class ReaderContractDownload {
    public static final String AUTHORITY = "cz.pridador.reader.downloadsprovider";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);


    public static final class Download implements BaseColumns, ContractDownload.DownloadColumns {
        public static final String TABLE_NAME = "downloadsTable";
        public static final String URI_PATH = "downloads";
        public static final Uri CONTENT_URI = AUTHORITY_URI.buildUpon().appendPath(URI_PATH).build();
        /**
         * Fixed "parents" segment; a parent id appended to it sits at path index 2, after
         * "downloads" and "parents".
         */
        public static final Uri PARENTS_URI = Uri.withAppendedPath(CONTENT_URI, "parents");
    }

    public static final class Downloads implements BaseColumns, ContractDownload.DownloadColumns {
        public static final String TABLE_NAME = Download.TABLE_NAME;
        public static final String URI_PATH = Download.URI_PATH;
        public static final Uri CONTENT_URI = Download.CONTENT_URI;
        public static final Uri PARENTS_URI = Download.PARENTS_URI;

        public static Uri getContentItemUri(String itemId) {
            return Uri.withAppendedPath(CONTENT_URI, itemId);
        }

        /**
         * Like the other builders, this takes parentId as an already-encoded segment.
         */
        public static Uri getParentsUri(String parentId) {
            return Uri.withAppendedPath(PARENTS_URI, parentId);
        }
    }

}
