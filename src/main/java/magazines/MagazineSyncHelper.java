package magazines;

import android.content.ContentResolver;

import cz.pridador.reader.model.Contract;

/**
 * Local magazine data belongs to the user who fetched it.
 */
public final class MagazineSyncHelper {

    private MagazineSyncHelper() {
    }

    /**
     * Drops the cached magazines and issues after another user has logged in, so the lists load
     * that user's magazines from the server.
     */
    public static void sync(ContentResolver resolver) {
        resolver.delete(Contract.Issues.CONTENT_URI, null, null);
        resolver.delete(Contract.Magazines.CONTENT_URI, null, null);
        resolver.notifyChange(Contract.Magazines.CONTENT_URI, null);
    }
}
