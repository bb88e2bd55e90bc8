/*
 * Declares the inject entry points for both dynamic form activities, plus a factory interface
 * through which each activity obtains this component.
 */
package cz.pridador.base.dynamicform.di

import cz.pridador.base.dynamicform.activity.DynamicFormActivity
import cz.pridador.base.dynamicform.activity.DynamicFormDialogActivity

interface DynamicFormComponent {
    fun inject(activity: DynamicFormActivity)
    fun inject(dialogActivity: DynamicFormDialogActivity)

    interface ComponentFactory {
        // The activities hand the factory in (factory.getComponent(factory)).
        fun getComponent(factory: ComponentFactory): DynamicFormComponent
    }
}
