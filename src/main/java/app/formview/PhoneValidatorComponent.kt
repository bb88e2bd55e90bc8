/*
 * Declares the DI component that injects PhoneValidator instances, obtained through a nested
 * factory.
 */
package app.formview

import cz.pridador.base.formview.PhoneValidator

interface PhoneValidatorComponent {
    fun inject(target: PhoneValidator)
    interface Factory {
        fun getComponent(factory: Factory): PhoneValidatorComponent
    }
}
