/*
 * Injection contract for LoginRequiredFragment; its Factory returns a LoginComponent when given a
 * Factory.
 */
package cz.pridador.base.identity.login.di

import cz.pridador.base.identity.login.fragment.LoginRequiredFragment

interface LoginComponent {

    fun inject(fragment: LoginRequiredFragment)

    interface Factory {

        fun getComponent(factory: Factory): LoginComponent

    }

}
