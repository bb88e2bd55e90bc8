/*
 * Dagger subcomponent that injects WizardFragment; the fragment builds it through a Factory that
 * the application object has to implement.
 */
package cz.pridador.base.wizard.di

import cz.pridador.base.wizard.fragment.WizardFragment
import dagger.Subcomponent

@Subcomponent(modules = [WizardModule::class])
interface WizardComponent {

    interface Factory {
        fun getComponent(factory: Factory): WizardComponent
    }

    fun inject(finalFragment: WizardFragment)
}
