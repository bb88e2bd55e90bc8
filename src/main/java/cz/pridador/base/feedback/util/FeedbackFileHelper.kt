/*
 * Keeps the files behind one feedback report: a per-report directory under the app's files
 * directory named by the current time in milliseconds, images copied into it from content URIs and
 * shrunk in place, a screenshot bitmap, and the form written out as Parcel bytes. createDirectory
 * runs first, since the other entry points take the path it returns, and deleteFiles removes that
 * directory's direct children and then the directory itself. Paths travel as strings or file URIs
 * and become File objects again through loadFileFromStorage, which keeps only the URI's path part.
 */
package cz.pridador.base.feedback.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Parcel
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.feedback.model.data.FormWrapper
import cz.pridador.base.utils.form.model.data.Form
import files.FileExtensionUtils
import files.FileProvidersUtils
import javax.inject.Provider
import app.storage.AppDirectories
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.min

internal object FeedbackFileHelper {

    @Throws(FileNotFoundException::class)
    private fun copy(src: InputStream?, dst: File): Uri {
        // When src is null nothing is written and dst is not created, but a file URI for dst is
        // still returned.
        src?.use { input ->
            FileOutputStream(dst).use { output ->
                val buf = ByteArray(1024)
                var length: Int
                // read returns -1 at end of stream, so the loop ends there; each pass copies at
                // most 1024 bytes.
                while (input.read(buf).apply { length = this } > 0) {
                    output.write(buf, 0, length)
                }
            }
        }
        return Uri.fromFile(dst)
    }

    private fun getDefaultDirectory(
        appFileSystemProvider: AppDirectories,
    ): File {
        return appFileSystemProvider.filesDir
    }

    private fun loadFileFromStorage(filePath: String): File? {
        return try {
            val uri = Uri.parse(filePath)
            val uriPath = uri.path ?: return null
            File(uriPath)
        } catch (e: FileNotFoundException) {
            null
        }
    }

    @Throws(FileNotFoundException::class)
    private fun resizeImage(filePath: Uri, scaleTo: Int = 1024): Uri? {
        val imageFile = loadFileFromStorage(filePath.toString()) ?: return null

        val bitmapOptions = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, this decode reads only the image size into outWidth and
        // outHeight and allocates no pixels.
        BitmapFactory.decodeFile(imageFile.absolutePath, bitmapOptions)
        bitmapOptions.apply {
            inJustDecodeBounds = false
            // Example: a 4000x3000 image with scaleTo 1024 gives min(3, 2) = 2, so the decoder
            // halves it to 2000x1500; images smaller than scaleTo give 0, which the decoder treats
            // as 1 (no scaling).
            inSampleSize = min(
                bitmapOptions.outWidth / scaleTo,
                bitmapOptions.outHeight / scaleTo
            )
        }

        val scaledBitmap = BitmapFactory.decodeFile(imageFile.absolutePath, bitmapOptions) ?: return null
        // The result overwrites the same file as JPEG at quality 75, so the original bytes are
        // gone once this runs.
        FileOutputStream(imageFile).use {
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 75, it)
            scaledBitmap.recycle()
        }

        return Uri.fromFile(imageFile)
    }

    /**
     * Encodes the bitmap as PNG at full quality; returns null when the file is null or any
     * exception occurs while writing.
     */
    private fun saveFile(bitmapImage: Bitmap, file: File?): String? {
        try {
            file?.let {
                FileOutputStream(it).use { out ->
                    bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.flush()
                }
            }
        } catch (_: Exception) {
            return null
        }

        return file?.absolutePath
    }

    fun createDirectory(
        appFileSystemProvider: AppDirectories,
    ): String {
        // Builds filesDir/feedback/<current millis>, so each call normally gets a fresh directory.
        val directoryPath = File(
            File(
                getDefaultDirectory(appFileSystemProvider),
                "feedback"
            ),
            System.currentTimeMillis().toString()
        )
        directoryPath.mkdirs()
        return directoryPath.absolutePath
    }

    fun createFile(
        fileProvidersUtils: FileProvidersUtils,
        directoryPath: String,
    ): Uri {
        // createTempFile puts random characters between the prefix and ".jpg" so names do not
        // clash; the directory must already exist, and the returned URI comes from the file
        // provider's default authority rather than being a file URI.
        val file = File.createTempFile(
            "feedback" + System.currentTimeMillis(),
            ".jpg", File(directoryPath)
        )
        return fileProvidersUtils.getFileUri(file, fileProvidersUtils.getDefaultProviderAuthority())
    }

    fun deleteFiles(
        directoryPath: String,
    ) {
        val directory = File(directoryPath)
        // Only direct children are deleted; listFiles returns null when the path is not a
        // directory, and then only the final delete is attempted.
        directory.listFiles()?.forEach { file ->
            file.delete()
        }
        directory.delete()
    }

    @Throws(IOException::class)
    fun loadFormFromStorage(path: String): Form? {
        val formFile = FileInputStream(File(path))
        // When FormWrapper's class loader is null the block is skipped and the method returns null
        // without reading the file.
        val formWrapper: FormWrapper? = FormWrapper::class.java.classLoader?.run {
            val parcel: Parcel = Parcel.obtain()
            val bytes = formFile.readBytes()
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the read position at the end of the data, so it is reset to 0
            // before readValue; anything that is not a FormWrapper comes back as null.
            parcel.setDataPosition(0)
            val wrapper = parcel.readValue(FormWrapper::class.java.classLoader) as? FormWrapper
            parcel.recycle()
            wrapper
        }
        formFile.close()
        return formWrapper?.form
    }

    fun loadImageFromStorage(filePath: String): Bitmap? {
        try {
            // Returns null when the path yields no file, the file is missing, or BitmapFactory
            // cannot decode it.
            loadFileFromStorage(filePath)?.let { file ->
                FileInputStream(file).use { fileInputStream ->
                    return BitmapFactory.decodeStream(fileInputStream)
                }
            }
        } catch (e: FileNotFoundException) {
        }
        return null
    }

    fun replaceImageInStorage(bitmapImage: Bitmap, filePath: String) {
        // Overwrites the file at filePath with the bitmap; the path returned by saveFile is
        // discarded, so a failed write goes unreported.
        saveFile(bitmapImage, loadFileFromStorage(filePath))
    }

    fun resizeAndCopyToPrivateDirectory(
        fileProvidersUtils: FileProvidersUtils,
        contentResolver: Provider<ContentResolver>,
        feedbackDirectoryPath: String,
        filePath: Uri,
    ): Uri? {
        // Returns null when the resolver cannot open the URI; the stream is closed by use once the
        // copy finishes.
        return contentResolver.get().openInputStream(filePath)?.use { inputStream ->
            val extension = FileExtensionUtils.getExtension((fileProvidersUtils.getFileName(filePath)))
            // The extension is taken from the source's file name and appended as is; when none is
            // found the copy has no extension.
            val feedbackFile = File(
                File(feedbackDirectoryPath),
                "feedback" +
                        System.currentTimeMillis() + (extension ?: "")
            )
            // The copy is made first and then shrunk and re-encoded in place, so the returned file
            // URI points to the resized JPEG data.
            resizeImage(copy(inputStream, feedbackFile))
        }
    }

    /**
     * Any earlier "Form" file in the directory is overwritten; loadFormFromStorage reads these
     * same marshalled bytes back with readValue.
     */
    fun saveFormToStorage(directoryPath: String, form: Form): String {
        val formFile = File(directoryPath, "Form")
        FileOutputStream(formFile).use { out ->
            val parcel = Parcel.obtain()
            parcel.writeValue(FormWrapper(form))
            val marshalled = parcel.marshall()
            parcel.recycle()
            out.write(marshalled)
            out.close()
        }
        return formFile.absolutePath
    }

    fun takeScreenshot(
        activity: FragmentActivity,
        directoryPath: String,
        callback: (path: String?) -> Unit,
    ) {
        // The callback gets null when no screenshot was captured or when writing the file fails;
        // otherwise it gets the absolute path.
        ScreenshotHelper.takeScreenshot(activity = activity) { screenshotBitmap ->
            if (screenshotBitmap == null) {
                callback(null)
            } else {
                val screenshotFile = File(
                    File(directoryPath),
                    "screenshot.jpg"
                )
                callback(saveFile(screenshotBitmap, screenshotFile))
            }
        }
    }
}
