/*
 * Pushes a local title destination for the given Meta; expectingBanner defaults to false and is
 * passed to the destination unchanged.
 */
package cz.pridador.catalog.homepage.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.base.utils.navigation.model.data.Meta
import cz.pridador.catalog.homepage.fragment.LocalTitleFragment

class ShowPageCommand(val meta: Meta, val expectingBanner: Boolean = false) : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        fragmentRouter.push(target, LocalTitleFragment.LocalTitleDestination(meta, expectingBanner))
    }
}
