/*
 * Defines the magazine table schema, where each intId and isArchive pair is unique and a new row
 * replaces the old one on conflict. The same intId can therefore appear once for each isArchive
 * value.
 */
package app.database.tables;

import android.database.sqlite.SQLiteDatabase;

import db.schema.SqlTable;

public class MagazineTable extends SqlTable {
    @Override
    protected String columnsDefinition() {
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT, intId INTEGER NOT NULL, name TEXT NULL, code TEXT NULL, isArchive INTEGER NOT NULL, issueCnt INTEGER NULL, subscriptionIssueLeft INTEGER NULL, insTime INTEGER NOT NULL, UNIQUE (intId,isArchive) ON CONFLICT REPLACE";
    }

    @Override
    protected String tableName() {
        return "magazine";
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // An upgrade whose target is version 13 leaves this table untouched; any other target runs
        // the base upgrade.
        if (newVersion != 13) {
            super.onUpgrade(database, oldVersion, newVersion);
        }
    }
}
