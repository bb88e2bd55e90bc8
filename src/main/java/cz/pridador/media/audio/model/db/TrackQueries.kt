package cz.pridador.media.audio.model.db

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * Run several of these writes inside transaction so they are applied together or not at all.
 */
public interface TrackQueries : Transacter {
  public fun selectAudiobookTracksProgress(audiobookId: Int): Query<SelectAudiobookTracksProgress>

  /**
   * The mapper gets the columns by position, so its parameters must stay in this order.
   */
  public fun <T : Any> selectAudiobookTracksProgress(audiobookId: Int, mapper: (audiobookId_:
      Int, playProgress: Int) -> T): Query<T>

  public fun selectOneAudibookTrack(audiobookId: Int): Query<Track>

  /**
   * Mapper arguments follow the column order of Track, and reordering columns shifts every mapper.
   */
  public fun <T : Any> selectOneAudibookTrack(audiobookId: Int, mapper: (
    _id: Long,
    audiobookId: Int,
    id: Int,
    title: String,
    url: String,
    local_path: String,
    length: Int,
    size: Long,
    offset: Int,
    play_progress: Int,
    last_played: Long,
    checksum: String
  ) -> T): Query<T>

  public fun selectAudiobookTrack(audiobookId: Int, id: Int): Query<Track>

  public fun <T : Any> selectAudiobookTrack(
    audiobookId: Int,
    id: Int,
    mapper: (
      _id: Long,
      audiobookId: Int,
      id: Int,
      title: String,
      url: String,
      local_path: String,
      length: Int,
      size: Long,
      offset: Int,
      play_progress: Int,
      last_played: Long,
      checksum: String
    ) -> T
  ): Query<T>

  public fun selectAudiobookTracks(audiobookId: Int): Query<Track>

  public fun <T : Any> selectAudiobookTracks(audiobookId: Int, mapper: (
    _id: Long,
    audiobookId: Int,
    id: Int,
    title: String,
    url: String,
    local_path: String,
    length: Int,
    size: Long,
    offset: Int,
    play_progress: Int,
    last_played: Long,
    checksum: String
  ) -> T): Query<T>

  public fun selectAll(): Query<Track>

  public fun <T : Any> selectAll(mapper: (
    _id: Long,
    audiobookId: Int,
    id: Int,
    title: String,
    url: String,
    local_path: String,
    length: Int,
    size: Long,
    offset: Int,
    play_progress: Int,
    last_played: Long,
    checksum: String
  ) -> T): Query<T>

  public fun insert(
    audiobookId: Int,
    id: Int,
    title: String,
    url: String,
    localPath: String,
    length: Int,
    size: Long,
    offset: Int,
    playProgress: Int,
    lastPlayed: Long,
    checksum: String
  )

  public fun deleteAll()

  /**
   * audiobookId and id are both Int and come after the new values, so swapping them still compiles
   * and updates a different row.
   */
  public fun updateUrlAndSize(
    url: String,
    size: Long,
    audiobookId: Int,
    id: Int
  )

  public fun updateLength(
    audiobookId: Int,
    id: Int,
    length: Int
  )

  /**
   * Keys and values are interleaved, and audiobookId, id and playProgress are all Int, so a
   * misordered call still compiles.
   */
  public fun updatePlayProgress(
    audiobookId: Int,
    offset: Long,
    id: Int,
    playProgress: Int
  )
}
