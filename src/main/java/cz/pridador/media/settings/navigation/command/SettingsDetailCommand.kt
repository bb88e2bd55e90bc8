/*
 * Navigation command that, when run against an activity, pushes the media download settings screen
 * onto the fragmentRouter reached from that activity, using a fresh router each time.
 */
package cz.pridador.media.settings.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.media.settings.fragment.MediaDownloadSettingsFragment

class SettingsDetailCommand : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        with(target) {
            fragmentRouter.push(
                this,
                MediaDownloadSettingsFragment.MediaDownloadSettingsRouter()
            )
        }
    }
}
