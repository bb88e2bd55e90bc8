/*
 * Declares the read and write queries of the audiobook table. Each select has two forms. One
 * passes every column of a row to a caller's mapper and returns a Query of the mapper's result.
 * The other returns the row as Audiobook. Because the interface extends Transacter, several of
 * these calls can run inside one transaction.
 */
package cz.pridador.media.audio.model.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * The audiobook table's queries, as [cz.pridador.media.audio.db.audio.AudiobookQueriesImpl] implements them.
 */
public interface AudiobookQueries : Transacter {
  /**
   * The mapper receives the columns in table order; imgUrl, bigImgUrl and hidden are the only
   * nullable ones.
   */
  public fun <T : Any> selectAll(mapper: (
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
  ) -> T): Query<T>

  public fun selectAll(): Query<Audiobook>

  public fun <T : Any> selectAllForList(mapper: (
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
  ) -> T): Query<T>

  public fun selectAllForList(): Query<Audiobook>

  /**
   * Takes the ids as Int, while the mapper receives each row's id column as Long.
   */
  public fun <T : Any> selectAllByIds(ids: Collection<Int>, mapper: (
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
  ) -> T): Query<T>

  public fun selectAllByIds(ids: Collection<Int>): Query<Audiobook>

  public fun <T : Any> selectOne(id: Int, mapper: (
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
  ) -> T): Query<T>

  public fun selectOne(id: Int): Query<Audiobook>

  /**
   * Sets neither _position nor hidden, although the selects return both.
   */
  public fun insert(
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
  )

  public fun updateTracksCount(trackCount: Int, id: Int)

  public fun hideAll()

  public fun deleteAll()

  public fun deleteHidenNotDownloaded(ids: Collection<Int>)
}
