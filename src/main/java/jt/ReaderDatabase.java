/*
 * Owns the reader's single SQLite helper and the fixed table list it works from. createHelper
 * makes the helper lazily under a lock from the application context, so all callers in the process
 * share one instance. The same TABLES array drives creation and upgrade through
 * MigratingDatabaseHelper, and setSuspended uses it to re-create missing tables.
 */
package jt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.tables.BookmarksTable;
import app.database.tables.DownloadsTable;
import app.database.tables.IssuePreviewTable;
import app.database.tables.IssueTable;
import app.database.tables.KeyTable;
import app.database.tables.LibraryTable;
import app.database.tables.MagazineAttachmentTable;
import app.database.tables.MagazineTable;
import app.database.tables.NotesTable;
import app.database.tables.ProductsInfoTable;
import cz.pridador.media.common.data.MigratingDatabaseHelper;
import db.schema.SqlTable;

/**
 * The reader's database (books, magazines, issues, notes, bookmarks, keys, attachments and
 * downloads): its helper, made once per process, and the re-creation of missing tables.
 */
public final class ReaderDatabase {

    private static final SqlTable[] TABLES = {
            new DownloadsTable(),
            new LibraryTable(),
            new MagazineTable(),
            new IssueTable(),
            new IssuePreviewTable(),
            new MagazineAttachmentTable(),
            new NotesTable(),
            new BookmarksTable(),
            new KeyTable(),
    };

    private static final Object LOCK = new Object();
    /**
     * Only the application context is stored, so this static reference keeps no activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static Helper helper;

    private ReaderDatabase() {
    }

    /** The shared helper, made from the application context. */
    public static MigratingDatabaseHelper createHelper(Context context) {
        synchronized (LOCK) {
            if (helper == null) {
                helper = new Helper(context.getApplicationContext());
            }
            return helper;
        }
    }

    /** Creates the tables that are missing, as after the provider's data was deleted. */
    public static void setSuspended(boolean suspended, SQLiteDatabase database) {
        // This call hands TABLES to the create steps on the database passed in, not through the
        // shared helper.
        MigratingDatabaseHelper.applyCreateSteps(database, TABLES);
    }

    private static final class Helper extends MigratingDatabaseHelper {

        Helper(Context context) {
            // The database file is reader.db at schema version 1 with the default cursor factory;
            // raising the version is what triggers onUpgrade.
            super(context, "reader.db", null, 1);
        }

        @Override
        protected SqlTable[] getMigrations() {
            return TABLES;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            super.onCreate(db);
            runOnCreate(db);
            // ProductsInfoTable is not in TABLES, so it is created only here, on a fresh database;
            // onUpgrade and setSuspended never create it.
            ProductsInfoTable.create(db);
            markDatabaseCreated();
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            super.onUpgrade(db, oldVersion, newVersion);
            runOnUpgrade(db, oldVersion, newVersion);
            markDatabaseCreated();
        }
    }
}
