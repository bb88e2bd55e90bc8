/*
 * Defines the key table schema, with one row per int_id and category_id pair and replacement on
 * conflict. Its upgrade runs the base upgrade first and then adds the productType column.
 */
package app.database.tables;

import android.database.sqlite.SQLiteDatabase;

import db.schema.DefaultSqlTable;

public class KeyTable extends DefaultSqlTable {
    @Override
    protected String columnsDefinition() {
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT, int_id TEXT NOT NULL, key TEXT NULL, category_id INTEGER NOT NULL, productType TEXT NULL, UNIQUE (int_id,category_id) ON CONFLICT REPLACE";
    }

    @Override
    protected String tableName() {
        return "key";
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        super.onUpgrade(database, oldVersion, newVersion);
        // Upgrading from 6 to version 7 or later adds productType.
        if (oldVersion == 6 && newVersion >= 7) {
            database.execSQL(String.format("ALTER TABLE %s ADD %s TEXT", new Object[]{tableName(), "productType"}));
        }
    }
}
