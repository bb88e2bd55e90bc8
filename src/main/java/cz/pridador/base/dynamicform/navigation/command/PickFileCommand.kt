package cz.pridador.base.dynamicform.navigation.command

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand

/**
 * Opens the system picker for any file; the form reads its result under its file request code,
 * 12.
 */
internal class PickFileCommand : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
        target.startActivityForResult(intent, 12)
    }
}
