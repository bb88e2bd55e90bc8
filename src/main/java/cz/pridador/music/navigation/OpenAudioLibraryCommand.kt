/*
 * Opens the audiobook library on the target activity. With switchAndReset it switches to and
 * resets the audiobooks destination; otherwise it pushes a new AudiobookScreen.
 */
package cz.pridador.music.navigation

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.music.fragment.AudiobookScreen
import audioresources.R

class OpenAudioLibraryCommand(private val switchAndReset: Boolean = false) : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        if (switchAndReset) {
            fragmentRouter.switchAndReset(target, R.id.audiobooks)
        } else {
            fragmentRouter.push(target, AudiobookScreen())
        }
    }
}
