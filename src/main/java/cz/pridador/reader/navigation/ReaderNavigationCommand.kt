package cz.pridador.reader.navigation

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FragmentRouterCommand
import resources.ids.ViewIds

/**
 * Opens the e-book library: switches to its bottom bar tab and resets the tab's stack, as the
 * reader's download notification does with the same tab id.
 */
class ReaderNavigationCommand : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        fragmentRouter.switchAndReset(target, ViewIds.ebooks)
    }
}
