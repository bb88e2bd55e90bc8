package cz.pridador.media.common.data;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.di2.MediaComponent;
import app.logging.api.EventLogger;

import res.StringRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

/**
 * Base provider that opens its MigratingDatabaseHelper on first use, turns SQLExceptions into a
 * toast plus a reported error, and can hold change notifications until deferral is switched off.
 */
public abstract class BaseCachedContentProvider extends ContentProvider {
    protected static final UriMatcher uriMatcher;
    private static final Object lock = new Object();
    protected EventLogger repository;
    private MigratingDatabaseHelper databaseHelper;
    private volatile boolean deferNotifications = false;
    /**
     * Pending URIs in the order they will be notified. The set mirrors this list for membership
     * checks, and both are guarded by the set's monitor.
     */
    private LinkedList<Uri> pendingUris = new LinkedList<Uri>();
    private final HashSet<Uri> pendingUriSet = new HashSet<Uri>();
    private boolean initialized = false;
    @SuppressLint("HandlerLeak")
    private final Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 1) {
                Toast.makeText(getContext(), StringRes.databaseError, Toast.LENGTH_LONG).show();
            }
        }
    };

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    }

    /**
     * Runs onInitialize before the subclass creates its helper, so the helper can rely on that
     * setup.
     */
    private synchronized MigratingDatabaseHelper getDatabaseHelper() {
        if (databaseHelper == null) {
            ensureInitialized();
            databaseHelper = createDatabaseHelper();
        }
        return databaseHelper;
    }

    /**
     * "Touches" given URI by sending an empty update to it.
     *
     * @param resolver Instance of content resolver.
     * @param uri      Uri to touch.
     * @return true if the update reported exactly one row, otherwise false.
     */
    public static boolean touchUri(ContentResolver resolver, Uri uri) {
        return 1 == resolver.update(uri, null, null, null);
    }

    /**
     * Injects the logger first if it is still null, because reportError may depend on it. The
     * report carries the current schema version under "dbVersion".
     */
    private void handleDatabaseError(Exception exception, SQLiteDatabase db) {
        if (repository == null) {
            ((MediaComponent.ComponentProvider) getContext().getApplicationContext()).getComponent(((MediaComponent.ComponentProvider) getContext().getApplicationContext())).inject(this);
        }
        showErrorToast();
        HashMap<String, String> meta = new HashMap<String, String>();
        meta.put("dbVersion", String.valueOf(db.getVersion()));
        reportError(exception, meta);
    }

    private void showErrorToast() {
        Message msg = toastHandler.obtainMessage();
        msg.arg1 = 1;
        toastHandler.sendMessage(msg);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // The whole batch runs in one transaction. On SQLException setTransactionSuccessful is
        // skipped, so every operation rolls back. The result then has one null entry per
        // operation, e.g. 3 operations give an array of 3 nulls. Other exceptions propagate after
        // the same rollback.
        SQLiteDatabase database = openWritableDatabase();
        database.beginTransaction();

        ContentProviderResult[] result;
        try {
            result = super.applyBatch(operations);
            database.setTransactionSuccessful();
        } catch (SQLException se) {
            handleDatabaseError(se, database);
            result = new ContentProviderResult[operations.size()];
        } finally {
            database.endTransaction();
        }

        return result;
    }

    /**
     * Deletes rows.
     *
     * @param table        Name of the table.
     * @param selection    Where statement.
     * @param selectionArg Array of arguments.
     * @param database     Database to be used.
     * @return Number of deleted rows, otherwise 0.
     */
    protected int deleteRows(String table, String selection, String[] selectionArg, SQLiteDatabase database) {
        try {
            return database.delete(table, selection, selectionArg);
        } catch (SQLException se) {
            handleDatabaseError(se, database);
            return 0;
        }
    }

    /**
     * Builds a statement from the selection and runs it on the database.
     *
     * @param selection    Selection string.
     * @param selectionArg Selection arguments.
     * @param builder      Query builder.
     * @param database     Database to be used.
     * @return Result of the statement, 0 on a database error.
     */
    protected int executeStatement(String selection, String[] selectionArg, sql.QueryBuilder builder, SQLiteDatabase database) {
        try {
            return builder.buildQuery(selection, selectionArg).execute(database);
        } catch (SQLException se) {
            handleDatabaseError(se, database);
            return 0;
        }
    }

    protected ContentResolver getResolver() {
        return getContext().getContentResolver();
    }

    protected SQLiteDatabase openReadableDatabase() {
        return getDatabaseHelper().getReadableDatabase();
    }

    protected SQLiteDatabase openWritableDatabase() {
        return getDatabaseHelper().getWritableDatabase();
    }

    protected abstract MigratingDatabaseHelper createDatabaseHelper();

    protected abstract void reportError(Exception exception, HashMap<String, String> meta);

    protected void onInitialize() {
    }

    protected boolean isDatabaseCreated() {
        return getDatabaseHelper().isDatabaseCreated();
    }

    /**
     * When deferring, a URI already queued is moved to the end, so each URI is notified once, in
     * the order of its last change. Queuing A, B, A notifies B then A.
     */
    protected void notifyUriChanged(Uri uri) {
        if (deferNotifications) {
            synchronized (pendingUriSet) {
                if (pendingUriSet.contains(uri)) {
                    pendingUris.remove(uri);
                }

                pendingUris.add(uri);
                pendingUriSet.add(uri);
            }
        } else {
            getResolver().notifyChange(uri, null);
        }
    }

    protected void flushPendingNotifications() {
        synchronized (pendingUriSet) {
            Uri uri;

            // poll returns null once the list is empty, which ends the loop.
            while ((uri = pendingUris.poll()) != null) {
                getResolver().notifyChange(uri, null);
                pendingUriSet.remove(uri);
            }
        }
    }

    /**
     * Queries the database as per provided query builder.
     *
     * @param builder       the query builder.
     * @param uri           the uri.
     * @param projection    the projection.
     * @param selection     the selection.
     * @param selectionArgs the selection arguments.
     * @param groupBy       the group by.
     * @param having        the having.
     * @param sortOrder     the sort order.
     * @return the cursor, or null on a database error.
     */
    protected Cursor queryWithNotification(SQLiteQueryBuilder builder, Uri uri, String[] projection, String selection,
                                           String[] selectionArgs, String groupBy, String having, String sortOrder) {
        Cursor result = null;
        SQLiteDatabase database = openReadableDatabase();
        try {
            result = builder.query(database, projection, selection, selectionArgs, groupBy,
                    having, sortOrder);
            // Registering the URI here lets notifyChange on it reach observers of this cursor.
            result.setNotificationUri(getResolver(), uri);
            // Forces the query to run here so errors are caught below.
            result.getCount();
        } catch (SQLException se) {
            handleDatabaseError(se, database);
            if (result != null) {
                result.close();
            }
            result = null;
        }
        return result;
    }

    /**
     * Only switching deferral off flushes. Switching it on leaves already queued URIs in place.
     */
    protected void setDeferNotifications(boolean defer) {
        deferNotifications = defer;
        if (!defer) {
            flushPendingNotifications();
        }
    }

    /**
     * The lock is static, so initialization is serialized across all providers, while the flag
     * makes onInitialize run at most once per instance.
     */
    protected void ensureInitialized() {
        synchronized (lock) {
            if (!initialized) {
                onInitialize();
                initialized = true;
            }
        }
    }
}
