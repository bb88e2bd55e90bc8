/*
 * Defines the issue table schema, where each intId and parent pair is unique and a new row
 * replaces the old one on conflict. Its upgrade is gated on the version and adds the hidden flag.
 */
package app.database.tables;

import android.database.sqlite.SQLiteDatabase;

import db.schema.SqlTable;

public class IssueTable extends SqlTable {
    @Override
    protected String columnsDefinition() {
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT, intId INTEGER NOT NULL, docId INTEGER NULL, extId TEXT NULL, code TEXT NULL, name TEXT NULL, published TEXT NULL, publishedUnix INTEGER NULL, img TEXT NULL, state INTEGER NULL, isArchive INTEGER NULL, canActivate INTEGER NULL, canView INTEGER NULL, hasAttachments INTEGER NULL, freeAttachmentsCount INTEGER NULL, url TEXT NULL, parent INTEGER NOT NULL, insTime INTEGER NOT NULL, activationState TEXT NULL, hidden INTEGER NOT NULL DEFAULT 0, UNIQUE (intId,parent) ON CONFLICT REPLACE";
    }

    @Override
    protected String tableName() {
        return "issue";
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The two branches exclude each other. From any version below 13, for example 12 to 13,
        // only the hidden column is added and the base upgrade is skipped. From 13 upward, only
        // the base upgrade runs.
        if (oldVersion < 13) {
            database.execSQL("ALTER TABLE " + tableName() + " ADD COLUMN hidden INTEGER NOT NULL DEFAULT 0");
        } else {
            super.onUpgrade(database, oldVersion, newVersion);
        }
    }
}
