/*
 * Turns a short registered intent action into a full one by putting the package of the owning app
 * in front of it.
 */
package cz.pridador.media.common.util

class PackageNameAppender {
    companion object

    /**
     * The action must start with its leading dot. For example, ".intent.action.OPEN_MUSIC" becomes
     * "cz.pridador.music.intent.action.OPEN_MUSIC". Unlisted actions throw IllegalArgumentException.
     */
    fun addPackageName(action: String): String {
        // Each action maps to one of three package prefixes. Several actions share a prefix, and
        // any other string throws.
        val fullAction = when (action) {
            ".intent.action.OPEN_MAGAZINES" -> "cz.pridador.reader"
            ".intent.action.ACTION_OPEN_MAGAZINE_DETAIL" -> "cz.pridador.reader"
            ".intent.action.OPEN_BOOK_DETAIL" -> "cz.pridador.media"
            ".intent.action.OPEN_AUDIOBOOK_DETAIL" -> "cz.pridador.media"
            ".intent.action.OPEN_AUDIO_LIBRARY" -> "cz.pridador.music"
            ".intent.action.OPEN_LIBRARY" -> "cz.pridador.reader"
            ".intent.action.OPEN_LIBRARY_DIRECT" -> "cz.pridador.reader"
            ".intent.action.OPEN_MUSIC" -> "cz.pridador.music"
            ".intent.action.OPEN_BOOK" -> "cz.pridador.reader"
            ".intent.action.OPEN_MUSIC_DIRECT" -> "cz.pridador.music"
            ".intent.action.OPEN_MAGAZINES_DIRECT" -> "cz.pridador.reader"
            else -> throw IllegalArgumentException("This intent was not registered in acme package appender.")
        }

        // Both literals are equal, so flavor is empty and nothing is added between prefix and
        // action.
        val flavor = if ("release" != "release") ".${"release"}" else ""
        // For example, ".intent.action.OPEN_BOOK" maps to "cz.pridador.reader" and gives
        // "cz.pridador.reader.intent.action.OPEN_BOOK".
        return fullAction + flavor + action
    }
}
