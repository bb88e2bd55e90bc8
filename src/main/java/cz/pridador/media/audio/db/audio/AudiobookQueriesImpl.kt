/*
 * Runs the SQL for the audiobook table and turns each result row into an Audiobook or into any
 * value a caller's mapper builds. Each select method returns a Query that joins one of four
 * listener lists while it is observed. Each write method runs its statement through the driver,
 * then calls notifyQueries with all four lists, so every observed select re-runs after any change.
 * Column values are read by position, so the mappers depend on the table's column order.
 */
package cz.pridador.media.audio.db.audio

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.`internal`.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import cz.pridador.media.audio.model.db.Audiobook
import cz.pridador.media.audio.model.db.AudiobookQueries

/**
 * The driver runs every statement. The database object is used only to reach this instance's
 * listener lists when a write notifies them.
 */
internal class AudiobookQueriesImpl(
  private val database: AudioDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), AudiobookQueries {
  /**
   * Holds the selectAll queries now being observed. Being copy-on-write, the list can gain or lose
   * listeners while notifyQueries iterates over a snapshot.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllForList: MutableList<Query<*>> = copyOnWriteList()

  internal val selectOne: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAllByIds: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Reads columns 0 to 11 in table order, since SELECT * gives no names to go by. The not-null
   * asserts throw if a non-nullable column holds NULL. Integer columns come back as Long and are
   * narrowed with toInt, which wraps any value outside the Int range.
   */
  public override fun <T : Any> selectAll(mapper: (
    id: Long,
    _position: Int,
    name: String,
    artist: String,
    type: String,
    imgUrl: String?,
    bigImgUrl: String?,
    activationState: String,
    lengthSec: Long,
    trackCount: Int,
    playProgressPercent: Int,
    hidden: Long?
  ) -> T): Query<T> = Query(652273512, selectAll, driver, "Audiobook.sq", "selectAll",
      "SELECT * FROM audiobook") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!.toInt(),
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)
    )
  }

  /**
   * Passes the Audiobook constructor as the mapper, so the field order here must match the
   * mapper's parameter order.
   */
  public override fun selectAll(): Query<Audiobook> = selectAll { id, _position, name, artist, type,
      imgUrl, bigImgUrl, activationState, lengthSec, trackCount, playProgressPercent, hidden ->
    Audiobook(
      id,
      _position,
      name,
      artist,
      type,
      imgUrl,
      bigImgUrl,
      activationState,
      lengthSec,
      trackCount,
      playProgressPercent,
      hidden
    )
  }

  /**
   * Only rows with hidden = 0 match. A row whose hidden is 1 or NULL is left out, because in SQL
   * NULL = 0 is not true.
   */
  public override fun <T : Any> selectAllForList(mapper: (
    id: Long,
    _position: Int,
    name: String,
    artist: String,
    type: String,
    imgUrl: String?,
    bigImgUrl: String?,
    activationState: String,
    lengthSec: Long,
    trackCount: Int,
    playProgressPercent: Int,
    hidden: Long?
  ) -> T): Query<T> = Query(-85970817, selectAllForList, driver, "Audiobook.sq",
      "selectAllForList", "SELECT * FROM audiobook WHERE hidden = 0") { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!.toInt(),
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)
    )
  }

  public override fun selectAllForList(): Query<Audiobook> = selectAllForList { id, _position, name,
      artist, type, imgUrl, bigImgUrl, activationState, lengthSec, trackCount, playProgressPercent,
      hidden ->
    Audiobook(
      id,
      _position,
      name,
      artist,
      type,
      imgUrl,
      bigImgUrl,
      activationState,
      lengthSec,
      trackCount,
      playProgressPercent,
      hidden
    )
  }

  /**
   * Returns a SelectAllByIdsQuery, which builds its SQL from the ids on every execute rather than
   * from one fixed statement.
   */
  public override fun <T : Any> selectAllByIds(ids: Collection<Int>, mapper: (
    id: Long,
    _position: Int,
    name: String,
    artist: String,
    type: String,
    imgUrl: String?,
    bigImgUrl: String?,
    activationState: String,
    lengthSec: Long,
    trackCount: Int,
    playProgressPercent: Int,
    hidden: Long?
  ) -> T): Query<T> = SelectAllByIdsQuery(ids) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!.toInt(),
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)
    )
  }

  public override fun selectAllByIds(ids: Collection<Int>): Query<Audiobook> =
      selectAllByIds(ids) { id, _position, name, artist, type, imgUrl, bigImgUrl, activationState,
      lengthSec, trackCount, playProgressPercent, hidden ->
    Audiobook(
      id,
      _position,
      name,
      artist,
      type,
      imgUrl,
      bigImgUrl,
      activationState,
      lengthSec,
      trackCount,
      playProgressPercent,
      hidden
    )
  }

  /**
   * Matches at most one row through SelectOneQuery. An id with no row gives an empty result rather
   * than an error.
   */
  public override fun <T : Any> selectOne(id: Int, mapper: (
    id: Long,
    _position: Int,
    name: String,
    artist: String,
    type: String,
    imgUrl: String?,
    bigImgUrl: String?,
    activationState: String,
    lengthSec: Long,
    trackCount: Int,
    playProgressPercent: Int,
    hidden: Long?
  ) -> T): Query<T> = SelectOneQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!.toInt(),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getLong(8)!!,
      cursor.getLong(9)!!.toInt(),
      cursor.getLong(10)!!.toInt(),
      cursor.getLong(11)
    )
  }

  /**
   * The row's id is named id_ so that it does not shadow the id parameter.
   */
  public override fun selectOne(id: Int): Query<Audiobook> = selectOne(id) { id_, _position, name,
      artist, type, imgUrl, bigImgUrl, activationState, lengthSec, trackCount, playProgressPercent,
      hidden ->
    Audiobook(
      id_,
      _position,
      name,
      artist,
      type,
      imgUrl,
      bigImgUrl,
      activationState,
      lengthSec,
      trackCount,
      playProgressPercent,
      hidden
    )
  }

  /**
   * INSERT OR REPLACE deletes any row with the same id and then inserts the new one. The hidden
   * column is always written as 0, so inserting an id again makes that row visible. _position is
   * not in the column list, so its value comes from the table definition rather than from the
   * replaced row.
   */
  public override fun insert(
    id: Int,
    name: String,
    artist: String,
    type: String,
    imgUrl: String?,
    bigImgUrl: String?,
    activationState: String,
    lengthSec: Long,
    trackCount: Int,
    playProgressPercent: Int,
  ): Unit {
    driver.execute(1257949494, """
        |INSERT OR REPLACE INTO audiobook(
        |    id,
        |    name,
        |    artist,
        |    type,
        |    imgUrl,
        |    bigImgUrl,
        |    activationState,
        |    lengthSec,
        |    trackCount,
        |    playProgressPercent,
        |    hidden
        |) VALUES (?,?,?,?,?,?,?,?,?,?,0)
        """.trimMargin(), 10) {
          // Binding indexes start at 1 and follow the order of the placeholders, so entry 8 feeds
          // lengthSec.
          bindLong(1, id.toLong())
          bindString(2, name)
          bindString(3, artist)
          bindString(4, type)
          bindString(5, imgUrl)
          bindString(6, bigImgUrl)
          bindString(7, activationState)
          bindLong(8, lengthSec)
          bindLong(9, trackCount.toLong())
          bindLong(10, playProgressPercent.toLong())
        }
    // Every select can be affected by an insert, so all four lists are re-run, not only the list
    // for the id that changed.
    notifyQueries(1257949494, {database.audiobookQueries.selectAllForList +
        database.audiobookQueries.selectAllByIds + database.audiobookQueries.selectAll +
        database.audiobookQueries.selectOne})
  }

  /**
   * The arguments bind in the order the placeholders appear, trackCount first and id second. An id
   * that does not exist changes no rows, but the listeners are still notified.
   */
  public override fun updateTracksCount(trackCount: Int, id: Int): Unit {
    driver.execute(446266945, """UPDATE audiobook SET trackCount = ? WHERE id = ?""", 2) {
          bindLong(1, trackCount.toLong())
          bindLong(2, id.toLong())
        }
    notifyQueries(446266945, {database.audiobookQueries.selectAllForList +
        database.audiobookQueries.selectAllByIds + database.audiobookQueries.selectAll +
        database.audiobookQueries.selectOne})
  }

  /**
   * Marks every row as hidden, so selectAllForList returns nothing until rows are inserted again.
   * selectAll still returns them.
   */
  public override fun hideAll(): Unit {
    driver.execute(-702820830, """UPDATE audiobook SET hidden = 1""", 0)
    notifyQueries(-702820830, {database.audiobookQueries.selectAllForList +
        database.audiobookQueries.selectAllByIds + database.audiobookQueries.selectAll +
        database.audiobookQueries.selectOne})
  }

  /**
   * Removes every row, hidden or not. Listeners re-run and see empty results.
   */
  public override fun deleteAll(): Unit {
    driver.execute(2009539673, """DELETE FROM audiobook""", 0)
    notifyQueries(2009539673, {database.audiobookQueries.selectAllForList +
        database.audiobookQueries.selectAllByIds + database.audiobookQueries.selectAll +
        database.audiobookQueries.selectOne})
  }

  /**
   * This removes every hidden row whose id is not in ids. With ids = [3, 7], visible rows and
   * rows 3 and 7 survive.
   */
  public override fun deleteHidenNotDownloaded(ids: Collection<Int>): Unit {
    // Builds a parenthesized list with one placeholder per id, for example two placeholders for
    // ids = [3, 7].
    val idsIndexes = createArguments(count = ids.size)
    // The identifier is null because the SQL text changes with ids.size, so one statement cannot
    // be reused for every call.
    driver.execute(null, """DELETE FROM audiobook WHERE hidden = 1 AND id NOT IN $idsIndexes""",
        ids.size) {
            // Binds each id to the placeholder at index + 1, in the collection's iteration order.
            ids.forEachIndexed { index, ids_ ->
            bindLong(index + 1, ids_.toLong())
        }
    }
    // Listeners are notified even when no row matched.
    notifyQueries(1551962262, {database.audiobookQueries.selectAllForList +
        database.audiobookQueries.selectAllByIds + database.audiobookQueries.selectAll +
        database.audiobookQueries.selectOne})
  }

  /**
   * Keeps the ids so each execute can rebuild and rebind the SQL. The query joins the
   * selectAllByIds list, so writes re-run it.
   */
  private inner class SelectAllByIdsQuery<out T : Any>(
    public val ids: Collection<Int>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectAllByIds, mapper) {
    public override fun execute(): SqlCursor {
      // The placeholder count is taken from ids at execute time, so it always matches the number
      // of bindings below.
      val idsIndexes = createArguments(count = ids.size)
      // A null identifier again, because the SQL text varies with the number of ids.
      return driver.executeQuery(null, """SELECT * FROM audiobook WHERE id IN $idsIndexes""",
          ids.size) {
              ids.forEachIndexed { index, ids_ ->
              bindLong(index + 1, ids_.toLong())
          }
      }
    }

    public override fun toString(): String = "Audiobook.sq:selectAllByIds"
  }

  /**
   * Keeps the id for binding when executed, and joins the selectOne list so that writes re-run it.
   */
  private inner class SelectOneQuery<out T : Any>(
    public val id: Int,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectOne, mapper) {
    /**
     * LIMIT 1 caps the result at one row.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(652287021,
        """SELECT * FROM audiobook WHERE id = ? LIMIT 1""", 1) {
          bindLong(1, id.toLong())
        }

    /**
     * A fixed label naming the query, the same for every id.
     */
    public override fun toString(): String = "Audiobook.sq:selectOne"
  }
}
