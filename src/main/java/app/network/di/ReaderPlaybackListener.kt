/*
 * Playback listener that forwards book page changes and player stops to the rating reminder, the
 * same object that also goes to the AppRatingDelegate base. The order-pickup, finished-order and
 * chat-closed callbacks do nothing.
 */
package app.network.di

import app.providers.AppRatingReminder
import app.rating.AppRatingDelegate
import callbacks.PlaybackListener

class ReaderPlaybackListener(
    private val appRatingHelper: AppRatingReminder
) :  AppRatingDelegate(appRatingHelper), PlaybackListener  {

    override fun bookPageChanged(pages: Int, currentPage: Int) {
        appRatingHelper.pageChanged(pages, currentPage)
    }

    override fun playerStop(playedSeconds: Long) {
        appRatingHelper.playerStop(playedSeconds)
    }

    override fun orderPickedUp() {
    }

    override fun finishedOrder() {
    }

    override fun chatConversationClosed() {
    }
}
