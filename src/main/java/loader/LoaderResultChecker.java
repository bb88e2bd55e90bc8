package loader;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;

import cz.pridador.media.common.data.MediaDataLoader;

/**
 * Cache rules of the magazine list loader (62): its rows count as final for a minute after they
 * were stored; older rows are kept only while offline.
 */
public class LoaderResultChecker extends MediaDataLoader {

    public LoaderResultChecker(int id, Cursor cursor) {
        super(id, cursor);
    }

    /**
     * True when the cursor can be shown as it is; false when the list should be fetched again.
     */
    public boolean check(Context context) {
        if (getLoaderId() == 62) {
            isLoaderValid(DateUtils.MINUTE_IN_MILLIS, false, context);
        } else {
            setCacheValidity(true);
        }
        return isCacheValid();
    }
}
