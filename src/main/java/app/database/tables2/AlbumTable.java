/*
 * SQLite schema with an autoincrement _id, intId required and groupId defaulting to 1. The pair
 * (intId, groupId) is unique with ON CONFLICT REPLACE. So inserting album A1 in group 2 adds a row
 * beside A1 in group 1, while inserting A1 in group 1 again deletes the old row and inserts the
 * new one under a new _id.
 */
package app.database.tables2;

import db.schema.SqlTable;

/**
 * The music albums (Contract.Album and Contract.Albums), one row per album and group.
 */
public class AlbumTable extends SqlTable {
    @Override
    protected String columnsDefinition() {
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT, intId TEXT NOT NULL, code TEXT NULL, name TEXT NULL, img TEXT NULL, imgBig TEXT NULL, imgBlur TEXT NULL, artist TEXT NULL, artistId TEXT NULL, category INTEGER NULL, type TEXT NULL, duration TEXT NULL, size INTEGER NULL, length TEXT NULL, genres TEXT NULL, activationState TEXT NULL, trackCount INTEGER NULL, year TEXT NULL, orderInList INTEGER NULL, isFree TEXT NULL, groupId INTEGER NOT NULL DEFAULT 1, canStream INTEGER NULL, canUserStream INTEGER NULL, sourceType INTEGER NULL, supplierCode TEXT NULL, insTime INTEGER NULL, UNIQUE (intId, groupId) ON CONFLICT REPLACE";
    }

    @Override
    protected String tableName() {
        return "albumTable";
    }
}
