/*
 * Dagger injection entry point for FcmIntentService, obtained through its Factory.
 */
package fcm

import cz.pridador.base.fcm.util.fcm.FcmIntentService

interface FcmComponent {
    fun inject(service: FcmIntentService)

    interface Factory {
        fun getComponent(factory: Factory): FcmComponent
    }
}
