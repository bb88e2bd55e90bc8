/*
 * Declares the injection contract for the debug fragments: a Factory yields a DebugComponent, and
 * its inject overloads take one fragment type each.
 */
package cz.pridador.base.debug.di

import cz.pridador.base.debug.fragment.CountryDialogFragment
import cz.pridador.base.debug.fragment.DeviceInfoFragment
import cz.pridador.base.debug.fragment.DomainDialogFragment
import cz.pridador.base.debug.fragment.PermissionFragment

interface DebugComponent {

    interface Factory {
        // The fragments hand the factory in (factory.getComponent(factory)).
        fun getComponent(factory: Factory): DebugComponent
    }

    /**
     * Kotlin picks the overload by the argument's static type, so every further debug fragment
     * type needs its own inject declared here.
     */
    fun inject(fragment: CountryDialogFragment)
    fun inject(fragment: DomainDialogFragment)
    fun inject(fragment: DeviceInfoFragment)
    fun inject(fragment: PermissionFragment)
}
