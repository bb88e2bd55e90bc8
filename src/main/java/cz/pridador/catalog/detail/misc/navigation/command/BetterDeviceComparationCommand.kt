/*
 * Dialog navigation command that opens BetterDeviceComparationDialogFragment's ScreenRouter with
 * the given params on the target activity.
 */
package cz.pridador.catalog.detail.misc.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.api.detail.misc.navigation.model.BetterDeviceComparationParams
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.catalog.detail.misc.fragment.BetterDeviceComparationDialogFragment

class BetterDeviceComparationCommand(
    private val params: BetterDeviceComparationParams
) : DialogRouterCommand() {
    /**
     * Unlike the fragment commands here, this goes through the inherited router.open rather than a
     * fragmentRouter push.
     */
    override fun consumeExecute(target: FragmentActivity) {
        router.open(target, BetterDeviceComparationDialogFragment.ScreenRouter(params))
    }
}
