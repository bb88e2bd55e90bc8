/*
 * Prepares content URIs for form uploads. Image files are checked against a 1440x1080 bound and a
 * byte limit, and when needed they are downscaled and re-encoded as JPEG. getFileForUpload sends
 * image MIME types to makeSureImageIsNotTooBig, which calls resizeImageIfNecessary. That method
 * reads the bounds on one stream, decodes the sampled bitmap on a second stream, and then has
 * saveBitmapAsJpeg lower the quality until the output fits. The result either overwrites the
 * source or goes to a new temp file. create wraps a URI in a RequestBody whose length comes from
 * fileSize and whose bytes are streamed on each write.
 */
package cz.pridador.base.form.util

import android.content.ContentResolver
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.core.content.MimeTypeFilter

import cz.pridador.base.utils.form.model.request.FileUpload

import io.ktor.utils.io.core.Input
import io.ktor.utils.io.streams.asInput

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

import app.storage.AppDirectories
import app.storage.AppInfoProvider

import files.FileProvidersUtils

import javax.inject.Provider

class ContentFileUploadHelper(
    private val contentResolver: Provider<ContentResolver>,
    private val packageManager: PackageManager,
    private val appProvider: AppInfoProvider,
    private val appFileSystemProvider: AppDirectories,
    private val fileProvidersUtils: FileProvidersUtils
) : FileUploadHelper {

    @Throws(IOException::class)
    override fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT)
            .format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir: File = appFileSystemProvider.externalCacheDir
        // createTempFile puts a generated unique string between the prefix and the suffix, so two
        // calls in the same second still get distinct files. It throws IOException when the cache
        // directory cannot be written.
        return File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )
    }

    /**
     * Reads statSize from a read-only descriptor. Any failure, including a null descriptor
     * rejected by requireNotNull, yields 0.
     */
    override fun fileSize(uri: Uri): Long =
        runCatching {
            requireNotNull(contentResolver.get().openFileDescriptor(uri, "r")).use { it.statSize }
        }.getOrElse { 0 }

    /**
     * A null stream from the resolver throws IllegalArgumentException. The caller must close the
     * returned Input.
     */
    override fun fileInput(uri: Uri): Input =
        requireNotNull(contentResolver.get().openInputStream(uri)).asInput()

    /**
     * Resizes when the width exceeds 1440, the height exceeds 1080, or the byte size exceeds
     * maxSize. It returns the same uri when nothing is done, when the file is overwritten in
     * place, or on IOException. It returns null when decoding fails or a new file cannot be saved.
     */
    override fun resizeImageIfNecessary(uri: Uri, maxSize: Long): Uri? {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options: BitmapFactory.Options = justDecodeBounds(uri)

        // bitmap original size (bytes)
        val originalSize: Long = fileProvidersUtils.getFileSize(uri)

        try {
            // The bounds pass consumed its own stream, so the full decode needs a fresh one. The
            // same Options object carries over, which is why inJustDecodeBounds is reset below.
            contentResolver.get().openInputStream(uri).use { stream ->
                return when {
                    options.outWidth > 1440
                            || options.outHeight > 1080
                            || originalSize > maxSize -> {

                        // Calculate inSampleSize
                        options.inSampleSize = calculateInSampleSize(options, 1440, 1080)

                        // Decode bitmap with inSampleSize set
                        options.inJustDecodeBounds = false
                        val bitmap = BitmapFactory.decodeStream(stream, null, options) ?: return null

                        // A host containing the app's package name is rewritten in place, and the
                        // unchanged uri is returned. Any other host gets a new cached copy with a
                        // new URI.
                        if (uri.host != null && uri.host!!.contains(appProvider.app().packageName)) {
                            // overwrite file
                            saveBitmapAsJpeg(bitmap, uri, maxSize)
                            uri
                        } else {
                            // create new file
                            saveToInternalStorage(bitmap, maxSize)
                        }
                    }

                    else -> uri
                }
            }
        } catch (e: IOException) {
            // If opening or decoding throws IOException, the original content is used as is.
            return uri
        }
    }

    /**
     * With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and allocates no
     * pixels. An IOException is swallowed and the options are returned as they stand.
     */
    private fun justDecodeBounds(uri: Uri): BitmapFactory.Options {
        return BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            try {
                contentResolver.get().openInputStream(uri).use { stream ->
                    BitmapFactory.decodeStream(stream, null, this)
                }
            } catch (e: IOException) {
            }
        }
    }

    /**
     * @return Saved image uri.
     */
    private fun saveToInternalStorage(bitmapImage: Bitmap, maxSize: Long): Uri? {
        // Returns a content URI for the new temp file under the default provider authority. It
        // returns null if the file cannot be created or the JPEG cannot be written.
        return try {
            val myPath: File = createImageFile() // create file
            val imageUri: Uri = fileProvidersUtils.getFileUri(myPath, fileProvidersUtils.getDefaultProviderAuthority())

            return if (saveBitmapAsJpeg(bitmapImage, imageUri, maxSize)) {
                imageUri
            } else {
                null
            }
        } catch (ex: IOException) {
            null
        }
    }

    /**
     * Example for a 4000x3000 image with req 1440x1080: halfHeight is 1500 and halfWidth is 2000.
     * With a sample size of 1, 1500 > 1080 and 2000 > 1440, so the size doubles to 2. Then 750 >
     * 1080 fails and the loop stops, so the image decodes at 2000x1500. A 1000x800 image that is
     * only too large in bytes keeps a sample size of 1 and is shrunk by quality alone.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize > reqHeight || reqHeight == 0) && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * The file is marked resized only when a different URI comes back. A null result or an
     * in-place overwrite keeps the original FileUpload.
     */
    private fun makeSureImageIsNotTooBig(file: FileUpload): FileUpload {
        val uriResized = Uri.parse(file.uri).let { uri ->
            resizeImageIfNecessary(uri, file.maxUploadSize).takeIf { it != uri }
        }

        return if (uriResized != null) {
            file.copy(uri = uriResized.toString(), isResized = true)
        } else {
            file
        }
    }

    /**
     * Each pass encodes into memory and then lowers the quality by 5, so the final write uses the
     * value after the last decrement. Example with maxSize 500 KB: quality 80 gives 600 KB, so it
     * drops to 75; 75 gives 450 KB, so it drops to 70 and the loop ends; the file is written at
     * 70. A maxSize of 0 or less skips the loop and writes at 80. The loop stops at quality 0 at
     * the latest.
     */
    private fun saveBitmapAsJpeg(bitmapImage: Bitmap, uri: Uri, maxSize: Long): Boolean {
        // set quality to 80 by default
        var compressQuality = 80

        // lower the quality in steps of 5 until the image fits into maxSize or quality reaches 0
        if (maxSize > 0) {
            var currentSize: Int
            do {
                ByteArrayOutputStream().also {
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, compressQuality, it)
                    // check current size
                    currentSize = it.toByteArray().size
                }
                compressQuality -= 5
            } while (currentSize >= maxSize && compressQuality > 0)
        }

        // this formats PNG image to JPEG
        return try {
            // Any exception while opening or writing is reported as false, including compress
            // receiving a null stream.
            contentResolver.get().openOutputStream(uri).use { fos ->
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, compressQuality, fos)
                true
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun getFileForUpload(value: FileUpload): FileUpload {
        return when {
            MimeTypeFilter.matches(value.mimeType, "image/*") -> makeSureImageIsNotTooBig(value)
            else -> value
        }
    }

    /**
     * The body holds only the URI and reads the content when OkHttp writes it.
     */
    override fun create(mediaType: MediaType?, uri: Uri): RequestBody = ContentUriRequestBody(mediaType, this, uri)

    private class ContentUriRequestBody(
        private val mediaType: MediaType?,
        private val helper: ContentFileUploadHelper,
        private val uri: Uri
    ) :
        RequestBody() {

        override fun contentLength(): Long {
            return helper.fileSize(uri)
        }

        override fun contentType(): MediaType? {
            return mediaType
        }

        override fun writeTo(sink: BufferedSink) {
            // A fresh stream is opened and closed on every writeTo, so the body can be written
            // more than once. A null stream throws IllegalArgumentException.
            requireNotNull(helper.contentResolver.get().openInputStream(uri)).source().use {
                sink.writeAll(it)
            }
        }
    }

    companion object
}
