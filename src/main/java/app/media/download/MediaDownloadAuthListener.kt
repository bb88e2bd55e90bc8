package app.media.download

import android.content.Context

import auth.AuthorizationListener
import callbacks.IntentProvider
import app.network.di.UserContentDeleter

class MediaDownloadAuthListener(
    private val mediaDownloadNavigationRouter: IntentProvider,
    private val context: Context,
) : AuthorizationListener {
    /**
     * The event's kind is ignored, so every authorization change clears the previous user's
     * downloaded content the same way.
     */
    override suspend fun authorizationChanged(event: AuthorizationListener.AuthorizationEvent) {
        UserContentDeleter(mediaDownloadNavigationRouter).deleteUserContent(context)
    }
}
