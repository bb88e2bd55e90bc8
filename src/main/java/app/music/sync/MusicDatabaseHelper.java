/*
 * Creates, upgrades and downgrades the music database, version 14, as one helper shared by the
 * whole process. Each schema step first runs the base class hook, then the steps for the tables
 * listed in schemaHandlers, then the product info table, which is handled separately. It ends by
 * marking the database as created, a flag MusicContentProvider reports through its code 1005
 * update. getInstance must be used to get the helper, because the constructor is private.
 */
package app.music.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.tables.DownloadsTable;
import app.database.tables.ProductsInfoTable;
import app.database.tables2.AlbumTable;
import app.database.tables2.PlaylistTable;
import app.database.tables2.TrackListTable;
import app.database.tables2.TrackTable;
import cz.pridador.media.common.data.MigratingDatabaseHelper;
import db.schema.SqlTable;

/**
 * Creates and migrates the music database.
 */
public class MusicDatabaseHelper extends MigratingDatabaseHelper {
    /**
     * Set once under lock and never cleared; it holds only the application context, never the
     * caller's.
     */
    @SuppressLint("StaticFieldLeak")
    private static MusicDatabaseHelper instance = null;
    /** Table handlers used to create and migrate the schema. */
    private static SqlTable[] schemaHandlers = {
            new DownloadsTable(),
            new AlbumTable(),
            new TrackTable(),
            new TrackListTable(),
            new PlaylistTable(),
    };
    /**
     * Guards creation of the singleton instance.
     */
    protected static final Object lock = new Object();

    private MusicDatabaseHelper(Context context) {
        // Raising 14 runs onUpgrade on existing databases, where oldVersion < 14 triggers the
        // extra drop.
        super(context, "music.db", null, 14);
    }

    private void dropSearchResultTable(SQLiteDatabase db) {
        dropTables(db, new String[]{"searchResultTable"});
    }

    /**
     * Returns the shared instance, created from the application context.
     *
     * @param context any context
     * @return never null
     */
    public static MusicDatabaseHelper getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // getApplicationContext keeps the shared helper from holding an Activity or
                // Service passed in by a caller.
                instance = new MusicDatabaseHelper(context.getApplicationContext());
            }
        }
        return instance;
    }

    @Override
    protected SqlTable[] getMigrations() {
        return schemaHandlers;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        runOnCreate(db);
        // ProductsInfoTable is not in schemaHandlers, so it is created and downgraded by explicit
        // calls.
        ProductsInfoTable.create(db);
        // Marking comes last, so the created flag is set only after the tables are built.
        markDatabaseCreated();
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
        runOnDowngrade(db, oldVersion, newVersion);
        ProductsInfoTable.downgrade(db, oldVersion, newVersion);
        markDatabaseCreated();
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // searchResultTable is dropped on every upgrade, and the older searchResult table is
        // dropped on upgrades from before version 14.
        dropSearchResultTable(db);
        if (oldVersion < 14) {
            dropTables(db, new String[]{"searchResult"});
        }
        runOnUpgrade(db, oldVersion, newVersion);
        markDatabaseCreated();
    }
}
