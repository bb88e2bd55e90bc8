/*
 * Wraps GalsaLixParams in a navigation command that opens the GalsaLix screen.
 */
package cz.pridador.catalog.detail.deliveryavail.navigation.command

import androidx.fragment.app.FragmentActivity

import cz.pridador.base.api.detail.deliveryavail.navigation.model.GalsaLixParams
import cz.pridador.base.navigation.command.FragmentRouterCommand
import cz.pridador.catalog.detail.deliveryavail.fragment.GalsaLixFragment

class GalsaLixCommand(private val params: GalsaLixParams) : FragmentRouterCommand() {

    /**
     * Pushes a new GalsaLixScreen carrying params onto target through the fragmentRouter inherited
     * from FragmentRouterCommand.
     */
    override fun consumeExecute(target: FragmentActivity) =
        fragmentRouter.push(target, GalsaLixFragment.GalsaLixScreen(params))
}
