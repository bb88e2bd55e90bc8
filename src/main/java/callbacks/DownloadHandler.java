package callbacks;

import android.os.Bundle;

/**
 * Handles a tap on a library book row (open, or download and open); the bundle holds the row's
 * values.
 */
public interface DownloadHandler {

    void onBookClick(Bundle item);
}
