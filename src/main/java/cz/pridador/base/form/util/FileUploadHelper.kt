/*
 * Contract for preparing content URIs for upload: creating temp image files, reading size and
 * bytes, shrinking oversized images, and wrapping a URI as an OkHttp RequestBody.
 */
package cz.pridador.base.form.util

import android.net.Uri

import cz.pridador.base.utils.form.model.request.FileUpload

import io.ktor.utils.io.core.Input

import java.io.File
import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

interface FileUploadHelper {
    fun create(mediaType: MediaType?, uri: Uri): RequestBody

    @Throws(IOException::class)
    fun createImageFile(): File

    fun fileInput(uri: Uri): Input

    fun fileSize(uri: Uri): Long

    fun getFileForUpload(value: FileUpload): FileUpload

    fun resizeImageIfNecessary(uri: Uri, maxSize: Long): Uri?
}
