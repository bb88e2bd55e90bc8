/*
 * Injection component for MviFragment instances, reached through the factory's component extension
 * property.
 */
package app.mvi.di

import cz.pridador.base.mvi.fragment.MviFragment

interface FragmentComponent {

    fun inject(fragment: MviFragment)

    interface ComponentFactory {
        val ComponentFactory.component: FragmentComponent
    }
}
