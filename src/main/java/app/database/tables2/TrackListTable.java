package app.database.tables2;

import db.schema.SqlTable;

/**
 * The tracks of each playlist (Contract.TrackInPlaylist), in play and in shuffle order.
 */
public class TrackListTable extends SqlTable {
    @Override
    protected String columnsDefinition() {
        return "_id INTEGER PRIMARY KEY AUTOINCREMENT, trackId TEXT NOT NULL, playlistID TEXT NOT NULL, orderInPlaylist INTEGER NULL, shuffleorderInPlaylist INTEGER NULL, insTime INTEGER NULL, UNIQUE (trackId, playlistID) ON CONFLICT REPLACE";
    }

    @Override
    protected String tableName() {
        return "trackListTable";
    }
}
