/*
 * Launches whichever activity handles the app's direct open-music action.
 */
package cz.pridador.media.navigation.command

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.media.common.util.PackageNameAppender

class OpenMusicCommand : NavCommand() {
    override fun consumeExecute(target: FragmentActivity) {
        // PackageNameAppender builds the action from this suffix, the same way
        // AudiobookDetailIntentResolver builds the action it matches.
        val intent = Intent(PackageNameAppender().addPackageName(".intent.action.OPEN_MUSIC_DIRECT"))
        target.startActivity(intent)
    }
}
