package downloads;

import android.os.Bundle;

/**
 * Opens the item of a download list row that was tapped.
 */
public interface DownloadRouter {

    /**
     * @param item the row's values (ids, url, path, download_status, mimeType, drmType, ...)
     */
    void handleIssueClick(Bundle item);
}
