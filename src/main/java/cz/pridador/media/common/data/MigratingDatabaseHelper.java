package cz.pridador.media.common.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import db.schema.SqlTable;

/**
 * Base database helper whose schema is described by a set of tables.
 */
public abstract class MigratingDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Starts true. onCreate, onUpgrade and onDowngrade clear it, and only markDatabaseCreated sets
     * it back.
     */
    @Deprecated
    protected boolean databaseCreated = true;

    protected final Context context;

    @SuppressLint("LambdaLast")
    protected MigratingDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int newVersion) {
        super(context, name, factory, newVersion);

        this.context = context;

        // -1 fills a version argument that does not apply to the event.
        logEvent("constructor", newVersion, -1);
    }

    /**
     * Applies create steps of given tables.
     *
     * @param database Database instance.
     * @param tables   Array of tables.
     */
    public static void applyCreateSteps(SQLiteDatabase database, SqlTable[] tables) {
        // Tables are handled in array order, so a table that depends on another must come after
        // it.
        for (SqlTable table : tables) {
            table.createIfMissing(database);
        }
    }

    protected abstract SqlTable[] getMigrations();

    /**
     * Runs creation steps.
     *
     * @param db Database
     */
    protected void runOnCreate(SQLiteDatabase db) {
        // The onCreate below does not call this. It only clears the created flag.
        for (SqlTable table : getMigrations()) {
            table.createTable(db);
        }
    }

    /**
     * Runs upgrading steps.
     *
     * @param db         Database
     * @param oldVersion Old version.
     * @param newVersion New version.
     */
    protected void runOnUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (SqlTable table : getMigrations())
            table.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Drops given tables.
     *
     * @param db     Database.
     * @param tables List of tables to drop.
     */
    protected void dropTables(SQLiteDatabase db, String[] tables) {
        // All drops share one transaction, so a failure leaves every table in place. IF EXISTS
        // makes names of absent tables no-ops. Each name is inserted into the SQL unquoted.
        db.beginTransaction();
        try {
            for (String table : tables) {
                db.execSQL("DROP TABLE IF EXISTS " + table);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Checks if the database has been created.
     *
     * @return {@code true} when database is created.
     */
    @Deprecated
    public boolean isDatabaseCreated() {
        logEvent("isDatabaseCreated:" + databaseCreated, -1, -1);

        return databaseCreated;
    }

    /**
     * Marks database has been created.
     */
    @Deprecated
    protected void markDatabaseCreated() {
        logEvent("onDatabaseCreated", -1, -1);

        databaseCreated = true;
    }

    /**
     * Runs downgrading steps.
     *
     * @param db         Database
     * @param oldVersion Old version.
     * @param newVersion New version.
     */
    protected void runOnDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (SqlTable table : getMigrations())
            table.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        logEvent("onCreate", db.getVersion(), -1);

        databaseCreated = false;
    }

    @Override
    public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        logEvent("onDowngrade", oldVersion, newVersion);

        databaseCreated = false;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        logEvent("onOpen", db.getVersion(), -1);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        logEvent("onUpgrade", oldVersion, newVersion);

        databaseCreated = false;
    }

    private void logEvent(String event, int oldVersion, int nextVersion) {
    }
}
