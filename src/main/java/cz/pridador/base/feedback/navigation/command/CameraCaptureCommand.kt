/*
 * Launches the camera to write a photo to the URI filePath, or first asks for the camera
 * permission if it is missing. After a permission request the capture does not start, so the
 * command must be executed again once permission is granted. The photo's result comes back through
 * the activity result callback under requestCode.
 */
package cz.pridador.base.feedback.navigation.command

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import app.resources.ids.FeedbackResources
import cz.pridador.base.utils.ktx.isDangerousPermissionGranted
import cz.pridador.base.utils.ktx.isIntentReceiverAvailable
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand

class CameraCaptureCommand(
    private val requestCode: Int,
    private val permissionRequestCode: Int,
    private val filePath: Uri
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // When permission is missing, only the request is made and nothing is launched in this
        // run.
        if (!target.isDangerousPermissionGranted(Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(
                target,
                arrayOf(Manifest.permission.CAMERA),
                permissionRequestCode
            )
        } else {
            // takeIf gives null when no app can handle the capture intent, so the elvis branch
            // shows the camera-unavailable toast.
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .takeIf {
                    target.isIntentReceiverAvailable(it)
                }
                ?.let {
                    it.putExtra(MediaStore.EXTRA_OUTPUT, filePath)
                    @Suppress("DEPRECATION")
                    target.startActivityForResult(it, requestCode)
                } ?: target.toast(FeedbackResources.cameraNotAvailable, Toast.LENGTH_SHORT)
        }
    }
}
