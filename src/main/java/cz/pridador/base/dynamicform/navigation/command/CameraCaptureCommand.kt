/*
 * Starts the camera to take a photo into a file from FileUploadHelper, but first asks for the
 * CAMERA permission if it has not been granted. getCameraIntent returns an intent only when some
 * activity can handle image capture and an image file can be created. Both the capture and the
 * permission request use request code 11, so the host activity gets either outcome under that
 * code.
 */
package cz.pridador.base.dynamicform.navigation.command

import android.Manifest
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import files.FileExtensionUtils
import cz.pridador.base.form.util.FileUploadHelper
import cz.pridador.base.utils.ktx.isDangerousPermissionGranted
import cz.pridador.base.utils.navigation.command.NavCommand
import java.io.File
import java.io.IOException

internal class CameraCaptureCommand(private val requestBodyFileUtils: FileUploadHelper) :
    NavCommand() {

    /**
     * Returns null when no activity resolves ACTION_IMAGE_CAPTURE or when createImageFile throws
     * IOException, which is swallowed here.
     */
    private fun getCameraIntent(context: Context): Intent? {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(context.packageManager) != null) {
            val photoFile: File? = try {
                requestBodyFileUtils.createImageFile()
            } catch (ex: IOException) {
                null
            }
            if (photoFile != null) {
                // EXTRA_OUTPUT gives the camera app a content Uri from the default provider
                // authority, so it writes the full image into photoFile.
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileExtensionUtils.getFileUri(
                        context,
                        photoFile,
                        FileExtensionUtils.getDefaultProviderAuthority(context)
                    )
                )
                return takePictureIntent
            }
        }
        return null
    }

    override fun consumeExecute(target: FragmentActivity) {
        if (target.isDangerousPermissionGranted(Manifest.permission.CAMERA)) {
            // No camera app or no image file: nothing to start
            getCameraIntent(target)?.let { intent ->
                target.startActivityForResult(
                    intent,
                    11
                )
            }
        } else {
            // This branch does not open the camera; the grant arrives in the activity's permission
            // callback.
            ActivityCompat.requestPermissions(
                target,
                arrayOf(Manifest.permission.CAMERA),
                11
            )
        }
    }
}
