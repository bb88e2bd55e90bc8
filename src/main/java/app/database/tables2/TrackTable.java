/*
 * intId alone is unique with ON CONFLICT REPLACE, so a track has a single row whichever album it
 * is under. Re-inserting a track deletes the old row: progress, timesListened and the other
 * columns take what the new insert gives, and NULL where it gives nothing.
 */
package app.database.tables2;

import db.schema.SqlTable;

/**
 * The music tracks (Contract.Track and Contract.Tracks); parent is the album's intId.
 */
public class TrackTable extends SqlTable {
    @Override
    protected String columnsDefinition() {
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT, intId TEXT NOT NULL, code TEXT NULL, name TEXT NULL, url TEXT NULL, duration TEXT NULL, length TEXT NULL, size INTEGER NULL, progress INTEGER NULL, trackStatus INTEGER NULL, timesListened INTEGER NULL, lastListened INTEGER NULL, mimeType TEXT NULL, parent TEXT NULL, trackOrder INTEGER NULL, activationState TEXT NULL, type TEXT NULL, canStream INTEGER NULL, canUserStream INTEGER NULL, sourceType INTEGER NULL, supplierCode TEXT NULL, insTime INTEGER NULL, UNIQUE (intId) ON CONFLICT REPLACE";
    }

    @Override
    protected String tableName() {
        return "trackTable";
    }
}
