package cz.pridador.media.di

import app.activation.ProductVoucherActivationFragment
import webconfig.WsConfig

interface MediaComponent {

    fun inject(fragment: ProductVoucherActivationFragment)
    fun inject(config: WsConfig)

    interface ComponentHolder {
        // An extension on the holder itself. MediaComponentProvider implements it by returning its
        // appComponent.
        val ComponentHolder.component: MediaComponent
    }
}
