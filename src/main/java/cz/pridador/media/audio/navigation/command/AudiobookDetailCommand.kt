/*
 * Navigation command that, when executed, pushes the audiobook detail screen for one audiobook id
 * onto the target activity through the inherited fragmentRouter.
 */
package cz.pridador.media.audio.navigation.command

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.media.api.audio.api.model.navigation.AudiobookDetailParams
import cz.pridador.media.audio.fragment.AudiobookDetailFragment

class AudiobookDetailCommand(
    private val audiobookId: Int
) : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // The id reaches the destination only inside AudiobookDetailParams, which is wrapped in
        // the detail fragment's own router object.
        fragmentRouter.push(
            target,
            AudiobookDetailFragment.AudiobookDetailRouter(
                params = AudiobookDetailParams(
                    audiobookId = audiobookId
                )
            )
        )
    }
}
