/*
 * Pairs a played position with a total length, both Int milliseconds, and prints them as a
 * multi-line block.
 */
package cz.pridador.media.audio.model.db

data class SelectAudiobookTracksProgress(
    val playProgressMs: Int,
    val lengthMs: Int
) {
    override fun toString(): String {
        return """
  |SelectAudiobookTracksProgress [
  |  playProgressMs: $playProgressMs
  |  lengthMs: $lengthMs
  |]
  """.trimMargin()
    }
}
