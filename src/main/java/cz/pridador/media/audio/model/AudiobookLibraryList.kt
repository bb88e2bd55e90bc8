/*
 * Wraps library entries with a flag that is false when omitted.
 */
package cz.pridador.media.audio.model

data class AudiobookLibraryList(
    val audiobooks: List<AudiobookLibrary>,
    val loadingNextPage: Boolean = false,
)
