/*
 * Holds one track record linked to an audiobook by audiobookId, with millisecond timing, byte
 * size, order position, a last-listened Long and an optional MIME type and URL.
 */
package cz.pridador.media.audio.model.db

data class Track(
    val _id: Long,
    val id: Int,
    val audiobookId: Int,
    val title: String,
    val duration: String,
    val mimeType: String?,
    val lengthMs: Int,
    val sizeBytes: Long,
    val playProgressMs: Int,
    val orderPosition: Int,
    val lastListenedDate: Long,
    val url: String?
) {
    /**
     * Nullable mimeType and url print as the text "null" through the string templates.
     */
    override fun toString(): String {
        return """
  |Track [
  |  _id: $_id
  |  id: $id
  |  audiobookId: $audiobookId
  |  title: $title
  |  duration: $duration
  |  mimeType: $mimeType
  |  lengthMs: $lengthMs
  |  sizeBytes: $sizeBytes
  |  playProgressMs: $playProgressMs
  |  orderPosition: $orderPosition
  |  lastListenedDate: $lastListenedDate
  |  url: $url
  |]
  """.trimMargin()
    }
}
