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
        // Only an exact 6-to-7 step adds productType. Going from 6 straight to a later version
        // skips it.
        if (oldVersion == 6 && newVersion == 7) {
            database.execSQL(String.format("ALTER TABLE %s ADD %s TEXT", new Object[]{tableName(), "productType"}));
        }
    }
}
