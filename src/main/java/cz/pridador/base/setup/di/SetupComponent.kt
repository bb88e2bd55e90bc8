/*
 * Declares inject overloads for four setup targets: HomeProxyFragment, DeleteImageCacheService,
 * SetupReceiver and BarCodeConfigureActivity. A nested Factory returns the component and takes a
 * Factory as its own argument.
 */
package cz.pridador.base.setup.di

import cz.pridador.base.setup.fragment.HomeProxyFragment
import cz.pridador.base.setup.util.DeleteImageCacheService
import cz.pridador.base.setup.util.SetupReceiver
import cz.pridador.base.setup.widget.BarCodeConfigureActivity

interface SetupComponent {

    fun inject(target: HomeProxyFragment)
    fun inject(target: DeleteImageCacheService)
    fun inject(target: SetupReceiver)
    fun inject(target: BarCodeConfigureActivity)

    interface Factory {
        // The factory hands itself in, as its callers do (factory.getComponent(factory)).
        fun getComponent(factory: Factory): SetupComponent
    }
}
