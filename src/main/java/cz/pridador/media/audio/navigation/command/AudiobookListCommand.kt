/*
 * Navigation command that opens the fullscreen player dialog route through the activity router. It
 * carries no arguments, so every execution opens the same route.
 */
package cz.pridador.media.audio.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.ActivityRouterCommand
import cz.pridador.media.audio.fragment.FullscreenPlayerDialogFragment

class AudiobookListCommand : ActivityRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        router.open(target, FullscreenPlayerDialogFragment.FullscreenPlayerRoute())
    }
}
