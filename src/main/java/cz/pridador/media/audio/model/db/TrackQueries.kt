/*
 * Declares the typed query API for the track table in SQLDelight style. Inserts and deletes write
 * rows directly. Each select comes as a pair: one overload takes a mapper lambda and the other
 * returns Track values, and both give a lazy Query that runs only when executed. The update
 * methods change a few columns of the row picked by the audiobookId and id pair, and because the
 * interface extends Transacter, callers can group these calls in one transaction.
 */
package cz.pridador.media.audio.model.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface TrackQueries : Transacter {
  public fun deleteAll()

  public fun insert(id: Int, audiobookId: Int, title: String, duration: String, mimeType: String?, lengthMs: Int, sizeBytes: Long, playProgressMs: Int, orderPosition: Int, lastListenedDate: Long, url: String?)

  /**
   * The mapper receives every column in this order; id arrives as Long while insert takes an Int,
   * and number has no insert parameter.
   */
  public fun <T : Any> selectAll(mapper: (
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
  ) -> T): Query<T>

  /**
   * Yields the same rows as Track objects instead of a caller-defined mapping.
   */
  public fun selectAll(): Query<Track>

  /**
   * Filters by audiobookId alone; which track comes back is decided by the SQL statement.
   */
  public fun <T : Any> selectOneAudibookTrack(audiobookId: Int, mapper: (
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
  ) -> T): Query<T>

  public fun selectOneAudibookTrack(audiobookId: Int): Query<Track>

  /**
   * Matches one track by both audiobookId and id.
   */
  public fun <T : Any> selectAudiobookTrack(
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
  ): Query<T>

  public fun selectAudiobookTrack(audiobookId: Int, id: Int): Query<Track>

  public fun <T : Any> selectAudiobookTracks(audiobookId: Int, mapper: (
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
  ) -> T): Query<T>

  public fun selectAudiobookTracks(audiobookId: Int): Query<Track>

  /**
   * Maps only playProgressMs and lengthMs for each track of the audiobook.
   */
  public fun <T : Any> selectAudiobookTracksProgress(audiobookId: Int, mapper: (
      playProgressMs: Int,
      lengthMs: Int
  ) -> T): Query<T>

  public fun selectAudiobookTracksProgress(audiobookId: Int): Query<SelectAudiobookTracksProgress>

  public fun updateLength(lengthMs: Int, audiobookId: Int, id: Int)

  /**
   * Writes the position and the last-listened timestamp together in one statement.
   */
  public fun updatePlayProgress(
      playProgressMs: Int,
      lastListenedDate: Long,
      audiobookId: Int,
      id: Int
  )

  /**
   * url may be null here, just as it may be in insert.
   */
  public fun updateUrlAndSize(
      url: String?,
      sizeBytes: Long,
      audiobookId: Int,
      id: Int
  )
}
