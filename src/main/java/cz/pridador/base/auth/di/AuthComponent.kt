/*
 * Declares how AuthActivity receives its dependencies, and a factory contract that returns the
 * component.
 */
package cz.pridador.base.auth.di

import cz.pridador.base.auth.activity.AuthActivity

interface AuthComponent {

    fun inject(activity: AuthActivity)

    interface ComponentFactory {

        fun getComponent(factory: ComponentFactory): AuthComponent
    }
}
