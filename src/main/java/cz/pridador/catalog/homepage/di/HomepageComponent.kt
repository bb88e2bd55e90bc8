/*
 * Declares the injection entry points for the two homepage fragments, plus a factory contract
 * through which the component is obtained.
 */
package cz.pridador.catalog.homepage.di

import cz.pridador.catalog.homepage.fragment.HomepageFragment
import cz.pridador.catalog.homepage.fragment.LocalTitleBaseFragment

interface HomepageComponent {
    fun inject(fragment: HomepageFragment)
    fun inject(fragment: LocalTitleBaseFragment)

    interface ComponentFactory {
        fun getComponent(factory: ComponentFactory): HomepageComponent
    }
}
