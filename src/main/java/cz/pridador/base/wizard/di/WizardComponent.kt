package cz.pridador.base.wizard.di

import cz.pridador.base.wizard.fragment.WizardFragment
import dagger.Subcomponent

@Subcomponent(modules = [WizardModule::class])
interface WizardComponent {

    /**
     * The component is exposed as a member extension on Factory, so callers can only reach it
     * inside with(factory) { ... }.
     */
    interface Factory {
        val Factory.component: WizardComponent
    }

    fun inject(finalFragment: WizardFragment)
}
