package fcm

import cz.pridador.base.fcm.util.fcm.FcmIntentService

interface FcmComponent {
    fun inject(service: FcmIntentService)

    interface FcmComponentFactory {
        // Member extension, so it is reachable only with an FcmComponentFactory as receiver.
        val FcmComponentFactory.component: FcmComponent
    }
}
