package cache;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;

import cz.pridador.media.common.data.MediaDataLoader;

/**
 * Cache rules of the magazine issue loader (63): its rows count as final for a minute after they
 * were stored; older rows are kept only while offline.
 */
public class CachedDataChecker extends MediaDataLoader {

    public CachedDataChecker(int id, Cursor cursor) {
        super(id, cursor);
    }

    /**
     * True when the cursor can be shown as it is; false when the issues should be fetched again.
     */
    public boolean isUpToDate(Context context) {
        if (getLoaderId() == 63) {
            isLoaderValid(DateUtils.MINUTE_IN_MILLIS, false, context);
        } else {
            setCacheValidity(true);
        }
        return isCacheValid();
    }
}
