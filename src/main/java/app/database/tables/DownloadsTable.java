/*
 * Defines the downloads table schema. On upgrade it first runs the base class upgrade, then, for
 * older databases, adds the drmType column and fills it for magazine rows.
 */
package app.database.tables;

import android.database.sqlite.SQLiteDatabase;

import app.download2.ContentType;
import db.schema.DefaultSqlTable;

public class DownloadsTable extends DefaultSqlTable {
    @Override
    protected String columnsDefinition() {
        return "_id INTEGER PRIMARY key autoincrement, intId TEXT NOT NULL, url TEXT NOT NULL, category_id INTEGER NOT NULL, filename TEXT NULL, download_status TEXT NOT NULL, mimeType TEXT NULL, path TEXT NULL, category_name TEXT NOT NULL,parent_id TEXT NOT NULL,parent_hierarchy TEXT NOT NULL,progress INTEGER NULL,size INTEGER NULL,cleared INTEGER NULL,date_added INTEGER NULL,repeatCount INTEGER NULL,drmType INTEGER NOT NULL DEFAULT -1,insTime INTEGER NOT NULL";
    }

    @Override
    protected String tableName() {
        return "downloadsTable";
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        super.onUpgrade(database, oldVersion, newVersion);
        // Only databases below version 11 need this step: upgrading from 10 runs both statements,
        // while upgrading from 11 runs neither. The ALTER must come before the UPDATE because the
        // UPDATE writes that column. The NOT NULL DEFAULT -1 gives existing rows a value, which
        // SQLite requires when it adds a NOT NULL column.
        if (oldVersion < 11) {
            database.execSQL(String.format("ALTER TABLE %s ADD %s INTEGER NOT NULL DEFAULT %s", new Object[]{tableName(), "drmType", Integer.valueOf(-1)}));
            database.execSQL(String.format("UPDATE %s SET %s = %s WHERE %s = %s OR %s = %s", new Object[]{tableName(), "drmType", Integer.valueOf(52), "category_id", Integer.valueOf(ContentType.MAGAZINE.getId()), "category_id", Integer.valueOf(ContentType.MAGAZINE_ATTACHMENT.getId())}));
        }
    }
}
