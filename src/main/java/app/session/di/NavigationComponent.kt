/*
 * Declares one inject entry point for each of the three router command kinds, plus a nested
 * Factory whose getComponent returns the component.
 */
package app.session.di

import cz.pridador.base.navigation.command.ActivityRouterCommand
import cz.pridador.base.navigation.command.DialogRouterCommand
import cz.pridador.base.navigation.command.FragmentRouterCommand

/**
 * Injects the routers into the router commands.
 */
interface NavigationComponent {
    /**
     * The overload is picked by the argument's declared type, so each command must be passed as
     * its own kind.
     */
    fun inject(command: ActivityRouterCommand)
    fun inject(command: DialogRouterCommand)
    fun inject(command: FragmentRouterCommand)

    interface Factory {
        fun getComponent(factory: Factory): NavigationComponent
    }
}
