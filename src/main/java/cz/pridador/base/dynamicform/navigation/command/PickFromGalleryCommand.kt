package cz.pridador.base.dynamicform.navigation.command

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the system picker for an image; the pick-image dialog reads its result under request
 * code 12.
 */
internal class PickFromGalleryCommand : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        target.startActivityForResult(intent, 12)
    }
}
