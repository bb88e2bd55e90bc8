/*
 * Declares two injection targets and a holder whose component extension property hands out this
 * MediaComponent.
 */
package cz.pridador.media.di

import app.activation.ProductVoucherActivationFragment
import cz.pridador.base.ws.ServerMsgSender

interface MediaComponent {

    fun inject(fragment: ProductVoucherActivationFragment)
    fun inject(config: ServerMsgSender)

    interface ComponentHolder {
        val ComponentHolder.component: MediaComponent
    }
}
