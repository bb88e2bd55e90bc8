/*
 * playlistId is unique with ON CONFLICT REPLACE. Saving a playlist whose id is already stored
 * deletes the old row, so its seekPosition and lastListened survive only if the new row carries
 * them.
 */
package app.database.tables2;

import db.schema.SqlTable;

/**
 * The playlists (Contract.Playlist) with the position where listening stopped.
 */
public class PlaylistTable extends SqlTable {
    @Override
    protected String columnsDefinition() {
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT, playlistId TEXT NOT NULL, name TEXT NULL, visibility INTEGER NULL, seekPosition INTEGER NULL, lastListened INTEGER NULL, UNIQUE (playlistId) ON CONFLICT REPLACE";
    }

    @Override
    protected String tableName() {
        return "playlistTable";
    }
}
