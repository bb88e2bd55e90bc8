/*
 * Reads and writes rows of the `track` table through a `SqlDriver`. Write methods (`deleteAll`,
 * `insert` and the three updates) run one SQL statement each and then call `notifyQueries` with
 * all five listener lists. Every `Query` made by the read methods is tied to one of those lists,
 * so a write causes every active track query to re-run. Each read method has a generic form that
 * takes a column mapper and a `Track`-returning form that passes a constructor lambda. The `Query`
 * subclasses keep their bound arguments so a re-run after a notification uses the same filter
 * values.
 */
package cz.pridador.media.audio.db.audio

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.`internal`.copyOnWriteList
import cz.pridador.media.audio.model.db.SelectAudiobookTracksProgress
import cz.pridador.media.audio.model.db.Track
import cz.pridador.media.audio.model.db.TrackQueries

@Suppress("UNCHECKED_CAST")
internal class TrackQueriesImpl(
  private val database: AudioDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), TrackQueries {

    /**
     * Removes every row without a filter, then notifies all listeners so any observed track query
     * re-runs and returns no rows.
     */
    override fun deleteAll() {
        driver.execute(-1056478643, """DELETE FROM track""", 0)
        // The `+` operators join the five listener lists into one list, so queries from each read
        // method are told to refresh. The same integer identifier is passed here as in the
        // `execute` call above.
        notifyQueries(-1056478643) { database.trackQueries.selectAudiobookTracks + database.trackQueries.selectAudiobookTracksProgress + database.trackQueries.selectAll + database.trackQueries.selectOneAudibookTrack + database.trackQueries.selectAudiobookTrack }
    }

    /**
     * `INSERT OR REPLACE` replaces a row that collides with an existing key or unique value
     * instead of failing. `Int` arguments are widened to `Long` because the driver binds only
     * `Long` integers. Null `mimeType` or `url` is bound as SQL NULL.
     */
    override fun insert(id: Int, audiobookId: Int, title: String, duration: String, mimeType: String?, lengthMs: Int, sizeBytes: Long, playProgressMs: Int, orderPosition: Int, lastListenedDate: Long, url: String?) {
        driver.execute(-2003998782, """INSERT OR REPLACE INTO track(
    | id,
    | audiobookId,
    | title,
    | duration,
    | mimeType,
    | lengthMs,
    | sizeBytes,
    | playProgressMs,
    | orderPosition,
    | lastListenedDate,
    | url
    |) VALUES (  ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?)""".trimMargin(), 11) {
            // Bind indices are 1-based and follow the order of the column list in the statement.
            // Reordering that list means renumbering these calls.
            bindLong(1, id.toLong())
            bindLong(2, audiobookId.toLong())
            bindString(3, title)
            bindString(4, duration)
            bindString(5, mimeType)
            bindLong(6, lengthMs.toLong())
            bindLong(7, sizeBytes)
            bindLong(8, playProgressMs.toLong())
            bindLong(9, orderPosition.toLong())
            bindLong(10, lastListenedDate)
            bindString(11, url)
        }
        notifyQueries(-2003998782) { database.trackQueries.selectAudiobookTracks + database.trackQueries.selectAudiobookTracksProgress + database.trackQueries.selectAll + database.trackQueries.selectOneAudibookTrack + database.trackQueries.selectAudiobookTrack }
    }

    /**
     * Holds the live `Query` objects made by `selectAll`, and write methods notify them through
     * this list. It is copy-on-write, so a listener added or removed while a notification iterates
     * does not disturb that pass.
     */
    internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Because the statement uses `SELECT *`, the mapper reads columns by position: index 0 is
     * `id`, index 2 is `number`, and so on through index 11, `url`. Each `!!` throws if that
     * column holds NULL; only `mimeType` and `url` may be null. `toInt()` truncates a stored
     * 64-bit value to 32 bits.
     */
    override fun <T : Any> selectAll(mapper: (
        id: Long,
        audiobookId: Int,
        number: Int,
        title: String,
        duration: String,
        mimeType: String?,
        lengthMs: Int,
        sizeBytes: Long,
        playProgressMs: Int,
        orderPosition: Int,
        lastListenedDate: Long,
        url: String?
    ) -> T): Query<T> = Query(1881222492, selectAll, driver, "Track.sq", "selectAll", """SELECT * FROM track ORDER BY orderPosition ASC""") { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getLong(1)!!.toInt(),
            cursor.getLong(2)!!.toInt(),
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5),
            cursor.getLong(6)!!.toInt(),
            cursor.getLong(7)!!,
            cursor.getLong(8)!!.toInt(),
            cursor.getLong(9)!!.toInt(),
            cursor.getLong(10)!!,
            cursor.getString(11)
        )
    }

    /**
     * Passes a lambda that builds a `Track` from the mapped values in the same order.
     */
    override fun selectAll(): Query<Track> = selectAll { id, audiobookId, number, title, duration, mimeType, lengthMs, sizeBytes, playProgressMs, orderPosition, lastListenedDate, url ->
        Track(id, audiobookId, number, title, duration, mimeType, lengthMs, sizeBytes, playProgressMs, orderPosition, lastListenedDate, url)
    }

    /**
     * Listener list for queries made by `selectOneAudibookTrack`.
     */
    internal val selectOneAudibookTrack: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Returns at most one track of the given audiobook. The statement has `LIMIT 1` but no `ORDER
     * BY`, so SQLite decides which matching row comes back. No match gives an empty result.
     */
    override fun <T : Any> selectOneAudibookTrack(audiobookId: Int, mapper: (
        id: Long,
        audiobookId: Int,
        number: Int,
        title: String,
        duration: String,
        mimeType: String?,
        lengthMs: Int,
        sizeBytes: Long,
        playProgressMs: Int,
        orderPosition: Int,
        lastListenedDate: Long,
        url: String?
    ) -> T): Query<T> = SelectOneAudiobookTrackQuery(audiobookId) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getLong(1)!!.toInt(),
            cursor.getLong(2)!!.toInt(),
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5),
            cursor.getLong(6)!!.toInt(),
            cursor.getLong(7)!!,
            cursor.getLong(8)!!.toInt(),
            cursor.getLong(9)!!.toInt(),
            cursor.getLong(10)!!,
            cursor.getString(11)
        )
    }

    /**
     * `audiobookId_` avoids shadowing the method's own `audiobookId` parameter inside the lambda.
     */
    override fun selectOneAudibookTrack(audiobookId: Int): Query<Track> = selectOneAudibookTrack(audiobookId) { id, audiobookId_, number, title, duration, mimeType, lengthMs, sizeBytes, playProgressMs, orderPosition, lastListenedDate, url ->
        Track(id, audiobookId_, number, title, duration, mimeType, lengthMs, sizeBytes, playProgressMs, orderPosition, lastListenedDate, url)
    }

    /**
     * Declared as an inner class so it can reach `driver`. Passing `selectOneAudibookTrack` to the
     * `Query` constructor ties each instance to that listener list. `audiobookId` is captured
     * once, and every `execute` binds it again.
     */
    private inner class SelectOneAudiobookTrackQuery<out T : Any>(val audiobookId: Int, mapper: (SqlCursor) -> T) : Query<T>(selectOneAudibookTrack, mapper) {
        /**
         * `execute` runs the SQL each time the query is read or re-run after a notification.
         */
        override fun execute(): SqlCursor = driver.executeQuery(2034466728, """SELECT * FROM track WHERE audiobookId = ? LIMIT 1""", 1) {
            bindLong(1, audiobookId.toLong())
        }

        /**
         * Label used when the query is printed, in the form file name, colon, query name.
         */
        override fun toString(): String = "Track.sq:selectOneAudibookTrack"
    }

    internal val selectAudiobookTrack: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Filters on both `audiobookId` and `id`, so the result holds one track or none. The mapper
     * uses the same positional layout as `selectAll`.
     */
    override fun <T : Any> selectAudiobookTrack(
        audiobookId: Int,
        id: Int,
        mapper: (
            id: Long,
            audiobookId: Int,
            number: Int,
            title: String,
            duration: String,
            mimeType: String?,
            lengthMs: Int,
            sizeBytes: Long,
            playProgressMs: Int,
            orderPosition: Int,
            lastListenedDate: Long,
            url: String?
        ) -> T
    ): Query<T> = SelectAudiobookTrackQuery(audiobookId, id) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getLong(1)!!.toInt(),
            cursor.getLong(2)!!.toInt(),
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5),
            cursor.getLong(6)!!.toInt(),
            cursor.getLong(7)!!,
            cursor.getLong(8)!!.toInt(),
            cursor.getLong(9)!!.toInt(),
            cursor.getLong(10)!!,
            cursor.getString(11)
        )
    }

    /**
     * The lambda parameters are renamed `id_` and `audiobookId_` because `id` and `audiobookId`
     * already name the method's filter arguments.
     */
    override fun selectAudiobookTrack(audiobookId: Int, id: Int): Query<Track> = selectAudiobookTrack(audiobookId, id) { id_, audiobookId_, number, title, duration, mimeType, lengthMs, sizeBytes, playProgressMs, orderPosition, lastListenedDate, url ->
        Track(id_, audiobookId_, number, title, duration, mimeType, lengthMs, sizeBytes, playProgressMs, orderPosition, lastListenedDate, url)
    }

    /**
     * Keeps both filter values and binds them in the order of the two `?` markers, `audiobookId`
     * first.
     */
    private inner class SelectAudiobookTrackQuery<out T : Any>(val audiobookId: Int, val id: Int, mapper: (SqlCursor) -> T) : Query<T>(selectAudiobookTrack, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(2045754929, """SELECT * FROM track WHERE audiobookId = ? AND id = ? LIMIT 1""", 2) {
            bindLong(1, audiobookId.toLong())
            bindLong(2, id.toLong())
        }

        override fun toString(): String = "Track.sq:selectAudiobookTrack"
    }

    /**
     * Listener list for the per-audiobook track listing.
     */
    internal val selectAudiobookTracks: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Lists every track of one audiobook sorted by `orderPosition` ascending. Tracks with equal
     * `orderPosition` come in an order the SQL does not fix.
     */
    override fun <T : Any> selectAudiobookTracks(audiobookId: Int, mapper: (
        id: Long,
        audiobookId: Int,
        number: Int,
        title: String,
        duration: String,
        mimeType: String?,
        lengthMs: Int,
        sizeBytes: Long,
        playProgressMs: Int,
        orderPosition: Int,
        lastListenedDate: Long,
        url: String?
    ) -> T): Query<T> = SelectAudiobookTracksQuery(audiobookId) { cursor ->
        mapper(
            cursor.getLong(0)!!,
            cursor.getLong(1)!!.toInt(),
            cursor.getLong(2)!!.toInt(),
            cursor.getString(3)!!,
            cursor.getString(4)!!,
            cursor.getString(5),
            cursor.getLong(6)!!.toInt(),
            cursor.getLong(7)!!,
            cursor.getLong(8)!!.toInt(),
            cursor.getLong(9)!!.toInt(),
            cursor.getLong(10)!!,
            cursor.getString(11)
        )
    }

    override fun selectAudiobookTracks(audiobookId: Int): Query<Track> = selectAudiobookTracks(audiobookId) { id, audiobookId_, number, title, duration, mimeType, lengthMs, sizeBytes, playProgressMs, orderPosition, lastListenedDate, url ->
        Track(id, audiobookId_, number, title, duration, mimeType, lengthMs, sizeBytes, playProgressMs, orderPosition, lastListenedDate, url)
    }

    /**
     * Same caching and rebinding pattern as the other query classes, with a single parameter.
     */
    private inner class SelectAudiobookTracksQuery<out T : Any>(val audiobookId: Int, mapper: (SqlCursor) -> T) : Query<T>(selectAudiobookTracks, mapper) {
        override fun execute(): SqlCursor = driver.executeQuery(-1006106526, """SELECT * FROM track WHERE audiobookId = ? ORDER BY orderPosition ASC""", 1) {
            bindLong(1, audiobookId.toLong())
        }

        override fun toString(): String = "Track.sq:selectAudiobookTracks"
    }

    /**
     * Listener list for the progress query, which every write also notifies.
     */
    internal val selectAudiobookTracksProgress: MutableList<Query<*>> = copyOnWriteList()

    /**
     * The SELECT lists only two columns, so cursor indices 0 and 1 refer to `playProgressMs` and
     * `lengthMs`, not to table positions. Example: a row with progress 30000 and length 60000 maps
     * to `(30000, 60000)`.
     */
    override fun <T : Any> selectAudiobookTracksProgress(audiobookId: Int, mapper: (
        playProgressMs: Int,
        lengthMs: Int
    ) -> T): Query<T> = SelectAudiobookTracksProgressQuery(audiobookId) { cursor ->
        mapper(
            cursor.getLong(0)!!.toInt(),
            cursor.getLong(1)!!.toInt()
        )
    }

    /**
     * Wraps each row in `SelectAudiobookTracksProgress`, keeping progress first and length second.
     */
    override fun selectAudiobookTracksProgress(audiobookId: Int): Query<SelectAudiobookTracksProgress> = selectAudiobookTracksProgress(audiobookId) { playProgressMs, lengthMs ->
        SelectAudiobookTracksProgress(playProgressMs, lengthMs)
    }

    private inner class SelectAudiobookTracksProgressQuery<out T : Any>(val audiobookId: Int, mapper: (SqlCursor) -> T) : Query<T>(selectAudiobookTracksProgress, mapper) {
        /**
         * There is no ordering clause, so the rows come back in whatever order SQLite chooses.
         */
        override fun execute(): SqlCursor = driver.executeQuery(-371086161, """SELECT playProgressMs, lengthMs FROM track WHERE audiobookId = ?""", 1) {
            bindLong(1, audiobookId.toLong())
        }

        override fun toString(): String = "Track.sq:selectAudiobookTracksProgress"
    }

    /**
     * Sets the length of one track, matched by audiobook and id. If no row matches, nothing
     * changes, but listeners are still notified.
     */
    override fun updateLength(lengthMs: Int, audiobookId: Int, id: Int) {
        driver.execute(93511512, """UPDATE track SET  lengthMs = ? WHERE audiobookId = ? AND id = ?""", 3) {
            bindLong(1, lengthMs.toLong())
            bindLong(2, audiobookId.toLong())
            bindLong(3, id.toLong())
        }
        notifyQueries(93511512) { database.trackQueries.selectAudiobookTracks + database.trackQueries.selectAudiobookTracksProgress + database.trackQueries.selectAll + database.trackQueries.selectOneAudibookTrack + database.trackQueries.selectAudiobookTrack }
    }

    /**
     * Writes progress and `lastListenedDate` in one statement, so the two values change together.
     */
    override fun updatePlayProgress(
        playProgressMs: Int,
        lastListenedDate: Long,
        audiobookId: Int,
        id: Int
    ) {
        // Bind order follows the `?` markers: first the two new values, then the two `WHERE` keys.
        driver.execute(999244915, """UPDATE track SET playProgressMs = ?, lastListenedDate = ? WHERE audiobookId = ? AND  id = ?""", 4) {
            bindLong(1, playProgressMs.toLong())
            bindLong(2, lastListenedDate)
            bindLong(3, audiobookId.toLong())
            bindLong(4, id.toLong())
        }
        notifyQueries(999244915) { database.trackQueries.selectAudiobookTracks + database.trackQueries.selectAudiobookTracksProgress + database.trackQueries.selectAll + database.trackQueries.selectOneAudibookTrack + database.trackQueries.selectAudiobookTrack }
    }

    /**
     * A null `url` stores SQL NULL, and `sizeBytes` is written in the same statement.
     */
    override fun updateUrlAndSize(
        url: String?,
        sizeBytes: Long,
        audiobookId: Int,
        id: Int
    ) {
        driver.execute(-1581986437, """UPDATE track SET  url = ?, sizeBytes = ? WHERE audiobookId = ? AND id = ?""", 4) {
            bindString(1, url)
            bindLong(2, sizeBytes)
            bindLong(3, audiobookId.toLong())
            bindLong(4, id.toLong())
        }
        // Notifies all five lists, not only the queries that read `url` or `sizeBytes`, so every
        // observer re-runs.
        notifyQueries(-1581986437) { database.trackQueries.selectAudiobookTracks + database.trackQueries.selectAudiobookTracksProgress + database.trackQueries.selectAll + database.trackQueries.selectOneAudibookTrack + database.trackQueries.selectAudiobookTrack }
    }
}
