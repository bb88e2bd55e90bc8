/*
 * Holds one audiobook record, keeping _id and id as separate fields, with nullable image URLs and
 * a nullable hidden value.
 */
package cz.pridador.media.audio.model.db

data class Audiobook(
    val _id: Long,
    val id: Int,
    val name: String,
    val artist: String,
    val type: String,
    val imgUrl: String?,
    val bigImgUrl: String?,
    val activationState: String,
    val lengthSec: Long,
    val trackCount: Int,
    val playProgressPercent: Int,
    val hidden: Long?
) {
    /**
     * trimMargin strips each line up to and including its leading '|' and drops the blank first
     * and last lines, leaving one field per line.
     */
    override fun toString(): String {
        return """
  |Audiobook [
  |  _id: $_id
  |  id: $id
  |  name: $name
  |  artist: $artist
  |  type: $type
  |  imgUrl: $imgUrl
  |  bigImgUrl: $bigImgUrl
  |  activationState: $activationState
  |  lengthSec: $lengthSec
  |  trackCount: $trackCount
  |  playProgressPercent: $playProgressPercent
  |  hidden: $hidden
  |]
  """.trimMargin()
    }
}
