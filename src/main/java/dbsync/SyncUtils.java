package dbsync;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Helpers for writing one page of a server list into a content provider.
 */
public final class SyncUtils {

    private SyncUtils() {
    }

    /**
     * Builds "column IN (?,?,...)" (or NOT IN) with one placeholder per value, so the values go as
     * selection arguments.
     */
    public static String inSelection(String column, String[] values, boolean negate) {
        StringBuilder builder = new StringBuilder(column).append(negate ? " NOT IN (" : " IN (");
        for (int i = 0; i < values.length; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.append(')').toString();
    }

    /**
     * Puts, before the page's inserts in operations, the deletes that make the stored list match
     * the page: the stored rows of the page's positions whose id is no longer on the page, and the
     * stored rows that {@code conditions} selects (with {@code ids} as its arguments).
     */
    public static void syncPage(ContentResolver resolver, int page, int pageSize, Uri uri, String idColumn,
                                String orderColumn, String conditions, String[] ids,
                                ArrayList<ContentProviderOperation> operations) {
        List<ContentProviderOperation> deletes = new ArrayList<ContentProviderOperation>();
        Set<String> pageIds = new HashSet<String>(Arrays.asList(ids));
        String range = orderColumn + ">? AND " + orderColumn + "<=?";
        String[] rangeArgs = {String.valueOf((page - 1) * pageSize), String.valueOf(page * pageSize)};
        Cursor cursor = resolver.query(uri, new String[]{idColumn}, range, rangeArgs, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    if (!pageIds.contains(id)) {
                        deletes.add(ContentProviderOperation.newDelete(uri)
                                .withSelection(idColumn + "=? AND " + range, new String[]{id, rangeArgs[0], rangeArgs[1]})
                                .build());
                    }
                }
            } finally {
                cursor.close();
            }
        }
        if (ids.length > 0) {
            deletes.add(ContentProviderOperation.newDelete(uri).withSelection(conditions, ids).build());
        }
        operations.addAll(0, deletes);
    }
}
