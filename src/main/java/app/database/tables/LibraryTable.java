/*
 * Defines the library table schema, where intId alone is unique, so inserting the same intId again
 * replaces its old row. Its upgrade adds the hidden flag, defaulting to 0, to older databases.
 */
package app.database.tables;

import android.database.sqlite.SQLiteDatabase;

import db.schema.SqlTable;

public class LibraryTable extends SqlTable {
    @Override
    protected String columnsDefinition() {
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT, intId INTEGER NOT NULL, productId INTEGER NOT NULL, name TEXT NULL, orderId INTEGER NULL, isFree TEXT NULL, code TEXT NULL, desc TEXT NULL, url TEXT NULL, artist TEXT NULL, price TEXT NULL, priceVat TEXT NULL, serialNumber TEXT NULL, img TEXT NULL, imgBig TEXT NULL, message TEXT NULL, drmType TEXT NULL, activationState TEXT NULL, epubUrl TEXT NULL, epubSize TEXT NULL, pdfUrl TEXT NULL, pdfSize TEXT NULL, pdfReaderUrl TEXT NULL, pdfReaderSize TEXT NULL, kindleUrl TEXT NULL, kindleSize TEXT NULL, insTime INTEGER NULL, positionInList INTEGER NULL, hidden INTEGER NOT NULL DEFAULT 0, UNIQUE (intId) ON CONFLICT REPLACE";
    }

    @Override
    protected String tableName() {
        return "libraryTable";
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // A database older than 13 gets only the new hidden column, and existing rows read 0 in
        // it. The base upgrade runs only when oldVersion is 13 or more, so one call never does
        // both.
        if (oldVersion < 13) {
            database.execSQL("ALTER TABLE " + tableName() + " ADD COLUMN hidden INTEGER NOT NULL DEFAULT 0");
        } else {
            super.onUpgrade(database, oldVersion, newVersion);
        }
    }
}
