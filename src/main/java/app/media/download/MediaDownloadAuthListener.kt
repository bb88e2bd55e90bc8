package app.media.download

import android.content.Context

import auth.AuthorizationListener
import callbacks.IntentProvider
import downloads.MediaDownloadHelper

class MediaDownloadAuthListener(
    private val mediaDownloadNavigationRouter: IntentProvider,
    private val context: Context,
) : AuthorizationListener {
    /**
     * The event's kind is ignored, so every authorization change triggers the same helper call.
     */
    override suspend fun authorizationChanged(event: AuthorizationListener.AuthorizationEvent) {
        MediaDownloadHelper.onAuthorizationChanged(context, mediaDownloadNavigationRouter)
    }
}
