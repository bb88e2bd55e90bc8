package files

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

object FileExtensionUtils {

    fun getFileUri(context: Context, file: File, authority: String): Uri =
        FileProvider.getUriForFile(context, authority, file)

    fun getDefaultProviderAuthority(context: Context): String = "${context.packageName}.fileprovider"

    /**
     * The scheme put before a plain path to mark it as a file URI; readers strip it again.
     */
    fun getFileUriPrefix(): String = "file://"

    /**
     * The extension of [fileName] with its dot (".jpg"), or null when the name has none.
     */
    fun getExtension(fileName: String?): String? =
        fileName?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }?.let { ".$it" }

    /**
     * Whether a file's type fits [pattern]: an exact type, or a whole family when the pattern
     * ends in a star after the slash. Without a
     * MIME type the type is guessed from the extension of [fileName].
     */
    fun matchesMimeType(mimeType: String?, fileName: String?, pattern: String): Boolean {
        val type = mimeType
            ?: getExtension(fileName)?.removePrefix(".")?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase()) }
            ?: return false
        return if (pattern.endsWith("/*")) type.startsWith(pattern.removeSuffix("*")) else type == pattern
    }

    /**
     * Size in bytes as the content resolver reports it, or 0 when unknown.
     */
    fun getFileSize(context: Context, uri: Uri): Long =
        queryColumn(context, uri, OpenableColumns.SIZE) { getLong(it) } ?: 0L

    /**
     * Display name as the content resolver reports it, else the last path segment.
     */
    fun getFileName(context: Context, uri: Uri): String? =
        queryColumn(context, uri, OpenableColumns.DISPLAY_NAME) { getString(it) } ?: uri.lastPathSegment

    /**
     * The file system path of a file or content URI (the resolver's "_data" column), or null.
     */
    fun getPath(context: Context, uri: Uri): String? =
        if (uri.scheme == null || uri.scheme == "file") uri.path
        else queryColumn(context, uri, "_data") { getString(it) }

    private fun <T> queryColumn(context: Context, uri: Uri, column: String, read: android.database.Cursor.(Int) -> T): T? =
        context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(column)
            if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) cursor.read(index) else null
        }
}
