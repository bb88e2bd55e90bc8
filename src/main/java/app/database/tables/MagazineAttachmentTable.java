/*
 * Defines the magazineAttachment table schema; apart from _id it has no unique constraint, so
 * repeated inserts add more rows.
 */
package app.database.tables;

import android.database.sqlite.SQLiteDatabase;

import db.schema.SqlTable;

public class MagazineAttachmentTable extends SqlTable {
    @Override
    protected String columnsDefinition() {
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT, intId INTEGER NOT NULL, attId INTEGER NOT NULL, name TEXT NULL, isFree INTEGER NOT NULL, isOwned INTEGER NOT NULL, img TEXT NULL, url TEXT NULL, code TEXT NULL, parent INTEGER NOT NULL ";
    }

    @Override
    protected String tableName() {
        return "magazineAttachment";
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The base upgrade is skipped whenever the target is version 13, whatever the old version,
        // so an upgrade from 12 to 13 leaves this table unchanged.
        if (newVersion != 13) {
            super.onUpgrade(database, oldVersion, newVersion);
        }
    }
}
