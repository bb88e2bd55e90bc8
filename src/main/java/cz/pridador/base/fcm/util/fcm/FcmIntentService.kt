/*
 * Receives Firebase push messages and hands each non-empty data payload, with its message id, to
 * an injected parser. onCreate must inject the parser before any message arrives, and it uses the
 * application context as the FcmComponent factory.
 */
package cz.pridador.base.fcm.util.fcm

import android.annotation.SuppressLint
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import fcm.FcmComponent
import cz.pridador.base.utils.ktx.getAppContext
import javax.inject.Inject

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class FcmIntentService : FirebaseMessagingService() {

    @Inject
    internal lateinit var fcmParser: FcmParser

    override fun onCreate() {
        super.onCreate()
        val appContext = getAppContext()
        (appContext as FcmComponent.Factory).getComponent(appContext).inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Messages with an empty data map skip parsing entirely.
        if (remoteMessage.data.isNotEmpty()) {
            try {
                fcmParser.parse(remoteMessage.data, remoteMessage.messageId)
            } catch (e: Exception) {
                // Messages that cannot be parsed are ignored
            }

        }
    }
}
