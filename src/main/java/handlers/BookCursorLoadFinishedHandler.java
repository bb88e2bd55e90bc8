package handlers;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.DateUtils;

import cz.pridador.media.common.data.MediaDataLoader;

/**
 * Cache rules of the e-book library loader (65): its rows count as final for a minute after they
 * were stored; older rows are kept only while offline.
 */
public class BookCursorLoadFinishedHandler extends MediaDataLoader {

    public BookCursorLoadFinishedHandler(int id, Cursor cursor, Bundle args) {
        super(id, cursor, args);
    }

    /**
     * True when the cursor can be shown as it is; false when the library should be fetched again.
     */
    public boolean handle(Context context) {
        if (getLoaderId() == 65) {
            isLoaderValid(DateUtils.MINUTE_IN_MILLIS, false, context);
        } else {
            setCacheValidity(true);
        }
        return isCacheValid();
    }
}
