/*
 * Declares injection into MediaHomepageFragment, with a Factory exposing the component as an
 * extension property.
 */
package cz.pridador.media.homepage.di

import cz.pridador.media.homepage.fragment.MediaHomepageFragment

interface HomepageComponent {

    fun inject(fragment: MediaHomepageFragment)

    interface Factory {

        val Factory.component: HomepageComponent
    }
}
