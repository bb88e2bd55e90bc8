/*
 * Declares the injection entry points for the identity feature. Each inject overload fills the
 * dependencies of one consumer type: a fragment delegate, a parser, a register screen, a
 * web-service config or an SMS verification screen. The nested factory hands out the component.
 */
package cz.pridador.base.identity.di

import cz.pridador.base.identity.fragment.register.RegisterFragment
import cz.pridador.base.identity.ws.IdentityParser
import cz.pridador.base.identity.ws.IdentityWsConfig
import app.fragment.util.FragmentDelegate
import app.identity.verification.SmsVerificationFragment

interface IdentityComponent {

    interface ComponentFactory {
        fun getComponent(factory: ComponentFactory): IdentityComponent
    }

    fun inject(delegate: FragmentDelegate)
    fun inject(parser: IdentityParser)
    fun inject(fragment: RegisterFragment)
    fun inject(config: IdentityWsConfig)
    fun inject(fragment: SmsVerificationFragment)
}
