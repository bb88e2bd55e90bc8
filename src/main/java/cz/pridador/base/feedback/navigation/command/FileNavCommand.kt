package cz.pridador.base.feedback.navigation.command

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the system picker for an image file to attach; the result comes back under requestCode.
 */
class FileNavCommand(private val requestCode: Int) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        @Suppress("DEPRECATION")
        target.startActivityForResult(intent, requestCode)
    }
}
