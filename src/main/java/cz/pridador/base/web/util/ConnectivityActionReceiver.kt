/*
 * Turns connectivity broadcasts into a Flow of online flags. Each broadcast asks ConnectivityUtils
 * for the current state and passes it to the one stored listener. onConnectivityChanged installs a
 * listener that feeds the flow, so a second collector replaces the first.
 */
package cz.pridador.base.web.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.ConnectivityUtils
import cz.pridador.base.utils.ktx.safeOffer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal class ConnectivityActionReceiver(
    private var onlineListener: OnlineListener?
) : BroadcastReceiver() {

    internal interface OnlineListener {
        fun isOnline(online: Boolean)
    }

    override fun onReceive(context: Context, intent: Intent) {
        onlineListener?.isOnline(ConnectivityUtils.isOnline(context))
    }

    fun setOnlineListener(onlineListener: OnlineListener?) {
        this.onlineListener = onlineListener
    }

    fun onConnectivityChanged(): Flow<Boolean> {
        return callbackFlow {
            setOnlineListener(object : OnlineListener {
                override fun isOnline(online: Boolean) {
                    channel.safeOffer(online)
                }
            })

            // Clearing the listener on close means later broadcasts are dropped instead of going
            // to a closed channel.
            awaitClose { setOnlineListener(null) }
        }
    }
}
