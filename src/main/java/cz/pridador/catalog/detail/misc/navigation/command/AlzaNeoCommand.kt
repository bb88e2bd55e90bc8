/*
 * Navigation command that pushes an AlzaNeoScreen, built from the params given at construction,
 * onto the target activity through the inherited fragmentRouter.
 */
package cz.pridador.catalog.detail.misc.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.api.detail.misc.navigation.model.AlzaNeoParams
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.catalog.detail.misc.fragment.AlzaNeoFragment

internal class AlzaNeoCommand(
    private val params: AlzaNeoParams,
) : FragmentRouterCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        fragmentRouter.push(target, AlzaNeoFragment.AlzaNeoScreen(params))
    }
}
