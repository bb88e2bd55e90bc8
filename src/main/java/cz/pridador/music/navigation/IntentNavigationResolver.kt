/*
 * Turns an intent into a navigation command. Only the package-qualified open-audio-library action
 * yields a command, and that command switches to the audiobooks destination and resets it.
 */
package cz.pridador.music.navigation

import android.content.Intent
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.media.common.util.PackageNameAppender
import app.navigation3.IntentNavigator
import app.storage.AppInfoProvider

class IntentNavigationResolver(private val appProvider: AppInfoProvider) : IntentNavigator {

    override fun resolveIntent(intent: Intent): NavCommand? {
        // Any other action, including a null one, returns null.
        return when (intent.action) {
            PackageNameAppender().addPackageName(".intent.action.OPEN_AUDIO_LIBRARY") -> OpenAudioLibraryCommand(
                    true
            )
            else -> null
        }
    }
}
