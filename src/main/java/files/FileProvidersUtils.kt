package files

import android.net.Uri
import java.io.File

/**
 * Access to files shared through the app's FileProvider.
 */
interface FileProvidersUtils {
    fun getFileUri(file: File, authority: String): Uri
    fun getDefaultProviderAuthority(): String
    fun getFileSize(newFileUri: Uri): Long
    fun getFileName(uri: Uri): String?
}
