package files

import android.net.Uri
import java.io.File

/**
 * Shares the app's files with other apps through its FileProvider and reads what a content Uri
 * points at.
 */
interface FileProvidersUtils {

    /**
     * A content Uri for [file], served by the FileProvider of [authority].
     */
    fun getFileUri(file: File, authority: String): Uri

    /**
     * The authority of the app's own FileProvider.
     */
    fun getDefaultProviderAuthority(): String

    /**
     * The size in bytes of the content at [newFileUri].
     */
    fun getFileSize(newFileUri: Uri): Long

    /**
     * The display name of the content at [uri], null when the provider gives none.
     */
    fun getFileName(uri: Uri): String?
}
