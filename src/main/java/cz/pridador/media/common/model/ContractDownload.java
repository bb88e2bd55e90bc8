package cz.pridador.media.common.model;

import android.provider.BaseColumns;

/**
 * Download table contract.
 */
public class ContractDownload {

    /**
     * Download.
     */
    public static final class Download implements BaseColumns,
            DownloadColumns {

        /**
         * Table name.
         */
        public static final String TABLE_NAME = "downloadsTable";

    }

    /**
     * Downloads.
     */
    public static final class Downloads implements BaseColumns,
            DownloadColumns {

        /**
         * Table name.
         */
        public static final String TABLE_NAME = "downloadsTable";

    }

    /**
     * Download table columns.
     */
    public interface DownloadColumns {
        /**
         * Each name is used literally in SQL, so changing a value changes which column is read or
         * written. Names mix camelCase and snake_case.
         */
        String INT_ID = "intId";

        /**
         * The URL being downloaded.
         */
        String URL = "url";

        /**
         * Filename.
         */
        String FILENAME = "filename";

        /**
         * The path of the file where it is stored.
         */
        String PATH = "path";

        /**
         * MIME type of the file.
         */
        String MIME_TYPE = "mimeType";

        /**
         * Download progress.
         */
        String PROGRESS = "progress";

        /**
         * DRM type.
         */
        String DRM_TYPE = "drmType";

        /**
         * Size of the file.
         */
        String SIZE = "size";

        /**
         * Downloaded size of the file.
         */
        String DOWNLOADED_SIZE = "downloadedSize";


        /**
         * This download's download status code.
         */
        String DOWNLOAD_STATUS = "download_status";

        /**
         * The time when the download was added.
         */
        String DATE_ADDED = "date_added";

        /**
         * Category of the item.
         */
        String CATEGORY_NAME = "category_name";

        String CLEARED = "cleared";

        String CATEGORY_ID = "category_id";

        /**
         * Reference to the parent content.
         */
        String PARENT_ID = "parent_id";

        String PARENT_HIERARCHY = "parent_hierarchy";

        String REPEAT_COUNT = "repeatCount";

        /**
         * The time when the entry was inserted.
         */
        String INSERTED_TIME = "insTime";

    }

}
