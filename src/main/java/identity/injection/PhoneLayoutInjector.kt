/*
 * Contract for injecting dependencies into a PhoneLayout view, plus a nested factory returning the
 * injector.
 */
package identity.injection

import cz.pridador.base.identity.form.view.PhoneLayout

interface PhoneLayoutInjector {

    fun inject(countryCodeView: PhoneLayout)

    interface ComponentFactory {
        fun getComponent(
            componentFactory: ComponentFactory
        ): PhoneLayoutInjector
    }
}
