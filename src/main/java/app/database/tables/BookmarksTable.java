/*
 * Defines the bookmarks table schema for the base table class; inserting a row with the same
 * parent and intId as an existing row replaces that row instead of failing.
 */
package app.database.tables;

import db.schema.DefaultSqlTable;

public class BookmarksTable extends DefaultSqlTable {
    @Override
    protected String columnsDefinition() {
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT, intId INTEGER NOT NULL, page INTEGER NULL, paragraphIndex INTEGER NULL, wordIndex INTEGER NULL, charIndex INTEGER NULL, note TEXT NULL, synced INTEGER NULL, parent INTEGER NOT NULL, UNIQUE (parent,intId) ON CONFLICT REPLACE";
    }

    @Override
    protected String tableName() {
        return "bookmarks";
    }
}
