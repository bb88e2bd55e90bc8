/*
 * Opens a file in another app. It reads path and mimeType from the bundle, turns the path into a
 * content URI through FileProvidersUtils with its default authority, and starts an ACTION_VIEW
 * intent that grants temporary read permission.
 */
package cz.pridador.reader.fragment.library

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.io.File
import files.FileProvidersUtils

object FileSharer {

    fun shareFileToOtherApps(
            args: Bundle,
            fragmentActivity: FragmentActivity,
            fileProvidersUtilsProvider: FileProvidersUtils
    ): Boolean {
        // Any exception, such as one from a missing path or from no app handling the intent, is
        // printed and makes the method return false; true means the activity was started.
        return try {
            val path: String? = args.getString("path")
            val fileUri: Uri? = fileProvidersUtilsProvider.getFileUri(
                    File(Uri.parse(path).path),
                    fileProvidersUtilsProvider.getDefaultProviderAuthority()
            )

            val mimeType = args.getString("mimeType")
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(fileUri, mimeType)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fragmentActivity.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

}
