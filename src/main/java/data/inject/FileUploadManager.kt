package data.inject

import android.content.Context
import android.net.Uri
import cz.pridador.base.utils.form.model.request.FileUpload
import files.FileProvidersUtils
import java.io.File

/**
 * Keeps the files a dynamic form uploads: a picked file is copied into the app's cache before
 * upload (so the upload does not depend on the picker's grant), and removed again when the user
 * takes it off the form. The camera writes its pictures into the external cache, where the newest
 * one is found after capture.
 */
class FileUploadManager(
    private val context: Context,
    private val fileProvidersUtils: FileProvidersUtils,
) {

    private val uploadDirectory: File
        get() = File(context.cacheDir, "dynamicform").apply { mkdirs() }

    /**
     * Copies the content at [uri] into the upload directory and describes the copy; the copy is
     * removed after upload.
     */
    fun prepareFileForUpload(uri: Uri): FileUpload {
        val fileName = fileProvidersUtils.getFileName(uri)
        val target = File(uploadDirectory, "${System.currentTimeMillis()}_${fileName ?: "file"}")
        val input = checkNotNull(context.contentResolver.openInputStream(uri)) { "Failed to read file" }
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return FileUpload(
            uri = Uri.fromFile(target).toString(),
            fileName = fileName,
            mimeType = context.contentResolver.getType(uri),
            shouldRemoveAfterUpload = true,
        )
    }

    /**
     * Deletes a file this manager prepared; any other uri is refused with IllegalArgumentException.
     */
    fun deleteFile(file: FileUpload) {
        val path = Uri.parse(file.uri).path
        val local = path?.let(::File)
        require(local != null && local.parentFile == uploadDirectory) { "Not an upload file: ${file.uri}" }
        local.delete()
    }

    /**
     * The picture the camera wrote last, or null when there is none.
     */
    fun getLastModified(): FileUpload? {
        val directory = context.externalCacheDir ?: return null
        val newest = directory.listFiles { file -> file.isFile && file.length() > 0 }
            ?.maxByOrNull { it.lastModified() } ?: return null
        val uri = fileProvidersUtils.getFileUri(newest, fileProvidersUtils.getDefaultProviderAuthority())
        return FileUpload(uri.toString(), newest.name, "image/jpeg")
    }
}
