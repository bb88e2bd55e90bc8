/*
 * Injection component for BaseTaskFragment instances, reached through the factory's component
 * extension property.
 */
package app.util.di

import cz.pridador.base.util.fragment.BaseTaskFragment

interface UtilFragmentComponent {

    fun inject(fragment: BaseTaskFragment)

    interface ComponentFactory {
        val ComponentFactory.component: UtilFragmentComponent
    }
}
