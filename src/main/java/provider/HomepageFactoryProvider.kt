package provider

import cz.pridador.base.utils.navigation.router.FragmentContentFactory

/**
 * Gives the content factory of the catalog home page screen.
 */
interface HomepageFactoryProvider {

    fun homepageFactory(): FragmentContentFactory<*>
}
