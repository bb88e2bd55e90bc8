package cz.pridador.reader.navigation

import androidx.fragment.app.FragmentActivity
import cz.pridador.base.navigation.command.FragmentRouterCommand
import resources.ids.ViewIds

/**
 * Opens the magazines: switches to their bottom bar tab and resets the tab's stack, as the
 * reader's download notification does with the same tab id.
 */
class ReaderBookNavigationCommand : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        fragmentRouter.switchAndReset(target, ViewIds.magazines)
    }
}
