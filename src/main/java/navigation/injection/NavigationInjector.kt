/*
 * Declares injection entry points for three router command kinds, chosen by overload on the
 * argument's static type.
 */
package navigation.injection

import cz.pridador.base.navigation.command.ActivityRouterCommand
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.base.navigation.command.FragmentRouterCommand

interface NavigationInjector {

    fun inject(command: ActivityRouterCommand)

    fun inject(command: DialogRouterCommand)

    fun inject(command: FragmentRouterCommand)

    /**
     * Component provider.
     */
    interface ComponentProvider {

        // A member extension, reachable only inside the scope of a ComponentProvider.
        val ComponentProvider.component: NavigationInjector
    }
}
